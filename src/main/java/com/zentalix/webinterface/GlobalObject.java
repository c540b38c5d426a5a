/*
 * Bridges page script to the native shell. It reports and stores the logged-in user, drives a
 * stack of WebViews held in Supplier.allFlipper, exposes app version and screen size, and starts
 * updates. Methods that change views post their work to the handler given at construction, while
 * currentUser, setUser and the size and version getters run on the calling thread. The main page
 * sits at child index 1: openUrl pushes pages after the displayed one, backRefresh pops them, and
 * Global.refreshView holds reload flags keyed by child index.
 */
package com.zentalix.webinterface;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import cn.jpush.android.api.JPushInterface;

import com.zentalix.m.Global;
import com.zentalix.m.R;
import com.zentalix.m.Supplier;
import com.zentalix.m.UpdateApk;
import com.zentalix.m.Util;
import com.zentalix.model.User;
import com.zentalix.remote.Api;
import com.zentalix.util.WebViewPage;

import java.util.List;

import org.litepal.crud.DataSupport;

public class GlobalObject extends Application {
    Context mContext;
    Handler handler;

    //绑定控制器和上下文
    public GlobalObject(Context c, Handler h) {
        mContext = c;
        handler = h;
    }

    //获取当前用户
    @JavascriptInterface
    public String currentUser() {
        // Logged out means userName is null or empty, and then only sign is filled. Fields are
        // single-quoted and values are inserted as-is, so the page must parse that form.
        if (Global.userName != null && !Global.userName.equals("")) {
            return "{'username':'" + Global.userName + "','userid':'" + Global.userID + "','supplierid':'" + Global.supplierID + "','sign':'" + Global.androidUUID + "'}";
        } else {
            return "{'username':'','userid':'','supplierid':'','sign':'" + Global.androidUUID + "'}";
        }
    }

    //设置当前用户
    @JavascriptInterface
    public void setUser(String userid, String name, String supplierid) {
        // Keeps one stored User row. The first call creates it, and later calls overwrite the
        // first row found, by its id.
        List<User> users = DataSupport.findAll(User.class);
        if (users.size() == 0) {
            User user = new User();
            user.setUserid(userid);
            user.setUsername(name);
            user.setSupplierid(supplierid);
            user.save();
        } else {
            User user = users.get(0);
            user.setUsername(name);
            user.setUserid(userid);
            user.setSupplierid(supplierid);
            user.update(user.getId().intValue());
        }
        // These globals are what currentUser returns. Api.openNum is then called with the device
        // sign and the new name.
        Global.userName = name;
        Global.userID = userid;
        Global.supplierID = supplierid;
        Api.openNum(Global.androidUUID, Global.userName);
    }

    //退出当前用户
    @JavascriptInterface
    public void delUser() {
    	// Runs on the handler because it touches views. It clears the stored users and the
    	// globals, sends an empty JPush alias, then resets the page stack to child 1.
    	handler.post(new Runnable() {
			public void run() {
				try{
		            DataSupport.deleteAll(User.class);
		            Global.userName = "";
		            Global.userID = "";
		            Global.supplierID = "";
		            JPushInterface.setAlias(Supplier.mActivity, "", null);
		            int count=Supplier.allFlipper.getChildCount();
					// With five children, child 1 is reloaded and shown, then indices 4, 3 and 2
					// are removed, leaving 0 and 1. With one child or none, only the logout state
					// changes.
					if (count > 1) {
						WebView web = (WebView) Supplier.allFlipper.getChildAt(1);
						web.reload();
						Supplier.allFlipper.setDisplayedChild(1);
						// 从后往前移除,避免索引移位
						for (int i = count - 1; i >= 2; i--) {
							Supplier.allFlipper.removeViewAt(i);
						}
					}
		        }catch(Exception e){
		        	e.printStackTrace();
		        }
			}
    	});
    }

    //打开windowurl
    @JavascriptInterface
    public void openUrl(final String url, final String refresh) {
        handler.post(new Runnable() {
            public void run() {

                // Left-side animations mark a forward move and are set before the new page is
                // added and shown.
                Animation lInAnim = AnimationUtils.loadAnimation(Supplier.mActivity, R.anim.page_left_in);
                Animation lOutAnim = AnimationUtils.loadAnimation(Supplier.mActivity, R.anim.page_left_out);
                Supplier.allFlipper.setInAnimation(lInAnim);
                Supplier.allFlipper.setOutAnimation(lOutAnim);
                
                String signedUrl=url;
                
                // The device sign goes in as a query parameter: m/a.jsp?id=3 becomes
                // m/a.jsp?id=3&_sign=<androidUUID>, and m/a.jsp becomes
                // m/a.jsp?_sign=<androidUUID>.
                if(signedUrl.indexOf("?")!=-1)
                { 
                	signedUrl+="&_sign="+Global.androidUUID; 
                }else
                {
                	signedUrl+="?_sign="+Global.androidUUID;
                }

                WebView view;
                
                // A refresh of 2 means url is already absolute. Every other value, null included,
                // gets Util.url in front, and the sign is added before that prefix.
                if (refresh != null && refresh.equals("2")) {
                	view=new WebViewPage().getWebView(mContext, signedUrl);
                }
                else{
                	view=new WebViewPage().getWebView(mContext, Util.url + signedUrl);
                }
                
                int displayedChild = Supplier.allFlipper.getDisplayedChild();
                
                // A refresh of 3 replaces everything above child 1. With children 0 to 3 and 3
                // shown, the new view goes in at 2 and pushes the old 2 and 3 up to 3 and 4. Those
                // are then removed along with their refreshView entries, leaving 0, 1 and the new
                // page, and child 1 is flagged in refreshView.
                if (refresh != null && refresh.equals("3")) {
                	Supplier.allFlipper.addView(view, 2);
                    Supplier.allFlipper.setDisplayedChild(2);
                    Global.refreshView.put(1,"1");
                    // 从后往前移除,避免索引移位
                    for (int i = Supplier.allFlipper.getChildCount() - 1; i >= 3; i--) {
                        Supplier.allFlipper.removeViewAt(i);
                        Global.refreshView.remove(i);
                    }
                } else {
                    // Otherwise the page is inserted right after the displayed one and shown; any
                    // views already beyond it stay above the new page, each shifted up by one.
                    Supplier.allFlipper.addView(view, displayedChild + 1);
                    Supplier.allFlipper.setDisplayedChild(displayedChild + 1);
                }

                //refresh=1,返回的时候刷新
                if (refresh != null && refresh.equals("1")) {
                	// The flag is keyed by the index of the page being left, not by the new page.
                	Global.refreshView.put(displayedChild,refresh);
                }
            }
        });
    }

    //后退,并刷新 窗口打开刷新
    @JavascriptInterface
    public void backRefresh(final String refresh) {
        handler.post(new Runnable() {
            public void run() {
                // Right-side animations mark a backward move.
                Animation rInAnim = AnimationUtils.loadAnimation(Supplier.mActivity, R.anim.page_right_in);
                Animation rOutAnim = AnimationUtils.loadAnimation(Supplier.mActivity, R.anim.page_right_out);
                Supplier.allFlipper.setInAnimation(rInAnim);
                Supplier.allFlipper.setOutAnimation(rOutAnim);
                int displayedChild = Supplier.allFlipper.getDisplayedChild();
                WebView currentView = (WebView) Supplier.allFlipper.getChildAt(Supplier.allFlipper.getDisplayedChild());
                // A page at child 1 that is not main.html has no main page below it, and these
                // branches rebuild one. Each branch sets session skip to 2 and inserts main.html
                // at 1, pushing the current page up.
                if (displayedChild == 1 && currentView.getUrl().indexOf("main.html") == -1) {
                    String xqurl = currentView.getUrl();
                    // For these detail pages a matching list page is also inserted at 2 and shown:
                    // from c0 and a type=dyxxlist detail, the stack becomes c0, main, the
                    // dyxxlist2 list and the detail, with the list displayed.
                    if (xqurl.indexOf("type=dyxxlist") != -1) {
                        SessionStorage.setItem("skip", "2");
                        Supplier.allFlipper.addView(new WebViewPage().getWebView(Supplier.mActivity, Util.url + "m/main.html"), 1);
                        Supplier.allFlipper.addView(new WebViewPage().getWebView(Supplier.mActivity, Util.url + "m/dyxxlist2.jsp"), 2);
                        Supplier.allFlipper.setDisplayedChild(2);
                    } else if (xqurl.indexOf("type=jyxxlist") != -1) {
                        SessionStorage.setItem("skip", "2");
                        Supplier.allFlipper.addView(new WebViewPage().getWebView(Supplier.mActivity, Util.url + "m/main.html"), 1);
                        Supplier.allFlipper.addView(new WebViewPage().getWebView(Supplier.mActivity, Util.url + "m/jyxxlist2.jsp"), 2);
                        Supplier.allFlipper.setDisplayedChild(2);
                    } else if (xqurl.indexOf("searchStockaffirmByXq") != -1) {
                        SessionStorage.setItem("skip", "2");
                        Supplier.allFlipper.addView(new WebViewPage().getWebView(Supplier.mActivity, Util.url + "m/main.html"), 1);
                        Supplier.allFlipper.addView(new WebViewPage().getWebView(Supplier.mActivity, Util.url + "m/zbxxlist2.jsp"), 2);
                        Supplier.allFlipper.setDisplayedChild(2);
                    } else if (xqurl.indexOf("searchContractByXq") != -1) {
                        SessionStorage.setItem("skip", "2");
                        Supplier.allFlipper.addView(new WebViewPage().getWebView(Supplier.mActivity, Util.url + "m/main.html"), 1);
                        Supplier.allFlipper.addView(new WebViewPage().getWebView(Supplier.mActivity, Util.url + "m/contractsearch.jsp#ztb"), 2);
                        Supplier.allFlipper.setDisplayedChild(2);
                    } else if (xqurl.indexOf("systemNewsDetail") != -1) {
                        SessionStorage.setItem("skip", "2");
                        Supplier.allFlipper.addView(new WebViewPage().getWebView(Supplier.mActivity, Util.url + "m/main.html"), 1);
                        Supplier.allFlipper.addView(new WebViewPage().getWebView(Supplier.mActivity, Util.url + "m/systemnewslist.html"), 2);
                        Supplier.allFlipper.setDisplayedChild(2);
                    } else if (xqurl.indexOf("dyxxlist2.jsp") != -1) {
                        SessionStorage.setItem("skip", "2");
                        Supplier.allFlipper.addView(new WebViewPage().getWebView(Supplier.mActivity, Util.url + "m/main.html"), 1);
                    } else {
                        SessionStorage.setItem("skip", "2");
                        Supplier.allFlipper.addView(new WebViewPage().getWebView(Supplier.mActivity, Util.url + "m/main.html"), 1);
                    }
                }
                // Uses the index read before any insertion above, so a stack rebuilt in this call
                // is never also popped. If 3 was shown, showPrevious moves to 2 and child 3 is
                // removed; with a refresh of 1, child 2 then reloads.
                if (displayedChild > 1) {
                    Supplier.allFlipper.showPrevious();
                    Supplier.allFlipper.removeViewAt(displayedChild);
                    //refresh=1 刷新窗口
                    if (refresh != null && refresh.equals("1")) {
                        WebView view = (WebView) Supplier.allFlipper.getChildAt(displayedChild - 1);
                        view.reload();
                    }
                }
            }
        });
    }

    /**
     * 获取app的VerCode
     */
    @JavascriptInterface
    public String getVerCode() {
        // Each version call builds a fresh UpdateApk, and the numeric code is returned as its
        // decimal string.
        UpdateApk apk = new UpdateApk();
        return apk.getVerCode(mContext) + "";
    }

    /**
     * 获取app的VerName
     */
    @JavascriptInterface
    public String getVerName() {
        UpdateApk apk = new UpdateApk();
        return apk.getVerName(mContext);
    }

    /**
     * 升级现有版本
     */
    @JavascriptInterface
    public void doNewVersionUpdate() {
        UpdateApk apk = new UpdateApk();
        apk.doNewVersionUpdate(mContext);
    }

    @JavascriptInterface
    public String getWidth() {
        /* 取得螢幕幕寬度像素值 */
        WindowManager wm = Supplier.mActivity.getWindowManager();
        // Width and height are the default display's pixel sizes, returned as decimal strings.
        int nFullWidth = wm.getDefaultDisplay().getWidth();
        return nFullWidth + "";
    }

    /**
     * @功能 获取屏幕的高度
     *
     * @return 屏幕高度
     */
    @JavascriptInterface
    public String getHeight() {
        /* 取得螢幕幕高度像素值 */
        WindowManager wm = Supplier.mActivity.getWindowManager();
        int nFullHeight = wm.getDefaultDisplay().getHeight();
        return nFullHeight + "";
    }

    //加载失败,刷新url
    @JavascriptInterface
    public void failRefresh() {
        handler.post(new Runnable() {
            public void run() {
                // Acts only while Supplier.isActive and when the last child is a WebView. The last
                // child is the top of the stack, not always the one shown, and it reloads
                // WebViewPage.FAIL_URL when that is set.
                if (Supplier.isActive && Supplier.allFlipper.getChildCount() > 0 && Supplier.allFlipper.getChildAt(Supplier.allFlipper.getChildCount() - 1) instanceof WebView) {
                    WebView failWebView = (WebView) Supplier.allFlipper.getChildAt(Supplier.allFlipper.getChildCount() - 1);
                    if (WebViewPage.FAIL_URL != null && WebViewPage.FAIL_URL != "") {
                        failWebView.loadUrl(WebViewPage.FAIL_URL);
                    }
                }
            }
        });
    }
}

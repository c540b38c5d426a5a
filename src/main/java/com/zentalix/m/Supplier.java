/*
 * Activity that shows the app as a stack of pages in one ViewFlipper: a welcome image at index 0,
 * the main page at 1 and further pages above, each page built by WebViewPage.getWebView from a
 * URL. onCreate stores the device id and hands over to init, which builds the stack, restores the
 * saved user from LitePal and registers the push alias and tags. The back key pops or rebuilds
 * pages, onPause frees the welcome image and trims deep stacks, and PushClickerListener replaces
 * the whole stack from a push bundle. The flipper is static, so HyBridWebViewClient reaches it
 * without a reference.
 */
package com.zentalix.m;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.zentalix.model.User;
import com.zentalix.remote.Api;
import com.zentalix.util.SPUtil;
import com.zentalix.util.WebViewPage;
import com.zentalix.webinterface.Event;
import com.zentalix.webinterface.SessionStorage;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.json.JSONObject;
import org.litepal.crud.DataSupport;

public class Supplier extends Activity implements PushInterface {
	/**
	 * HyBridWebViewClient switches this to child 1 after the first page load. Index 0 holds the
	 * welcome image, index 1 the main page, and higher indexes the pages opened on top.
	 */
	public static ViewFlipper allFlipper;
	/**
	 * Set in onCreate and used by onKeyDown to load animations and by uriToFilePath for its query,
	 * so both need onCreate to have run.
	 */
	public static Activity mActivity = null;
	/**
	 * Decoded in init and recycled in onPause once it is no longer on screen.
	 */
	private Bitmap welcomeBitmap;
	/**
	 * Time of the last back press that showed the exit toast, 0 until the first one.
	 */
	private long exitTime = 0;
	public List<String> urlList = new ArrayList<String>();
	public Handler handler = new Handler();
	/**
	 * True between onResume and onPause.
	 */
	public static Boolean isActive = false;
	public WebView view;
	NotificationManager nm;
	public Context pubContext;
	WebView webview;

	/**
	 * Sets or clears only the translucent-status bit in the window's layout params and reapplies
	 * them. For example, on=false removes that bit and keeps every other flag.
	 */
	@TargetApi(19)
	private void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		setContentView(R.layout.activity_main);
		// ANDROID_ID is stored as Global.IMEI and then hashed into a name-based UUID, so the same
		// id always yields the same androidUUID.
		Global.IMEI = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		Global.androidUUID = UUID.nameUUIDFromBytes(Global.IMEI.getBytes()).toString();

		// "first_pref" defaults to "1", so only the first start takes this branch, flips it to "0"
		// and calls Api.sysInfo. Later starts instead hide the soft keyboard and resize for it.
		// Both paths then run init.
		if (SPUtil.getParam(this, "first_pref", "1").toString().equals("1")) {
			SPUtil.setParam(this, "first_pref", "0"); // 设置变量值为“0”

			Api.sysInfo(this);
			init(); // 添加初始化方法
		} else {
			getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
							| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

			init(); // 添加初始化方法
		}
	}

	public void init() {
		// init must run after setContentView, because the flipper comes from the activity_main
		// layout.
		allFlipper = (ViewFlipper) findViewById(R.id.allFlipper);
		allFlipper.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

		ImageView iv = new ImageView(this);
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Decodes at half width and height, a quarter of the pixels.
		options.inSampleSize = 2;
		welcomeBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.welcome, options);

		iv.setImageBitmap(welcomeBitmap);
		iv.setScaleType(ImageView.ScaleType.FIT_XY);
		// The welcome image goes in at index 0. The main page is added at 1 below, and
		// HyBridWebViewClient shows it when it first finishes loading, because firstStart is set
		// just after this.
		allFlipper.addView(iv, 0);

		Util.firstStart = true;
		Util.loadImgs(); // 加载背景图片
		Util.loadJS();
		JPushInterface.setDebugMode(false); // 关闭日志
		JPushInterface.init(this); // 初始化 JPush

		// Only the first stored User is read. With none, userName is "" and the push alias is set
		// to an empty string.
		List<User> users = DataSupport.findAll(User.class);
		if (users.size() != 0) {
			Global.userName = users.get(0).getUsername();
			Global.userID = users.get(0).getUserid();
			Global.supplierID = users.get(0).getSupplierid();

			JPushInterface.setAlias(this, Global.userName, null); // 设置账号别名

		} else {
			Global.userName = "";
			JPushInterface.setAlias(this, "", null); // 设置账号别名
		}

		// The device id is the only tag registered.
		Set<String> tags = new HashSet<String>();
		tags.add(Global.IMEI);
		JPushInterface.setTags(this, tags, null); // 设置唯一的标签

		BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(
				this);
		// Registers the default notification builder under id 1.
		JPushInterface.setPushNotificationBuilder(1, builder);

		// 此处实现推送内容跳转
		Bundle bundle = getIntent().getExtras();
		// The main page URL depends on the launching intent's push extras. For example,
		// {"type":"a","id":"7","msgtype":"3"} gives main.html?id=7&type=a&msgtype=3&supplier=0.
		// Missing, empty or "{}" extras, or any parse failure such as a missing key, fall back to
		// plain main.html.
		if (bundle != null && bundle.containsKey(JPushInterface.EXTRA_EXTRA)) {
			String myValue = bundle.getString(JPushInterface.EXTRA_EXTRA);
			if (myValue != null && !myValue.equals("") && !myValue.equals("{}")) {
				try {
					JSONObject json = new JSONObject(myValue);
					// json解析
					String type = json.getString("type");
					String id = json.getString("id");
					String msgType = json.getString("msgtype");
					// A msgtype without a comma gets "0" as its supplier part. With "3,9" the
					// parts are 3 and 9. With "3,9,5" only the first two are used.
					String[] strType = msgType.split(",");
					if (strType.length == 1) {
						strType = new String[] { strType[0], "0" };
					}

					allFlipper.addView(new WebViewPage().getWebView(this,
							Util.url + "m/main.html?id=" + id + "&type="
									+ type + "&msgtype=" + strType[0]
									+ "&supplier=" + strType[1]), 1);
				} catch (Exception e) {
					allFlipper.addView(new WebViewPage().getWebView(this,
							Util.url + "m/main.html"), 1);
				}
			} else {
				allFlipper.addView(new WebViewPage().getWebView(this,
						Util.url + "m/main.html"), 1);
			}
		} else {
			allFlipper.addView(new WebViewPage().getWebView(this, Util.url
					+ "m/main.html"), 1);
		}

		// On each init, getServerVer and openNum both run. openNum gets the user name, or "" when
		// the name is null or empty.
		Api.getServerVer();
		// 启动程序调用数据分析接口
		if (Global.userName != null && !Global.userName.equals("")) {
			Api.openNum(Global.androidUUID, Global.userName);
		} else {
			Api.openNum(Global.androidUUID, "");
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.hello, menu);
		return true;
	}

	/**
	 * action_settings is consumed with no further action.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Only the back key's down event on a shown WebView is handled here. Anything else, including
	 * the welcome image at index 0, goes to the default handling. Every WebView path returns false
	 * except the backbutton one, which returns true.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// The right-side animations are set before any change, so both the pops and the
			// inserts below use them.
			Animation rInAnim = AnimationUtils.loadAnimation(mActivity,
					R.anim.page_right_in);

			Animation rOutAnim = AnimationUtils.loadAnimation(mActivity,
					R.anim.page_right_out);

			allFlipper.setInAnimation(rInAnim);
			allFlipper.setOutAnimation(rOutAnim);
			int displayed = allFlipper.getDisplayedChild();
			if (allFlipper.getChildAt(allFlipper.getDisplayedChild()) instanceof WebView) {
				WebView view = (WebView) allFlipper.getChildAt(allFlipper
						.getDisplayedChild());
				
				
				// Pages whose URL Event.isbackButtonEvent accepts handle the key through their own
				// backbutton() script, and nothing else happens.
				if(Event.isbackButtonEvent(view.getUrl())){
					view.loadUrl("javascript:backbutton()");
					return true;
				}
				
				
				System.out.println(allFlipper.getDisplayedChild());
				// When index 1 shows a page other than main.html, a new main.html view is inserted
				// at 1, pushing the current one to 2, and skip is set to "2" in SessionStorage.
				// For the URL patterns below, a list page is also inserted at 2 and shown. For
				// example, a URL containing type=jyxxlist yields main.html at 1, jyxxlist2.jsp at
				// 2 and the old page at 3.
				if(displayed == 1&&view.getUrl().indexOf("main.html") == -1){
					String xqurl=view.getUrl();
					
					if(xqurl.indexOf("type=dyxxlist")!=-1){
						SessionStorage.setItem("skip", "2");
						allFlipper.addView(new WebViewPage().getWebView(this,
								Util.url + "m/main.html"), 1);
						allFlipper.addView(new WebViewPage().getWebView(this,
								Util.url + "m/dyxxlist2.jsp"), 2);
						allFlipper.setDisplayedChild(2);	
					}else if(xqurl.indexOf("type=jyxxlist")!=-1){
						SessionStorage.setItem("skip", "2");
						allFlipper.addView(new WebViewPage().getWebView(this,
								Util.url + "m/main.html"), 1);
						allFlipper.addView(new WebViewPage().getWebView(this,
								Util.url + "m/jyxxlist2.jsp"), 2);
						allFlipper.setDisplayedChild(2);	
					}else if(xqurl.indexOf("searchStockaffirmByXq")!=-1){
						SessionStorage.setItem("skip", "2");
						allFlipper.addView(new WebViewPage().getWebView(this,
								Util.url + "m/main.html"), 1);
						allFlipper.addView(new WebViewPage().getWebView(this,
								Util.url + "m/zbxxlist2.jsp"), 2);
						allFlipper.setDisplayedChild(2);	
					}else if(xqurl.indexOf("searchContractByXq")!=-1){
						SessionStorage.setItem("skip", "2");
						allFlipper.addView(new WebViewPage().getWebView(this,
								Util.url + "m/main.html"), 1);
						allFlipper.addView(new WebViewPage().getWebView(this,
								Util.url + "m/contractsearch.jsp#ztb"), 2);
						allFlipper.setDisplayedChild(2);	
					}else if(xqurl.indexOf("systemNewsDetail")!=-1){//从系统消息详情返回到系统消息列表
						SessionStorage.setItem("skip", "2");
						allFlipper.addView(new WebViewPage().getWebView(this,
								Util.url + "m/main.html"), 1);
						allFlipper.addView(new WebViewPage().getWebView(this,
								Util.url + "m/systemnewslist.html"), 2);
						allFlipper.setDisplayedChild(2);	
					}else if(xqurl.indexOf("dyxxlist2.jsp")!=-1){
						SessionStorage.setItem("skip", "2");
						allFlipper.addView(new WebViewPage().getWebView(this,
								Util.url + "m/main.html"), 1);
					}else{
						SessionStorage.setItem("skip", "2");
						allFlipper.addView(new WebViewPage().getWebView(this,
								Util.url + "m/main.html"), 1);
					}
					

					
					
					
				}else if (displayed > 1) {// 返回上一页
					// Steps back one page, then removes the page that was left, index displayed.
					allFlipper.showPrevious();
					// After stepping back, a view whose new index maps to "1" in
					// Global.refreshView is reloaded once and its key removed. For example, going
					// from 3 to 2 with {2:"1"} reloads page 2 and drops key 2.
					if (Global.refreshView
							.containsKey(allFlipper.getDisplayedChild())
							&& Global.refreshView
									.get(allFlipper.getDisplayedChild())
									.toString().equals("1")) {
						((WebView) allFlipper.getCurrentView()).reload();
						Global.refreshView.remove(Integer.valueOf(allFlipper
								.getDisplayedChild()));
					}
					System.out.println("当前页:" + allFlipper.getDisplayedChild());
					// The page is removed after showPrevious has moved off it, so the removed view
					// is never the one on screen.
					allFlipper.removeViewAt(displayed);
					
					

				} else {
					// Two presses within 1500 ms exit.
					if ((System.currentTimeMillis() - exitTime) > 1500) {
						// exitTime starts at 0, so the first press always lands here. It shows the
						// toast and records the time that the next press is measured against.
						Toast.makeText(getApplicationContext(), "再按一次退出程序",
								Toast.LENGTH_SHORT).show();
						exitTime = System.currentTimeMillis();
					} else {
						android.os.Process.killProcess(android.os.Process
								.myPid());
					}
				}
				
			
				return false;
				
			
				
				
			}
			
		}
		return super.onKeyDown(keyCode, event);

	}

	/**
	 * onActivityResult answers mUploadMessage once for this request code, then clears it.
	 */
	public static final int FILECHOOSER_RESULTCODE = 1;
	public static ValueCallback<Uri> mUploadMessage;

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		// When no callback is pending, the result is dropped.
		if (requestCode == FILECHOOSER_RESULTCODE) {
			if (null == mUploadMessage)
				return;
			// A missing intent or any result other than RESULT_OK answers the callback with null.
			Uri result = intent == null || resultCode != RESULT_OK ? null
					: intent.getData();

			// Only content URIs under the external images store are converted to file URIs. Other
			// URIs pass through unchanged.
			if (result != null
					&& result.toString().indexOf("content://media/external/images") != -1) {
				result = uriToFilePath(result);
			}
			mUploadMessage.onReceiveValue(result);
			// Cleared so a later result cannot answer the same callback again.
			mUploadMessage = null;
		}
	}

	/**
	 * Queries the DATA column for the URI, reads it from the first row and wraps that path as a
	 * file URI.
	 */
	private Uri uriToFilePath(Uri uri) {
		// 获得图片的路径
		String[] proj = { MediaStore.Images.Media.DATA };
		Cursor actualimagecursor = mActivity.managedQuery(uri, proj, null,
				null, null);
		int actual_image_column_index = actualimagecursor
				.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		actualimagecursor.moveToFirst();
		String img_path = actualimagecursor
				.getString(actual_image_column_index);
		return Uri.fromFile(new File(img_path));
	}

	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(this);
		isActive = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		isActive = false;
		JPushInterface.onPause(this);
		// Frees the welcome pixels on the first pause once the welcome image is no longer shown; the
		// null check turns later pauses into no-ops.
		if (welcomeBitmap != null && !welcomeBitmap.isRecycled()
				&& !(allFlipper.getCurrentView() instanceof ImageView)) {
			welcomeBitmap.recycle();
			welcomeBitmap = null;
		}

		int count = allFlipper.getChildCount();
		// Trims only when more than four pages are stacked. The loop runs from the page below the
		// last down to index 2, so indexes 0, 1 and the last page stay.
		if (count > 4) {
			for (int i = count - 2; i >= 2; i--) {
				allFlipper.removeViewAt(i);
			}
			// Example: with 6 children, indexes 4, 3 and 2 are removed, leaving 0, 1 and the old
			// index 5 now at 2, which is then shown.
			allFlipper
					.setDisplayedChild((allFlipper.getChildCount() - 1));
		}
	}

	/**
	 * Clears the whole stack, including the welcome image, and rebuilds it with one page at index
	 * 0 using the same URL rules as init. Only the parsed-URL path calls setDisplayedChild.
	 */
	@Override
	public void PushClickerListener(Bundle bundle) {// 实现PushInterface接口
		if (allFlipper.getChildCount() > 0) {
			allFlipper.removeAllViews();
		}

		if (bundle != null
				&& bundle.containsKey(JPushInterface.EXTRA_EXTRA)) {
			String myValue = bundle.getString(JPushInterface.EXTRA_EXTRA);
			if (myValue != null && !myValue.equals("") && !myValue.equals("{}")) {
				try {
					JSONObject json = new JSONObject(myValue);
					// json解析
					String type = json.getString("type");
					String id = json.getString("id");
					// The same comma rule as in init applies. A missing type, id or msgtype key
					// throws and falls back to plain main.html.
					String[] strType = json.getString("msgtype").split(",");
					if (strType.length == 1) {
						strType = new String[] { strType[0], "0" };
					}
					allFlipper.addView(new WebViewPage().getWebView(this,
							Util.url + "m/main.html?id=" + id + "&type="
									+ type + "&msgtype=" + strType[0]
									+ "&supplier=" + strType[1]), 0);
					allFlipper.setDisplayedChild(0);
				} catch (Exception e) {
					allFlipper.addView(new WebViewPage().getWebView(this,
							Util.url + "m/main.html"), 0);
				}
			} else {
				allFlipper.addView(new WebViewPage().getWebView(this,
						Util.url + "m/main.html"), 0);
			}
		} else {
			allFlipper.addView(new WebViewPage().getWebView(this, Util.url
					+ "m/main.html"), 0);
		}
	}
}

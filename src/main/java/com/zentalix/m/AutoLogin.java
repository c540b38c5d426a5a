/*
 * Drives sign-in and sign-out of the page in UrlLoad.view by loading javascript: URLs into it.
 * login reads USERNAME and PASSWORD from the "userinfo" preferences via UrlLoad.pubContext and
 * passes them, escaped, to the page's login function. logout points the page at the logout action.
 * Both need UrlLoad.view set first.
 */
package com.zentalix.m;

import android.app.Application;
import android.content.SharedPreferences;

public class AutoLogin extends Application {

	 /*
	   *登陆账号密码
	   */
	
	static String username;
	static String password;
	private String isMemory ="";
	private String FILE = "saveUserNamePwd";
	private SharedPreferences sp = null ; 
	
	static String YES = "yes";
	static String NO = "no";
	
	public void login() {

		SharedPreferencesForLogin sharedPreferencesForLogin = new SharedPreferencesForLogin(
				UrlLoad.pubContext, "userinfo");

		String user = sharedPreferencesForLogin.getValue("USERNAME");
		String pwd = sharedPreferencesForLogin.getValue("PASSWORD");
		

		// If either value is null or empty, the top window goes to the login page and the page's
		// login function is not called.
		if ((user == null) || (user.equals("")) || (pwd == null)
				|| (pwd.equals("")))
		{
			UrlLoad.view.loadUrl("javascript:window.top.location.href = '../m/login.jsp'");
			return;
		}

		UrlLoad.view.loadUrl("javascript:login(" + "'" + escapeJs(user) + "','" + escapeJs(pwd)
				+ "')");
	}

	// 转义单引号字符串中的特殊字符，防止脚本注入
	private static String escapeJs(String value) {
		return value.replace("\\", "\\\\").replace("'", "\\'");
	}
	
	
	public void logout() {
		
		
		UrlLoad.view.loadUrl("javascript:window.location.href = '../m!logout.do'");
		
	}

}

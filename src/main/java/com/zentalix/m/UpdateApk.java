/*
 * Reads the installed version from the package manager. Once Api.getServerVer has stored the
 * server's newer code and name, it asks the user and downloads the APK on a background thread. The
 * download then posts either the installer or a failure toast back to the main thread.
 */
package com.zentalix.m;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The installed version, and the update to the newer one that the portal server offers.
 */
public class UpdateApk {
	/**
	 * The newest version on the portal server, as Api.getServerVer last read it.
	 */
	public static int newVerCode;
	public static String newVerName = "";

	/**
	 * Returns -1 if the package can't be found, so any server code of 0 or more then counts as
	 * newer.
	 */
	public int getVerCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (NameNotFoundException e) {
			return -1;
		}
	}

	public String getVerName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (NameNotFoundException e) {
			return "";
		}
	}

	/**
	 * Asks the user; on yes the new APK is downloaded and handed to the package installer.
	 */
	public void doNewVersionUpdate(final Context context) {
		// The dialog needs an activity context; Api passes Supplier.mActivity.
		new AlertDialog.Builder(context)
				.setTitle("软件更新")
				.setMessage("当前版本: " + getVerName(context) + "\n发现新版本: " + newVerName + "\n是否更新?")
				.setPositiveButton("更新", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						download(context);
					}
				})
				.setNegativeButton("暂不更新", null).show();
	}

	private void download(final Context context) {
		final ProgressDialog progress = new ProgressDialog(context);
		progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progress.setTitle("正在下载");
		progress.show();
		// The APK lands in the app's external cache dir under one fixed name and is overwritten on
		// each download.
		final File apk = new File(context.getExternalCacheDir(), "supplier.apk");
		new Thread() {
			public void run() {
				boolean loaded = false;
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(Util.url + "app/supplier.apk")
							.openConnection();
					InputStream in = conn.getInputStream();
					// The bar counts bytes: a 4,194,304-byte file sets the maximum to 4194304, and
					// each full 8192-byte read moves it by 8192.
					progress.setMax(conn.getContentLength());
					OutputStream out = new FileOutputStream(apk);
					byte[] buffer = new byte[8192];
					int done = 0;
					for (int n; (n = in.read(buffer)) != -1;) {
						out.write(buffer, 0, n);
						done += n;
						progress.setProgress(done);
					}
					out.close();
					in.close();
					// Set only after the whole body is written and both streams are closed; any
					// IOException leaves it false, which leads to the toast instead of the
					// installer.
					loaded = true;
				} catch (IOException e) {
					e.printStackTrace();
				}
				// Copied into a final local so the main-thread runnable can read it.
				final boolean install = loaded;
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					public void run() {
						progress.dismiss();
						if (install) {
							Intent intent = new Intent(Intent.ACTION_VIEW);
							// Points the package installer at the downloaded file through a file:
							// uri.
							intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							context.startActivity(intent);
						} else {
							Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
						}
					}
				});
			}
		}.start();
	}
}

package com.google.extra;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import com.google.extra.config.Agreement;
import com.selnoVio.GCOffers.R;

public class LogoutUtil {
	public static void logout(final Activity activity) {
		AlertDialog.Builder b = new AlertDialog.Builder(activity, 4);
		b.setTitle(activity.getResources().getString(R.string.txt_logout_title1));
		b.setMessage(activity.getResources().getString(R.string.txt_logout_content1));
		b.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				//提示2次弹框
				logout2(activity);
			}
		});
		b.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		b.create().show();
	}


	public static void logout2(final Activity activity) {
		AlertDialog.Builder b = new AlertDialog.Builder(activity, 4);
		b.setTitle(activity.getResources().getString(R.string.txt_logout_title2));
		String agreeEmail = Agreement.getInstance().getEmailNoNull();
		CharSequence charSequence = Html.fromHtml(String.format(activity.getResources().getString(R.string.txt_logout_content2),
				"<font color='#3db8f1'>" + agreeEmail+ "</font>"));
		b.setMessage(charSequence);

		DisplayMetrics displayMetrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		int screenHeight = displayMetrics.heightPixels;

		b.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				//清理缓存文件
				DataCleanManager.cleanApplicationData(activity.getApplicationContext());
				activity.finish();
				System.exit(0);
			}
		});
		b.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		final AlertDialog alertDialog = b.create();
		alertDialog.show();
		Window window = alertDialog.getWindow();
		window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, screenHeight / 4);
	}
}

/*
 * Shows a two-button AlertDialog in a single call.
 */
package com.baidu.caimishu.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogTool {

	/**
	 * 显示一个带确定/取消两个按钮的提示框. 监听器可为null, 此时按钮只关闭对话框.
	 */
	public static void showAlertDialog(Context context, String title,
			String message, String okText, String cancelText,
			DialogInterface.OnClickListener okListener,
			DialogInterface.OnClickListener cancelListener) {
		// show() builds and displays the dialog at once, so it must be called where the given
		// context can show UI; the dialog itself isn't returned.
		new AlertDialog.Builder(context).setTitle(title).setMessage(message)
				.setPositiveButton(okText, okListener)
				.setNegativeButton(cancelText, cancelListener).show();
	}
}

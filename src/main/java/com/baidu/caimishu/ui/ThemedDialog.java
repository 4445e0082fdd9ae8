/*
 * Dialog that only passes a theme resource id through to Dialog's constructor.
 */
package com.baidu.caimishu.ui;

import android.app.Dialog;
import android.content.Context;

public class ThemedDialog extends Dialog {

	public ThemedDialog(Context context, int theme) {
		super(context, theme);
	}

}

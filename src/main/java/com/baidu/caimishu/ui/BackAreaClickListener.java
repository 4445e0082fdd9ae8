/*
 * Forwards a click on the title bar's back area to the back button, so both run the button's own
 * listener.
 */
package com.baidu.caimishu.ui;

import android.view.View;
import android.widget.Button;

class BackAreaClickListener implements View.OnClickListener {
    final CopyrightActivity activity;
    final Button backButton;

    BackAreaClickListener(CopyrightActivity activity, Button button) {
        this.activity = activity;
        this.backButton = button;
    }

    public void onClick(View v) {
        backButton.performClick();
    }
}

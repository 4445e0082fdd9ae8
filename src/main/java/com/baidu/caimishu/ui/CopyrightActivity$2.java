package com.baidu.caimishu.ui;

import android.view.View;
import android.widget.Button;

class CopyrightActivity$2 implements View.OnClickListener {
    final CopyrightActivity activity;
    final Button backButton;

    CopyrightActivity$2(CopyrightActivity activity, Button button) {
        this.activity = activity;
        this.backButton = button;
    }

    /**
     * performClick runs the button's own listener, so both paths stay in step.
     */
    public void onClick(View v) {
        backButton.performClick();
    }
}

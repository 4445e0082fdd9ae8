package com.baidu.caimishu.ui;

import android.view.View;

class CopyrightActivity$1 implements View.OnClickListener {
    final CopyrightActivity activity;

    CopyrightActivity$1(CopyrightActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.finish();
    }
}

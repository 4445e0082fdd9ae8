package com.baidu.caimishu.ui;

import android.view.View;

class FinishActivityClickListener implements View.OnClickListener {
    final CopyrightActivity activity;

    FinishActivityClickListener(CopyrightActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.finish();
    }
}

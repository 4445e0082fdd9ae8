package com.baidu.caimishu.ui;

import android.view.View;

class BaseListActivity$1 implements View.OnClickListener {
    final BaseListActivity activity;

    BaseListActivity$1(BaseListActivity activity) {
        this.activity = activity;
    }

    /**
     * Delegates to onBackButtonClick, so subclasses that override it change the back behavior.
     */
    public void onClick(View v) {
        activity.onBackButtonClick(v);
    }
}

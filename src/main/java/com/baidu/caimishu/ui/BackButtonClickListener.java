/*
 * Relays a back-button click to onBackButtonClick, so subclasses change the back behaviour by
 * overriding that one method.
 */
package com.baidu.caimishu.ui;

import android.view.View;

class BackButtonClickListener implements View.OnClickListener {
    final BaseListActivity activity;

    BackButtonClickListener(BaseListActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.onBackButtonClick(v);
    }
}

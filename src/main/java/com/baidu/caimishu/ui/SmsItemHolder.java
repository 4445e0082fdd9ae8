/*
 * Caches the sender, time and content text views of one smsitem row for SmsPopUpAdapter.
 */
package com.baidu.caimishu.ui;

import android.widget.TextView;

class SmsItemHolder {
    public TextView nameView;
    public TextView timeView;
    public TextView contentView;
    
    final SmsPopUpAdapter adapter;
    
    SmsItemHolder(SmsPopUpAdapter adapter) {
        this.adapter = adapter;
    }
}

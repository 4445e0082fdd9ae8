package com.baidu.caimishu.ui.adapter;

import android.widget.BaseAdapter;

/**
 * 抽象Adapter
 *
 */
public abstract class BaseRecordAdapter extends BaseAdapter {
}

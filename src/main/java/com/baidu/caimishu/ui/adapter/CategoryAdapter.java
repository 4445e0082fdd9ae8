/*
 * Supplies category labels as rows built in code, each a LinearLayout holding one white TextView,
 * and highlights any row whose position matches the static CustListFragment.sortPosition or the
 * position given to setSelectedPosition. setSelectedPosition does not notify the list, so the
 * highlight only changes once rows are redrawn.
 */
package com.baidu.caimishu.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.caimishu.ui.CustListFragment;

import java.util.ArrayList;

public class CategoryAdapter extends BaseRecordAdapter {
    private ArrayList<String> labels;

    private Context context;

    ArrayList<LinearLayout> itemViews = new ArrayList<LinearLayout>();

    /**
     * -1 matches no row because list positions start at 0, so by default only the sortPosition row
     * is highlighted.
     */
    private int selectedPosition = -1;

    @SuppressWarnings("unchecked")
    public CategoryAdapter(ArrayList<String> labels, Context context) {
        this.labels  = labels;
        this.context = context;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public int getCount() {
        return labels.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is built on every call but kept only when there is no recycled view;
        // otherwise the label is taken from the recycled row.
        LinearLayout layout = new LinearLayout(context);
        TextView label = new TextView(context);
        layout.addView(label);

        if (convertView == null) {
            convertView = layout;
        } else {
            // Recycled views are taken to be rows made here: a LinearLayout whose first child is
            // the label TextView.
            label = (TextView) ((LinearLayout) convertView).getChildAt(0);
        }

        label.setText("   " + labels.get(position));
        label.setTextSize(16);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                                                         LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins( 0, 10, 0, 10);
        label.setLayoutParams(params);
        label.setTextColor(Color.WHITE);
        label.setFocusable(false);
        // Both conditions are checked, so two rows can be highlighted: with sortPosition 2 and
        // selectedPosition 4, rows 2 and 4 get the dark background and blue text, and every other
        // row is reset to transparent and white, which also clears colours left on a recycled
        // view.
        if ((position != CustListFragment.sortPosition) && (position != selectedPosition )) {
                convertView.setBackgroundColor(Color.TRANSPARENT);
                label.setTextColor(Color.WHITE);
        } else {
                convertView.setBackgroundColor(Color.rgb(43, 43, 43));
                label.setTextColor(Color.rgb(58, 108, 179));
        }
        return convertView;
    }

}

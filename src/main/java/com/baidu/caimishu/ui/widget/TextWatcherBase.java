/*
 * Abstract TextWatcher base holding a label and an amount, with empty before and after callbacks,
 * so subclasses supply only onTextChanged.
 */
package com.baidu.caimishu.ui.widget;

import android.text.Editable;
import android.text.TextWatcher;

public abstract class TextWatcherBase implements TextWatcher {
    String label;
    double amount;

    public TextWatcherBase(String label) {
        this.label = label;
    }

    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
            int arg3) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}

package com.baidu.caimishu.ui;

import android.os.Bundle;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.caimishu.R;

public class CopyrightActivity extends BaseActivity {

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.setting_copyright);
    RelativeLayout backLayout = (RelativeLayout) this
        .findViewById(R.id.rl_title_bar_back);
    // The button is looked up inside backLayout, so it must be a descendant of rl_title_bar_back.
    Button backButton = (Button) backLayout
        .findViewById(R.id.btn_title_bar_back);
    backButton.setOnClickListener(new FinishActivityClickListener(this));
    // BackAreaClickListener calls performClick, so both routes end in FinishActivityClickListener.
    backLayout.setOnClickListener(new BackAreaClickListener(this, backButton));

    TextView titleText = (TextView) this
        .findViewById(R.id.tv_title_bar_content);
    titleText.setText(R.string.settings_about_copyright);
  }
}

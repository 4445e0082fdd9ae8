/*
 * Base for list screens that take a customer id and name from the launching intent, wire the
 * title-bar back button, and report resume and pause to StatService.
 */
package com.baidu.caimishu.ui;

import android.app.ListActivity;
import android.view.View;
import android.widget.Button;

import com.baidu.caimishu.R;
import com.baidu.caimishu.util.Log;
import com.baidu.mobstat.StatService;

public class BaseListActivity extends ListActivity {

  protected String custName = "";
  protected Integer custId = -1;

  /**
   * When the extra is missing, custId becomes -1 and custName becomes "", so subclasses never see
   * a null name.
   */
  protected void loadIntentExtras() {
    custId = getIntent().getIntExtra("custId", -1);
    custName = (String) getIntent().getCharSequenceExtra("custName");
    if (custName == null) {
      custName = "";
    }
  }

  protected void setupBackButton() {
    // Needs a layout containing btn_title_bar_back, so call it after setContentView; before that,
    // findViewById finds nothing.
    Button backButton = (Button) findViewById(R.id.btn_title_bar_back);
    backButton.setOnClickListener(new BackButtonClickListener(this));
  }

  protected void onBackButtonClick(View view) {
    finish();
    Log.w("WARN", "Not Implemented!");
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Each onResume report is paired with the onPause report below, so every visible period of the
    // screen is bracketed.
    StatService.onResume(this);
  }

  @Override
  protected void onPause() {
    super.onPause();
    StatService.onPause(this);
  }
}

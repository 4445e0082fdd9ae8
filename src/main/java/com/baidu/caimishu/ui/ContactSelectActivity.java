package com.baidu.caimishu.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.baidu.caimishu.util.Util;

/**
 * Picks a customer for the note and task editors: the customer list in pick mode. A non-empty
 * Util.BACKTAG puts CustListFragment in pick mode, so a tapped row is left in Util.TagContact and
 * this screen closes (CustomerItemClickListener). The editors read Util.TagContact in onResume
 * and reset BACKTAG.
 */
public class ContactSelectActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before the fragment builds its view, which hides the menu and add buttons in pick
		// mode.
		Util.BACKTAG = "CONTACT";
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(android.R.id.content, new CustListFragment()).commit();
		}
	}
}

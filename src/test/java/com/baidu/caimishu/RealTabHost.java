package com.baidu.caimishu;

import android.widget.TabHost;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own TabHost shadow only records the tab specs and never puts the tab indicators
 * into the TabWidget; with this one (and RealTabHost.Spec) every TabHost call goes to the real
 * class, as on a phone.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

	@Implements(TabHost.TabSpec.class)
	public static class Spec {
	}
}

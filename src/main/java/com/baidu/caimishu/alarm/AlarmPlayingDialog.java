/*
 * Declares an activity inheriting BaseActivity with no members of its own.
 */
package com.baidu.caimishu.alarm;

import com.baidu.caimishu.ui.BaseActivity;

public class AlarmPlayingDialog extends BaseActivity {
}

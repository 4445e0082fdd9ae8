package com.baidu.caimishu.ui;

import android.support.v4.app.Fragment;

/**
 * Base of the pages shown in the content area of MainPageActivity.
 */
public class BaseFragment extends Fragment {

}

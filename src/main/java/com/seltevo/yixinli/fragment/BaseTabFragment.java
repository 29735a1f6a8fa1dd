package com.seltevo.yixinli.fragment;

import android.app.Fragment;

/**
 * A page of the older main screen's tab pager.
 */
public class BaseTabFragment extends Fragment {

	/** Called when the tab already showing this page is tapped again; does nothing by default. */
	public void onTabReselected() {
	}
}

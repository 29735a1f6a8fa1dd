/*
 * Makes the questions tab show a QAView for the hosting activity, built anew on each view creation
 * without the inflater or container.
 */
package com.seltevo.yixinli.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.seltevo.yixinli.component.page.QAView;

/**
 * The questions tab: the question lists page.
 */
public class QaFragment extends BaseTabFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return new QAView(getActivity());
	}
}

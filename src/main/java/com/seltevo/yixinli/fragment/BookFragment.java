/*
 * Makes the booking tab show a PageExpert for the hosting activity, built anew on each view
 * creation without the inflater or container.
 */
package com.seltevo.yixinli.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.seltevo.yixinli.component.page.PageExpert;

/**
 * The booking tab: the topics and counselors page.
 */
public class BookFragment extends BaseTabFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return new PageExpert(getActivity(), null);
	}
}

/*
 * Makes the home tab show a HomeView for the hosting activity, built anew on each view creation
 * without the inflater or container.
 */
package com.seltevo.yixinli.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.seltevo.yixinli.component.page.HomeView;

/**
 * The home tab: the home feed page.
 */
public class HomeFragment extends BaseTabFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return new HomeView(getActivity());
	}
}

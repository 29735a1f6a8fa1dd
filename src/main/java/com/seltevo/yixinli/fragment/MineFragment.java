/*
 * Makes the mine tab show a PageMine for the hosting activity, built anew on each view creation
 * without the inflater or container.
 */
package com.seltevo.yixinli.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.seltevo.yixinli.component.page.PageMine;

/**
 * The mine tab: the signed-in user's page.
 */
public class MineFragment extends BaseTabFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return new PageMine(getActivity());
	}
}

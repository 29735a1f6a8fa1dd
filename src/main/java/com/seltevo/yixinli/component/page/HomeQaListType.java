/*
 * A TypeReference subclass that keeps the List<HomeBanner> element type at runtime for fastjson
 * parsing; the view field is only stored.
 */
package com.seltevo.yixinli.component.page;

import com.alibaba.fastjson.TypeReference;
import com.seltevo.yixinli.model.HomeBanner;

import java.util.List;

class HomeQaListType extends TypeReference<List<HomeBanner>> {

	final HomeView homeView;
	
	HomeQaListType(HomeView homeView) {
		this.homeView = homeView;
	}
}

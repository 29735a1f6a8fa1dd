/*
 * Carries the full generic type List<HomeBanner> so that fastjson's JSON.parseObject in
 * handleAdResponse can build a typed list of ad banners.
 */
package com.seltevo.yixinli.component.page;

import com.seltevo.yixinli.model.HomeBanner;

import java.util.List;

class AdListTypeReference extends
		com.alibaba.fastjson.TypeReference<List<HomeBanner>> {

	final ArticlePageView articleView;

	AdListTypeReference(ArticlePageView articleView) {
		super();
		this.articleView = articleView;
	}

}

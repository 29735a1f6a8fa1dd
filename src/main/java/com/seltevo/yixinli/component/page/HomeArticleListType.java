/*
 * Subclassing TypeReference keeps the generic List<MessageRecord> type at runtime, so fastjson can
 * parse a JSON array into that list.
 */
package com.seltevo.yixinli.component.page;

import com.alibaba.fastjson.TypeReference;
import com.seltevo.yixinli.model.MessageRecord;

import java.util.List;

class HomeArticleListType extends TypeReference<List<MessageRecord>> {

	final HomeCacheCallback cacheCallback;
	
	HomeArticleListType(HomeCacheCallback cacheCallback) {
		this.cacheCallback = cacheCallback;
	}
}

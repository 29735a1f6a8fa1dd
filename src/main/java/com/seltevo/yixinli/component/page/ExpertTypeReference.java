/*
 * Captures the generic type List<CategoryRef> so fastjson can parse a JSON array into that list;
 * the handler reference is only stored.
 */
package com.seltevo.yixinli.component.page;

import com.alibaba.fastjson.TypeReference;
import com.seltevo.yixinli.model.CategoryRef;

import java.util.List;

class ExpertTypeReference extends TypeReference<List<CategoryRef>> {
    final ExpertSelectorHandler handler;
    ExpertTypeReference(ExpertSelectorHandler selectorHandler){
        handler = selectorHandler;
    }
}

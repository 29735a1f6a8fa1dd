/*
 * fastjson TypeReference that captures the generic type List<HomeBanner> for parsing; the stored
 * PageExpert is not read here.
 */
package com.seltevo.yixinli.component.page;

import com.alibaba.fastjson.TypeReference;
import com.seltevo.yixinli.model.HomeBanner;

import java.util.List;

class ExpertListTypeReference extends TypeReference<List<HomeBanner>> {

    final PageExpert expert;

    ExpertListTypeReference(PageExpert expert) {
        this.expert = expert;
    }
}

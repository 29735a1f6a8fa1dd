/*
 * Fastjson type token that captures List<HomeBanner>, so a JSON array can be parsed into that
 * generic list type.
 */
package com.seltevo.yixinli.activity;

import com.alibaba.fastjson.TypeReference;
import com.seltevo.yixinli.model.HomeBanner;

import java.util.List;

class FmHomeBannerTypeReference extends TypeReference<List<HomeBanner>> {
    final FmHomeActivity activity;

    FmHomeBannerTypeReference(FmHomeActivity activity) {
        this.activity = activity;
    }
}

package com.seltevo.yixinli.activity;

import com.alibaba.fastjson.TypeReference;
import com.seltevo.yixinli.model.AdBanner;

import java.util.List;

/**
 * The anonymous-style subclass keeps List<AdBanner> as a type fastjson can read when parsing
 * banner lists.
 */
class TestHomeBannerTypeReference extends TypeReference<List<AdBanner>> {
    final TestHomeActivity testHomeActivity;

    TestHomeBannerTypeReference(TestHomeActivity testHomeActivity) {
        this.testHomeActivity = testHomeActivity;
    }
}

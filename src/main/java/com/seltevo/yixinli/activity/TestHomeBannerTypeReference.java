package com.seltevo.yixinli.activity;

import com.alibaba.fastjson.TypeReference;
import com.seltevo.yixinli.model.HomeBanner;

import java.util.List;

/**
 * The anonymous-style subclass keeps List<HomeBanner> as a type fastjson can read when parsing
 * banner lists.
 */
class TestHomeBannerTypeReference extends TypeReference<List<HomeBanner>> {
    final TestHomeActivity testHomeActivity;

    TestHomeBannerTypeReference(TestHomeActivity testHomeActivity) {
        this.testHomeActivity = testHomeActivity;
    }
}

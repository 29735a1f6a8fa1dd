package com.seltevo.yixinli.app.sdk.stats;

/**
 * Another name of sdk.analytics.Analytics.
 */
public class Analytics extends com.seltevo.yixinli.app.sdk.analytics.Analytics {
}

package com.seltevo.yixinli.stats;

/**
 * Another name of statistics.StatisticsHelper.
 */
public class StatsAgent extends com.seltevo.yixinli.statistics.StatisticsHelper {
}

package com.pelviren.kshow.statistic;

/**
 * 门店数据统计：与 ShopStatisticsActivity 相同的统计页（uid 取当前用户）。
 */
public class StoreStatisticsActivity extends ShopStatisticsActivity {
}

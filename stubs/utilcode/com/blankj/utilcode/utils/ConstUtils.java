// Stand-in for blankj utilcode 1.x (com.blankj.utilcode.utils): time unit constants.
package com.blankj.utilcode.utils;

public class ConstUtils {
    public enum TimeUnit {
        MSEC(1), SEC(1000), MIN(60000), HOUR(3600000), DAY(86400000);

        final long millis;

        TimeUnit(long millis) {
            this.millis = millis;
        }
    }
}

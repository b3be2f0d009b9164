/*
 * Pairs a carousel page's drawable with the activity class that tapping it opens.
 */
package com.pelviren.kshow.main;

public class InfiniteCycleItem {
    public int imageResId;
    public Class targetActivity;

    public InfiniteCycleItem(int imageResId, Class targetActivity) {
        this.imageResId = imageResId;
        this.targetActivity = targetActivity;
    }

}

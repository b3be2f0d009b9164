/*
 * Gson target for one page of activities under the response's data key.
 */
package com.pelviren.kshow.campaign.model;

import java.util.List;

/**
 * data is null when the response omits it, which callers check.
 */
public class ActivityBeanList {
    public List<ActivityBean> data;
}

/*
 * Gson target for one page of awards under the response's data key.
 */
package com.pelviren.kshow.campaign.model;

import java.util.List;

public class AwardBeanList {
    public List<Awards> data;
}

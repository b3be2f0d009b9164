/*
 * Gson target for a list of award records under the data key.
 */
package com.pelviren.kshow.campaign.model;

import java.util.List;

public class AwardRecordBeanList {
    public List<AwardRecord> data;
}

/*
 * Extends ConsumerOrderGroup with a gid and the list of orders held in the group.
 */
package com.pelviren.kshow.entity;

import com.pelviren.kshow.model.ConsumerOrder;
import com.pelviren.kshow.model.ConsumerOrderGroup;

import java.util.List;

public class ConsumerOrderGroupWrap extends ConsumerOrderGroup {

    public String gid;
    public List<ConsumerOrder> customOrders;

}

/*
 * Extends a BaseResult from another package rather than this package's generic one, and adds a
 * list of StoreStatiscs records.
 */
package com.pelviren.kshow.statistic.entity;

import java.util.ArrayList;

public class StoreStatiscsResult extends com.alipay.tscenter.biz.rpc.vkeydfp.result.BaseResult
{
    public ArrayList<StoreStatiscs> result;
}

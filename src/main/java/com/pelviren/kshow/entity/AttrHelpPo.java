package com.pelviren.kshow.entity;

import java.io.Serializable;

/** 订单属性备注 */
public class AttrHelpPo implements Serializable {
}

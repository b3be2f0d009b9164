/*
 * Generic response wrapper: status, message and error strings plus a list of typed result items.
 */
package com.pelviren.kshow.statistic.entity;

import java.util.List;

public class BaseResult<T>
{
    public String status;
    public String msg;
    public String error;
    public List<T> result;
}

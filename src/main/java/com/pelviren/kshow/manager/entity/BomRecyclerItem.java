/*
 * One list row; position stays -1 until a name filter sets it.
 */
package com.pelviren.kshow.manager.entity;

public class BomRecyclerItem {
    public String name;
    public String thumbUrl;
    public String styleId;
    public String bindBomId;
    public int position = -1;
}

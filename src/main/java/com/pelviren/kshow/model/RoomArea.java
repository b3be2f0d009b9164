/*
 * Holds one room-area record as plain fields, with constructors and a getter and setter pair for
 * each field, and performs no validation or conversion. Apart from the Long id and the boolean
 * isChange flag, every field is a String, including count-like values such as doorCount. These are
 * stored as given, so any parsing or range checking is left to the caller. The class does not
 * override equals or hashCode, so two instances with the same field values still compare by
 * identity.
 */
package com.pelviren.kshow.model;

public class RoomArea {
	/**
	 * Starts as true, and none of the three constructors assign it, so every new instance reports
	 * true until setChange(false) is called.
	 */
	private boolean isChange = true;
	
    /**
     * The only non-String identifier; a null here means no id has been assigned, which is the
     * state after the no-argument constructor.
     */
    private Long id;

    private String sid;

    private String rid;

    private String pids;

    private String selectArea;

    /**
     * Kept as text like its door* neighbours; nothing in this class converts it to a number, so a
     * value such as "3" is stored and returned exactly as written.
     */
    private String doorCount;

    private String doorHstype;

    private String doorVcount;

    private String doorVstype;

    private String light;

    private String overlap;

    private String turnOver;

    private String pid;

    private String bounding;

    private String vmirror;

    private String name;

    private String type;

    private String byGroup;

    private String priority;

    private String accessCatalogId;
    
    private String fileUrl;

    public RoomArea() {
    }
    
    
    /**
     * Sets only the id; every String field stays null and isChange stays true.
     */
    public RoomArea(Long id) {
		this.id = id;
	}



	/**
	 * Fills every field except fileUrl, which stays null. The parameters follow the field
	 * declaration order, and all of them after id are Strings. Because of this, swapping two
	 * neighbouring arguments (say doorCount and doorHstype) still compiles and silently stores
	 * each value in the wrong field.
	 */
	public RoomArea(Long id, String sid, String rid, String pids,
			String selectArea, String doorCount, String doorHstype,
			String doorVcount, String doorVstype, String light,
			String overlap, String turnOver, String pid, String bounding,
			String vmirror, String name, String type, String byGroup,
			String priority, String accessCatalogId) {
		super();
		this.id = id;
		this.sid = sid;
		this.rid = rid;
		this.pids = pids;
		this.selectArea = selectArea;
		this.doorCount = doorCount;
		this.doorHstype = doorHstype;
		this.doorVcount = doorVcount;
		this.doorVstype = doorVstype;
		this.light = light;
		this.overlap = overlap;
		this.turnOver = turnOver;
		this.pid = pid;
		this.bounding = bounding;
		this.vmirror = vmirror;
		this.name = name;
		this.type = type;
		this.byGroup = byGroup;
		this.priority = priority;
		this.accessCatalogId = accessCatalogId;
	}



	/**
	 * Same as the previous constructor but also sets fileUrl. It is the only constructor that
	 * does, so records built through the other constructors need setFileUrl to carry a URL.
	 */
	public RoomArea(Long id, String sid, String rid, String pids,
			String selectArea, String doorCount, String doorHstype,
			String doorVcount, String doorVstype, String light,
			String overlap, String turnOver, String pid, String bounding,
			String vmirror, String name, String type, String byGroup,
			String priority, String accessCatalogId, String fileUrl) {
		super();
		this.id = id;
		this.sid = sid;
		this.rid = rid;
		this.pids = pids;
		this.selectArea = selectArea;
		this.doorCount = doorCount;
		this.doorHstype = doorHstype;
		this.doorVcount = doorVcount;
		this.doorVstype = doorVstype;
		this.light = light;
		this.overlap = overlap;
		this.turnOver = turnOver;
		this.pid = pid;
		this.bounding = bounding;
		this.vmirror = vmirror;
		this.name = name;
		this.type = type;
		this.byGroup = byGroup;
		this.priority = priority;
		this.accessCatalogId = accessCatalogId;
		this.fileUrl = fileUrl;
	}



	public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getPids() {
        return pids;
    }

    public void setPids(String pids) {
        this.pids = pids;
    }

    public String getSelectArea() {
        return selectArea;
    }

    public void setSelectArea(String selectArea) {
        this.selectArea = selectArea;
    }

    public String getDoorCount() {
        return doorCount;
    }

    public void setDoorCount(String doorCount) {
        this.doorCount = doorCount;
    }

    public String getDoorHstype() {
        return doorHstype;
    }

    public void setDoorHstype(String doorHstype) {
        this.doorHstype = doorHstype;
    }

    public String getDoorVcount() {
        return doorVcount;
    }

    public void setDoorVcount(String doorVcount) {
        this.doorVcount = doorVcount;
    }

    public String getDoorVstype() {
        return doorVstype;
    }

    public void setDoorVstype(String doorVstype) {
        this.doorVstype = doorVstype;
    }

    public String getLight() {
        return light;
    }

    public void setLight(String light) {
        this.light = light;
    }

    public String getOverlap() {
        return overlap;
    }

    public void setOverlap(String overlap) {
        this.overlap = overlap;
    }

    public String getTurnOver() {
        return turnOver;
    }

    public void setTurnOver(String turnOver) {
        this.turnOver = turnOver;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getBounding() {
        return bounding;
    }

    public void setBounding(String bounding) {
        this.bounding = bounding;
    }

    public String getVmirror() {
        return vmirror;
    }

    public void setVmirror(String vmirror) {
        this.vmirror = vmirror;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getByGroup() {
        return byGroup;
    }

    public void setByGroup(String byGroup) {
        this.byGroup = byGroup;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getAccessCatalogId() {
        return accessCatalogId;
    }

    public void setAccessCatalogId(String accessCatalogId) {
        this.accessCatalogId = accessCatalogId;
    }



	/**
	 * Added after the other accessors but follows the same plain read/write pattern with no
	 * defaulting.
	 */
	public String getFileUrl() {
		return fileUrl;
	}



	public void setFileUrl(String fileUrl) {
		this.fileUrl = fileUrl;
	}



	/**
	 * Under JavaBeans naming, this isChange/setChange pair exposes a boolean property called
	 * "change", not "isChange". Reflection-based mappers that follow that convention will use the
	 * shorter name.
	 */
	public boolean isChange() {
		return isChange;
	}



	public void setChange(boolean isChange) {
		this.isChange = isChange;
	}
    
    
}

/*
 * Holds one settings record as a flat bean: a Long id plus seventeen String fields, each with a
 * plain getter and setter. Flag-like settings such as showColorTab or clientUpload are Strings
 * too, so this class does not decide what counts as on or off. Callers read and write them exactly
 * as stored. No validation, defaults or equality logic are defined, so an instance is just a
 * mutable carrier.
 */
package com.pelviren.kshow.model;

public class SystemSetting {
    /**
     * The only non-String field. It is null after the no-argument constructor.
     */
    private Long id;

    private String sid;

    private String welcomeMusic;

    private String labelDisplay;

    private String generateColor;

    private String factoryQq;

    private String showFrameview;

    private String showContent;

    /**
     * Because this field is a String rather than a boolean, its accessors are getIsProductBind and
     * setIsProductBind. Bean tools therefore see a property named isProductBind.
     */
    private String isProductBind;

    private String orderUrl;

    private String showColorTab;

    private String showProductTab;

    private String showRoomTab;

    private String clientUpload;

    private String userName;

    /**
     * The field name already starts with "set", so its setter becomes setSetPriceEachClient.
     */
    private String setPriceEachClient;

    private String putInRoom;

    private String priority;

    
	/**
	 * Leaves every field null.
	 */
	public SystemSetting() {
	}


	/**
	 * Assigns only the id; the other seventeen fields stay null.
	 */
	public SystemSetting(Long id) {
		this.id = id;
	}


	/**
	 * Argument order follows the field declaration order exactly. After id, all seventeen
	 * parameters are Strings, so a misplaced argument (for example showColorTab and showProductTab
	 * swapped) compiles and lands in the wrong field without any error.
	 */
	public SystemSetting(Long id, String sid, String welcomeMusic,
			String labelDisplay, String generateColor, String factoryQq,
			String showFrameview, String showContent, String isProductBind,
			String orderUrl, String showColorTab, String showProductTab,
			String showRoomTab, String clientUpload, String userName,
			String setPriceEachClient, String putInRoom, String priority) {
		super();
		this.id = id;
		this.sid = sid;
		this.welcomeMusic = welcomeMusic;
		this.labelDisplay = labelDisplay;
		this.generateColor = generateColor;
		this.factoryQq = factoryQq;
		this.showFrameview = showFrameview;
		this.showContent = showContent;
		this.isProductBind = isProductBind;
		this.orderUrl = orderUrl;
		this.showColorTab = showColorTab;
		this.showProductTab = showProductTab;
		this.showRoomTab = showRoomTab;
		this.clientUpload = clientUpload;
		this.userName = userName;
		this.setPriceEachClient = setPriceEachClient;
		this.putInRoom = putInRoom;
		this.priority = priority;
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


	public String getWelcomeMusic() {
		return welcomeMusic;
	}


	public void setWelcomeMusic(String welcomeMusic) {
		this.welcomeMusic = welcomeMusic;
	}


	public String getLabelDisplay() {
		return labelDisplay;
	}


	public void setLabelDisplay(String labelDisplay) {
		this.labelDisplay = labelDisplay;
	}


	public String getGenerateColor() {
		return generateColor;
	}


	public void setGenerateColor(String generateColor) {
		this.generateColor = generateColor;
	}


	public String getFactoryQq() {
		return factoryQq;
	}


	public void setFactoryQq(String factoryQq) {
		this.factoryQq = factoryQq;
	}


	public String getShowFrameview() {
		return showFrameview;
	}


	public void setShowFrameview(String showFrameview) {
		this.showFrameview = showFrameview;
	}


	public String getShowContent() {
		return showContent;
	}


	public void setShowContent(String showContent) {
		this.showContent = showContent;
	}


	public String getIsProductBind() {
		return isProductBind;
	}


	public void setIsProductBind(String isProductBind) {
		this.isProductBind = isProductBind;
	}


	public String getOrderUrl() {
		return orderUrl;
	}


	public void setOrderUrl(String orderUrl) {
		this.orderUrl = orderUrl;
	}


	public String getShowColorTab() {
		return showColorTab;
	}


	public void setShowColorTab(String showColorTab) {
		this.showColorTab = showColorTab;
	}


	public String getShowProductTab() {
		return showProductTab;
	}


	public void setShowProductTab(String showProductTab) {
		this.showProductTab = showProductTab;
	}


	public String getShowRoomTab() {
		return showRoomTab;
	}


	public void setShowRoomTab(String showRoomTab) {
		this.showRoomTab = showRoomTab;
	}


	public String getClientUpload() {
		return clientUpload;
	}


	public void setClientUpload(String clientUpload) {
		this.clientUpload = clientUpload;
	}


	public String getUserName() {
		return userName;
	}


	public void setUserName(String userName) {
		this.userName = userName;
	}


	public String getSetPriceEachClient() {
		return setPriceEachClient;
	}


	public void setSetPriceEachClient(String setPriceEachClient) {
		this.setPriceEachClient = setPriceEachClient;
	}


	public String getPutInRoom() {
		return putInRoom;
	}


	public void setPutInRoom(String putInRoom) {
		this.putInRoom = putInRoom;
	}


	public String getPriority() {
		return priority;
	}


	public void setPriority(String priority) {
		this.priority = priority;
	}
    
    
}

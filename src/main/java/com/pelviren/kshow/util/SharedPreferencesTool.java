/*
 * Stores app settings and session values through the shared SharedPreferencesHelper under fixed
 * keys, each typed getter supplying its own default. Objects and collections go in through putBean
 * and come back through getBean or getListBean; generic collections need a Gson TypeToken type to
 * restore their element type. Some entries are comma-joined strings used as simple sets (albums,
 * isFirst). hasOrder and hasShop combine the stored kshow_version with CustomBusiness and
 * CustomVersionUtil checks to decide which features are on.
 */
package com.pelviren.kshow.util;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.pelviren.kshow.MyApplication;
import com.pelviren.kshow.business.CustomBusiness;
import com.pelviren.kshow.entity.ModuleRecordEntity;
import com.pelviren.kshow.entity.ToolboxEntity;
import com.pelviren.kshow3.bean.ClientInfoBean;
import com.pelviren.kshow3.bean.DoorClientData;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;

public class SharedPreferencesTool {
    /**
     * Obtained from getInstance, so every SharedPreferencesTool reads and writes the same store.
     */
    private SharedPreferencesHelper spHelper;
	
	public SharedPreferencesTool(Context context){
        spHelper = SharedPreferencesHelper.getInstance( context);
	}
	
	public void putString(String name, String value){
        spHelper.putString(name, value );
	}
	
	public void putBoolean(String name, boolean value){
        spHelper.putBoolean(name, value);
	}
	

	public String getString(String name, String defValue){
        return spHelper.getString(name, defValue);
	}
	

	public boolean getBoolean(String name, boolean defValue){
		return spHelper.getBoolean(name, defValue);
	}

    public <T> void putBean(String key, T obj){
        spHelper.putBean( key , obj);
    }

    public <T> T getBean( String key, Class<T> tClass ){
        return spHelper.getBean( key, tClass );
    }

    /**
     * Takes a Type rather than a Class so generic targets such as List<ClientInfo> or Set<Integer>
     * can be restored.
     */
    public <T> T getListBean( String key, Type type ){
        return spHelper.getListBean( key, type );
    }
	
	/**
	 * The user_name and pass_word keys are read back by getLocalLoginInfoMap, getData and
	 * getUserName.
	 */
	public void rememberLoginInfo(String name, String pass)
	{
        spHelper.putString("user_name", name);
        spHelper.putString("pass_word", pass);
	}

    /**
     * 获得本地保存的用户的登录信息
     */
    public Map<String, String> getLocalLoginInfoMap()
    {
        // The map always holds both keys; a value never saved comes back as an empty string.
        Map<String, String> resultMap = new HashMap<String, String>();

        String localName = spHelper.getString("user_name", "");
        resultMap.put("user_name", localName);

        String localPass = spHelper.getString("pass_word", "");
        resultMap.put("pass_word", localPass);

        return resultMap;
    }

    public String getData(){
        String name = spHelper.getString("user_name", "");
        String pass = spHelper.getString("pass_word", "");
        return "UserName: " + name + "   Pass: " + pass;
    }

    public String getUserName(){
        return spHelper.getString("user_name", "");
    }

	public void setDownloadFlag( boolean flag ){
        spHelper.putBoolean("downloadComplete", flag);
	}
	
	public Boolean getDownloadFlag(){
		return spHelper.getBoolean("downloadComplete", false);
	}

	public void setBrand(String brand){
        spHelper.putString("brand", brand);
	}
	
	public void setVersion( String kshowVersion ){
        spHelper.putString("kshow_version", kshowVersion);
	}
	
	public boolean hasOrder(){
		// Checked first, so these two businesses never get orders, whatever version is stored.
		if ( CustomBusiness.isDayang() || CustomBusiness.isFandiluo() ){
			return false;
		}
		
		// Custom versions get orders unless the application name equals the given string; in that
		// case the decision falls through to the stored version.
		if( CustomVersionUtil.isCustomVersion(MyApplication.getApp())
                && !"\u597d\u591a\u95e8".equals(AppUtils.getApplicationName(MyApplication.getApp()))){
			return true;
		}

		// With no version saved the default "1" applies, so only versions "2" and "3" enable
		// orders.
		String kshowVersion = spHelper.getString("kshow_version", "1");
		if ( "2".equals(kshowVersion) || "3".equals(kshowVersion) ){
			return true;
		}
		return false;
	}
	
	public boolean hasShop(){
		// Only version "3" enables the shop, so version "2" has orders but no shop.
		String kshowVersion = spHelper.getString("kshow_version", "1");
		return "3".equals( kshowVersion );
	}
	
	public String getBrand(){
		return spHelper.getString("brand", "");

	}
	
	public void setTimeDate(long data ){
        spHelper.putLong("dataTime", data);
	}
	
	public long getTimeDate(){
		// When no time was ever saved, the current time is returned, so an unset value reads as
		// "now".
		return spHelper.getLong("dataTime", System.currentTimeMillis());
	}
	
	public void setProductCount(int allProductCount){
        spHelper.putInt("oldAllProCount", allProductCount);
	}
	
	public int getProductCount(){
		return spHelper.getInt("oldAllProCount", 0);
	}
	
	public void setProductCountDiff( int proCount ){
        spHelper.putInt("proCountDiff", proCount);
	}
	
	public void setCaseCountDiff( int count ){
        spHelper.putInt("AllCaseCountDiff", count);
	}
	
	public void setCaseCount(int allCaseCount){
        spHelper.putInt("oldAllCaseCount", allCaseCount);
	}


	public int getCaseCount(){
		return spHelper.getInt("oldAllCaseCount", 0);
	}
	
	public String getUid(){
		return spHelper.getString("uid", "");
	}
	
	public void setUid(String uid){
        spHelper.putString("uid", uid);
	}

	public void setUserPhone( String phoneNum ){
        spHelper.putString("phone", phoneNum);
	}
	
	public String getUserPhone(){
		return spHelper.getString("phone", "");
	}
	
	/**
	 * Returns null, not an empty list, when nothing is stored; otherwise the comma-separated text
	 * saved by putPermitAlbums with blanks dropped, so ",a,,b" gives [a, b].
	 */
	public List<String> getAlbums(){
		List<String> albumList = null;
		String albums = spHelper.getString("albums", null);
		if (!TextUtils.isEmpty(albums)) {
			albumList = new ArrayList<String>();
			String[] albumStr = albums.split(",");
			for( String string : albumStr ){
				if( !TextUtils.isEmpty( string )){
					albumList.add( string );
				}
			}
		}
		return albumList;
	}
	
	/**
	 * Keeps seen values as comma-joined text under key and records value as a side effect. From
	 * empty storage, "x" returns true and stores ",x"; "x" again returns false; "y" then returns
	 * true and stores ",x,y". The leading empty item is skipped by the isEmpty check.
	 */
	public boolean isFirst(String key , String value){
		String sharedKey = spHelper.getString(key, "");
		String[] keys = sharedKey.split(",");
		for (String states : keys) {
			if (!TextUtils.isEmpty( states ) && states.equals( value )) {
				return false;
			}
		}
		sharedKey += "," + value;
		spHelper.putString(key, sharedKey);
		return true;
	}
	
	//判断key值有无value
	public boolean isFirst(String key){
		// Uses the key itself as the stored marker, so this returns true only on the first call
		// for a key and false after.
		boolean isFirst = false;
		String value = spHelper.getString(key, "");
		if (!TextUtils.isEmpty(value)) {
			isFirst = false;
		}else{
			isFirst = true;
			putString(key, key);
		}
		return isFirst;
	}
	
	public void setDbHost(String dbHost){
        spHelper.putString("dbHost", dbHost);
	}

	public String getDbHost(){
		return spHelper.getString("dbHost", "");
	}
	
	public void saveClientInfoBean(List<ClientInfoBean.ClientInfo> data) {
		putBean("client_info_bean_key", data);
	}

	public List<ClientInfoBean.ClientInfo> loadClientInfoBean() {
		// The anonymous TypeToken subclass captures List<ClientInfo> as a Type so the element type
		// survives, which a Class object cannot express.
		Type type = new TypeToken<List<ClientInfoBean.ClientInfo>>(){}.getType();
		return getListBean("client_info_bean_key", type );
	}

	public void saveDoorClients(List<DoorClientData.DoorClient> doorClients) {
		putBean("door_client_bean_key", doorClients);
	}

	public List<DoorClientData.DoorClient> loadDoorClients() {
		Type type = new TypeToken<List<DoorClientData.DoorClient>>(){}.getType();
		return getListBean("door_client_bean_key", type );
	}

	public void setNoRemindForResetPassword(boolean noRemind) {
        spHelper.putBoolean( "no_remind_for_reset_password", noRemind);
	}

	public boolean getNoRemindForResetPassword() {
        return spHelper.getBoolean("no_remind_for_reset_password", false);
	}

	public void setHasShowCompanyConfirm(boolean isShow){
        spHelper.putBoolean("has_show_company_confirm", isShow);
	}

	public boolean getHasShowCompanyConfirm(){
		return spHelper.getBoolean("has_show_company_confirm", false);
	}

	public void putPermitAlbums(String albums) {
        spHelper.putString("albums", albums);
	}
	
	/**
	 * 保存工具箱数据
	 */
	public void putToolBoxData(String json){
		// Stores the raw text under the key that getToolboxData reads through getListBean.
		spHelper.putString("TOOLBOX_DATA", json);
	}

    public List<ToolboxEntity> getToolboxData(){
        Type type = new TypeToken<List<ToolboxEntity>>(){}.getType();
        return getListBean("TOOLBOX_DATA", type);
    }

	public void putHomeToolBox(Set<Integer> set){
		putBean("HOME_TOOLBOX", set);
	}

	public Set<Integer> getHomeToolBox(){
        Type type = new TypeToken<Set<Integer>>(){}.getType();
        return getListBean("HOME_TOOLBOX", type);
	}

	public void putModuleRecord(JSONArray jsonArray){
		// Saved as the array's JSON text, read back by getModuleRecord under the same key.
		putString("MODULE_RECORD", jsonArray.toString());
	}

	public List<ModuleRecordEntity> getModuleRecord(){
		Type type = new TypeToken<List<ModuleRecordEntity>>(){}.getType();
		return getListBean("MODULE_RECORD", type);
	}

    public void saveHasClient(boolean has){
        putBoolean("HAS_CLIENT_KEY", has);
    }

    public boolean getHasClient(){
        // Defaults to true, so a client is assumed present until saveHasClient(false) is called.
        return getBoolean("HAS_CLIENT_KEY", true);
    }
}

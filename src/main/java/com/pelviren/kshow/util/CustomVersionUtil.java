/*
 * Detects a custom build by comparing the runtime application name with the bundled app_name
 * string, and builds a cached settings entity for such builds by reflection.
 * getCustomVersionEntity calls getCustomVersionBean, copies its attributes into the entity, then
 * fills in a default login layout and prefixes the update and download URLs. Order-sound names and
 * the popup position are also decided here.
 */
package com.pelviren.kshow.util;

import android.content.Context;

import com.chad.library.R;
import com.pelviren.kshow.AppConstants;
import com.pelviren.kshow.entity.CustomVersionEntity;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class CustomVersionUtil {
	
	public enum PopDialogPosition {
		LEFT, BOTTOM, TOP, RIGHT
	}
	
	/**
	 * 是否是定制版本
	 * @param context
	 * @return boolean
	 */
	public static boolean isCustomVersion(Context context) {
		String virtualAppName = AppUtils.getApplicationName(context);
		String originAppName = context.getString(R.string.app_name);
		if(!virtualAppName.equals(originAppName)) {
			return true;
		}else {
			return false;
		}
	}
	
	/**
	 * Built once and kept for the process; the URL prefixes are applied only on that first build,
	 * so later calls return it unchanged.
	 */
	private static CustomVersionEntity customVersionEntity;
	/**
	 * 获取定制版本变量实体
	 * @param context
	 * @return CustomVersionEntity
	 */
	public static CustomVersionEntity getCustomVersionEntity(Context context) {
		if(isCustomVersion(context)) {
			if(customVersionEntity == null) {
				customVersionEntity = new CustomVersionEntity();
				String appName = AppUtils.getApplicationName(context);
				Object object = getCustomVersionBean(appName, context);
				try {
					ClassReflectionUtil.reflectionAttr(object, customVersionEntity);
				} catch (Exception e) {
					e.printStackTrace();
				}
				if(customVersionEntity.getLoginResId() == 0) {
					customVersionEntity.setLoginResId(com.pelviren.kshow2.R.layout.activity_login);
				}
				customVersionEntity.setUpdateUrl(AppConstants.KshowWebsiteApiUrl.LOAD_ANDROID_CUSTOM_VERSION + "&name=" + customVersionEntity.getUpdateUrl());
				customVersionEntity.setDownloadUrl("http://files.example/mobile/android/" + customVersionEntity.getDownloadUrl());
			}
		}
		// Stays null when isCustomVersion is false, since the entity is only built inside that
		// branch.
		return customVersionEntity;
	}
	
	private static Object getCustomVersionBean(String appName, Context context) {
		String className = "com.pelviren.custom.CustomVersion";
		String methodName = "getCustomBean";
		Class<?> classType;
		Object object = null;
		try {
			classType = Class.forName(className);
			Method method = classType.getMethod(methodName, new Class[]{String.class, Context.class});
			// Invoked as a static method with a null receiver; a missing class or method is caught
			// and the bean is returned as null.
			object = method.invoke(null, new Object[]{appName, context});
		} catch (Exception e) {
			e.printStackTrace();
		}
		return object;
	}
	
	/**
	 * 获取单Pop窗口下的位置
	 * @return PopDialogPosition
	 */
	public static PopDialogPosition getPopPosition() {
		PopDialogPosition position = PopDialogPosition.BOTTOM;
		return position;
	}

	
	/**
     * 获取订单提示音
     */
    public static Map<String,String> getOrderSounds(Context ctx){
        Map<String,String> soundMap = new HashMap<String,String>();
    	// Only the "order" sound name differs between builds; "status" is the same in both.
    	if(!isCustomVersion(ctx)) {
	    	soundMap.put("order", "order");
	    	soundMap.put("status", "new_order_status");
    	} else {
    		//获取custom version的语音
    		soundMap.put("order", "new_order");
	    	soundMap.put("status", "new_order_status");
    	}
    	return soundMap;
    }
}

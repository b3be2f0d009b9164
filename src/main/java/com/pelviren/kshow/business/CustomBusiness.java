/*
 * Holds brand-specific hooks for the home screen. setBrandBg shows the settings view for type "0"
 * users, fetches brand data over HTTP with VolleyUtil, and sets a background from the returned
 * interface id. The static checks compare the installed app's name with fixed names.
 */
package com.pelviren.kshow.business;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.android.volley.VolleyError;
import com.blankj.utilcode.utils.AppUtils;
import com.blankj.utilcode.utils.Utils;
import com.google.gson.Gson;
import com.pelviren.custom.R;
import com.pelviren.kshow.MyApplication;
import com.pelviren.kshow.entity.GetBrandResult;
import com.pelviren.kshow.net.VolleyUtil;
import com.pelviren.kshow.util.ListUtil;
import com.pelviren.kshow.util.SharedPreferencesTool;

public class CustomBusiness {

	/**
	 * Starts false; setBrandBg does nothing while it is false.
	 */
	private boolean hasCustomBrandBg = false;
	
	public void init(Activity context){
		
	}
	
	
	/**
	 * Returning false tells the caller the click was not consumed here.
	 */
	public boolean handleClick(View v){
		
		return false;
	}
	
	/**
	 * 按品牌设置背景图
	 * @param containerView
	 */
	public void setBrandBg(final View containerView ){
	    if(hasCustomBrandBg) {
	          View home_setting = containerView.findViewById(R.id.rl_home_setting);
			     // Only user type "0" gets the settings view shown; others keep its visibility
			     // from the layout.
			     if (MyApplication.getApp().getUser_2().getType().equals("0")) {
			         home_setting.setVisibility(View.VISIBLE);
			    }

	    	SharedPreferencesTool sp = MyApplication.getApp().getSpTool();
	    	String brand = sp.getBrand();
	    	// Only the first entry of a comma-separated brand is queried, e.g. "a,b" becomes "a".
	    	if (brand.contains(",")) {
	    		brand = brand.split(",")[0]; 
	    	}
	    	
	    	String url = "http://brand-api.example/KS_Mobile_Slim/1.0.1/brandInterface/getInformation/" + brand;

	    	VolleyUtil.doGet(url, new VolleyUtil.CallBack() {

	    		@Override
	    		public void success(String rString) { 
	    			GetBrandResult getBrandResult = new Gson().fromJson(rString, GetBrandResult.class);
	    			
	    			// "0" is used when the response has no data entries; otherwise the first
	    			// entry's interface id is used.
	    			String  interfaceId = "0";
	    			if(!ListUtil.isListEmpty(getBrandResult.getData())){
	    				interfaceId = getBrandResult.getData().get(0).getInterface_id();
	    			}
	    			
	    			int bgRes = getBrandBgResById(interfaceId);
	    			
	    			// A resource id of 0 means no background, so the view is left unchanged.
	    			if(bgRes != 0) {
	    				containerView.setBackgroundResource(bgRes);	    		
	    			}
	    			
	    		}

	    		@Override
	    		public void failed(VolleyError error) { 
	    		}
	    	});
	    }
	}
	
	/**
	 * Maps an interface id to a drawable id; the 0 returned here makes setBrandBg leave the
	 * background as it is.
	 */
	private int getBrandBgResById(String id){
		int bgRes=0;
		

		return bgRes;
	}

	
	public static boolean isDayang() {
	    Context context = Utils.getContext();
	    // Compares the installed app's label with a string resource from the other R class; Utils
	    // must hold a context before this is called.
	    if(context.getResources().getString(com.pelviren.kshow2.R.string.app_name_dayang).equals(AppUtils.getAppName(context))){
            return true;
        }
	    return false;
	}
	
	public static boolean isFandiluo() {
	    // Calling equals on the literal makes a null app name give false rather than throw.
	    return "凡帝罗".equals(AppUtils.getAppName(Utils.getContext()));
	}
	
	public static boolean isMenZhanHui() {
        return "门展绘".equals(AppUtils.getAppName(Utils.getContext()));
    }
}

package com.pelviren.custom.business;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.pelviren.custom.R;
import com.pelviren.custom.activity.AboutYSWActivity;

import org.afinal.simplecache.ACache;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Switches the three tiles between the product images and the company images. showCompany records
 * which set is showing and gates the about pages.
 */
public class YaSiWangBusiness {

    private Activity context;
    private ACache mCache;
    private LoadDataListener loadDataListener;
    private boolean showCompany;
    private Button mBackMainBtn;
    private ImageView mPJImage;
    private ImageView mPJWord;
    private ImageView mPPImage;
    private ImageView mPPWord;
    private ImageView mDataImage;
    private ImageView mDataWord;

    public YaSiWangBusiness(Activity context) {
        this.context = context;
    }

    /**
     * Call this only after the activity's content view is set. Otherwise findViewById returns null
     * and setOnClickListener throws. Set the listener before calling this, or it is never invoked.
     */
    public void init() {
        mCache = ACache.get(context);
        if(loadDataListener != null){
            loadDataListener.loadData(mCache);
        }

        mBackMainBtn = (Button) context.findViewById(R.id.id_ysw_back_to_main);
        mPJImage = (ImageView)context.findViewById(R.id.id_ysw_pj_image);
        mPJWord = (ImageView)context.findViewById(R.id.id_ysw_pj_word);
        mPPImage = (ImageView)context.findViewById(R.id.id_ysw_pp_image);
        mPPWord = (ImageView)context.findViewById(R.id.id_ysw_pp_word);
        mDataImage = (ImageView)context.findViewById(R.id.id_ysw_data_image);
        mDataWord = (ImageView)context.findViewById(R.id.id_ysw_data_word);

        mBackMainBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleClick(v);
            }
        });
    }

    private void companyIntroduce(){
        showCompany = true;
        mBackMainBtn.setVisibility(View.VISIBLE);
        mPJImage.setImageResource(R.drawable.icon_ysw_introduce);
        mPJWord.setImageResource(R.drawable.icon_ysw_introduce_word);
        mPPImage.setImageResource(R.drawable.icon_ysw_history);
        mPPWord.setImageResource(R.drawable.icon_ysw_history_word);
        mDataImage.setImageResource(R.drawable.icon_ysw_employeer);
        mDataWord.setImageResource(R.drawable.icon_ysw_employeer_word);
    }

    private void mainImage(){
        showCompany = false;
        mBackMainBtn.setVisibility(View.GONE);
        mPJImage.setImageResource(R.drawable.yasiwang_pinjian_image);
        mPJWord.setImageResource(R.drawable.yasiwang_pinjian_word);
        mPPImage.setImageResource(R.drawable.yasiwang_pinpai_iamge);
        mPPWord.setImageResource(R.drawable.yasiwang_pinpai_word);
        mDataImage.setImageResource(R.drawable.yasiwang_data_image);
        mDataWord.setImageResource(R.drawable.yasiwang_data_word);
    }

    public LoadDataListener getLoadDataListener() {
        return loadDataListener;
    }

    public void setLoadDataListener(LoadDataListener loadDataListener) {
        this.loadDataListener = loadDataListener;
    }

    /**
     * Returns true only when the click was consumed. Tile clicks while the product images show
     * return false, so the caller can handle them. Only the back button gets its listener in init,
     * so the caller must pass the other views in.
     */
    public boolean handleClick(View v) {
        boolean canHandle = false;
        if(v.getId() == R.id.rl_product){
            if(showCompany){
                canHandle = true;
                // Each title must equal a "type" value in the cached CompanyIntroductions array,
                // or the page gets a null html extra.
                goToAbout("亚斯王简介");
            }
        }else if(v.getId() == R.id.rl_album){
            if(showCompany){
                canHandle = true;
                goToAbout("企业历程");
            }
        }else if(v.getId() == R.id.rl_measure){
            if(showCompany){
                canHandle = true;
                goToAbout("员工天地");
            }
        }else if(v.getId() == R.id.id_ysw_back_to_main){
            canHandle = true;
            mainImage();
        }else if(v.getId() == R.id.rl_company){
            canHandle = true;
            companyIntroduce();
        }
        return canHandle;
    }

    private void goToAbout(String title) {
        Intent intent = new Intent(context, AboutYSWActivity.class);
        intent.putExtra("html", getHtml(title));
        context.startActivity(intent);
    }

    /**
     * Returns the html of the first entry whose type equals title. Returns null if the cache holds
     * no array or nothing matches. A malformed entry is logged and skipped, and later entries are
     * still checked.
     */
    private String getHtml(String title) {
        String s = null;
        JSONArray introArray = mCache.getAsJSONArray("CompanyIntroductions");
        if(introArray != null){
            for (int i = 0; i < introArray.length(); i++) {
                try {
                    JSONObject intro = introArray.getJSONObject(i);
                    String type = intro.getString("type");
                    if(title.equals(type)){
                        s = intro.getString("html");
                        break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return s;
    }
}

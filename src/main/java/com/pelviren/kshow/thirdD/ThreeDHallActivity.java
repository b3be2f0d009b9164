/*
 * Shows one ThreeDHall record in a WebView, loading either its remote URL or a local copy under
 * the app's storage folder. onCreate must run initView before initdata, because initdata calls
 * loadUrl on the WebView that initView finds and configures. After the page starts loading, module
 * usage is reported once. The static getpath helper rewrites a hall URL into a relative html path
 * and shares no state with the instance.
 */
package com.pelviren.kshow.thirdD;

import android.os.Build;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelviren.kshow.BaseActivity;
import com.pelviren.kshow.model.ThreeDHall;
import com.pelviren.kshow.util.AppUtils;
import com.pelviren.kshow.util.FileUtil;
import com.pelviren.kshow.util.ModuleStatisticsRequest;
import com.pelviren.kshow.util.StringUtils;
import com.pelviren.kshow2.R;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ThreeDHallActivity extends BaseActivity {


    private ThreeDHall threeDHall;

    private String htmlPath;

    private WebView wb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third_d_hall);

        // Order matters: wb is null until initView runs, and initdata loads into it.
        initView();
        initdata();

        //模块使用统计
        ModuleStatisticsRequest.statistics(getResources().getString(com.pelviren.custom.R.string.three_d_hall));
    }

    private void initdata() {
         // Precondition: the launching intent carries a ThreeDHall under "data", as
         // ThreeDHallListActivity supplies; the value is dereferenced right away.
         threeDHall = (ThreeDHall) getIntent().getSerializableExtra("data");
                // The remote URL is also the default, because the offline branch derives its local
                // file name from it.
                htmlPath=threeDHall.getUrl();
        // The null check comes first so a missing type is not unboxed; type 1 always loads the
        // remote URL, even without a network.
        if(threeDHall.getType()!=null&&threeDHall.getType()==1){
            htmlPath=threeDHall.getUrl();
        }else{
            if(AppUtils.hasNet(ThreeDHallActivity.this)){
                htmlPath= threeDHall.getUrl();
            }else{
                // Offline and not type 1: the page is read from a file under StringUtils.path +
                // "Kshow/threeD/", named by FileUtil.getPath of the remote URL.
                htmlPath="file:///"+ StringUtils.path+"Kshow/threeD/"+ FileUtil.getPath(htmlPath);
            }
        }
        wb.loadUrl(htmlPath);
    }

    public void initView() {
        wb = (WebView) findViewById(R.id.wb);

        WebSettings settings = wb.getSettings();

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                Class<?> clazz = settings.getClass();
                Method method = clazz.getMethod(
                        "setAllowFileAccessFromFileURLs",
                        new Class[]{boolean.class});
                if (method != null) {
                    method.invoke(wb.getSettings(), true);
                }
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);// 适用于LocalStorage
        settings.setAllowFileAccess(true);
        settings.setBlockNetworkImage(false);
        // Every link is loaded in this same WebView, and returning true keeps navigation from
        // leaving the activity.
        wb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url); // 载入网页
                return true;
            }
        });
    }


    public static String getpath(String url) {
        String urlpath = url;


        urlpath = urlpath.substring(urlpath.indexOf(".com/") + 5, urlpath.length());
        String sid = urlpath.substring(0, urlpath.indexOf("/"));                        //商家id

        String temp1 = urlpath.replace("/" + "3d", "");
        String temp2 = temp1.replace(sid + "/", "");
        String room = sid + "/3d/" + temp2.substring(0, temp2.indexOf("/"));    //房间
        String url2 = urlpath.replace(room, room + "/1");                               //html路径

        return url2;
    }


}

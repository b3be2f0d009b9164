/*
 * Starts a payment by fetching a page from the pay server and showing it. The flag picks the
 * quick-pay or index endpoint, and the order fields are added as query parameters. A successful
 * response's HTML is handed to ZhPayActivity through the "html" extra, while a failure is only
 * printed.
 */
package com.pelviren.kshow.zhpay;

import android.content.Context;
import android.content.Intent;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.pelviren.kshow.MyApplication;
import com.pelviren.kshow.entity.OrderInfoPo;
import com.pelviren.kshow.net.BaseStringRequest;

public class ZhPayUtil {
    public static void pay( boolean bQuickPay,final Context context, String gid, String sOrderType, String sOrderMoney) {

        String sUrl ="";
        if(bQuickPay){
            sUrl ="http://pay-server.example/kshow_web/pay/quickPay";
        }else{
            sUrl = "http://pay-server.example/kshow_web/pay/index";

        }
        new OrderInfoPo(gid,sOrderType,sOrderMoney,"1","bankcmccd");

        // The values are inserted as given. For example, gid "g1", type "2" and money "10.00" give
        // "?gid=g1&ordertype=2&ordermoney=10.00&deposite=1&srctype=bankcmccd".
        String param =String.format("?gid=%s&ordertype=%s&ordermoney=%s&deposite=1&srctype=bankcmccd",gid,sOrderType,sOrderMoney);
        sUrl+=param;
        BaseStringRequest req = new BaseStringRequest(sUrl,"",
                new Response.Listener<String>(){

                    @Override
                    public void onResponse(String response) {
                        // The captured context starts the activity when the response arrives,
                        // after pay has returned.
                        Intent intent = new Intent(context, ZhPayActivity.class);
                        intent.putExtra("html", response);
                        context.startActivity(intent);                    }

                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                System.out.println(error);
            }
        });

        // The request is queued on the application-wide queue and runs asynchronously, so pay
        // returns at once.
        MyApplication.getApp().addToRequestQueue(req);
    }
}

/*
 * Looks up a user record by id from the remote service and shows a progress dialog while the
 * request runs. On a usable reply it parses the JSON, hands the "user" field to Gson and replaces
 * the locally stored record with the result. It can then open the order-check screen.
 */
package com.pelviren.kshow3.activity.check;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.pelviren.kshow.BaseActivity;
import com.pelviren.kshow.dao.DManageService;
import com.pelviren.kshow.model.DManageUser;
import com.pelviren.kshow.net.VolleyUtil;
import com.pelviren.kshow.util.DialogUtil;
import com.pelviren.kshow.util.ToastUtil;
import com.pelviren.kshow2.R;

import org.json.JSONException;
import org.json.JSONObject;

public class DManagerUtil {

    /**
     * autoStartAc decides two things: whether MCheckOrderMainActivity opens after a save, and
     * whether the "not yet enabled" toast appears when no user is parsed. With false the call only
     * refreshes storage, without any visible result.
     */
    public static void getDInfo(final Context ctx, String kshowId, final boolean autoStartAc) {
        String url = "http://api.service.example/kcircle/public/user/get_men_by_id/" + kshowId;
        Log.i("url", url);

        DialogUtil.showSweetProgressDialog(ctx, "正在查询", ctx.getResources().getColor(R.color.main_orange_color));
        VolleyUtil.doGet(url, new VolleyUtil.CallBack() {
            @Override
            public void success(String response) {
                DialogUtil.dismissProgressDialog();
                // An empty, "no" or "false" reply ends the call with nothing stored and no
                // message. The dialog is dismissed first, so it never stays on screen.
                if (TextUtils.isEmpty(response) || response.equals("no") || response.equals("false")) {
                    return;
                }
                try {
                    JSONObject object = new JSONObject(response);
                    // A missing "user" key makes getString throw JSONException, which is caught
                    // below with storage left as it was.
                    DManageUser dmanage = new Gson().fromJson(object.getString("user"), DManageUser.class);
                    if (dmanage != null) {
                        if (dmanage.getPath() != null && dmanage.getPath().equals("hlmingmen")) {
                            dmanage.setPath("huilinmingmen_mini_alum");
                        }
                        // The order matters here: old records and the static BaseActivity.dManage
                        // copy are cleared before the new record is saved.
                        DManageService.getInstance().deleteAll();
                        BaseActivity.dManage = null;
                        DManageService.getInstance().save(dmanage);
                        if (autoStartAc) {
                            ctx.startActivity(new Intent(ctx, MCheckOrderMainActivity.class));
                        }
                    } else if (autoStartAc) {
                        ToastUtil.showToast(ctx, "暂未开通查单功能");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failed(VolleyError error) {
                // A network failure only closes the dialog; no toast is shown and storage is
                // unchanged.
                DialogUtil.dismissProgressDialog();
            }
        });
    }


}

/*
 * Shows an existing client, passed in the starting intent, in an editable form and sends the edits
 * to the server. onCreate binds the views, and initData then fills them from clientInfo. When the
 * app name matches a fixed string, the contact-QQ row is shown and its area is fetched, otherwise
 * the row is hidden. Taps go through onClick to the brand and QQ pickers, which update the brand
 * and area_id fields, and to saveEdit, which reads those fields when it builds the update request.
 */
package com.pelviren.kshow3.activity.client;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.blankj.utilcode.utils.AppUtils;
import com.pelviren.kshow.AppConstants;
import com.pelviren.kshow.BaseActivity;
import com.pelviren.kshow.MyApplication;
import com.pelviren.kshow.net.VolleyUtil;
import com.pelviren.kshow.util.SharedPreferencesTool;
import com.pelviren.kshow2.R;
import com.pelviren.kshow3.bean.ClientInfoBean;
import com.pelviren.kshow3.bean.ContactQqItem;
import com.pelviren.kshow3.utils.ContactQqUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import org.json.JSONObject;

public class EditClientActivity extends BaseActivity {

    /**
     * Value sent on save. An empty string means no brand is assigned, even though the label shown
     * in tvBrand may say otherwise.
     */
    private String brand = "";
    @Bind(com.pelviren.custom.R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_account)
    TextView tvAccount;
    @Bind(R.id.et_password)
    EditText etPassword;
    @Bind(R.id.et_customer)
    EditText etCustomer;
    @Bind(R.id.et_address)
    EditText etAddress;
    @Bind(R.id.tv_brand)
    TextView tvBrand;
    @Bind(R.id.tv_qq)
    TextView tvQq;
    @Bind(R.id.ll_qq)
    LinearLayout llQq;
    /**
     * Read from the "ClientInfo" extra. It must be present, since initData dereferences it at
     * once.
     */
    private ClientInfoBean.ClientInfo clientInfo;
    /**
     * Empty until the area lookup or the QQ dialog sets it. saveEdit falls back to the first
     * item's id while it is still empty.
     */
    private String area_id="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_client);
        // Must come after setContentView so the views exist, and before initData, which writes to
        // the bound fields.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        clientInfo = (ClientInfoBean.ClientInfo) getIntent().getSerializableExtra("ClientInfo");
        tvTitle.setText(R.string.edit_client);
        tvAccount.setText(clientInfo.getTelephone());
        etCustomer.setText(clientInfo.getUsername());
        etPassword.setText(clientInfo.getPassword());
        // Concatenating with "" turns a null brand into the text "null" instead of throwing.
        brand = clientInfo.getBrand() + "";
        tvBrand.setText(brand);
        etAddress.setText(clientInfo.getAddress());
        // Only for this app name is the QQ row shown and area_id appended on save.
        if (AppUtils.getAppName(this).equals("\u534e\u5320\u4e2d\u9970")) {
            llQq.setVisibility(View.VISIBLE);
            initContactQqInfo();
        } else {
            llQq.setVisibility(View.GONE);
        }
    }

    private void initContactQqInfo() {
        // The request is asynchronous. Until it returns, tvQq keeps its layout text and area_id
        // stays empty.
        String url = "http://app.example/kshow/?r=AppAndroid2Kshow/index&cmd=getClientArea&clientId=" + clientInfo.getClientid();
        VolleyUtil.doGet(url, new VolleyUtil.CallBack() {
            @Override
            public void success(String response) {
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // A missing key or a non-string value throws before the assignment, and
                        // the catch below leaves area_id unchanged.
                        area_id = (String) jsonObject.get("area_id");
                        area_id = area_id.trim();
                        List<ContactQqItem> contactQqItems = ContactQqUtil.getContactQqItems();
                        // There is no break, so if several items share the id, the last one's area
                        // is shown. If none matches, the label is unchanged but area_id still
                        // keeps the server value.
                        for (ContactQqItem item : contactQqItems) {
                            if (item.id.equals(area_id)) {
                                tvQq.setText(item.area);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void failed(VolleyError error) {
                System.out.println();
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_brand, R.id.btn_add_client, R.id.tv_qq})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_add_client:
                saveEdit();
                break;
            case R.id.tv_brand:
                handleBrand();
                break;
            case R.id.tv_qq:
                handleContactQq();
                break;
        }
    }

    private void saveEdit() {
        // The format receives the client id and the record id, then the four encoded text values,
        // in this order.
        String urlformat = AppConstants.KshowWebsiteApiUrl.UPDATE_CLIENT_SIMPLE_FORMAT;
        String password = etPassword.getText().toString();
        String address = etAddress.getText().toString();
        String name = etCustomer.getText().toString();
        String brand = this.brand;
        // Free text is encoded so that '&' or spaces cannot split the query. For example, "A&B"
        // becomes "A%26B" and "a b" becomes "a+b".
        String url = String.format(urlformat, clientInfo.getClientid(), clientInfo.getId(),
                encodeQueryValue(password), encodeQueryValue(address), encodeQueryValue(name), encodeQueryValue(brand));
        if (AppUtils.getAppName(this).equals("\u534e\u5320\u4e2d\u9970")) {
            if (TextUtils.isEmpty(area_id)) {
                // Requires the item list to be non-empty, or get(0) throws.
                area_id = ContactQqUtil.getContactQqItems().get(0).id;
            }
            url = url + "&area_id=" + encodeQueryValue(area_id);

        }
        VolleyUtil.doGet(url, new VolleyUtil.CallBack() {
            @Override
            public void success(String response) {
                Log.i("client", response + "==");
                // Success is a substring test, so any reply containing "yes" counts. The screen
                // closes only then, leaving the form open for a retry after a failure.
                if (!TextUtils.isEmpty(response) && response.contains("yes")) {
                    Toast.makeText(getApplicationContext(), "修改成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), "修改失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void failed(VolleyError error) {
                System.out.println();
            }
        });
    }

    /**
     * UTF-8 is always available to the JVM, so the checked exception is rethrown unchecked instead
     * of being declared.
     */
    private static String encodeQueryValue(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 品牌选择
     */
    private void handleBrand() {
        final SharedPreferencesTool spTool = MyApplication.getApp().getSpTool();
        // Brands are stored comma-separated, so "A,B" yields ["A","B"]. An empty stored string
        // yields [""], which shows as one blank entry.
        final String[] brands = spTool.getBrand().split(",");
        final String[] brandItems = new String[brands.length + 1];
        brandItems[0] = "未分配品牌";
        final String[] newBrands = brandItems;
        // The brands shift to index 1 behind the unassigned entry, giving [unassigned, A, B].
        // Choosing index 2 then stores "B".
        System.arraycopy(brands, 0, newBrands, 1, brands.length);
        AlertDialog.Builder select = new AlertDialog.Builder(this);
        select.setItems(newBrands, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Index 0 stores an empty brand while the label still shows the unassigned text.
                if (which == 0) {
                    brand = "";
                } else {
                    brand = newBrands[which];
                }
                tvBrand.setText(newBrands[which]);
            }
        });
        select.show();
    }

    /**
     * 联系qq
     */
    private void handleContactQq() {
        // The labels are built in the same order as qqItems, so the dialog's which indexes both.
        final List<ContactQqItem> qqItems = ContactQqUtil.getContactQqItems();
        final String[] brands = new String[qqItems.size()];
        for (int i = 0; i < qqItems.size(); i++) {
            brands[i] = qqItems.get(i).area;
        }
        AlertDialog.Builder select = new AlertDialog.Builder(this);
        select.setItems(brands, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                tvQq.setText(qqItems.get(which).area);
                // Kept only in this field until the next save sends it.
                area_id = qqItems.get(which).id;
            }
        });
        select.show();
    }


}

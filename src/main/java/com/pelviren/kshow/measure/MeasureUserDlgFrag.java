/*
 * Collects a customer's name, address and phone in a dialog, and either creates a new MeasureUser
 * or edits the one passed in under the argument key "measureUser". On save, if the device has a
 * network, the record is posted as JSON to the server and then saved locally. Without a network,
 * or when the request fails, it is stored locally with offline flags so a later sync can pick it
 * up. Every save path ends in finishAddMeasureUser, which closes the dialog and posts
 * RefreshMeasureListMsg so MeasureUserListActivity reloads its grid from the local store.
 */
package com.pelviren.kshow.measure;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.pelviren.kshow.MyApplication;
import com.pelviren.kshow.dao.MeasureUserService;
import com.pelviren.kshow.entity.BaseEntity2;
import com.pelviren.kshow.entity.MeasureUserSendBean;
import com.pelviren.kshow.message.RefreshMeasureListMsg;
import com.pelviren.kshow.model.MeasureUser;
import com.pelviren.kshow.net.VolleyUtil;
import com.pelviren.kshow.order2.BaseDlgFrag;
import com.pelviren.kshow.util.DateUtil;
import com.pelviren.kshow.util.GsonUtil;
import com.pelviren.kshow.util.NetUtil;
import com.pelviren.kshow2.R;

import de.greenrobot.event.EventBus;

public class MeasureUserDlgFrag extends BaseDlgFrag {

    private static final String TAG = MeasureUserDlgFrag.class.getSimpleName();
    @ViewInject(R.id.et_customer)
    private EditText etCustomer;
    @ViewInject(R.id.et_address)
    private EditText etAddress;
    @ViewInject(R.id.et_phone)
    private EditText etPhone;


    /**
     * Set only in edit mode, from the fragment arguments; confirm changes this same object in
     * place, so it keeps its id.
     */
    private MeasureUser measureUser;
    /**
     * True only when the arguments carry a non-null "measureUser"; it decides whether confirm
     * updates the record or creates a new one.
     */
    private boolean isUpdate;
    private MyApplication app = MyApplication.getApp();

    public static MeasureUserDlgFrag newInstance() {
        return new MeasureUserDlgFrag();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no arguments, or no "measureUser" entry, the dialog stays in add mode with empty
        // fields.
        Bundle bundle = getArguments();
        if (bundle != null) {
            MeasureUser measureUser = (MeasureUser) bundle.getSerializable("measureUser");
            if (measureUser != null) {
                isUpdate = true;
                initMeasureUserData(measureUser);
            }
        }
    }


    /**
     * Fills the three fields from the record and keeps a reference to it, so confirm can write the
     * edited values back onto the same instance.
     */
    private void initMeasureUserData(MeasureUser measureUser) {
        this.measureUser = measureUser;
        etAddress.setText(measureUser.getAddress());
        etCustomer.setText(measureUser.getName());
        etPhone.setText(measureUser.getPhone());
    }

    @Override
    protected int getDlgWidth() {
        int width = (int) getResources().getDimension(R.dimen.order_dlg_width);
        return width;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dlg_frag_measure_user;
    }

    /**
     * The title is whatever tag the caller passed to show(): the list activity passes the "add"
     * string and the adapter's edit button passes the "edit" string.
     */
    @Override
    protected String getDlgTitle() {
        String tag = getTag();
        return tag;
    }


    /**
     * The field text is taken as typed, with no validation, so empty strings are saved as they
     * are. createTime and uid are used only for a new record; its id starts as null until the
     * server or the local fallback assigns one.
     */
    @OnClick(R.id.btn_save)
    public void confirm(View v) {
        v.setEnabled(false);
        String name = etCustomer.getText().toString();
        String address = etAddress.getText().toString();
        String phone = etPhone.getText().toString();
        String createTime = DateUtil.getSimpleDateTime();
        String uid = app.getUser_2().getUid();

        if (isUpdate) {
            measureUser.setName(name);
            measureUser.setAddress(address);
            measureUser.setPhone(phone);

            updateMeasureUser(measureUser);
        } else {
            MeasureUser measureUser = new MeasureUser(null, name, phone, address, "", createTime, uid, false);
            addMeasureUser(measureUser);
        }
        v.setEnabled(true);
    }

    /**
     * Offline, the edit is marked as both modified and offline before the local save, so a later
     * upload can tell it apart from unsent new records.
     */
    private void updateMeasureUser(final MeasureUser measureUser) {
        if (NetUtil.hasNet(getActivity())) {
            updateRemoteMeasureUser(measureUser);
        } else {
            measureUser.setIsModify(true);
            measureUser.setIsOffline(true);
            MeasureUserService.getInstance().save(measureUser);
            finishAddMeasureUser();
        }
    }

    /**
     * The URL ends with the record's id and the body wraps the single record in a measureUsers
     * array. The update counts as done only when the response text contains "yes"; any other
     * response, or a network failure, falls back to the same offline marking as updateMeasureUser.
     * The dialog closes on every outcome.
     */
    private void updateRemoteMeasureUser(final MeasureUser measureUser) {
        String url = "http://api.example/kshow_slim/ipad/saveMeasureUser2/" + measureUser.getId();
        MeasureUserSendBean sendBean = new MeasureUserSendBean();
        sendBean.measureUsers = new MeasureUser[]{measureUser};
        String body = GsonUtil.toJson(sendBean);
        VolleyUtil.doPostJson(url, body, new VolleyUtil.CallBack() {
            @Override
            public void success(String response) {
                if (!TextUtils.isEmpty(response) && response.contains("yes")) {
                    MeasureUserService.getInstance().update(measureUser);
                    Toast.makeText(getActivity(), getString(R.string.sacesuccess), Toast.LENGTH_SHORT).show();
                } else {
                    measureUser.setIsOffline(true);
                    measureUser.setIsModify(true);
                    MeasureUserService.getInstance().save(measureUser);
                }
                finishAddMeasureUser();
            }

            @Override
            public void failed(VolleyError error) {
                measureUser.setIsOffline(true);
                measureUser.setIsModify(true);
                MeasureUserService.getInstance().save(measureUser);
                finishAddMeasureUser();
            }
        });
    }

    /**
     * The dialog is dismissed first, then the refresh event is posted; MeasureUserListActivity
     * handles it on the main thread by reloading from the local database.
     */
    private void finishAddMeasureUser() {
        dismiss();
        EventBus.getDefault().post(new RefreshMeasureListMsg());
    }

    /**
     * Offline, the current time in milliseconds becomes a temporary local id, because the record
     * has no server id yet.
     */
    private void addMeasureUser(MeasureUser measureUser) {
        if (NetUtil.hasNet(getActivity())) {
            addRemoteMeasureUser(measureUser);
        } else {
            measureUser.setIsOffline(true);
            measureUser.setId(System.currentTimeMillis());
            MeasureUserService.getInstance().save(measureUser);
            finishAddMeasureUser();
        }
    }

    /**
     * The URL ends with the user's uid. A successful response is expected to be JSON whose result
     * field is the new server id as a numeric string, for example "1234", which becomes id 1234L.
     */
    private void addRemoteMeasureUser(final MeasureUser measureUser) {
        String url = "http://api.example/kshow_slim/ipad/addMeasureUser2/" + measureUser.getUid();
        MeasureUserSendBean sendBean = new MeasureUserSendBean();
        sendBean.measureUsers = new MeasureUser[]{measureUser};
        String body = GsonUtil.toJson(sendBean);
        VolleyUtil.doPostJson(url, body, new VolleyUtil.CallBack() {
            @Override
            public void success(String response) {
                if (!TextUtils.isEmpty(response)) {
                    try {
                        BaseEntity2 baseEntity2 = GsonUtil.fromJson(response, BaseEntity2.class);
                        measureUser.setId(Long.parseLong(baseEntity2.result));
                    } catch (RuntimeException e) {
                        measureUser.setId(System.currentTimeMillis());
                        measureUser.setIsOffline(true);
                    }
                    // This save runs only for a non-empty response; an empty one saves nothing,
                    // and the dialog still closes.
                    MeasureUserService.getInstance().save(measureUser);
                    Toast.makeText(getActivity(), getString(R.string.add_success), Toast.LENGTH_SHORT).show();
                }
                finishAddMeasureUser();
            }

            @Override
            public void failed(VolleyError error) {
                measureUser.setId(System.currentTimeMillis());
                measureUser.setIsOffline(true);
                MeasureUserService.getInstance().save(measureUser);
                finishAddMeasureUser();
            }
        });
    }

    /**
     * Cancel only dismisses, without posting a refresh event. In edit mode the record is
     * untouched, because values are copied onto it only in confirm.
     */
    @OnClick(R.id.btn_cancal)
    public void cancal(View v) {
        dismiss();
    }
}

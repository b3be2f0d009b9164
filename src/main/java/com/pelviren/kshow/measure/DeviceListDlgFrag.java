/*
 * Shows a dialog that lists Bluetooth devices found by a scan and sends the chosen one to be
 * connected. While started, it is registered on EventBus and asks for a scan; each AddDeviceMsg
 * that arrives adds a row. Tapping a row posts ConnectDeviceMsg and closes the dialog, and onStop
 * unregisters so no results arrive while hidden.
 */
package com.pelviren.kshow.measure;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnItemClick;
import com.pelviren.kshow.entity.BleDevice;
import com.pelviren.kshow.message.AddDeviceMsg;
import com.pelviren.kshow.message.ConnectDeviceMsg;
import com.pelviren.kshow.message.ScanDeviceMsg;
import com.pelviren.kshow.order2.BaseDlgFrag;
import com.pelviren.kshow2.R;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class DeviceListDlgFrag extends BaseDlgFrag {

    public static DeviceListDlgFrag newInstance() {
        return new DeviceListDlgFrag();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration comes before the scan request so that results posted in response reach this
        // subscriber.
        EventBus.getDefault().register(this);
        EventBus.getDefault()
                .post(new ScanDeviceMsg());
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault()
                .unregister(this);
    }

    @Override
    protected int getDlgWidth() {
        return (int) getResources().getDimension(R.dimen.order_dlg_width);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dlg_frag_device_list;
    }

    @Override
    protected String getDlgTitle() {
        return getTag();
    }

    @ViewInject(R.id.lv_devices)
    private ListView lvDevices;

    private QuickAdapter<BleDevice> adapter;

    /**
     * Rows exist only after the adapter has been created, so adapter is non-null here.
     */
    @OnItemClick(R.id.lv_devices)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BleDevice bleDevice = adapter.getItem(position);
        EventBus.getDefault()
                .post(new ConnectDeviceMsg(bleDevice));
        dismiss();
    }

    /**
     * Delivered on the main thread because it creates and modifies the ListView adapter.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onAddDeviceMsg(AddDeviceMsg addDeviceMsg) {
        BleDevice device = addDeviceMsg.device;
        // The adapter is built lazily around the first device, since no list exists before any
        // result arrives.
        if (adapter == null) {
            List<BleDevice> list = new ArrayList<BleDevice>();
            list.add(device);
            adapter = new QuickAdapter<BleDevice>(getActivity(), R.layout.item_device_list, list) {
                @Override
                protected void convert(BaseAdapterHelper helper, BleDevice item) {
                    helper.setText(R.id.tv_device_name, item.name);
                    helper.setText(R.id.tv_device_address, item.address);
                }
            };
            lvDevices.setAdapter(adapter);
        } else if (!adapter.contains(device)) {
            adapter.add(device);
        }

    }

}

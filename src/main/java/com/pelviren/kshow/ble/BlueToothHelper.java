/*
 * Drives one BLE connection to a measuring device for an owning screen, which must forward
 * onStart, onStop and onActivityResult. A scan runs for at most ten seconds and reports each
 * result as an event; the caller then passes a chosen device to connectDevice, which opens GATT.
 * Once connected, services are discovered: the first writable characteristic is kept for
 * writeValue and the first notifying one is subscribed, and its notifications are parsed into
 * numbers. Every outcome leaves through EventBus events, never through return values.
 */
package com.pelviren.kshow.ble;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.pelviren.kshow.entity.BleDevice;
import com.pelviren.kshow.message.AddDeviceMsg;
import com.pelviren.kshow.message.AddTextMsg;
import com.pelviren.kshow.message.BleConnectStateMsg;
import com.pelviren.kshow.util.ToastUtil;
import com.pelviren.kshow2.R;

import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import de.greenrobot.event.EventBus;

/**
 * 蓝牙(BLE)激光测距仪：扫描到的设备发 AddDeviceMsg，连接状态发 BleConnectStateMsg，
 * 设备通知的测量值发 AddTextMsg；writeValue 向设备发送指令（如 "<sAg>" 测量）。
 */
public class BlueToothHelper {
    /**
     * Request code for the system enable-Bluetooth prompt; onActivityResult matches it to resume
     * the scan.
     */
    private static final int REQUEST_ENABLE_BT = 0x4254;
    private static final long SCAN_PERIOD = 10000;
    /**
     * Standard Client Characteristic Configuration descriptor; writing ENABLE_NOTIFICATION_VALUE
     * to it makes the device actually send notifications, which setCharacteristicNotification
     * alone does not do.
     */
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private Context context;
    private BluetoothAdapter adapter;
    /**
     * Open GATT client or null; connectDevice and onStop close it, and writeValue refuses to send
     * while it or writeCharacteristic is null.
     */
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic writeCharacteristic;
    /** 最近连接的设备，onStart 时重新连接 */
    private BleDevice device;
    /**
     * True only between a startScan and its matching stopScan, so stopScan is never called on an
     * idle scanner and a second start is ignored.
     */
    private boolean scanning;
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Posted once per started scan; scanLeDevice(false) removes it so an early stop leaves no
     * stale timer.
     */
    private Runnable stopScan = new Runnable() {
        @Override
        public void run() {
            scanLeDevice(false);
        }
    };

    private ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            BluetoothDevice d = result.getDevice();
            // Every advertisement is posted, so subscribers see repeats of the same device during
            // one scan, and the name can be null for unnamed devices.
            EventBus.getDefault().post(new AddDeviceMsg(new BleDevice(d.getName(), d.getAddress())));
        }
    };

    private BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                // Connected is not reported yet: BleConnectStateMsg(true) waits until services are
                // found and a writable characteristic exists.
                g.discoverServices();
            } else {
                // Any other state, including a failed connect, counts as disconnected; gatt is not
                // cleared here, so onStart's reconnect condition stays false until onStop or
                // connectDevice replaces it.
                writeCharacteristic = null;
                EventBus.getDefault().post(new BleConnectStateMsg(false));
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            // Only the first characteristic whose subscription succeeds is subscribed; later
            // notifying ones are left alone.
            boolean notifying = false;
            for (BluetoothGattService service : g.getServices()) {
                // 跳过 0x180x 标准服务（通用访问、设备信息、电量等）
                if (service.getUuid().toString().startsWith("0000180")) {
                    continue;
                }
                for (BluetoothGattCharacteristic c : service.getCharacteristics()) {
                    int p = c.getProperties();
                    // The first characteristic with either write property wins, in
                    // service-then-characteristic order; connectDevice resets writeCharacteristic
                    // first so one from an older device isn't kept.
                    if (writeCharacteristic == null && (p & (BluetoothGattCharacteristic.PROPERTY_WRITE
                            | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) != 0) {
                        writeCharacteristic = c;
                    }
                    if (!notifying && (p & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                        notifying = g.setCharacteristicNotification(c, true);
                        BluetoothGattDescriptor descriptor = c.getDescriptor(CLIENT_CONFIG);
                        if (descriptor != null) {
                            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                            g.writeDescriptor(descriptor);
                        }
                    }
                }
            }
            // True only when something writable was found; a device that notifies but can't be
            // written is reported as not connected.
            EventBus.getDefault().post(new BleConnectStateMsg(writeCharacteristic != null));
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
            // 取返回数据中的第一个数值，如 "D 1.234m" 得到 "1.234"
            Matcher m = Pattern.compile("\\d+(\\.\\d+)?").matcher(new String(c.getValue()));
            if (m.find()) {
                EventBus.getDefault().post(new AddTextMsg(m.group()));
            }
        }
    };

    public BlueToothHelper(Context context) {
        this.context = context;
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        // A device without Bluetooth leaves adapter null; every method then does nothing beyond a
        // toast.
        adapter = manager == null ? null : manager.getAdapter();
    }

    public void onStart() {
        if (device != null && gatt == null) {
            connectDevice(device);
        }
    }

    public void onStop() {
        scanLeDevice(false);
        if (gatt != null) {
            gatt.close();
            gatt = null;
            writeCharacteristic = null;
            // Posted here because no disconnect callback arrives once the client is closed.
            EventBus.getDefault().post(new BleConnectStateMsg(false));
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 用户打开蓝牙后继续扫描
        if (requestCode == REQUEST_ENABLE_BT && resultCode == Activity.RESULT_OK) {
            scanLeDevice(true);
        }
    }

    /**
     * Stopping always cancels the timer and any running scan. Starting with Bluetooth off asks the
     * user to turn it on and resumes through onActivityResult. Starting while a scan runs is
     * ignored, so the ten-second window is not extended.
     */
    public void scanLeDevice(boolean enable) {
        if (adapter == null) {
            if (enable) {
                ToastUtil.showToast(context, "设备不支持蓝牙");
            }
            return;
        }
        if (!enable) {
            handler.removeCallbacks(stopScan);
            BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
            if (scanning && scanner != null) {
                scanner.stopScan(scanCallback);
            }
            scanning = false;
        } else if (!adapter.isEnabled()) {
            // A non-Activity context can't receive the prompt's result, so the scan simply doesn't
            // start.
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_ENABLE_BT);
            }
        } else if (!scanning && adapter.getBluetoothLeScanner() != null) {
            scanning = true;
            adapter.getBluetoothLeScanner().startScan(scanCallback);
            handler.postDelayed(stopScan, SCAN_PERIOD);
        }
    }

    public void connectDevice(BleDevice bleDevice) {
        // Scanning stops first, and the old client is closed before opening the new one, so this
        // helper holds at most one GATT connection.
        scanLeDevice(false);
        if (adapter == null || bleDevice == null) {
            return;
        }
        if (gatt != null) {
            gatt.close();
        }
        device = bleDevice;
        writeCharacteristic = null;
        // The outcome arrives later in onConnectionStateChange; device is remembered first so
        // onStart can reconnect after onStop.
        gatt = adapter.getRemoteDevice(bleDevice.address).connectGatt(context, false, gattCallback);
    }

    public void writeValue(String value) {
        if (gatt == null || writeCharacteristic == null) {
            ToastUtil.showToast(context, context.getString(R.string.unconnected));
            return;
        }
        // Sends the string's bytes in the platform default charset, e.g. "<sAg>" is five bytes;
        // the write's result is not checked, and any reply comes back as a notification.
        writeCharacteristic.setValue(value.getBytes());
        gatt.writeCharacteristic(writeCharacteristic);
    }
}

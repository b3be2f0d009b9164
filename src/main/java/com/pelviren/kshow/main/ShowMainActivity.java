/*
 * Hosts a main screen whose container shows one of three fragments, switched either by shaking the
 * device or by the shake button. onCreate binds views, shows the first fragment, then builds one
 * shared click listener that fragments attach to their buttons through setOnClickListener. The
 * accelerometer listener is active only between onResume and onPause. fragmentIndex is shared by
 * the button and sensor paths, so both advance the same cycle.
 */
package com.pelviren.kshow.main;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelviren.custom.R;
import com.pelviren.kshow.BaseActivity;
import com.pelviren.kshow.album.AlbumCoverActivity;
import com.pelviren.kshow.business.MainBusiness;
import com.pelviren.kshow.cases.SharedPhotoActivity;
import com.pelviren.kshow.list.ShowListActivity;
import com.pelviren.kshow.order.ConsumerOrderActivity;
import com.pelviren.kshow.record.RecordDetailActivity;
import com.pelviren.kshow.setting.SettingActivity;
import com.pelviren.kshow.thirdD.ThreeDHallListActivity;

public class ShowMainActivity extends BaseActivity implements SensorEventListener {

    /**
     * Per-axis acceleration threshold in m/s². Gravity alone is about 9.8, so a phone at rest
     * stays below it.
     */
    private static final int DEFAULT_SENSOR_VALUE = 15;

    @Bind(R.id.rl_main)
    RelativeLayout rlMain;

    private MainBusiness mainBusiness;
    private View.OnClickListener onClickListener;
    private SensorManager sensorManager;
    /**
     * Set for 400 ms after a handled shake, so one physical shake that spans many sensor events
     * switches the fragment only once.
     */
    private boolean isShake;
    /**
     * Index of the shown fragment, kept between 0 and 2 by changeFragment.
     */
    private int fragmentIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.pelviren.kshow2.R.layout.activity_show_main);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // This runs again on every resume because onPause unregisters the listener. A device with
        // no accelerometer yields null and simply gets no shake switching.
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (sensor != null) {
                sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (sensorManager != null) {
            // Stops sensor callbacks while the screen is in the background, so shakes then do
            // nothing.
            sensorManager.unregisterListener(this);
        }
    }

    private void initView() {
        changeFragment(0);
    }

    private void initData() {
        mainBusiness = new MainBusiness(this);
        mainBusiness.checkIsCCDesign();

        mainBusiness.startUploadService();
        // One listener shared by all fragment buttons, dispatching on view id. A button responds
        // only if its id has a case here, and both setting and download open SettingActivity.
        onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                switch (v.getId()) {
                    case com.pelviren.kshow2.R.id.btn_3D:
                        intent = new Intent(getApplicationContext(), ThreeDHallListActivity.class);
                        startActivity(intent);
                        break;
                    case com.pelviren.kshow2.R.id.btn_product:
                        intent = new Intent(getApplicationContext(), ShowListActivity.class);
                        startActivity(intent);
                        break;
                    case com.pelviren.kshow2.R.id.btn_album:
                        intent = new Intent(getApplicationContext(), AlbumCoverActivity.class);
                        startActivity(intent);
                        break;
                    case com.pelviren.kshow2.R.id.btn_case:
                        intent = new Intent(getApplicationContext(), SharedPhotoActivity.class);
                        startActivity(intent);
                        break;
                    case com.pelviren.kshow2.R.id.btn_order:
                        intent = new Intent(getApplicationContext(), ConsumerOrderActivity.class);
                        startActivity(intent);
                        break;
                    case com.pelviren.kshow2.R.id.btn_setting:
                    case com.pelviren.kshow2.R.id.btn_download:
                        intent = new Intent(getApplicationContext(), SettingActivity.class);
                        startActivity(intent);
                        break;
                    case com.pelviren.kshow2.R.id.btn_manager_entry:
                        intent = new Intent(getApplicationContext(), RecordDetailActivity.class);
                        startActivity(intent);
                        break;
                    case com.pelviren.kshow2.R.id.btn_shake:
                        // Same cycle as a shake. With fragmentIndex at 2, index becomes 3, and 3 %
                        // 3 gives 0, which returns to the first fragment.
                        int index = ++fragmentIndex;
                        changeFragment(index % 3);
                        break;
                }
            }
        };
    }

    private void changeFragment(int index) {
        // Storing the index lets both callers continue from the fragment now shown. An index
        // outside 0 to 2 matches no case and replaces nothing.
        fragmentIndex = index;
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        switch (index) {
            case 0:
                // replace swaps out whatever fragment the container holds. commit schedules the
                // change rather than running it immediately.
                fragmentTransaction.replace(R.id.rl_main, ShowMainFragmentOne.newInstance()).commit();
                break;
            case 1:
                fragmentTransaction.replace(R.id.rl_main, ShowMainFragmentTwo.newInstance()).commit();
                break;
            case 2:
                fragmentTransaction.replace(R.id.rl_main, ShowMainFragmentThree.newInstance()).commit();
                break;
        }
    }

    /**
     * Fragments call this to route their buttons to the shared listener. initData creates that
     * listener, so before initData runs a view receives null.
     */
    public void setOnClickListener(View view) {
        view.setOnClickListener(onClickListener);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        int sensorType = event.sensor.getType();
        //values[0]:X轴，values[1]：Y轴，values[2]：Z轴
        float[] values = event.values;
        if (sensorType == Sensor.TYPE_ACCELEROMETER) {
            // A reading beyond the threshold on any one axis, in either direction, counts as a
            // shake. While isShake is true, further readings are ignored.
            if ((Math.abs(values[0]) > DEFAULT_SENSOR_VALUE || Math.abs(values[1]) > DEFAULT_SENSOR_VALUE || Math.abs(values[2]) > DEFAULT_SENSOR_VALUE) && !isShake) {
                isShake = true;
                int index = ++fragmentIndex;
                changeFragment(index % 3);
                // Posts through the container's handler, so the flag resets on the UI thread 400
                // ms later.
                rlMain.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isShake = false;
                    }
                }, 400);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}

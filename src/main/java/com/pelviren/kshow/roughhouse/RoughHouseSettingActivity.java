/*
 * Settings screen that edits the shared RoughHouseActivity.currentSelect in place: a seek bar sets
 * its light value, two check boxes set the turnover and vmirror flags, and two spinners pick door
 * column and row counts. onCreate runs initView, initData and setListener in that order, so the
 * initial check states, the seek bar's 127 and the spinner selections are applied before any
 * listener exists. Every listener ends in setDoorCount, which writes both counts back and asks
 * RoughHouseActivity.instance to redraw its bitmap.
 */
package com.pelviren.kshow.roughhouse;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.pelviren.kshow.BaseActivity2;
import com.pelviren.kshow2.R;

import java.util.Arrays;
import java.util.List;

public class RoughHouseSettingActivity extends BaseActivity2 implements
        AdapterView.OnItemSelectedListener {
    private SeekBar seekBarLight;
    private TextView restoreLight;
    private Spinner spinnerHCount;
    private Spinner spinnerVCount;
    private CheckBox checkBox_h, checkBox_v;
    /**
     * Zero-based spinner index; the stored door count is this value plus one.
     */
    private int currentHPosition;
    private int currentVPosition;
    /**
     * A spinner reports its selection once after the listener is attached; these flags let that
     * first callback pass without calling setDoorCount.
     */
    private Boolean firstHFlag = false;
    private Boolean firstVFlag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindowPosition();
        setContentView(R.layout.activity_roughhouse_setting);
        initView();
        initData();
        setListener();
    }

    private void setListener() {
        restoreLight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 127 is the value setLuminanceProgress maps to a zero offset, so this restores
                // neutral brightness; if the progress actually changes, the seek bar listener also
                // fires and calls setDoorCount.
                seekBarLight.setProgress(127);
                // Called again so a redraw happens even when progress was already 127 and the
                // listener stayed silent.
                setDoorCount();
            }
        });
        spinnerHCount.setOnItemSelectedListener(this);
        spinnerVCount.setOnItemSelectedListener(this);

        checkBox_h.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked maps to "0" and unchecked to "1", the same mapping initView reads back.
                if (isChecked) {
                    RoughHouseActivity.currentSelect.setTurnOver("0");
                } else {
                    RoughHouseActivity.currentSelect.setTurnOver("1");
                }
                setDoorCount();
            }
        });

        checkBox_v.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    RoughHouseActivity.currentSelect.setVmirror("0");
                } else {
                    RoughHouseActivity.currentSelect.setVmirror("1");
                }
                setDoorCount();
            }
        });

        seekBarLight.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Light is stored as the decimal string of the progress, e.g. progress 200 becomes
                // "200".
                RoughHouseActivity.currentSelect.setLight(progress + "");
                setDoorCount();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    private void initData() {
        Intent intent = getIntent();
        // Intent counts are one-based and default to 1; subtracting one gives the spinner index,
        // e.g. doorHCount 3 selects position 2.
        currentHPosition = intent.getIntExtra("doorHCount", 1) - 1;
        currentVPosition = intent.getIntExtra("doorVCount", 1) - 1;
        // Runs before setListener, so this does not reach onProgressChanged or overwrite the light
        // in currentSelect.
        seekBarLight.setProgress(127);
        String[] doorCount = getResources().getStringArray(R.array.doorCount);
        initSpinner(spinnerHCount, Arrays.asList(doorCount), currentHPosition);
        initSpinner(spinnerVCount, Arrays.asList(doorCount), currentVPosition);
    }

    private void initSpinner(Spinner spinner, List<String> data, int selectItem) {
        spinner.setAdapter(new QuickAdapter<String>(this, R.layout.item_spinner_text,
                data) {

            @Override
            protected void convert(BaseAdapterHelper helper, String item) {
                helper.setText(com.pelviren.custom.R.id.textView, item);
            }

            @Override
            public int getViewTypeCount() {
                // One view type, since every row is inflated from item_spinner_text.
                return 1;
            }
        });
        // No item-selected listener is attached yet; setListener adds it after both spinners are
        // set up.
        spinner.setSelection(selectItem);
    }

    private void initWindowPosition() {
        getWindow().setWindowAnimations(R.style.main_menu_animstyle);
        getWindow().getAttributes().alpha = 100.0f;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        overridePendingTransition(R.anim.window_in, R.anim.window_out);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        overridePendingTransition(R.anim.window_in, R.anim.window_out);
    }

    public void initView() {
        seekBarLight = (SeekBar) findViewById(R.id.skbLight);
        checkBox_h = (CheckBox) findViewById(R.id.checkBox_h);
        checkBox_v = (CheckBox) findViewById(R.id.checkBox_v);
        restoreLight = (TextView) findViewById(R.id.light_restore);
        spinnerHCount = (Spinner) findViewById(R.id.Spinner_h_count);
        spinnerVCount = (Spinner) findViewById(R.id.Spinner_v_count);
        // States are restored before setListener attaches the check listeners, so this fires no
        // onCheckedChanged; "0" means checked.
        checkBox_h.setChecked(RoughHouseActivity.currentSelect.getTurnOver().equals("0"));
        checkBox_v.setChecked(RoughHouseActivity.currentSelect.getVmirror().equals("0"));
    }

    public void setDoorCount() {
        //此处扩展门行列数
        RoughHouseActivity.currentSelect.setDoorCount(String.valueOf(currentHPosition + 1));
        RoughHouseActivity.currentSelect.setDoorVcount(String.valueOf(currentVPosition + 1));
        RoughHouseActivity.instance.invalidateBitmap();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // Both spinners share this listener, so the view id tells which count changed.
        switch (parent.getId()) {
            case R.id.Spinner_h_count:
            	// The column index is stored even on the first callback; only the setDoorCount
            	// call waits for the flag.
            	currentHPosition = position;
                if (firstHFlag){
                    setDoorCount();
                }
                firstHFlag = true;
                break;
            case R.id.Spinner_v_count:
                // The row index is taken only from the second callback on, so the first leaves the
                // value read from the intent.
                if (firstVFlag){
                	currentVPosition = position;
                	setDoorCount();
                }
                firstVFlag = true;
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }


}

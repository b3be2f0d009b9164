/*
 * Settings screen for a room preview: door counts, display positions, flips, overlap pattern and
 * light level. Initial values arrive as Intent extras, and each change is written into static
 * fields of ProductInRoomActivity or its productInRoomActivity instance, followed by setDoorCount.
 * onCreate must run initView before initData and setListener, because both use the views it looks
 * up. Spinner positions are zero-based, so door counts are held minus one and sent back plus one.
 */
package com.pelviren.kshow.room;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.pelviren.kshow.BaseActivity;
import com.pelviren.kshow2.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RoomSettingActivity extends BaseActivity  implements AdapterView.OnItemSelectedListener{

	/**
	 * One array of drawable ids per horizontal door count from 2 to 5; index 0 holds the two-door
	 * patterns.
	 */
	private List<Integer[]> overLapList = new ArrayList<Integer[]>();

	private static SeekBar seekBarLight;
	private CheckBox hFlipCheckBox, vFlipCheckBox, noOverlapCheckBox;
	/**
	 * Each starts false so that the first selection callback from its spinner is treated as setup
	 * and does not call setDoorCount.
	 */
	private Boolean firstHDFlag = false,  firstVDFlag = false,  
			firstHFlag = false,  firstVFlag = false,  firstOverlap = false; //初始化标志位
	
	private int currentVPosition ;
	private int currentHPosition ;
	private int overlapPosition;
	
	/**
	 * True when overlap is switched off; follows the no-overlap checkbox.
	 */
	private Boolean noOverlapFlag = true;
	private TextView restoreLight;
	private Spinner spinnerHCount,spinnerVCount,horizontalDisplay, verticalDisplay,spinnerOverlap ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initWindowPosition();

		setContentView(R.layout.activity_room_setting);
		
		initView();
		initData();
		setListener();
	}
	

	@Override
	public void onDestroy() {
		super.onDestroy();
		overridePendingTransition(R.anim.window_in, R.anim.window_out);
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

	
	//初始化窗口位置参数
	private void initWindowPosition() {
		getWindow().setWindowAnimations(R.style.main_menu_animstyle);
		WindowManager.LayoutParams attributes = getWindow().getAttributes();
		attributes.alpha = 100;
	}
	

	/**
	 * Builds a new list on each call; the three-door entry has eight patterns, every other entry
	 * has two.
	 */
	public List<Integer[]> getOverLapList() {
		List<Integer[]> list = new ArrayList<Integer[]>();

		Integer[] item2 = { R.drawable.overlap2_1, 
						R.drawable.overlap2_2,};
		list.add(item2);
		
        Integer[] item3 = { R.drawable.overlap3_1, R.drawable.overlap3_2,
				R.drawable.overlap3_3, R.drawable.overlap3_4,
				R.drawable.overlap3_5, R.drawable.overlap3_6,
				R.drawable.overlap3_7, R.drawable.overlap3_8 };
        list.add(item3);

		Integer[] item4 = { R.drawable.overlap4_1, 
						R.drawable.overlap4_2,};
		list.add(item4);
		
		Integer[] item5 = { R.drawable.overlap5_1, 
				R.drawable.overlap5_2,};
		list.add(item5);
		
        return list;
	}

	private void initData() {
		Intent intent = getIntent();
		// Counts become spinner positions: a count of 3 selects position 2, and a missing extra
		// gives 0.
		currentHPosition = intent.getIntExtra("doorHCount", 1) - 1;
		currentVPosition = intent.getIntExtra("doorVCount", 1) - 1;
		noOverlapFlag = intent.getBooleanExtra("noOverlapFlag", false);

		Boolean hFlag = intent.getBooleanExtra("contrayHFlag", false);
		Boolean vFlag = intent.getBooleanExtra("contrayVFlag", false);

		int displayHPosition = intent.getIntExtra("displayHPosition", 0);
		int displayVPosition = intent.getIntExtra("displayVPosition", 0);
		overlapPosition = intent.getIntExtra("overlap_position", 0);

		// These run before setListener attaches the listeners, so they do not push values into
		// ProductInRoomActivity.
		hFlipCheckBox.setChecked(hFlag);
		vFlipCheckBox.setChecked(vFlag);
		noOverlapCheckBox.setChecked(noOverlapFlag);
		seekBarLight.setProgress(127);

		initSpinner(horizontalDisplay,
				Arrays.asList(getResources().getStringArray(R.array.horizontalDisplay)),
				displayHPosition);
		initSpinner(verticalDisplay,Arrays.asList(getResources().getStringArray(R.array.verticalDisplay)),
				displayVPosition);
		initSpinner(spinnerHCount,Arrays.asList(getResources().getStringArray(R.array.doorCount)),
				currentHPosition);
		initSpinner(spinnerVCount,Arrays.asList(getResources().getStringArray(R.array.doorCount)),
				currentVPosition);
		
		// Has to be filled before the first Spinner_h_count callback, which indexes into it.
		overLapList = getOverLapList();
		
	}

	/**
	 * Binds each string to the row's text view and preselects the given position; getViewTypeCount
	 * is 1 because every row uses the same layout.
	 */
	private void initSpinner(Spinner spinner,  List<String> list, int position) {
		QuickAdapter<String> adapter = new QuickAdapter<String>(this, R.layout.item_spinner_text, list) {
			@Override
			protected void convert(BaseAdapterHelper helper, String item) {
				helper.setText(com.pelviren.custom.R.id.textView, item);
			}
			@Override
			public int getViewTypeCount() {
				return 1;
			}
		};
		spinner.setAdapter(adapter);
		spinner.setSelection(position);
	}

	private void setListener() {
		noOverlapCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						noOverlapFlag = isChecked;
						// ProductInRoomActivity keeps the positive sense, hence the negation;
						// setDoorCount then recomputes it from the door counts anyway.
						ProductInRoomActivity.overlapFlag = !noOverlapFlag;
						setDoorCount();
						
					}
				});

		restoreLight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Resets the light to 127; if the bar was elsewhere, setProgress also fires
				// onProgressChanged, which applies the light and setDoorCount a second time.
				ProductInRoomActivity.productInRoomActivity.changeLight(127);
				seekBarLight.setProgress(127);
				setDoorCount();
			}
		});
		
		
		horizontalDisplay.setOnItemSelectedListener(this);
		verticalDisplay.setOnItemSelectedListener(this);
		
		spinnerHCount.setOnItemSelectedListener(this);
		spinnerVCount.setOnItemSelectedListener(this);
		
		spinnerOverlap.setOnItemSelectedListener(this);


		hFlipCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				ProductInRoomActivity.contrayHFlag = isChecked;
				setDoorCount();
			}
		});
		

		vFlipCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				ProductInRoomActivity.contrayVFlag = isChecked;
				setDoorCount();
			}
		});

		seekBarLight.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// Fires for programmatic changes as well as drags, so each step of a drag
				// reapplies both the light and the door settings.
				ProductInRoomActivity.productInRoomActivity.changeLight(progress);
				setDoorCount();
			}
		});

	}


	/**
	 * Replaces the overlap spinner's adapter without choosing an item; callers that need the saved
	 * pattern select it afterwards.
	 */
	public void updateOverlapAdapter(List<Integer> overlapList) {
		QuickAdapter<Integer> adapter = new QuickAdapter<Integer>(this, R.layout.item_spinner_imageview, overlapList) {
			@Override
			protected void convert(BaseAdapterHelper helper, Integer item) {
				helper.setImageResource(com.pelviren.custom.R.id.imageView, item);
			}
			@Override
			public int getViewTypeCount() {
				return 1;
			}
		};
		spinnerOverlap.setAdapter(adapter);
	}

	
	//初始化控件
	public void initView(){
		seekBarLight = (SeekBar) findViewById(R.id.skbLight);
		vFlipCheckBox = (CheckBox) findViewById(R.id.v_flip);
		hFlipCheckBox = (CheckBox) findViewById(R.id.h_flip);
		noOverlapCheckBox = (CheckBox) findViewById(R.id.checkBox_no_overlap);
		horizontalDisplay = (Spinner) findViewById(R.id.Spinner_h_display);
		verticalDisplay = (Spinner) findViewById(R.id.Spinner_v_display);
		restoreLight = (TextView)findViewById(R.id.light_restore);
		spinnerHCount = (Spinner) findViewById(R.id.Spinner_h_count);
		spinnerVCount = (Spinner) findViewById(R.id.Spinner_v_count);
		spinnerOverlap = (Spinner) findViewById(R.id.Spinner_overlap);
		
	}

	
	/**
	 * Overlap is on only for a single vertical row with 2 to 5 horizontal doors and the no-overlap
	 * box unchecked. Example: H position 2, V 0, unchecked gives true; H position 0, a single
	 * door, gives false; any V position above 0 gives false.
	 */
	public void setDoorCount() {
		boolean overlapFlag = false;
		if (currentVPosition == 0) {
			if (currentHPosition < 5 && noOverlapFlag == false) {
				overlapFlag = true;
			} else {
				overlapFlag = false;
			}

			if (currentHPosition == 0)
				overlapFlag = false;
		}
		ProductInRoomActivity.overlapFlag = overlapFlag;
		// The pattern index is sent even when overlap is off.
		ProductInRoomActivity.overlapPosition = overlapPosition;
		ProductInRoomActivity.productInRoomActivity.setDoorCount(
				currentHPosition + 1, currentVPosition + 1);
	}


	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		List<Integer> overlapList;
		switch (parent.getId()) {
		// Position is stored even on the first callback; only setDoorCount is skipped then.
		case R.id.Spinner_h_count:
			currentHPosition = position;
			// Positions 1 to 4 with one vertical row show that count's patterns, e.g. position 2
			// (three doors) shows the eight three-door images, and the saved index is reselected
			// if it is in range; any other case clears the list.
			if (position<5 && position>0 && currentVPosition == 0){
				overlapList = Arrays.asList(overLapList.get(position-1));
				updateOverlapAdapter(overlapList);
				if (overlapPosition>=0 && overlapPosition<overlapList.size()){
					spinnerOverlap.setSelection(overlapPosition);
				}
			}else{
				updateOverlapAdapter(null);
			}
			if (firstHFlag)
				setDoorCount();
			firstHFlag = true;
			break;
		case R.id.Spinner_h_display:
			if (firstHDFlag) {
				ProductInRoomActivity.displayHPosition = position;
				setDoorCount();
			}
			firstHDFlag = true;
			break;
		case R.id.Spinner_overlap:
			// Stored even on the first callback, which only skips setDoorCount.
			overlapPosition = position;
			if (firstOverlap)
				setDoorCount();
			firstOverlap = true;
			break;
		case R.id.Spinner_v_count:
			// Unlike the horizontal count, the whole first callback is ignored, so
			// currentVPosition keeps its Intent value and the overlap adapter is left as it was.
			if (firstVFlag) {
				currentVPosition = position;
				// The size check keeps the index within the four pattern arrays; position 5 (six
				// doors) clears the list. Here the saved pattern index is not reselected.
				if (position == 0 && currentHPosition!=0 && currentHPosition<=overLapList.size()){
					overlapList = Arrays.asList(overLapList.get(currentHPosition-1));
					updateOverlapAdapter(overlapList);
				}else{
					updateOverlapAdapter(null);
				}
				setDoorCount();
			}
			firstVFlag = true;
			break;
		case R.id.Spinner_v_display:
			if (firstVDFlag){
				ProductInRoomActivity.displayVPosition = position;
				setDoorCount();
			}
			firstVDFlag = true;
			break;
		}
	}


	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}


	
}

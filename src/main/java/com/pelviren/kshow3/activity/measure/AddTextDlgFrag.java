/*
 * A dialog fragment that edits one line of text and posts it on the default EventBus. It sends
 * AddTextMsg when the "isAdd" argument is true and SaveMeasureRoomMsg otherwise. In the non-add
 * mode, the arrow button opens a picker over the measure_room_position array, and the field is
 * prefilled with that array's first entry. Confirming happens through the OK button or the
 * keyboard's done or enter action. onResume posts a request to show the soft keyboard. Layout,
 * width and title come from BaseDlgFrag's override hooks.
 */
package com.pelviren.kshow3.activity.measure;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.pelviren.kshow.message.AddTextMsg;
import com.pelviren.kshow.message.SaveMeasureRoomMsg;
import com.pelviren.kshow.order2.BaseDlgFrag;
import com.pelviren.kshow.util.AppUtils;
import com.pelviren.kshow2.R;
import com.pelviren.kshow3.utils.SoftInputUtil;

import de.greenrobot.event.EventBus;

public class AddTextDlgFrag extends BaseDlgFrag {

    @ViewInject(R.id.et_text)
    private EditText etText;
    @ViewInject(R.id.img_arrow_down)
    ImageButton imgArrowDown;

    /**
     * Defaults to false when there are no arguments or no "isAdd" key, which selects the
     * measure-room mode.
     */
    private boolean isAdd;
    @ViewInject(R.id.btn_cancel)
    Button btnCancle;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        Bundle args = getArguments();
        if(null != args){
            isAdd = args.getBoolean("isAdd", false);

            String text = args.getString("text", "");
            // In non-add mode this value is replaced below by the first category, so the "text"
            // argument only shows in add mode.
            etText.setText(text);
        }

        btnCancle.setVisibility(View.GONE); // 取消按钮不显示

        if(isAdd){
            imgArrowDown.setVisibility(View.GONE);
        }else{
            imgArrowDown.setVisibility(View.VISIBLE);

            String[] categroyArray = getResources().getStringArray(R.array.measure_room_position);
            // Requires measure_room_position to have at least one entry; an empty array would
            // throw here.
            etText.setText(categroyArray[0]);
        }

        // The cursor moves to the end after prefilling, so typing appends to the text.
        AppUtils.setCursorAtBack(etText);

        etText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        etText.setOnEditorActionListener( new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // keyEvent is null for plain IME actions, hence the null check. A hardware enter
                // key also confirms.
                if (actionId == EditorInfo.IME_ACTION_DONE || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // confirm ignores its view argument, so null is enough.
                    confirm(null);

                    // 关闭软键盘
                    AppUtils.closeInputMethod(getActivity(), textView);

                    // Returning true consumes the action, so the editor's default handling does
                    // not also run.
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * No arguments are set here. The caller must supply "isAdd" and "text" with setArguments, or
     * the dialog opens in non-add mode.
     */
    public static AddTextDlgFrag newInstance() {

        final AddTextDlgFrag f = new AddTextDlgFrag();
        return f;
    }

    @Override
    protected int getDlgWidth() {
        return (int) getResources().getDimension(R.dimen.order_dlg_width);
    }

    @Override
    protected int getLayoutResId() {

        return R.layout.dlg_frag_m_measure_add_text;
    }

    @Override
    protected String getDlgTitle() {

        // The title is the tag the dialog was shown with; for example, show(fm, "Kitchen") gives
        // the title Kitchen.
        return getTag();
    }

    @OnClick(R.id.btn_cancel)
    public void cancel(View view) {

        dismiss();
    }

    @OnClick(R.id.btn_ok)
    public void confirm(View view) {

        dismiss();

        final String text = etText.getText().toString();

        // The mode chosen in onViewCreated decides which subscriber gets the text.
        if(isAdd){
            EventBus.getDefault().post(new AddTextMsg(text));
        }else{
            EventBus.getDefault().post(new SaveMeasureRoomMsg(text));
        }
    }

    @OnClick(R.id.img_arrow_down)
    public void arrowClick(View view){

        showCategoryWindow(etText);
    }

    // 测量位置选择对话框
    private void showCategoryWindow(final View view) {

        // This uses the same array as the prefill, so the default value and the picker choices
        // agree.
        final String[] categroyArray = getResources().getStringArray(R.array.measure_room_position);

        final AlertDialog categoryDlg = new AlertDialog.Builder(getActivity()) //
                .setTitle("请选择测量位置") //
                .setItems(categroyArray, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // which is the tapped row's index; tapping the second row puts
                        // categroyArray[1] into the field.
                        etText.setText(categroyArray[which]);
                        AppUtils.setCursorAtBack(etText);
                    }
                }) //
                .setNegativeButton("取消", null).create();

        categoryDlg.show();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Posting defers the keyboard request until the field is attached and laid out, after the
        // current UI-thread work finishes.
        etText.post(new Runnable() {
            @Override
            public void run() {
                SoftInputUtil.showSoftKeyboard(etText);
            }
        });
    }
}

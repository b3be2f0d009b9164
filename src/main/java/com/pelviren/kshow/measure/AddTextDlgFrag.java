/*
 * Shows a dialog with one text field and reports the confirmed text over EventBus. The arguments
 * "isAdd" and "text" set the mode and the initial content. On confirm it posts an AddTextMsg when
 * adding and a SaveMeasureRoomMsg otherwise; the title is the tag the fragment was shown with.
 */
package com.pelviren.kshow.measure;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.pelviren.kshow.message.AddTextMsg;
import com.pelviren.kshow.message.SaveMeasureRoomMsg;
import com.pelviren.kshow.order2.BaseDlgFrag;
import com.pelviren.kshow2.R;

import de.greenrobot.event.EventBus;

public class AddTextDlgFrag extends BaseDlgFrag {

    public static AddTextDlgFrag newInstance() {
        return new AddTextDlgFrag();
    }

    private boolean isAdd;

    @ViewInject(R.id.et_text)
    private EditText etText;

    @Override
    protected int getDlgWidth() {
        return (int) getResources().getDimension(R.dimen.order_dlg_width);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dlg_frag_measure_add_text;
    }

    @Override
    protected String getDlgTitle() {
        return getTag();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments, isAdd stays false, so confirm posts a save message with empty
            // text.
            isAdd = bundle.getBoolean("isAdd", false);
            String text = bundle.getString("text", "");
            etText.setText(text);
        }

    }

    @OnClick(R.id.btn_cancel)
    public void cancel(View v) {
        dismiss();
    }

    @OnClick(R.id.btn_confirm)
    public void confirm(View v) {
        dismiss();
        // The text is still readable after dismiss because the view has not yet been torn down
        // within this click handler.
        String text = etText.getText()
                .toString();
        if (isAdd) {
            EventBus.getDefault()
                    .post(new AddTextMsg(text));
        } else {
            EventBus.getDefault()
                    .post(new SaveMeasureRoomMsg(text));
        }
    }
}

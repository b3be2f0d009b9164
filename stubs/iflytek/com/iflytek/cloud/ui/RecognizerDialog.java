// Stand-in for iFlytek MSC speech SDK (com.iflytek.cloud): the dictation dialog. With no speech engine on this host, the
// words are typed into the dialog and handed back as one final result in iFlytek's JSON form ({"ws":[{"cw":[{"w":...}]}]}).
package com.iflytek.cloud.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class RecognizerDialog extends AlertDialog {
    private final Map<String, String> params = new HashMap<String, String>();
    private RecognizerDialogListener listener;

    public RecognizerDialog(Context context, InitListener initListener) {
        super(context);
        final EditText input = new EditText(context);
        setTitle("请说话");
        setView(input);
        setButton(BUTTON_POSITIVE, "完成", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener == null) return;
                String text = input.getText().toString();
                if (text.isEmpty()) {
                    listener.onError(new SpeechError(10118, "您好像没有说话哦"));
                    return;
                }
                try {
                    JSONObject w = new JSONObject().put("w", text);
                    JSONObject ws = new JSONObject().put("cw", new JSONArray().put(w));
                    listener.onResult(new RecognizerResult(new JSONObject().put("ws", new JSONArray().put(ws)).toString()), true);
                } catch (JSONException e) {
                    listener.onError(new SpeechError(20999, e.getMessage()));
                }
            }
        });
        setButton(BUTTON_NEGATIVE, "取消", (OnClickListener) null);
        if (initListener != null) initListener.onInit(0);
    }

    /**
     * Parameters are stored but never read, so none of them, the language for one, changes
     * anything here, whereas the SDK dialog applies them to recognition; the call always returns
     * true.
     */
    public boolean setParameter(String key, String value) {
        params.put(key, value);
        return true;
    }

    public void setListener(RecognizerDialogListener listener) {
        this.listener = listener;
    }
}

package com.pelviren.kshow.roughhouse;

import android.content.Context;
import android.view.View;

/**
 * 保存毛坯房时选择类型的对话框：同 DeleteDialog，内容为自定义视图。
 */
public class SelectTypeDialog extends DeleteDialog {

    public SelectTypeDialog(Context context) {
        super(context);
    }

    public static class Builder extends DeleteDialog.Builder {

        public Builder(Context context) {
            super(context);
        }

        public Builder setContentView(View view) {
            contentView = view;
            return this;
        }
    }
}

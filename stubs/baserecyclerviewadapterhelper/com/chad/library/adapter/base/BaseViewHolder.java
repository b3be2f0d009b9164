// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library): a row holder with view setters; addOnClickListener reports child clicks to the RecyclerView's OnItemChildClickListener.
package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.lang.reflect.Field;
import java.util.List;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<View>();
    BaseQuickAdapter adapter;

    public BaseViewHolder(View view) {
        super(view);
    }

    public View getConvertView() {
        return itemView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public BaseViewHolder setText(int viewId, CharSequence value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    public BaseViewHolder setText(int viewId, int strId) {
        TextView view = getView(viewId);
        view.setText(strId);
        return this;
    }

    public BaseViewHolder setImageResource(int viewId, int imageResId) {
        ImageView view = getView(viewId);
        view.setImageResource(imageResId);
        return this;
    }

    public BaseViewHolder setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    public BaseViewHolder addOnClickListener(int viewId) {
        View child = getView(viewId);
        if (child != null) {
            child.setClickable(true);
            child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    ViewParent p = itemView.getParent();
                    if (position == RecyclerView.NO_POSITION || !(p instanceof RecyclerView)) return;
                    for (Object l : touchListeners((RecyclerView) p)) {
                        if (l instanceof OnItemChildClickListener) {
                            ((OnItemChildClickListener) l).onSimpleItemChildClick(adapter, v, position);
                        }
                    }
                }
            });
        }
        return this;
    }

    private static List<?> touchListeners(RecyclerView rv) {
        try {
            // Reads RecyclerView's private touch-listener list by reflection on each click, so a
            // RecyclerView without that field makes the click throw; the library instead lets its
            // touch listener find child clicks from gestures.
            Field f = RecyclerView.class.getDeclaredField("mOnItemTouchListeners");
            f.setAccessible(true);
            return (List<?>) f.get(rv);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}

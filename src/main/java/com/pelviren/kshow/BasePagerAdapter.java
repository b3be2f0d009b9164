/*
 * Each page is a fresh inflation of layoutResId, passed to the subclass's initItemView and then
 * added to the pager's container. The view itself is the page key, so isViewFromObject compares by
 * identity and destroyItem removes the object directly. The data list is held by reference and is
 * only used here for its size.
 */
package com.pelviren.kshow;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pager adapter that inflates one layout per item and reports item clicks to a listener.
 *
 * @param <T>
 */
public abstract class BasePagerAdapter<T> extends PagerAdapter {

    protected Context context;

    protected List<T> data;

    private Listener listener;

    protected LayoutInflater inflater;

    protected int layoutResId;

    public BasePagerAdapter(Context context, @LayoutRes int layoutResId, List<T> data) {
        this.context = context;
        this.data = data;
        this.inflater = LayoutInflater.from(context);
        this.layoutResId = layoutResId;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // attachToRoot is false because the view is added to the container further down.
        final View itemView = inflater.inflate(layoutResId, container, false);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onItemClick(itemView, position);
                }
            }
        });
        initItemView(itemView, position);
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View itemView = (View) object;
        container.removeView(itemView);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return data == null?0:data.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    protected abstract void initItemView(View itemView, int position);


    public interface Listener {
        void onItemClick(View itemView, int position);
    }

}

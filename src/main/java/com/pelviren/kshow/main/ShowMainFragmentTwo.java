/*
 * Fragment that shows the same button menu as the third fragment, inflated from
 * fragment_show_main_two, around a central image. onCreateView inflates the layout, binds the
 * fields through ButterKnife, and lets a hosting ShowMainActivity attach click handling.
 * onViewCreated then makes six image buttons fly out from the center of ivCenter to their laid-out
 * positions, moving on both axes together. The fields are valid only between bind in onCreateView
 * and unbind in onDestroyView.
 */
package com.pelviren.kshow.main;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelviren.kshow.MyApplication;
import com.pelviren.kshow2.R;

public class ShowMainFragmentTwo extends Fragment{

    /**
     * Anchor image: its center is the starting point of every animated button, and its post
     * schedules the animation.
     */
    @Bind(R.id.iv_center)
    ImageView ivCenter ;
    @Bind(R.id.btn_setting)
    ImageView btnSetting ;
    @Bind(R.id.btn_product)
    ImageView btnProduct ;

    @Bind(R.id.btn_album)
    ImageView btnAlbum ;

    @Bind(R.id.btn_3D)
    ImageView btn3D ;

    @Bind(R.id.btn_case)
    ImageView btnCase ;

    @Bind(R.id.btn_download)
    ImageView btnDownload ;

    @Bind(R.id.btn_shake)
    Button btnShake ;

    @Bind(R.id.btn_manager_entry)
    Button btnManagerEntry;

    /**
     * Sets an empty argument Bundle; no arguments are read back.
     */
    public static ShowMainFragmentTwo newInstance() {

        Bundle args = new Bundle();

        ShowMainFragmentTwo fragment = new ShowMainFragmentTwo();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_show_main_two, container, false);
        // Binding has to come before setListener, which dereferences the bound fields.
        ButterKnife.bind(this, v);
        setListener();
        return v ;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Runs after onCreateView, so the bound fields are available here.
        startAnimations();
    }

    /**
     * start animaion to draw views in ;
     */
    private void startAnimations() {
        // Waits until ivCenter has been laid out; before layout every position is 0, both offsets
        // would be 0 and nothing would move.
        ivCenter.post(new Runnable() {
            @Override
            public void run() {
                animateView(btn3D);
                animateView(btnSetting);
                animateView(btnProduct);
                animateView(btnAlbum);
                animateView(btnCase);
                animateView(btnDownload);

            }
        });

    }

    /**
     * animate view from the center view back to its own location ;
     *
     * @param view
     */
    public void animateView(View view) {
        //获取组件在Content View 中位置
        int x= (ivCenter.getLeft()+ivCenter.getRight())/2;
        // getLeft, getTop and the others are relative to each view's own parent, so the offsets
        // line up with ivCenter only when both views share that parent.
        int y=(ivCenter.getTop()+ivCenter.getBottom())/2;
        //求出组件与content view 中心重叠的位置
        int translateX = x - (view.getLeft()+view.getRight())/2;
        // Example: ivCenter at 200..400 by 300..500 has center (300,400); a button at 0..100 by
        // 0..100 has center (50,50); it starts at offset (250,350) and returns to (0,0).
        int translateY=y-(view.getTop()+view.getBottom())/2;

        //实例化一个动画对象
        ObjectAnimator o1 = ObjectAnimator.ofFloat(view, "translationX", translateX,0);
        ObjectAnimator o2 = ObjectAnimator.ofFloat(view, "translationY", translateY,0);
        //创建一个动画集合，并创建一个播放 属性动画1的包装对象
        AnimatorSet set = new AnimatorSet();
        //设置同时播放组件属性
        set.playTogether(o1, o2);
        // The set's duration overrides both child animators, so the X and Y moves each take 350 ms
        // and end together.
        set.setDuration(350);
        set.start();
    }

    /**
     * add listerner to buttons ;
     */
    private void setListener(){
        // Type "1" hides the manager entry; the literal-first equals tolerates a null type.
        if ("1".equals(MyApplication.getApp().getUser_2().getType())){
            btnManagerEntry.setVisibility(View.GONE);
        }
        Activity activity = getActivity() ;
        // Click handling exists only when the host is ShowMainActivity; under other hosts the
        // buttons do nothing.
        if (activity!=null && activity instanceof ShowMainActivity){
            ShowMainActivity showMainActivity = (ShowMainActivity)activity ;
            showMainActivity.setOnClickListener(btn3D);
            showMainActivity.setOnClickListener(btnSetting);
            showMainActivity.setOnClickListener(btnShake);
            showMainActivity.setOnClickListener(btnProduct);
            showMainActivity.setOnClickListener(btnAlbum);
            showMainActivity.setOnClickListener(btnCase);
            showMainActivity.setOnClickListener(btnDownload);
            showMainActivity.setOnClickListener(btnManagerEntry);
        }
    }

    /**
     * Unbinding nulls all fields, so any code that runs later must not touch them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}

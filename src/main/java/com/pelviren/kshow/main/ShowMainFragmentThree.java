/*
 * Fragment that shows a menu of six image buttons and two plain buttons from the
 * fragment_show_main_three layout. onCreateView inflates the layout, binds the fields through
 * ButterKnife, and then lets a hosting ShowMainActivity attach click handling to each button.
 * onViewCreated then slides six image buttons in from the parent's left edge. The bound fields are
 * usable only between the bind in onCreateView and the unbind in onDestroyView.
 */
package com.pelviren.kshow.main;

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

public class ShowMainFragmentThree extends Fragment{

    /**
     * Filled by the generated view binder in onCreateView and set back to null in onDestroyView,
     * like every bound field below.
     */
    @Bind(R.id.btn_case)
    ImageView btnCase ;

    @Bind(R.id.btn_product)
    ImageView btnProduct ;

    @Bind(R.id.btn_album)
    ImageView btnAlbum ;

    @Bind(R.id.btn_3D)
    ImageView btn3D ;

    @Bind(R.id.btn_setting)
    ImageView btnSetting ;

    @Bind(R.id.btn_download)
    ImageView btnDownload ;


    /**
     * Besides its click handling, this button is the view whose message queue runs the entrance
     * animation.
     */
    @Bind(R.id.btn_shake)
    Button btnShake ;


    @Bind(R.id.btn_manager_entry)
    Button btnManagerEntry;


    /**
     * Stores an empty argument Bundle; nothing in this class reads any arguments.
     */
    public static ShowMainFragmentThree newInstance() {

        Bundle args = new Bundle();

        ShowMainFragmentThree fragment = new ShowMainFragmentThree();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_show_main_three, container, false);
        // Must run before setListener, because setListener reads the bound fields.
        ButterKnife.bind(this, v);

        setListener();
        return v;
    }
    /**
     * After unbind every bound field is null, so nothing may use them once the view is destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Called after onCreateView has returned, so the fields are already bound here.
        startAnimations();
    }

    /**
     * add listerner to buttons ;
     */
    private void setListener(){
        // A user type of "1" hides the manager entry button; calling equals on the literal keeps a
        // null type from throwing.
        if ("1".equals(MyApplication.getApp().getUser_2().getType())){
            btnManagerEntry.setVisibility(View.GONE);
        }
        Activity activity = getActivity() ;
        // Under any host other than ShowMainActivity no click listeners are attached, and the
        // buttons do nothing when tapped.
        if (activity!=null && activity instanceof ShowMainActivity){
            ShowMainActivity showMainActivity = (ShowMainActivity)activity ;
            // The activity supplies the click handling for every button, including btnManagerEntry
            // even when it is hidden.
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
     * start animaion to draw views in ;
     */
    private void startAnimations(){
        // Posting defers the work until after layout, so getLeft and getRight return measured
        // positions instead of 0.
        btnShake.post(new Runnable() {
            @Override
            public void run() {
                // Only the six image buttons animate; btnShake and btnManagerEntry appear in
                // place.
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
     * animate view horizontally from the left edge back to its own location ;
     *
     * @param view
     */
    public void animateView(View view) {
        // offset that puts the view's horizontal center at x = 0
        int translateX = 0 - (view.getLeft()+view.getRight())/2;

        //实例化一个动画对象
        ObjectAnimator o1 = ObjectAnimator.ofFloat(view, "translationX", translateX,0);
        // Example: with left 100 and right 300 the center is 200, so translationX goes from -200
        // to 0 over 350 ms.
        o1.setDuration(350);
        o1.start();

    }


}

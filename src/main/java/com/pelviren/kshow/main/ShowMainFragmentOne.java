/*
 * Shows the first main-screen page: a looping carousel of three images that each open a screen,
 * plus buttons whose clicks are handled by the hosting ShowMainActivity. onCreateView inflates the
 * layout, binds the views, fills the carousel and wires the buttons. onDestroyView releases the
 * bindings.
 */
package com.pelviren.kshow.main;

import android.content.Intent;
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

import com.gigamole.infinitecycleviewpager.HorizontalInfiniteCycleViewPager;
import com.pelviren.kshow.BasePagerAdapter;
import com.pelviren.kshow.MyApplication;
import com.pelviren.kshow.album.AlbumCoverActivity;
import com.pelviren.kshow.cases.SharedPhotoActivity;
import com.pelviren.kshow.list.ShowListActivity;
import com.pelviren.kshow2.R;

import java.util.ArrayList;
import java.util.List;

public class ShowMainFragmentOne extends Fragment {
    @Bind(com.pelviren.custom.R.id.hicvp)
    HorizontalInfiniteCycleViewPager hicvp;
    @Bind(R.id.btn_3D)
    Button btn3D;
    @Bind(R.id.btn_setting)
    Button btnSetting;
    @Bind(R.id.btn_shake)
    Button btnShake;
    @Bind(R.id.btn_download)
    Button btnDownload;
    @Bind(R.id.btn_manager_entry)
    Button btnManagerEntry;

    public static ShowMainFragmentOne newInstance() {

        // The argument bundle is empty because the fragment takes no parameters.
        Bundle args = new Bundle();

        ShowMainFragmentOne fragment = new ShowMainFragmentOne();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_show_main_one, container, false);
        ButterKnife.bind(this, contentView);
        initData();
        setListener();
        return contentView;
    }

    private void setListener() {
        // Users whose type is "1" do not see the manager entry button.
        if ("1".equals(MyApplication.getApp().getUser_2().getType())) {
            btnManagerEntry.setVisibility(View.GONE);
        }
        // Buttons get a listener only when the host is ShowMainActivity. Under any other activity
        // they get none here.
        if (getActivity() != null && getActivity() instanceof ShowMainActivity) {
            ShowMainActivity showMainActivity = (ShowMainActivity) getActivity();
            showMainActivity.setOnClickListener(btn3D);
            showMainActivity.setOnClickListener(btnSetting);
            showMainActivity.setOnClickListener(btnShake);
            showMainActivity.setOnClickListener(btnDownload);
            showMainActivity.setOnClickListener(btnManagerEntry);
        }
    }

    private void initData() {
        // List order is carousel order: product list, album, then shared photos. It is final so
        // each page's click can read its item.
        final List<InfiniteCycleItem> items = new ArrayList<>();
        items.add(new InfiniteCycleItem(R.drawable.icon_show_product, ShowListActivity.class));
        items.add(new InfiniteCycleItem(R.drawable.icon_show_album, AlbumCoverActivity.class));
        items.add(new InfiniteCycleItem(R.drawable.icon_show_case, SharedPhotoActivity.class));

        hicvp.setAdapter(new BasePagerAdapter<InfiniteCycleItem>(getActivity(), R.layout.item_infinite_cycle_view_pager, items) {
            @Override
            protected void initItemView(View itemView, int position) {
                ImageView ivItem = (ImageView) itemView.findViewById(R.id.iv_item);
                // Position indexes this three-item list, so page 0 opens ShowListActivity and page
                // 2 opens SharedPhotoActivity.
                final InfiniteCycleItem infiniteCycleItem = items.get(position);
                ivItem.setImageResource(infiniteCycleItem.imageResId);
                ivItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A null target makes the tap do nothing.
                        if (infiniteCycleItem.targetActivity != null) {
                            Intent intent = new Intent(ShowMainFragmentOne.this.getActivity(), infiniteCycleItem.targetActivity);
                            ShowMainFragmentOne.this.startActivity(intent);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields, since the fragment can outlive its view.
        ButterKnife.unbind(this);
    }
}

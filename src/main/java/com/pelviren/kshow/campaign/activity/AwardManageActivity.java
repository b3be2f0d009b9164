/*
 * Shows one pager page holding the private award list and, when the right button is tapped,
 * returns the awards selected there to the caller. onCreate binds the views, sets the title and
 * button, then builds the adapter over frags. complete() reads the selection from
 * privateAwardFragment and finishes with RESULT_OK.
 */
package com.pelviren.kshow.campaign.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelviren.kshow.BaseActivity;
import com.pelviren.kshow.BaseFragment;
import com.pelviren.kshow.campaign.fragment.PrivateAwardFragment;
import com.pelviren.kshow.campaign.model.Awards;
import com.pelviren.kshow2.R;

import java.util.ArrayList;
import java.util.List;

public class AwardManageActivity extends BaseActivity {

  @Bind(com.pelviren.custom.R.id.tv_title)
  TextView tvTitle;
  @Bind(R.id.btn_right)
  Button btnRight;
  /**
   * The length of this array sets the page count, so the pager has exactly one page, and frags
   * must hold one fragment for each title.
   */
  private String[] mTitles = new String[] { "私有" };
  private ViewPager mViewPager;
  private PrivateAwardFragment privateAwardFragment;
  private DisplayMetrics dm;
  private List<BaseFragment> frags = new ArrayList<>();

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.award_activity);
    ButterKnife.bind(this);
    initView();
    initData();
  }

  private void initView() {
    tvTitle.setText("奖品管理");
    btnRight.setText("完成");
    btnRight.setVisibility(View.VISIBLE);
    dm = getResources().getDisplayMetrics();
    mViewPager = (ViewPager) findViewById(R.id.view_pager);
  }

  private void initData() {
    // The fragment is created up front and kept both in frags and in privateAwardFragment.
    privateAwardFragment = PrivateAwardFragment.newInstance();
    frags.add(privateAwardFragment);
    FragmentPagerAdapter mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
      @Override public CharSequence getPageTitle(int position) {
        return mTitles[position];
      }

      @Override public int getCount() {
        return mTitles.length;
      }

      @Override public Fragment getItem(int position) {
        // The adapter hands out the instances kept in frags; instantiateItem keeps
        // privateAwardFragment pointing at the attached instance so complete() can read it.
        return frags.get(position);
      }

      // super.instantiateItem may return a fragment the manager already holds rather than calling
      // getItem.
      @Override public Object instantiateItem(ViewGroup container, int position) {
        Object item = super.instantiateItem(container, position);
        if (item instanceof PrivateAwardFragment) {
          privateAwardFragment = (PrivateAwardFragment) item;
        }
        return item;
      }
    };
    mViewPager.setAdapter(mAdapter);
    mViewPager.setCurrentItem(0);
  }

  /**
   * The result always carries an awards list, empty when the fragment is missing or has nothing
   * selected, so the caller gets RESULT_OK either way.
   */
  public void complete() {
    ArrayList<Awards> selectedAward = new ArrayList<>();

    if (privateAwardFragment != null) {
      List<Awards> privateAwards = privateAwardFragment.getSelectedAward();
      if (privateAwards != null && privateAwards.size() > 0) {
        selectedAward.addAll(privateAwards);
      }
    }

    Intent intent = new Intent();
    intent.putExtra("awards", selectedAward);
    setResult(RESULT_OK, intent);
    finish();
  }

  @OnClick(R.id.btn_right) public void rightClick(View view) {
    complete();
  }
}

/*
 * Shows the signed-in user's recent client logins in a side list and, for the chosen client,
 * login, view and location details in a three-page tab pager. onCreate wires the views, then
 * starts three network loads whose results are written to local record services. The
 * recent-clients list is always rebuilt from RecentlyRecordService, so the network callbacks save
 * first and refresh the list second. Tapping a list row or switching tabs sends that row's id to
 * the fragment of the current page, using the shared `position` field and the checked list row.
 */
package com.pelviren.kshow.record;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.blankj.utilcode.utils.ScreenUtils;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.pelviren.kshow.AppConstants;
import com.pelviren.kshow.BaseActivity;
import com.pelviren.kshow.dao.LoginRecordService;
import com.pelviren.kshow.dao.RecentlyRecordService;
import com.pelviren.kshow.dao.ViewRecordService;
import com.pelviren.kshow.model.LoginRecord;
import com.pelviren.kshow.model.RecentlyRecord;
import com.pelviren.kshow.model.ViewRecord;
import com.pelviren.kshow.net.VolleyUtil;
import com.pelviren.kshow.util.DateUtil;
import com.pelviren.kshow.util.GsonUtil;
import com.pelviren.kshow.view.PagerSlidingTabStrip;
import com.pelviren.kshow2.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录记录，查阅日志，最新网点
 *
 */
public class RecordDetailActivity extends BaseActivity {
    /**
     * Cached page fragments. getItem creates them on first use and instantiateItem re-points them
     * at restored pages, so loadFragmentById reaches the fragment that is actually on screen.
     */
    private RecentlyLoginFragment recentlyLoginFragment;
    private ViewRecordFragment viewRecordFragment;
    private RecordBaseFragment locateFragment;
    /**
     * Rows of the client list; adapter positions index this list. It starts empty and is replaced
     * by database loads plus a possible leading "myself" row from addSelf.
     */
    private List<RecentlyRecord> recentlyRecordList = new ArrayList<>();
    private List<RecentlyRecord> recentlyRecordListCount;
    private List<ViewRecord> viewRecordList;
    private List<LoginRecord> loginRecordList;
    private MyPagerAdapter myPagerAdapter;
    private ListView listView;
    private CountQAdapter countQAdapter;
    private TimeAdapter timeAdapter;
    private ViewPager pager;
    private PagerSlidingTabStrip pagerSlidingTabStrip;
    /**
     * Index of the visible pager page, updated in onPageSelected and read by loadFragmentById.
     */
    private int position = 0;
    private DisplayMetrics dm;
    private Button btnTime;
    private Button btnCount;
    private DrawerLayout drawerLayout;
    private TextView tvFilter;
    private ImageView ivBack;
    //当前帐户的登录次数
    private int myCount;
    //当前点击项的uid
    String clickId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // findView must run before initData and setListener, which use the views it looks up.
        // setListener must run before the loads, whose callbacks use the adapters it creates.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_detail_new);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        setOverflowShowingAlways();
        findView();
        initData();
        setListener();
        loadAllRecord();
        loadLoginByTime();
        loadViewRecord();

    }

    public void setListener() {
        btnTime.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Styles swap on ACTION_DOWN. Returning false leaves the event unconsumed, so the
                // button's normal press handling still runs.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    btnTime.setBackgroundResource(R.drawable.recode_btn_time_selected_shape2);
                    btnTime.setTextColor(Color.WHITE);

                    btnCount.setBackgroundResource(R.drawable.recode_btn_time_unselected_shape2);
                    btnCount.setTextColor(getResources().getColor(com.pelviren.custom.R.color.text_primary));


                    initAdapterByTime();


                }
                return false;
            }
        });

        btnCount.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    btnCount.setBackgroundResource(R.drawable.recode_btn_time_selected_shape2);
                    btnCount.setTextColor(Color.WHITE);

                    btnTime.setBackgroundResource(R.drawable.recode_btn_time_unselected_shape2);
                    btnTime.setTextColor(getResources().getColor(com.pelviren.custom.R.color.text_primary));


                    // initAdapterByCount reloads the list from the database and sorts that copy
                    // again, so the list shown is the sorted fresh load.
                    Collections.sort(recentlyRecordList, new sortByCount());


                    initAdapterByCount();
                }
                return false;
            }
        });


        // Both adapters start on the same empty list. Later data comes in through replaceAll in
        // initAdapterByTime and initAdapterByCount.
        countQAdapter = new CountQAdapter(RecordDetailActivity.this, recentlyRecordList);
        timeAdapter = new TimeAdapter(RecordDetailActivity.this, recentlyRecordList);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Runs first so the current page is filled from the row at this position, which
                // matches recentlyRecordList because the adapter was filled from that list.
                loadFragmentById(position);


                clickId = recentlyRecordList.get(position).getUid();

                countQAdapter.notifyDataSetChanged();
                timeAdapter.notifyDataSetChanged();

                // The list's current adapter shows which sort mode is active, so only that
                // adapter's highlight index is moved.
                if (listView.getAdapter() instanceof CountQAdapter) {
                    countQAdapter.setSelected(position);

                } else {
                    timeAdapter.setSelected(position);
                }


            }
        });


        // findViewById gives null when the layout has no such view, so each listener is attached
        // only if its view exists.
        if (tvFilter != null) {
            tvFilter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    drawerLayout.openDrawer(Gravity.END);
                }
            });
        }

        if (ivBack != null) {
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }


    public void initData() {
        // dm must be set before setTabsValue, which converts dp and sp sizes with it.
        dm = getResources().getDisplayMetrics();
        setTabsValue();
        // Time ordering is the initial mode, matching the adapter that the first loadLoginByTime
        // callback installs.
        btnTime.setBackgroundResource(R.drawable.recode_btn_time_selected_shape2);
        btnTime.setTextColor(Color.WHITE);

        btnCount.setBackgroundResource(R.drawable.recode_btn_time_unselected_shape2);
        btnCount.setTextColor(getResources().getColor(com.pelviren.custom.R.color.text_primary));
    }


    /***
     * 按sid加载最近登录的客户端，保存后再加载各客户端的登录次数
     */
    public void loadLoginByTime() {
        // The list is keyed by the user's sid, passed as the fid parameter.
        String url = AppConstants.KshowWebsiteApiUrl.LOAD_RECENT_CLIENTS + "&fid=" + getUser_2().getSid();
        VolleyUtil.doGet(url, new VolleyUtil.CallBack() {
            @Override
            public void success(String response) {
                Log.i("response", response);
                // Every "username" in the raw text becomes "name", so Gson fills the record's name
                // field. This is a plain text replace, so values containing that word change as
                // well.
                String r = response.replace("username", "name");
                RecentlyRecord[] recentlyRecords = GsonUtil.fromJson(r, RecentlyRecord[].class);

                if (recentlyRecords == null || recentlyRecords.length == 0) return;
                // Records are appended to whatever the list already holds rather than replacing
                // it.
                Collections.addAll(recentlyRecordList, recentlyRecords);
                //username 可能为空处理
                for (int i = 0; i < recentlyRecordList.size(); i++) {
                    recentlyRecordList.get(i).setUserName(getUser_2().getUserName());
                    // Rows with a null or empty name are dropped. i-- re-checks the index because
                    // removal shifts the next row into it.
                    if (recentlyRecordList.get(i).getName() == null || recentlyRecordList.get(i).getName().equals("")) {
                        recentlyRecordList.remove(i);
                        i--;
                    }
                }

                // The stored recent records are cleared before the new list is saved, so the
                // database holds only this response's rows.
                RecentlyRecordService.getInstance().deleteAll();
                RecentlyRecordService.getInstance().saveList(recentlyRecordList);

                // Starts the count request, which merges counts into the saved rows later.
                // initAdapterByTime shows the saved rows right away.
                loadLoginByCount();
                initAdapterByTime();
                if (recentlyRecordList.size() > 0) {
                    // initAdapterByTime has replaced the list, and addSelf leaves the current user
                    // first whenever the list is non-empty, so this stores the user's own uid.
                    app.setUid(recentlyRecordList.get(0).getUid());
                }
            }

            @Override
            public void failed(VolleyError error) {
                VolleyLog.e("Error: ", error.getMessage());
            }
        });
    }


    public void loadLoginByCount() {
        String url = getUser_2().getServerUrl() + "/?r=AppKshowActivity/index&cmd=loadLoginCount";
        VolleyUtil.doGet(url, new VolleyUtil.CallBack() {
            @Override
            public void success(String response) {
                // Each row of the response becomes a bare record holding only uid and count. For
                // example, {"user_id":"7","count":3} gives uid "7", count 3.
                recentlyRecordListCount = new ArrayList<RecentlyRecord>();
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jobj = jsonArray.getJSONObject(i);
                        String user_id = jobj.getString("user_id");
                        int count = jobj.getInt("count");

                        RecentlyRecord recentlyRecord = new RecentlyRecord();
                        recentlyRecord.setUid(user_id);
                        recentlyRecord.setCount(count);
                        if (recentlyRecord.getUid().equals(getUser_2().getUid())) {
                            myCount = recentlyRecord.getCount();
                        }
                        recentlyRecordListCount.add(recentlyRecord);
                    }
                } catch (JSONException e) {
                    // A parse error stops the loop, but the rows read so far are still merged
                    // below.
                    e.printStackTrace();
                }


                // Counts are merged into the saved rows, not into the in-memory list. When several
                // count rows share a uid, the last one wins.
                recentlyRecordList = RecentlyRecordService.getInstance().loadRecentlyRecord(getUser_2().getUserName());
                for (RecentlyRecord recentlyRecord : recentlyRecordList) {
                    for (RecentlyRecord recentlyRecordCount : recentlyRecordListCount) {
                        if (recentlyRecordCount.getUid().equals(recentlyRecord.getUid())) {
                            recentlyRecord.setCount(recentlyRecordCount.getCount());
                        }
                    }
                    // Rows with no count in the response get 0, so the count adapter and
                    // sortByCount see a number.
                    if (recentlyRecord.getCount() == null) {
                        recentlyRecord.setCount(0);
                    }
                }

                RecentlyRecordService.getInstance().saveList(recentlyRecordList);
                initAdapterByTime();

            }

            @Override
            public void failed(VolleyError error) {
                VolleyLog.e("Error: ", error.getMessage());
            }
        });
    }

    private void loadAllRecord() {
        // Downloads login records, stamps each with the current user's name, and stores them for
        // the pages to read. Failures are ignored.
        String url = getUser_2().getServerUrl() + "/?r=AppKshowActivity/index&cmd=load_login_record&uid=" + "";
        VolleyUtil.doGet(url, new VolleyUtil.CallBack() {
            @Override
            public void success(String response) {
                LoginRecord[] loginRecord = GsonUtil.fromJson(response, LoginRecord[].class);
                if (loginRecord == null || loginRecord.length == 0) return;
                // Arrays.asList wraps the parsed array as a fixed-size list, which is enough here
                // because it is only updated in place and saved.
                loginRecordList = Arrays.asList(loginRecord);
                for (int i = 0; i < loginRecordList.size(); i++) {
                    loginRecordList.get(i).setUserName(getUser_2().getUserName());
                }
                LoginRecordService.getInstance().saveList(loginRecordList);
            }

            @Override
            public void failed(VolleyError error) {
            }
        });
    }

    private void loadFragmentById(int i) {
        // The chosen row's uid becomes the app-wide uid before the page fragment is filled.
        app.setUid(recentlyRecordList.get(i).getUid());
        // getItem returns the cached fragment for the visible page, creating it only if no
        // instance exists yet.
        RecordBaseFragment f = myPagerAdapter.getItem(position);
        if (recentlyRecordList != null) {
            // A FeedbackFragment is keyed by the row's cid, and every other page by its uid.
            if (f instanceof FeedbackFragment) {
                f.initAdapter(recentlyRecordList.get(i).getCid());
            } else {
                f.initAdapter(recentlyRecordList.get(i).getUid());
            }
        }
    }

    public void initAdapterByTime() {
        // Rebuilds from the database in the order the service returns it. setAdapter makes this
        // adapter the one the click handler treats as active.
        recentlyRecordList = RecentlyRecordService.getInstance().loadRecentlyRecord(getUser_2().getUserName());
        addSelf();
        timeAdapter.replaceAll(recentlyRecordList);
        listView.setAdapter(timeAdapter);
    }

    private void addSelf() {
        // An empty list gets no "myself" row, so a user with no saved records sees an empty list.
        if (recentlyRecordList.size() > 0) {
            //判断自己是否在第一位
            boolean isFirst = recentlyRecordList.get(0).getUid().equals(getUser_2().getUid());
            if (!isFirst) {
                // The synthetic row shows the current moment as a friendly time in both time
                // fields, with count 0 and the string resource for "myself" as its name.
                String time = DateUtil.getFriendlyTime(DateUtil.getDetailDate(), this);
                RecentlyRecord mRecord = new RecentlyRecord(null, getUser_2().getUserName(), getUser_2().getUid(),
                        getUser_2().getSid(), getString(R.string.myself), time, time, 0);
                // Inserted at index 0, so it occupies the first row, which the adapters highlight
                // by default.
                recentlyRecordList.add(0, mRecord);
            }
        }
    }

    public void initAdapterByCount() {
        recentlyRecordList = RecentlyRecordService.getInstance().loadRecentlyRecord(getUser_2().getUserName());
        // Sorting happens before addSelf, so the user's own row stays on top whatever its count.
        Collections.sort(recentlyRecordList, new sortByCount());
        addSelf();
        countQAdapter.replaceAll(recentlyRecordList);
        listView.setAdapter(countQAdapter);
    }

    private class TimeAdapter extends QuickAdapter<RecentlyRecord> {
        /**
         * Row index to highlight. It defaults to 0, so the first row is highlighted until a row is
         * tapped.
         */
        int selected;

        public TimeAdapter(Context context, List<RecentlyRecord> data) {
            super(context, R.layout.item_login_record_new, data);
        }

        public void setSelected(int num) {
            selected = num;
        }

        @Override
        protected void convert(BaseAdapterHelper helper, RecentlyRecord item) {
            helper.setText(R.id.item_login_record_name, item.getName());
            helper.setText(R.id.item_login_record_time_count, item.getTime());

            // Highlighting compares row positions, not record ids, so it follows whatever record
            // occupies that index after a reload.
            if (helper.getPosition() == selected) {
                helper.setTextColor(R.id.item_login_record_name, getResources().getColor(R.color.main_orange_color));
            } else {
                helper.setTextColor(R.id.item_login_record_name, getResources().getColor(com.pelviren.custom.R.color.text_primary));
            }
        }
    }

    public static class sortByCount implements Comparator {
        public int compare(Object o1, Object o2) {
            RecentlyRecord e1 = (RecentlyRecord) o1;
            RecentlyRecord e2 = (RecentlyRecord) o2;
            if (e1.getCount() != null && e2.getCount() != null) {
                //按次数降序
                return e2.getCount().compareTo(e1.getCount());
            }
            return -1;
        }
    }

    public void loadViewRecord() {
        // Same flow as loadAllRecord, but for view records saved through ViewRecordService.
        String url = getUser_2().getServerUrl() + "/?r=AppKshowActivity/index&cmd=loadReadData&uid=" + "";
        VolleyUtil.doGet(url, new VolleyUtil.CallBack() {
            @Override
            public void success(String response) {
                ViewRecord[] baby = GsonUtil.fromJson(response, ViewRecord[].class);
                if (baby == null || baby.length == 0) return;
                viewRecordList = Arrays.asList(baby);
                for (int i = 0; i < viewRecordList.size(); i++) {
                    viewRecordList.get(i).setUserName(getUser_2().getUserName());
                }
                ViewRecordService.getInstance().saveList(viewRecordList);
            }

            @Override
            public void failed(VolleyError error) {
            }
        });
    }


    public void findView() {
        listView = (ListView) findViewById(R.id.client_name);
        pager = (ViewPager) findViewById(R.id.pager);
        pagerSlidingTabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(myPagerAdapter);
        // With three pages, a limit of 2 keeps every page alive from any position, so the cached
        // fragment fields never point at destroyed pages.
        pager.setOffscreenPageLimit(2);
        pagerSlidingTabStrip.setViewPager(pager);
        // This button id comes from a different R class than the other views.
        btnTime = (Button) findViewById(com.pelviren.custom.R.id.btn_time);
        btnCount = (Button) findViewById(R.id.btn_count);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        tvFilter = (TextView) findViewById(R.id.tv_filter);
        ivBack = (ImageView) findViewById(R.id.iv_back);
    }

    public class MyPagerAdapter extends FragmentPagerAdapter {

        /**
         * Titles are read through the activity's getString, and their count of three fixes the
         * number of pages.
         */
        private final String[] titles = {getString(R.string.login_record), getString(R.string.view_record), getString(R.string.agency_location)};

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public RecordBaseFragment getItem(int position) {
            RecordBaseFragment mFragment = null;
            switch (position) {
                case 0:
                    if (recentlyLoginFragment == null) {
                        recentlyLoginFragment = new RecentlyLoginFragment();
                    }
                    mFragment = recentlyLoginFragment;
                    break;
                case 1:
                    if (viewRecordFragment == null) {
                        viewRecordFragment = new ViewRecordFragment();
                    }
                    mFragment = viewRecordFragment;
                    break;
                case 2:
                    //x86设备上不加载定位页
                    String cpuType = Build.CPU_ABI;
                    if ("x86".equals(cpuType)) {
                        if (locateFragment == null) {
                            locateFragment = new BlankFragment();
                        }
                    } else {
                        if (locateFragment == null) {
                            locateFragment = new LocateFragment();
                        }
                    }
                    mFragment = locateFragment;
                    break;
            }
            return mFragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Restored pages come back without getItem, so keep the fields pointing at them.
            Object item = super.instantiateItem(container, position);
            switch (position) {
                case 0:
                    recentlyLoginFragment = (RecentlyLoginFragment) item;
                    break;
                case 1:
                    viewRecordFragment = (ViewRecordFragment) item;
                    break;
                case 2:
                    // Cast to the shared base type because this page may be either the blank or
                    // the location fragment.
                    locateFragment = (RecordBaseFragment) item;
                    break;
            }
            return item;
        }
    }

    private class CountQAdapter extends QuickAdapter<RecentlyRecord> {
        int selected;

        public CountQAdapter(Context context, List<RecentlyRecord> data) {
            super(context, R.layout.item_login_record_new, data);
        }

        public void setSelected(int num) {
            selected = num;
        }

        @Override
        protected void convert(BaseAdapterHelper helper, RecentlyRecord item) {
            // Text is set only when both name and count exist, so the synthetic "myself" row shows
            // its count of 0 as "0次".
            if (item.getName() != null && item.getCount() != null) {
                helper.setText(R.id.item_login_record_name, item.getName());
                String countText = String.valueOf(item.getCount());
                helper.setText(R.id.item_login_record_time_count, countText + "次");
            }
            if (helper.getPosition() == selected) {
                helper.setTextColor(R.id.item_login_record_name, getResources().getColor(R.color.main_orange_color));
            } else {
                helper.setTextColor(R.id.item_login_record_name, getResources().getColor(com.pelviren.custom.R.color.text_primary));
            }
        }
    }

    //通过反射让设备始终显示溢出菜单
    private void setOverflowShowingAlways() {
        try {
            ViewConfiguration config = ViewConfiguration.get(this);
            // sHasPermanentMenuKey is a private static field of ViewConfiguration. Setting it to
            // false makes the platform treat the device as having no menu key. Any reflection
            // failure is printed and the menu is left as it was.
            Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
            menuKeyField.setAccessible(true);
            menuKeyField.setBoolean(config, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void setTabsValue() {

        pagerSlidingTabStrip.setShouldExpand(true);
        pagerSlidingTabStrip.setDividerColor(Color.TRANSPARENT);
        // A height of 0 dp hides the strip's underline, and the 4 dp indicator is converted to
        // pixels with dm.
        int underLineHeight=(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, dm);
        pagerSlidingTabStrip.setUnderlineHeight(underLineHeight);
        int indicatorHeight=(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, dm);
        pagerSlidingTabStrip.setIndicatorHeight(indicatorHeight);

        int textSize= 18;
        // Tab text is 14 sp in portrait and 18 sp otherwise, converted to pixels. For example,
        // with a scale of 2.0, 14 sp becomes 28 px.
        if(ScreenUtils.isPortrait()){//竖屏
            textSize=14;
        }
        pagerSlidingTabStrip.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, dm));

        pagerSlidingTabStrip.setIndicatorColor(Color.parseColor("#ff4400"));
        pagerSlidingTabStrip.setSelectedTextColor(Color.parseColor("#ff4400"));

        pagerSlidingTabStrip.setTabBackground(0);

        pagerSlidingTabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Stored first so that loadFragmentById below targets the newly selected page.
                RecordDetailActivity.this.position = position;
                // With no checked row, getCheckedItemPosition gives INVALID_POSITION and
                // isItemChecked returns false, so the new page keeps its content.
                int inventoryCheckedItem = listView.getCheckedItemPosition();
                if (listView.isItemChecked(inventoryCheckedItem)) {
                    loadFragmentById(inventoryCheckedItem);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
}

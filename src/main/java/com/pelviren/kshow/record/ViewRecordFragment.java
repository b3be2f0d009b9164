/*
 * Shows the signed-in user's view history as a grid of thumbnails, loaded from ViewRecordService
 * by user id and a sort index taken from a spinner. onCreateView inflates the layout and wires the
 * spinner in initView, then initData loads records if a user exists. Each spinner selection and
 * each call to initAdapter(String) reloads the list and builds a new grid adapter.
 * ViewRecordAdapter reads each record's type to pick a label and a thumbnail source from
 * KshowDataCenter, and it relies on the fragment's imageLoader and option fields being set before
 * the grid draws.
 */
package com.pelviren.kshow.record;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelviren.kshow.KshowDataCenter;
import com.pelviren.kshow.MyApplication;
import com.pelviren.kshow.dao.ViewRecordService;
import com.pelviren.kshow.model.User;
import com.pelviren.kshow.model.ViewRecord;
import com.pelviren.kshow.util.LogUtil;
import com.pelviren.kshow2.R;

import java.util.List;

/**
 * 浏览记录
 */
public class ViewRecordFragment extends RecordBaseFragment {

    private GridView gridView;
    private MyApplication app = MyApplication.getApp();
    private List<ViewRecord> viewRecordList;
    private ImageLoader imageLoader;
    private DisplayImageOptions option;// 图片加载参数
    private Spinner spSort;
    /**
     * Spinner position passed as the sort argument to loadViewRecord; it is 0 until the user picks
     * another entry.
     */
    private int sort = 0;
    /**
     * Id of the user whose records are shown; it stays null when no user is signed in, and
     * initAdapter(String) replaces it.
     */
    private String uid;
    private User user;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_view_record_new, null);
        // initView must run before initData, because loading records sets an adapter on gridView,
        // which initView looks up.
        initView(view);
        initData();
        return view;
    }

    private void initData() {
        LogUtil.i("ViewRecordFragment", "ViewRecordFragment");
        LogUtil.i("test", "ViewRecordFragment");
        imageLoader = ImageLoader.getInstance();
        // With no user, nothing loads here and the grid stays empty until initAdapter(String)
        // supplies an id.
        user = app.getUser_2();
        if (user != null) {
            uid = user.getUid();
            loadViewRecord(uid);
        }
    }


    public void  initView(View view){

        gridView = (GridView) view.findViewById(R.id.view_record_gridView);
        spSort = (Spinner) view.findViewById(R.id.sp_sort);

        spSort.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The chosen position becomes the sort index, and the list is reloaded for the
                // current uid, which may still be null.
                sort = position;
                loadViewRecord(uid);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Thumbnail display options, set here so the adapter has them when rows are drawn.
        option = app.getSmallOptions();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Loads on the calling thread and then rebuilds the adapter, so the grid reflects the latest
     * uid and sort pair.
     */
    public void loadViewRecord(String uid) {
        viewRecordList = ViewRecordService.getInstance().loadViewRecordById(uid, sort);
        initAdapter();
    }

    public void initAdapter() {
        // Closes any progress dialog opened by initAdapter(String), because loading has already
        // finished within this call.
        closeProgressDialog();

        // A null result clears the grid instead of keeping the old records.
        if (viewRecordList == null) {
            gridView.setAdapter(null);
        } else {
            ViewRecordAdapter quickAdapter = new ViewRecordAdapter(getActivity(),viewRecordList);
            gridView.setAdapter(quickAdapter);
        }
    }


    /**
     * Grid adapter over one loaded list. getItem returns the position itself rather than the
     * record.
     */
    public  class  ViewRecordAdapter  extends BaseAdapter{
        private List<ViewRecord> viewRecordList;
        private Context context;
        public ViewRecordAdapter(Context context,List<ViewRecord> viewRecordList ){
            this.context = context;
            this.viewRecordList = viewRecordList;
        }
        @Override
        public int getCount() {
            return viewRecordList.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder viewHolder;
            // A row is inflated only when no recycled view is given; recycled rows carry their
            // ViewHolder in the view tag.
            if(convertView == null){
                convertView = LayoutInflater.from(context).inflate(R.layout.item_view_read_record_new,null);
                viewHolder = new ViewHolder();
                viewHolder.tvTypeName = (TextView) convertView.findViewById(R.id.view_type_name);
                viewHolder.tvTime = (TextView) convertView.findViewById(R.id.view_time);
                viewHolder.tvStatCount = (TextView) convertView.findViewById(R.id.tv_stat_count);
                viewHolder.ivListImage = (ImageView) convertView.findViewById(R.id.list_image);
                convertView.setTag(viewHolder);
            }else {
                viewHolder = (ViewHolder) convertView.getTag();
            }


            ViewRecord item = viewRecordList.get(position);
            String imageUrl = "";
            String typeName = "";

            // The type string is read as an integer: 0 is a product, 1 a room, 2 a case. Any other
            // value leaves the label and image URL empty, so the row text becomes ":" followed by
            // the name.
            int type = Integer.valueOf(item.getType());
            switch (type) {
                case 1:
                    typeName = getActivity().getString(R.string.btnRoom);
                    imageUrl = KshowDataCenter.getRoomThumb(item.getTypeId());
                    break;
                case 0:
                    typeName = getActivity().getString(R.string.product);
                    imageUrl = KshowDataCenter.getProductThumb(item.getTypeId());
                    break;
                case 2:
                    typeName = getActivity().getString(com.pelviren.custom.R.string.cases);
                    imageUrl = KshowDataCenter.getCaseThumb(item.getTypeId());
                    break;
            }
            viewHolder.tvTypeName.setText(typeName + ":" + item.getName());
            viewHolder.tvTime.setText(item.getReadTime());

            viewHolder.tvStatCount.setText("浏览量：" + item.getStatCount());

            // The image view's tag holds the URL last requested for it. The loader is called only
            // when a recycled row needs a different URL, so scrolling back to a row whose tag
            // already equals its URL makes no new request.
            if (viewHolder.ivListImage.getTag() == null
                    || !viewHolder.ivListImage.getTag().equals(imageUrl)) {
                viewHolder.ivListImage.setTag(imageUrl);
                imageLoader.displayImage(imageUrl, viewHolder.ivListImage,
                        option);
            }

            return convertView;
        }


        class ViewHolder{
            TextView tvTypeName;
            TextView tvTime;
            TextView tvStatCount;

            ImageView ivListImage;
        }
    }



    @Override
    protected void initAdapter(String string) {
        showProgressDialog(getString(R.string.get_server_data));
        uid = string;
        loadViewRecord(uid);
    }
}

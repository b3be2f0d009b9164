/*
 * Lists the current user's 3D halls in a grid and opens ThreeDHallActivity for the tapped one.
 * Halls are loaded by user name from ThreeDHallService; the same list backs both the adapter and
 * the click handler. A click passes the whole hall object as the "data" extra, which
 * ThreeDHallActivity reads back.
 */
package com.pelviren.kshow.thirdD;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.pelviren.kshow.BaseActivity;
import com.pelviren.kshow.dao.ThreeDHallService;
import com.pelviren.kshow.model.ThreeDHall;
import com.pelviren.kshow2.R;

import java.io.Serializable;
import java.util.List;

public class ThreeDHallListActivity extends BaseActivity {

    private GridView gridView;
    private List<ThreeDHall> halls;
    private ThreeDHallListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third_d_hall_list);
        initView();
        initData();
        setListener();
    }

    public void initView() {
        gridView = (GridView) findViewById(R.id.gridview);
    }

    public void initData() {
        // Halls are looked up by the logged-in user's name, so the grid shows only that user's
        // entries.
        halls = ThreeDHallService.getInstance().loadAll(app.getUser_2().getUserName());
        initAdapter();
    }

    /**
     * The first call creates the adapter and attaches it to the grid; later calls only notify the
     * adapter that already exists.
     */
    public void initAdapter() {
        if (adapter == null) {
            adapter = new ThreeDHallListAdapter(ThreeDHallListActivity.this, halls);
            gridView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

    }

    public void setListener() {
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ThreeDHallListActivity.this, ThreeDHallActivity.class);
                // The key "data" and the Serializable cast must match what ThreeDHallActivity
                // reads with getSerializableExtra.
                intent.putExtra("data", (Serializable) halls.get(position));
                startActivity(intent);
                overridePendingTransition(R.anim.left_in, R.anim.left_out);
            }
        });
    }


}

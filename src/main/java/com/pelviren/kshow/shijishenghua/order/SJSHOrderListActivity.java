/*
 * Keeps the order group list of its parent and changes only the tap: it opens the custom order
 * detail screen for the tapped group, passing the group's id as the String extra "id".
 */
package com.pelviren.kshow.shijishenghua.order;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.pelviren.kshow.entity.OrderGroupPo;
import com.pelviren.kshow.order2.OrderGroupActivity;
import com.pelviren.kshow2.R;

/**
 * 我的订单（订单类型为1）：订单组列表同 OrderGroupActivity，点击进入定制订单详情。
 */
public class SJSHOrderListActivity extends OrderGroupActivity {

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        OrderGroupPo item = (OrderGroupPo) parent.getItemAtPosition(position);
        Intent intent = new Intent(this, SJSHOrderDetailActivity.class);
        intent.putExtra("id", String.valueOf(item.getId()));
        startActivity(intent);
        // The transition has to be set right after startActivity to apply to this launch.
        overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }
}

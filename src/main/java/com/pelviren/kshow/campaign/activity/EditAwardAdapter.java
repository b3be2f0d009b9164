/*
 * Feeds a grid of award tiles, each showing a picture, a name and a quantity. In edit mode every
 * award tile shows a delete icon that reports its position through DelClickListener. Edit mode
 * also adds one trailing tile that shows a fixed drawable with no text and no delete icon. In
 * normal mode only the awards are shown.
 */
package com.pelviren.kshow.campaign.activity;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelviren.kshow.campaign.model.Awards;
import com.pelviren.kshow2.R;

import java.util.List;

/**
 * 编辑活动奖品界面的Adapter
 */
public class EditAwardAdapter extends BaseAdapter {
  private DelClickListener delClickListener;
  private Activity activity;

  public static final int EDIT_TYPE = 0;// 编辑活动

  public static final int NORMAL_TYPE = 1;// 正常用途
  private int type = NORMAL_TYPE;// 默认是正常用途

  private List<Awards> awards;// Awards类是奖品的分装类

  public EditAwardAdapter(Activity activity, List<Awards> awards) {
    this.activity = activity;
    this.awards = awards;
  }

  public EditAwardAdapter(Activity activity, List<Awards> awards, int type) {
    this.activity = activity;
    this.awards = awards;
    this.type = type;
  }

  /**
   * Any type other than NORMAL_TYPE adds one slot for the trailing tile: 3 awards give 4 items,
   * and position 3 is the extra tile. A null list gives 0 items in both modes.
   */
  @Override public int getCount() {
    int count = 0;
    if (type == NORMAL_TYPE) {// 正常用途
      count = awards != null ? awards.size() : 0;
    } else {
      count = awards != null ? awards.size() + 1 : 0;
    }
    return count;
  }

  @Override public Object getItem(int arg0) {
    return awards.get(arg0);
  }

  @Override public long getItemId(int arg0) {
    return arg0;
  }

  @Override public View getView(final int position, View convertView, ViewGroup parent) {
    ViewHolder holder = null;
    // Newly inflated rows keep their views in a ViewHolder tag, so recycled rows skip the lookups.
    if (convertView == null) {
      convertView = LayoutInflater.from(activity).inflate(R.layout.item_award_grid, parent, false);
      holder = new ViewHolder();
      holder.image = (ImageView) convertView.findViewById(R.id.item_grida_image);
      holder.ivDel = (ImageView) convertView.findViewById(R.id.iv_del);
      holder.liner_desc = convertView.findViewById(R.id.liner_desc);
      holder.tvAwardCount = (TextView) convertView.findViewById(R.id.tv_award_count);
      holder.tvAwardName = (TextView) convertView.findViewById(R.id.tv_award_name);
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }

    // Visibility is reset on every bind because a recycled row may still carry the state of the
    // tile it showed before.
    if (type == EDIT_TYPE) {
      holder.ivDel.setVisibility(View.VISIBLE);
    } else {// 正常用途
      holder.ivDel.setVisibility(View.GONE);
    }

    // The position equal to the list size exists only in edit mode and becomes the extra tile.
    if (position == awards.size() && type == EDIT_TYPE) {
      String uri = "drawable://2131231222";
      ImageLoader.getInstance().displayImage(uri, holder.image);
      holder.ivDel.setVisibility(View.GONE);
      holder.liner_desc.setVisibility(View.GONE);
    } else {
      holder.liner_desc.setVisibility(View.VISIBLE);
      Awards award = awards.get(position);
      holder.tvAwardName.setText(award.name);
      holder.tvAwardCount.setText(convertView.getContext().getString(R.string.amount_) + award.count);
      if (award.file_url.startsWith("http")) {
        ImageLoader.getInstance().displayImage(award.file_url, holder.image);
      } else {
        ImageLoader.getInstance().displayImage("file:///" + award.file_url, holder.image);
      }

      // The click handler captures this call's position and is replaced on each bind, so a
      // recycled row reports the award it now shows.
      holder.ivDel.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          // Tapping delete does nothing until a listener is set through setDelClickListener.
          if (delClickListener != null) {
            delClickListener.setDelClickListener(position);
          }
        }
      });
    }

    return convertView;
  }

  public class ViewHolder {
    public ImageView ivDel, image;
    public View liner_desc;
    public TextView tvAwardName;
    public TextView tvAwardCount;
  }

  public void setDelClickListener(DelClickListener delClickListener) {
    this.delClickListener = delClickListener;
  }

  public interface DelClickListener {
    void setDelClickListener(int position);
  }
}

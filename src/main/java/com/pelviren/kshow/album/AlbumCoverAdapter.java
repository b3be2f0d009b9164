/*
 * Feeds album covers into the grid, reusing row views through a holder and loading thumbnails with
 * Universal Image Loader. It also keeps select-mode state: isCheck turns the mode on, and
 * albumCoverMap holds the chosen covers keyed by grid position. The activity calls checkItem on
 * taps, getSelectIds when confirming and deleteAlbums after the server confirms, while replaceAll
 * swaps in search results.
 */
package com.pelviren.kshow.album;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.pelviren.kshow.MyApplication;
import com.pelviren.kshow.model.AlbumCover;
import com.pelviren.kshow.model.User;
import com.pelviren.kshow.util.CornerMarkUtil;
import com.pelviren.kshow.view.CornerMarkTextView;
import com.pelviren.kshow2.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AlbumCoverAdapter extends BaseAdapter {

	private List<AlbumCover> albumCovers;
	private AlbumCoverActivity albumCoverActivity;
	private DisplayImageOptions smallOptionsWithNoAnim;
	private MyApplication app;
	private User user;
	private boolean isShowAnim = false;
	private boolean isCheck = false;
	/**
	 * Selected covers keyed by adapter position; positions refer to the current list, and setCheck
	 * and getSelectIds both clear it.
	 */
	private Map<Integer, AlbumCover> albumCoverMap = new HashMap<Integer, AlbumCover>();

	public AlbumCoverAdapter(List<AlbumCover> albumCovers,
			AlbumCoverActivity albumCoverActivity) {
		this.albumCovers = albumCovers;
		this.albumCoverActivity = albumCoverActivity;
		app = MyApplication.getApp();
		if (user == null) {
			user = app.getUser_2();
		}
		// Covers are cached on disk, decoded as RGB_565 and downsampled by powers of two to keep
		// grid memory low; an empty or failed URL shows the placeholder cover.
		smallOptionsWithNoAnim = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ic_loading)
				.showImageForEmptyUri(R.drawable.album_placeholder_cover)
				.showImageOnFail(R.drawable.album_placeholder_cover)
				.cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).build();
	}

	public void replaceAll(List<AlbumCover> data) {
		this.albumCovers = data;
		notifyDataSetChanged();
	}

	public int getCount() {
		// A null list shows an empty grid instead of failing.
		return (albumCovers == null ? 0 : albumCovers.size());
	}

	public AlbumCover getItem(int position) {
		return albumCovers.get(position);
	}

	public long getItemId(int position) {
		// Ids are just positions, so they do not stay fixed across replaceAll or deletions.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(albumCoverActivity).inflate(
					R.layout.grid_item_album_cover, parent, false);
			holder = new ViewHolder();
			holder.tvImageName = (TextView) convertView
					.findViewById(R.id.image_name);
			holder.ivCoverImage = (ImageView) convertView
					.findViewById(R.id.list_image);
			holder.progress = (ProgressBar) convertView
					.findViewById(R.id.progress);
			holder.cmTextView = (CornerMarkTextView) convertView
					.findViewById(R.id.cm_tv);
			holder.viewbg = convertView.findViewById(R.id.view_bg);
			holder.ckbSelect = (ImageView) convertView
					.findViewById(R.id.ckb_select);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		AlbumCover item = albumCovers.get(position);
		CornerMarkUtil.handleCornerMark(item.getMark(), holder.cmTextView);
		holder.tvImageName.setText(item.getName());
		// A thumb URL made of two single quotes means no image: the placeholder is set directly
		// and the progress bar hidden.
		if ("''".equals(item.getThumbUrl())) {
			holder.ivCoverImage
					.setImageResource(R.drawable.album_placeholder_cover);
			holder.progress.setVisibility(View.GONE);
		} else {
			ImageLoader.getInstance().displayImage(item.getThumbUrl(),
					holder.ivCoverImage, smallOptionsWithNoAnim);
		}

		handleCheck(position, holder);
		return convertView;
	}

	private void handleCheck(int position, ViewHolder holder) {

		// In select mode, a type "1" user gets the overlay on covers whose uid equals their own
		// parsed uid, and a type "0" user (the user captured at construction) gets it on every
		// cover.
		if (isCheck) {
				// 类型为 "1" 的用户只能选择自己创建的相册
				if (app.getUser_2()!=null && app.getUser_2().getType().equals("1") && this.getItem(position).getUid() != null &&  Integer.parseInt(app.getUser_2().getUid()) == this.getItem(position).getUid() ) {
					holder.viewbg.setVisibility(View.VISIBLE);
					holder.ckbSelect.setVisibility(View.VISIBLE);
				} else if ("0".equals(user.getType())) {
					holder.viewbg.setVisibility(View.VISIBLE);
					holder.ckbSelect.setVisibility(View.VISIBLE);
				} else {
					holder.viewbg.setVisibility(View.INVISIBLE);
					holder.ckbSelect.setVisibility(View.INVISIBLE);
				}
		} else {
			holder.viewbg.setVisibility(View.INVISIBLE);
			holder.ckbSelect.setVisibility(View.INVISIBLE);
		}
		// The final visibility comes from the selection map: selected positions show overlay and
		// tick, others are GONE, replacing what was set above.
		holder.ckbSelect
				.setVisibility(albumCoverMap.containsKey(position) ? View.VISIBLE
						: View.GONE);
		holder.viewbg
				.setVisibility(albumCoverMap.containsKey(position) ? View.VISIBLE
						: View.GONE);
	}

	public void clearAnim() {
		isShowAnim = true;
	}

	public void setCheck(boolean check) {
		this.isCheck = check;
		albumCoverMap.clear();
		// Entering or leaving select mode drops any earlier picks and redraws every row.
		this.notifyDataSetChanged();
	}

	public boolean isSelect() {
		return isCheck;
	}

	public List<Long> getSelectIds() {
		List<Long> selectids = new ArrayList<Long>();
		for (Map.Entry<Integer, AlbumCover> entry : albumCoverMap.entrySet()) {
				selectids.add(entry.getValue().getId());
		}
		// Clearing here means a second call returns an empty list.
		albumCoverMap.clear();
		return selectids;
	}

	public void deleteAlbums(List<Long> ids) {
			// For each id the first cover with an equal id is removed and the scan stops; with ids
			// [5] and covers with ids 3, 5, 7, index 1 goes. The list changed is the one last
			// given to the constructor or replaceAll.
			for (int j = 0; j < ids.size(); j++) {
			for (int i = 0; i < albumCovers.size(); i++) {
					if (ids.get(j).equals(albumCovers.get(i).getId())) {
						albumCovers.remove(i);
						break;
					}
				}
			}
		notifyDataSetChanged();
	}

	class ViewHolder {
		public ImageView ivCoverImage;
		public TextView tvImageName;
		public ProgressBar progress;
		public CornerMarkTextView cmTextView;
		View viewbg;
		ImageView ckbSelect;
	}

	public void checkItem(int position) {
		// Tapping a selected position deselects it; otherwise the position is stored with its
		// cover, and the grid redraws to show the tick.
		if (albumCoverMap.containsKey(position)) {
			albumCoverMap.remove(position);
		} else {
			albumCoverMap.put(position, this.getItem(position));
		}
		notifyDataSetChanged();
	}

}

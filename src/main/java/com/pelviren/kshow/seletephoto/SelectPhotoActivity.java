package com.pelviren.kshow.seletephoto;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.pelviren.kshow.BaseActivity;
import com.pelviren.kshow2.R;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 从相册多选图片。返回 "fileUris" 与 "thumbUris"（同序的 file:// Uri 列表，缩略图即原图）。
 */
public class SelectPhotoActivity extends BaseActivity implements View.OnClickListener {

	private final List<String> paths = new ArrayList<String>();
	private final Set<Integer> selected = new LinkedHashSet<Integer>();
	private PhotoAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_photo);
		loadPhotos();
		GridView gridView = (GridView) findViewById(R.id.gv_select_photo);
		adapter = new PhotoAdapter();
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (!selected.remove(position)) {
					selected.add(position);
				}
				adapter.notifyDataSetChanged();
			}
		});
		findViewById(R.id.btn_select_photo_ok).setOnClickListener(this);
		findViewById(R.id.btn_select_photo_cancel).setOnClickListener(this);
	}

	private void loadPhotos() {
		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.DATA }, null, null,
				MediaStore.Images.Media.DATE_ADDED + " DESC");
		if (cursor == null) {
			return;
		}
		while (cursor.moveToNext()) {
			String path = cursor.getString(0);
			if (path != null && new File(path).exists()) {
				paths.add(path);
			}
		}
		cursor.close();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_select_photo_cancel) {
			setResult(RESULT_CANCELED);
			finish();
			return;
		}
		if (selected.isEmpty()) {
			Toast.makeText(this, R.string.select_photo_none, Toast.LENGTH_SHORT).show();
			return;
		}
		ArrayList<Uri> fileUris = new ArrayList<Uri>();
		for (int position : selected) {
			fileUris.add(Uri.fromFile(new File(paths.get(position))));
		}
		Intent data = new Intent();
		data.putExtra("fileUris", fileUris);
		data.putExtra("thumbUris", new ArrayList<Uri>(fileUris));
		setResult(RESULT_OK, data);
		finish();
	}

	class PhotoAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return paths.size();
		}

		@Override
		public Object getItem(int position) {
			return paths.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(SelectPhotoActivity.this).inflate(R.layout.item_select_photo, parent, false);
			}
			ImageView image = (ImageView) convertView.findViewById(R.id.iv_select_photo);
			imageLoader.displayImage("file://" + paths.get(position), image, smallOptions);
			((CheckBox) convertView.findViewById(R.id.cb_select_photo)).setChecked(selected.contains(position));
			return convertView;
		}
	}

}

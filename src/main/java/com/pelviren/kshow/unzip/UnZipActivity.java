/*
 * Imports data by extracting a zip archive, whose path comes from the launching intent's data URI,
 * into the application's storage directory. An AsyncTask runs ZipUtil.UnZipFolder in the
 * background and forwards its progress callbacks to the progress bar and percentage text. On
 * success, the task sets the "has_data" preference and moves to LoginActivity. On failure, it only
 * updates the status text. onDestroy cancels a running task.
 */
package com.pelviren.kshow.unzip;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.pelviren.kshow.LoginActivity;
import com.pelviren.kshow.MyApplication;
import com.pelviren.kshow.util.ZipUtil;
import com.pelviren.kshow2.R;

public class UnZipActivity extends Activity {

	private ProgressBar pb;
	private TextView tv_progress;
	private TextView tv_status;

	/**
	 * Read once, when the class is loaded, from the application object. Every activity instance
	 * uses the same output path.
	 */
	private static String ZIP_OUT_PATH = MyApplication.getApp().getStorageUrl();
	private UnZipTask unZipTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_unzip);

		pb = (ProgressBar) findViewById(R.id.pb);
		tv_progress = (TextView) findViewById(R.id.tv_progress);
		tv_status = (TextView) findViewById(R.id.tv_status);

		// Extraction starts only when the activity is launched with a data URI. The URI's path is
		// used directly as the zip file's path.
		Intent intent = getIntent();
		if (intent!=null && intent.getData()!=null){
			Uri fileUri = intent.getData();
			String in = fileUri.getPath();
			unZipTask = new UnZipTask();
			unZipTask.execute(in, ZIP_OUT_PATH);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling stops the task's results from reaching onPostExecute after the activity is
		// gone. Passing true also interrupts the worker thread.
		if (unZipTask != null && !unZipTask.isCancelled()){
			unZipTask.cancel(true);
		}
		unZipTask=null;
	}

	class UnZipTask extends AsyncTask<String, Integer, Void> {

		/**
		 * Set on the worker thread when extraction throws. onPostExecute reads it after
		 * doInBackground has returned.
		 */
		private boolean failed;

		@Override
		protected Void doInBackground(String... params) {
			try {
				// params[0] is the archive path and params[1] the output directory, matching the
				// order of the execute call in onCreate.
				ZipUtil.UnZipFolder(params[0], params[1], new ZipUtil.CallBack() {

					@Override
					public void setProgress(int progress) {
						// publishProgress sends each value to onProgressUpdate on the main thread,
						// where the views can be touched.
						publishProgress(progress);
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
				failed = true;
			}
			return null;
		}

		@Override
		protected void onPreExecute() {
			tv_status.setText("正在导入");
		}

		@Override
		protected void onPostExecute(Void result) {
			// On failure, the activity stays open and the has_data flag is left unset.
			if (failed) {
				tv_status.setText("导入失败");
				Toast.makeText(getApplicationContext(), "导入失败", 0).show();
				return;
			}
			pb.setProgress(100);
			tv_progress.setText("100%");
			tv_status.setText("导入成功");
			Toast.makeText(getApplicationContext(), "导入成功", 0).show();
			// This preference flag is written only after a successful import.
			MyApplication.getApp().getSpTool().putBoolean("has_data", true);
			// Blocks the main thread for one second, so the success state stays visible before the
			// switch to LoginActivity.
			SystemClock.sleep(1000);
			Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
			startActivity(intent);
			finish();
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			// The value is treated as a percentage. For example, 37 sets the bar to 37 and the
			// text to "37%".
			pb.setProgress(values[0]);
			tv_progress.setText(values[0] + "%");

		}
	}
}

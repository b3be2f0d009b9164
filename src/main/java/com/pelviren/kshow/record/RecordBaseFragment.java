package com.pelviren.kshow.record;

import android.app.ProgressDialog;
import android.support.v4.app.Fragment;

/** Page of the visitor-record screen; initAdapter(id) reloads it for one client. */
public class RecordBaseFragment extends Fragment {
	private ProgressDialog progressDialog;

	protected void initAdapter(String id) {
	}

	protected void showProgressDialog(String msg) {
		if (getActivity() == null || getActivity().isFinishing()) {
			return;
		}
		closeProgressDialog();
		progressDialog = new ProgressDialog(getActivity());
		progressDialog.setMessage(msg);
		progressDialog.show();
	}

	protected void closeProgressDialog() {
		if (progressDialog != null) {
			try {
				progressDialog.dismiss();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
			progressDialog = null;
		}
	}
}

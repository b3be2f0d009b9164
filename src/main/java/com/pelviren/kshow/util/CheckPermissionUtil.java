/*
 * Requests runtime permissions for one activity. checkPermissions asks only for those not yet
 * granted, all under request code 0, and the activity forwards its result to
 * onRequestPermissionsResult to learn whether to keep asking. needPermissions lists storage,
 * camera, fine location and phone state in one public array.
 */
package com.pelviren.kshow.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class CheckPermissionUtil {
	private static final int REQUEST_CODE = 0;
	public static String[] needPermissions = {
			Manifest.permission.WRITE_EXTERNAL_STORAGE,
			Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.CAMERA,
			Manifest.permission.ACCESS_FINE_LOCATION,
			Manifest.permission.READ_PHONE_STATE
	};
	private final Activity activity;

	public CheckPermissionUtil(Activity activity) {
		this.activity = activity;
	}

	/** Asks for the permissions not yet granted. */
	public void checkPermissions(String... permissions) {
		List<String> missing = new ArrayList<String>();
		for (String p : permissions) {
			if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
				missing.add(p);
			}
		}
		// When everything is already granted no request is made, so no result callback arrives.
		if (!missing.isEmpty()) {
			ActivityCompat.requestPermissions(activity, missing.toArray(new String[missing.size()]), REQUEST_CODE);
		}
	}

	/** @return whether to keep checking on resume: false once the user refused one. */
	public boolean onRequestPermissionsResult(int requestCode, int[] grantResults) {
		if (requestCode != REQUEST_CODE) {
			// Results for other request codes are left alone and answer true.
			return true;
		}
		// A single denial gives false; an empty result array, as for an interrupted request, gives
		// true.
		for (int r : grantResults) {
			if (r != PackageManager.PERMISSION_GRANTED) {
				return false;
			}
		}
		return true;
	}
}

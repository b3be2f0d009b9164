/*
 * Hosts a CompanyNewsFragment as the whole content view.
 */
package com.pelviren.kshow.company;

import android.os.Bundle;

import com.pelviren.kshow.BaseActivity;

/**
 * 企业新闻（主界面磁贴）：整屏显示 CompanyNewsFragment。
 */
public class CompanyNewsActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only on a fresh start; after recreation the fragment manager restores the existing
		// fragment, and adding again would stack a second copy.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(android.R.id.content, new CompanyNewsFragment()).commit();
		}
	}

}

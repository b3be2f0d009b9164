/*
 * An activity that only runs the base-class creation and sets no layout or views of its own.
 */
package com.pelviren.kshow.cupboard;

import android.os.Bundle;

import com.pelviren.kshow.BaseActivity;

public class CupboardMenuActivity extends BaseActivity {
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
    }    


}

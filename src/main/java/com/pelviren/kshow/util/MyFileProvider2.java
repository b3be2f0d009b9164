/*
 * Subclasses FileProvider without adding behaviour, inheriting all of its logic.
 */
package com.pelviren.kshow.util;

import android.support.v4.content.FileProvider;

public class MyFileProvider2 extends FileProvider {
    public MyFileProvider2() {
    }
}

/*
 * Inflates every layout in R.layout under AppTheme and collects every failure instead of stopping
 * at the first. Each failed layout is printed with its exception, and the test fails once, naming
 * how many of all the layouts failed.
 */
package com.pelviren.kshow2;

import android.content.res.XmlResourceParser;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LayoutInflateTest {

    @Test
    public void everyLayoutInflates() throws Exception {
        // Wrapping the application in AppTheme lets theme attributes referenced by layouts
        // resolve.
        ContextThemeWrapper ctx = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(ctx);
        List<String> failed = new ArrayList<String>();
        Field[] fields = R.layout.class.getFields();
        for (Field f : fields) {
            // R.layout fields are static ints, so they are read with a null instance.
            int id = f.getInt(null);
            try {
                // a <merge> root (library layouts) needs a parent it is attached to
                inflater.inflate(id, new FrameLayout(ctx), isMerge(ctx, id));
            } catch (Throwable t) {
                // Throwable is caught so that errors such as a missing view class are recorded
                // too, not only exceptions.
                failed.add(f.getName() + ": " + t);
            }
        }
        for (String s : failed) System.out.println("layout failed: " + s);
        assertTrue(failed.size() + " of " + fields.length + " layouts failed: " + failed, failed.isEmpty());
    }

    private static boolean isMerge(ContextThemeWrapper ctx, int id) throws Exception {
        XmlResourceParser p = ctx.getResources().getLayout(id);
        try {
            // Skips the document start and any other events before the first start tag, whose name
            // tells whether the root is merge.
            while (p.next() != XmlPullParser.START_TAG) { }
            return "merge".equals(p.getName());
        } finally {
            // The parser is closed even when reading throws.
            p.close();
        }
    }
}

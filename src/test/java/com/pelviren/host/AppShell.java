package com.pelviren.host;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelviren.kshow.LoginActivity;
import com.pelviren.kshow.MyApplication;
import com.pelviren.kshow.util.CheckPermissionUtil;
import com.pelviren.stub.server.BackendServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host of the app's start command: runs the app under Robolectric as a phone in a showroom would (WiFi
 * connected, external storage mounted, a gallery of images, a media player that plays any source), with the backend stand-in behind the JVM's HTTP
 * proxy, and takes typed commands on standard input (see the README): tap ID|TEXT, long ID|TEXT, type ID TEXT,
 * item ID INDEX, scroll ID INDEX, link ID URL, back, answer [FILE], show, quit; ID#N is the N-th visible view with that id, from 0.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = AppShell.Phone.class)
public class AppShell {
    /** The app on a phone: WiFi connected, storage mounted, media playing, a GPS fix (-Dlocation=lat,lon), the label (APP_LABEL) and qualifiers (QUALIFIERS) given. */
    public static class Phone extends MyApplication {
        @Override
        public void onCreate() {
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath()); // Download etc. lie in it, as on a phone
            // A fresh start: no image loader left from an earlier app of this JVM (the tests).
            if (ImageLoader.getInstance().isInited()) ImageLoader.getInstance().destroy();
            shadowOf((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
            String[] at = System.getProperty("location", "30.27,120.15").split(",");
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(Double.parseDouble(at[0].trim()));
            fix.setLongitude(Double.parseDouble(at[1].trim()));
            fix.setTime(System.currentTimeMillis());
            shadowOf((LocationManager) getSystemService(LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
            ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(180_000, 0)); // a phone's player streams any source; here each is a 3-minute track
            String label = System.getenv("APP_LABEL"), qualifiers = System.getenv("QUALIFIERS");
            if (label != null && !label.isEmpty()) {
                getApplicationInfo().nonLocalizedLabel = label;
                shadowOf(getPackageManager()).getInternalMutablePackageInfo(getPackageName()).applicationInfo.nonLocalizedLabel = label;
            }
            if (qualifiers != null && !qualifiers.isEmpty()) RuntimeEnvironment.setQualifiers(qualifiers);
            super.onCreate();
        }
    }

    /** The phone's gallery: MediaStore's images are the image files of one folder, the id being the list index. */
    public static class Gallery extends ContentProvider {
        final List<File> files = new ArrayList<>();

        public boolean onCreate() {
            return true;
        }

        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection != null ? projection : new String[] {"_id", "_data", "date_added"});
            String id = selection != null ? args[0] : uri.getLastPathSegment();
            for (int i = files.size() - 1; i >= 0; i--) {
                if (!id.equals("media") && !id.equals(String.valueOf(i))) continue;
                cursor.newRow().add("_id", i).add("_data", files.get(i).getAbsolutePath()).add("date_added", files.get(i).lastModified() / 1000);
            }
            return cursor;
        }

        /** The content uri of a file, which joins the gallery if it is not in it. */
        Uri uriOf(File file) {
            if (!files.contains(file.getAbsoluteFile())) files.add(file.getAbsoluteFile());
            return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, files.indexOf(file.getAbsoluteFile()));
        }

        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(files.get(Integer.parseInt(uri.getLastPathSegment())), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        public String getType(Uri uri) { return "image/*"; }

        public Uri insert(Uri uri, ContentValues values) { return null; }

        public int delete(Uri uri, String selection, String[] args) { return 0; }

        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** A screen started by the app (an activity here, or another app's when controller is null) and who asked for it. */
    private static class Started {
        final ActivityController<? extends Activity> controller;
        final Activity caller;
        final Intent intent;
        final int request;
        boolean stopped;
        Intent next; // a new intent for it, given as it comes back to the top

        Started(ActivityController<? extends Activity> controller, Activity caller, Intent intent, int request) {
            this.controller = controller;
            this.caller = caller;
            this.intent = intent;
            this.request = request;
        }
    }

    /** Printout of the host; a test may point it elsewhere. */
    public PrintStream out = System.out;
    private final List<Started> stack = new ArrayList<>();
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private final Map<View, String> loaded = new java.util.WeakHashMap<>(); // the page each web view was last given
    private Started waiting;
    private Toast toast;
    private Gallery gallery;
    private int shot, startId;

    public static void main(String[] args) {
        Result result = new JUnitCore().run(AppShell.class);
        for (Failure f : result.getFailures()) System.out.println(f.getException() instanceof AssertionError ? f.getMessage() : f.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        BackendServer server = new BackendServer();
        int port = server.start(Integer.getInteger("backend.port", 0));
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        out.println("backend stand-in on 127.0.0.1:" + port);
        boolean alive = run(new BufferedReader(new InputStreamReader(System.in, "UTF-8")));
        server.stop();
        assertTrue("the app crashed", alive);
    }

    /** Starts the launcher activity and runs the commands read from {@code in}; false when the app crashed (its trace printed). */
    public boolean run(BufferedReader in) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The user allows the permissions the app asks for.
        shadowOf(app).grantPermissions(CheckPermissionUtil.needPermissions);
        shadowOf(app).grantPermissions(android.Manifest.permission.CALL_PHONE); // asked for on a call
        gallery = Robolectric.buildContentProvider(Gallery.class).create(MediaStore.AUTHORITY).get();
        File dir = new File(System.getProperty("gallery.dir", "target/gallery"));
        if (System.getProperty("gallery.dir") == null && (dir.mkdirs() || dir.isDirectory())) {
            for (int i = 1; i <= 3; i++) {
                try (InputStream png = BackendServer.class.getResourceAsStream("placeholder.png")) {
                    Files.copy(png, new File(dir, "photo-" + i + ".png").toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        File[] images = dir.listFiles((d, name) -> name.matches("(?i).*\\.(png|jpe?g|gif|webp|bmp)"));
        Arrays.sort(images = images == null ? new File[0] : images);
        for (File image : images) gallery.uriOf(image);
        try {
            stack.add(new Started(Robolectric.buildActivity(LoginActivity.class).setup(), null, null, -1));
            settle();
            for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); settle()) {
                Runnable action;
                try {
                    action = command(line.trim());
                } catch (RuntimeException | java.io.IOException e) {
                    out.println("! " + e.getMessage());
                    continue;
                }
                action.run();
            }
        } catch (Throwable crash) {
            out.print("crash: ");
            crash.printStackTrace(out);
            return false;
        }
        return true;
    }

    /** A tap goes where a touch would: to the view, else to its nearest clickable parent or the list row it lies in. */
    private static void touch(View v) {
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p.isClickable()) {
                p.performClick();
                return;
            }
            if (p.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) p.getParent();
                int i = list.getPositionForView(p);
                list.performItemClick(p, i, list.getItemIdAtPosition(i));
                return;
            }
            if (p.getParent() instanceof android.support.v7.widget.RecyclerView) { // its row takes a touch, for the list's touch listeners
                View list = (View) p.getParent();
                float x = p.getX() + p.getWidth() / 2f, y = p.getY() + p.getHeight() / 2f;
                long t = android.os.SystemClock.uptimeMillis();
                list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
                list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
                return;
            }
        }
        v.performClick();
    }

    /** A swipe that brings row n of a list into view: it comes in at the edge it lies beyond (a row taller than the list shows its top). */
    private static void scroll(View box, int n) {
        if (box instanceof android.support.v7.widget.RecyclerView) {
            ((android.support.v7.widget.RecyclerView) box).scrollToPosition(n);
            return;
        }
        android.widget.AbsListView list = (android.widget.AbsListView) box;
        int top = list.getPaddingTop(), bottom = list.getHeight() - list.getPaddingBottom();
        for (int swipes = 0; swipes < 100; swipes++) {
            int first = list.getFirstVisiblePosition();
            View row = list.getChildAt(n - first);
            int dy = row == null ? (n < first ? top - bottom : bottom - top)
                    : row.getTop() < top ? row.getTop() - top : Math.max(0, Math.min(row.getBottom() - bottom, row.getTop() - top));
            if (dy == 0) return;
            list.scrollListBy(dy);
        }
    }

    /** Finds what a command names; the action it returns runs the app's code. */
    private Runnable command(String line) throws java.io.IOException {
        String[] cmd = line.split("\\s+", 2), args = cmd.length > 1 ? cmd[1].split("\\s+", 2) : new String[] {""};
        String arg = cmd.length > 1 ? cmd[1] : "";
        switch (cmd[0]) {
            case "tap":
                View tap = find(arg);
                return () -> touch(tap);
            case "long":
                View press = find(arg);
                return press::performLongClick;
            case "type":
                TextView field = (TextView) find(args[0]);
                return () -> field.setText(args.length > 1 ? args[1] : "");
            case "item":
                AdapterView<?> list = (AdapterView<?>) find(args[0]);
                int i = Integer.parseInt(args[1]);
                return () -> list.performItemClick(list.getChildAt(i - list.getFirstVisiblePosition()), i, list.getItemIdAtPosition(i));
            case "scroll":
                View box = find(args[0]);
                int row = Integer.parseInt(args[1]), rows = box instanceof android.widget.AbsListView ? ((AdapterView<?>) box).getCount()
                        : box instanceof android.support.v7.widget.RecyclerView ? ((android.support.v7.widget.RecyclerView) box).getAdapter().getItemCount() : 0;
                if (row < 0 || row >= rows) throw new IllegalArgumentException("no row " + row + " in " + args[0]);
                return () -> scroll(box, row);
            case "link":
                WebView web = (WebView) find(args[0]);
                WebViewClient client = shadowOf(web).getWebViewClient();
                return () -> {
                    if (client == null || !client.shouldOverrideUrlLoading(web, args[1])) web.loadUrl(args[1]);
                };
            case "back":
                List<View> windows = roots(); // back goes to the window on top: a dialog or pop-up above the screen takes it
                View onTop = windows.get(windows.size() - 1);
                return () -> {
                    if (onTop == windows.get(0)) top().onBackPressed();
                    else for (int action : new int[] {android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.ACTION_UP})
                        onTop.dispatchKeyEvent(new android.view.KeyEvent(action, android.view.KeyEvent.KEYCODE_BACK));
                };
            case "answer":
                return answer(arg);
            case "show":
                return () -> { };
            default:
                throw new IllegalArgumentException("commands: tap ID|TEXT, long ID|TEXT, type ID TEXT, item ID INDEX, scroll ID INDEX, link ID URL, back, answer [FILE], show, quit");
        }
    }

    /** Answers the other app that was last asked for a result: with FILE as the camera's photo or the picked item, or cancelled. */
    private Runnable answer(String path) throws java.io.IOException {
        Started asked = waiting;
        if (asked == null) throw new IllegalStateException("no other app was asked for a result");
        Intent data = null;
        if (!path.isEmpty()) {
            File file = new File(path);
            if (!file.isFile()) throw new IllegalArgumentException("no file " + path);
            Uri output = asked.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            String action = String.valueOf(asked.intent.getAction());
            if (output != null && !action.equals(Intent.ACTION_PICK) && !action.equals(Intent.ACTION_GET_CONTENT)) {
                try (OutputStream to = top().getContentResolver().openOutputStream(output)) {
                    Files.copy(file.toPath(), to);
                }
            } else {
                data = new Intent().setData(gallery.uriOf(file));
            }
        }
        Intent result = data;
        waiting = null;
        return () -> shadowOf(asked.caller).receiveResult(asked.intent, path.isEmpty() ? Activity.RESULT_CANCELED : Activity.RESULT_OK, result);
    }

    private Activity top() {
        return stack.get(stack.size() - 1).controller.get();
    }

    /** Runs the main looper with the clock, starts and ends the activities and services as Android would and prints the screen. */
    private void settle() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            for (View root : roots()) pages(root);
            List<ShadowActivity.IntentForResult> started = new ArrayList<>();
            for (ShadowActivity.IntentForResult s; (s = shadowOf(top()).getNextStartedActivityForResult()) != null; ) started.add(0, s);
            for (ShadowActivity.IntentForResult s : started) start(s.intent, s.requestCode);
            for (Intent s; (s = shadowOf(app).getNextStartedService()) != null; ) {
                ComponentName c = s.getComponent();
                if (c == null || !c.getPackageName().equals(app.getPackageName())) {
                    out.println("outside: " + s);
                    continue;
                }
                if (!services.containsKey(c.getClassName())) {
                    services.put(c.getClassName(), Robolectric.buildService(Class.forName(c.getClassName()).asSubclass(Service.class), s).create());
                }
                services.get(c.getClassName()).withIntent(s).startCommand(0, ++startId);
            }
            for (Intent s; (s = shadowOf(app).getNextStoppedService()) != null; ) {
                ServiceController<?> stopped = s.getComponent() == null ? null : services.remove(s.getComponent().getClassName());
                if (stopped != null) stopped.destroy();
            }
            services.values().removeIf(c -> shadowOf(c.get()).isStoppedBySelf() && c.destroy() != null);
            for (int j = stack.size() - 1; j >= 0 && stack.size() > 1; j--) {
                Started s = stack.get(j);
                if (!s.controller.get().isFinishing()) continue;
                boolean wasTop = j == stack.size() - 1;
                stack.remove(j);
                if (!s.stopped) s.controller.pause();
                Started under = stack.get(stack.size() - 1);
                boolean back = wasTop && under.stopped;
                if (back) under.controller.restart();
                if (s.request >= 0 && !s.caller.isFinishing()) {
                    shadowOf(s.caller).receiveResult(s.intent, shadowOf(s.controller.get()).getResultCode(), shadowOf(s.controller.get()).getResultIntent());
                }
                if (back) {
                    if (under.next != null) under.controller.newIntent(under.next);
                    under.next = null;
                    under.controller.resume();
                    under.stopped = false;
                }
                if (!s.stopped) s.controller.stop();
                s.controller.destroy();
            }
        }
        print();
    }

    /** Starts an activity of the app as Android would; an intent for another app is printed and may be answered. */
    private void start(Intent intent, int request) throws Exception {
        String own = RuntimeEnvironment.getApplication().getPackageName();
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            if (info != null) component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
        }
        if (component == null || !component.getPackageName().equals(own)) {
            out.println("outside: " + intent.toInsecureString() + (intent.getExtras() == null ? "" : " " + intent.getExtras()));
            if (request >= 0) waiting = new Started(null, top(), intent, request);
            return;
        }
        // A single-task screen in the stack (or a single-top one on top) comes to the top with the intent; those above it end.
        int mode = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(component, 0).launchMode, at = stack.size() - 1;
        while (at >= 0 && !stack.get(at).controller.get().getClass().getName().equals(component.getClassName())) at--;
        if (at >= 0 && (mode == ActivityInfo.LAUNCH_SINGLE_TASK || mode == ActivityInfo.LAUNCH_SINGLE_TOP && at == stack.size() - 1)) {
            if (at == stack.size() - 1) stack.get(at).controller.newIntent(intent);
            else stack.get(at).next = intent;
            for (int j = stack.size() - 1; j > at; j--) stack.get(j).controller.get().finish();
            return;
        }
        Started caller = stack.get(stack.size() - 1);
        if (!caller.controller.get().isFinishing()) {
            caller.controller.pause().stop();
            caller.stopped = true;
        }
        Class<? extends Activity> c = Class.forName(component.getClassName()).asSubclass(Activity.class);
        stack.add(new Started(Robolectric.buildActivity(c, intent).setup(), caller.controller.get(), intent, request));
    }

    /** The visible windows, bottom first: the top activity's, then its dialogs and pop-ups (windows on its tokens). */
    private List<View> roots() {
        View decor = top().getWindow().getDecorView();
        List<View> roots = new ArrayList<>();
        roots.add(decor);
        Set<IBinder> tokens = new HashSet<>(Arrays.asList(decor.getWindowToken(), top().getWindow().getAttributes().token));
        for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
            View v = WindowManagerGlobal.getInstance().getRootView(name);
            if (v != null && v != decor && v.isShown() && v.getLayoutParams() instanceof WindowManager.LayoutParams
                    && tokens.contains(((WindowManager.LayoutParams) v.getLayoutParams()).token)) {
                roots.add(v);
                tokens.add(v.getWindowToken());
            }
        }
        return roots;
    }

    /** The visible view with the id name or text KEY, or with KEY#N the N-th of them from 0; the top window first. */
    private View find(String key) {
        String[] k = key.trim().split("#(?=\\d+$)");
        List<View> found = new ArrayList<>();
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) find(roots.get(i), k[0], found);
        int n = k.length > 1 ? Integer.parseInt(k[1]) : 0;
        if (n >= found.size()) throw new IllegalArgumentException("no visible view " + key);
        return found.get(n);
    }

    private void find(View v, String key, List<View> found) {
        if (!v.isShown()) return;
        if (key.equals(idName(v)) || (v instanceof TextView && key.equals(String.valueOf(((TextView) v).getText())))) found.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) find(((ViewGroup) v).getChildAt(i), key, found);
        }
    }

    private static String idName(View v) {
        try {
            return v.getId() == View.NO_ID ? "" : v.getResources().getResourceEntryName(v.getId());
        } catch (Exception e) {
            return "";
        }
    }

    private void print() throws Exception {
        out.println("== " + top().getClass().getName());
        List<View> roots = roots();
        for (View root : roots) {
            out.println("-- window " + root.getClass().getSimpleName());
            dump(root, "  ");
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && roots.contains(dialog.getWindow().getDecorView())) out.println("dialog showing");
        if (ShadowToast.getLatestToast() != toast) out.println("toast: " + ShadowToast.getTextOfLatestToast());
        toast = ShadowToast.getLatestToast();
        View decor = roots.get(0);
        if (decor.getWidth() > 0 && decor.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            for (View root : roots) {
                canvas.save();
                if (root != decor) {
                    canvas.drawColor(0x66000000);
                    canvas.translate((decor.getWidth() - root.getWidth()) / 2f, (decor.getHeight() - root.getHeight()) / 2f);
                }
                root.draw(canvas);
                canvas.restore();
            }
            File file = new File(System.getProperty("screens.dir", "target/screens"), String.format("screen-%03d.png", ++shot));
            file.getParentFile().mkdirs();
            try (FileOutputStream png = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
            }
            out.println("screenshot " + file.getPath());
        }
        out.println("> ");
    }

    /** A web view reports each page it is given as started and finished, as one that loads it would (nothing is drawn). */
    private void pages(View v) {
        if (v instanceof WebView && v.isShown()) {
            WebView web = (WebView) v;
            String url = shadowOf(web).getLastLoadedUrl();
            WebViewClient client = shadowOf(web).getWebViewClient();
            if (url != null && !url.equals(loaded.put(web, url)) && client != null) {
                client.onPageStarted(web, url, null);
                client.onPageFinished(web, url);
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) pages(((ViewGroup) v).getChildAt(i));
        }
    }

    private void dump(View v, String indent) {
        if (!v.isShown()) return;
        String id = idName(v);
        String text = v instanceof TextView ? String.valueOf(((TextView) v).getText()) : v instanceof WebView ? String.valueOf(loaded.get(v)) : "";
        if (!id.isEmpty() || !text.isEmpty()) {
            out.println(indent + (id.isEmpty() ? "-" : id) + " " + v.getClass().getSimpleName() + (text.isEmpty() ? "" : " \"" + text + "\""));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + " ");
        }
    }
}

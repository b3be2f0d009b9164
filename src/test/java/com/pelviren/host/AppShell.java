package com.pelviren.host;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.TextView;

import com.pelviren.kshow.LoginActivity;
import com.pelviren.kshow.util.CheckPermissionUtil;
import com.pelviren.stub.server.BackendServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host of the app's start command: runs the app under Robolectric as a phone would, with the
 * backend stand-in behind the JVM's HTTP proxy, and takes typed commands on standard input:
 * tap ID|TEXT, type ID TEXT, item ID INDEX, back, show, quit.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppShell {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private int shot;

    public static void main(String[] args) {
        System.exit(new JUnitCore().run(AppShell.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        BackendServer server = new BackendServer();
        int port = server.start(Integer.getInteger("backend.port", 0));
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        System.out.println("backend stand-in on 127.0.0.1:" + port);
        // The user allows the permissions the app asks for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CheckPermissionUtil.needPermissions);
        stack.add(Robolectric.buildActivity(LoginActivity.class).setup());
        settle();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        String line;
        while ((line = in.readLine()) != null) {
            String[] cmd = line.trim().split("\\s+", 3);
            try {
                if (cmd[0].equals("quit")) break;
                else if (cmd[0].equals("tap")) find(line.trim().substring(4)).performClick();
                else if (cmd[0].equals("type")) ((TextView) find(cmd[1])).setText(cmd.length > 2 ? cmd[2] : "");
                else if (cmd[0].equals("item")) {
                    AdapterView<?> list = (AdapterView<?>) find(cmd[1]);
                    int i = Integer.parseInt(cmd[2]);
                    list.performItemClick(list.getChildAt(i - list.getFirstVisiblePosition()), i, list.getItemIdAtPosition(i));
                } else if (cmd[0].equals("back")) top().onBackPressed();
                else if (!cmd[0].equals("show")) System.out.println("commands: tap ID|TEXT, type ID TEXT, item ID INDEX, back, show, quit");
            } catch (Exception e) {
                System.out.println("! " + e);
            }
            settle();
        }
        server.stop();
    }

    private Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    /** Runs the main looper with the clock, starts the activities the app asked for and prints the screen. */
    private void settle() throws Exception {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                Class<? extends Activity> c = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                if (!top().isFinishing()) stack.get(stack.size() - 1).pause().stop();
                stack.add(Robolectric.buildActivity(c, next).setup());
            }
            for (int j = stack.size() - 1; j >= 0 && stack.size() > 1; j--) {
                if (stack.get(j).get().isFinishing()) {
                    boolean wasTop = j == stack.size() - 1;
                    stack.remove(j).pause().stop().destroy();
                    if (wasTop) stack.get(stack.size() - 1).restart().resume();
                }
            }
        }
        print();
    }

    /** The visible windows, bottom first: the current activity's, then its dialogs and pop-ups. */
    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        roots.add(top().getWindow().getDecorView());
        for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
            View v = WindowManagerGlobal.getInstance().getRootView(name);
            if (v != null && v.isShown() && !roots.contains(v)) roots.add(v);
        }
        return roots;
    }

    private View find(String key) {
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = find(roots.get(i), key.trim());
            if (v != null) return v;
        }
        throw new IllegalArgumentException("no visible view " + key);
    }

    private View find(View v, String key) {
        if (!v.isShown()) return null;
        if (key.equals(idName(v)) || (v instanceof TextView && key.equals(String.valueOf(((TextView) v).getText())))) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), key);
                if (f != null) return f;
            }
        }
        return null;
    }

    private static String idName(View v) {
        try {
            return v.getId() == View.NO_ID ? "" : v.getResources().getResourceEntryName(v.getId());
        } catch (Exception e) {
            return "";
        }
    }

    private void print() throws Exception {
        System.out.println("== " + top().getClass().getName());
        for (View root : roots()) {
            System.out.println("-- window " + root.getClass().getSimpleName());
            dump(root, "  ");
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) System.out.println("dialog showing");
        if (ShadowToast.getTextOfLatestToast() != null) System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        View decor = top().getWindow().getDecorView();
        if (decor.getWidth() > 0 && decor.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            for (View root : roots()) {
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
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot " + file.getPath());
        }
        System.out.println("> ");
    }

    private void dump(View v, String indent) {
        if (!v.isShown()) return;
        String id = idName(v);
        String text = v instanceof TextView ? String.valueOf(((TextView) v).getText()) : "";
        if (!id.isEmpty() || !text.isEmpty()) {
            System.out.println(indent + (id.isEmpty() ? "-" : id) + " " + v.getClass().getSimpleName() + (text.isEmpty() ? "" : " \"" + text + "\""));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + " ");
        }
    }
}

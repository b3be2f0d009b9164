/*
 * Drives AppShell through one whole scripted session and checks what it prints and what reaches
 * the BackendServer. The script is fed through a BufferedReader whose readLine passes lines on
 * unchanged, except that a crash line posts an exception to the main looper and hands the shell a
 * show command instead. The run sits inside JobDriver.keeping, so the server rows that the import
 * rewrites are put back afterwards. The assertions then cut the captured printout at screen
 * headers and at the shell's prompt marker.
 */
package com.pelviren.host;

import android.os.Handler;
import android.os.Looper;

import com.pelviren.kshow.JobDriver;
import com.pelviren.kshow.customize.MtwActivity;
import com.pelviren.stub.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StringReader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The start command's host, tried as a user would from behind the fee check (the test pays, as JobDriver does). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = AppShell.Phone.class)
public class AppShellTest {
	@Test
	public void startShowsTheTopScreenRunsServicesAnswersOtherAppsAndPrintsACrash() throws Exception {
		BackendServer server = JobDriver.setUp();
		// Marks the factory account paid so that the login in the script passes the fee check.
		server.setPaid(JobDriver.FACTORY, true);
		AppShell shell = new AppShell();
		ByteArrayOutputStream printout = new ByteArrayOutputStream();
		// Autoflush and UTF-8 on this side match the UTF-8 decoding below, so the Chinese labels
		// compare exactly as printed.
		shell.out = new PrintStream(printout, true, "UTF-8");
		String commands = String.join("\n", "tap 确定", "type edit_user pelviren", "type edit_password pv8866", "tap btn_login",
				"tap iv_icon#1", "item girdView 0", "tap tv_add_car", "back", "tap tv_add_car",
				"tap iv_shop_car", "tap 全选", "tap btn_calc", "type et_location 客厅", "scroll lv 1", "back", "back", "tap iv_take_photo", "tap 拍照",
				"answer " + new File("target/gallery/photo-1.png").getAbsolutePath(), "back", "back", "back",
				"tap iv_icon#3", "item gv 0", "tap 上传照片", "tap 从相册选择", "item gv_select_photo 0", "tap btn_select_photo_ok",
				"tap 取消", "back", "back", "tap iv_icon#1", "tap btn_add", "back", "tap btn_add", "tap 从门图网添加", "link wv_content http://www.partner.example/over",
				"link wv_content " + MtwActivity.GO_TO_KSHOW, "back",
				"tap iv_icon#5", "tap btn_exit", "tap btn_login", "crash");
		// A one-slot array, because the lambda cannot assign a local; it holds what run returned.
		boolean[] alive = new boolean[1];
		JobDriver.keeping(() -> { // 门图网's import changes the bought library's rows
			alive[0] = shell.run(new BufferedReader(new StringReader(commands)) {
				@Override
				public String readLine() throws IOException {
					String line = super.readLine();
					if (!"crash".equals(line)) return line;
					// A fault of the app: it throws out of the main looper.
					new Handler(Looper.getMainLooper()).post(() -> {
						throw new IllegalStateException("a fault of the app");
					});
					// The shell gets a show command in place of crash, so it still receives a
					// command of its own after the fault is posted.
					return "show";
				}
			});
		}, "library_purchases", "library", "product_catelog", "product");
		String out = printout.toString("UTF-8");
		String main = out.substring(out.indexOf("== com.pelviren.kshow.MainActivity"));
		// Counts window markers in the main screen's dump up to the next prompt. Splitting on the
		// marker gives one more piece than there are markers, so a dump with one window splits
		// into two pieces.
		assertEquals(1, main.substring(0, main.indexOf("\n> ")).split("-- window").length - 1);
		int camera = out.indexOf("outside: Intent { act=android.media.action.IMAGE_CAPTURE");
		assertTrue(camera > 0 && out.indexOf("== com.pelviren.kshow.crop.CropShelterActivity", camera) > 0);
		String gallery = out.substring(out.indexOf("== com.pelviren.kshow.seletephoto.SelectPhotoActivity"));
		// Three photo cells are expected in the gallery dump, counted the same way as the windows
		// above.
		assertEquals(3, gallery.substring(0, gallery.indexOf("\n> ")).split("iv_select_photo ").length - 1);
		assertTrue(out.indexOf("是否要上传当前地址？") > out.indexOf("== com.pelviren.kshow.seletephoto.SelectPhotoActivity"));
		assertTrue(String.valueOf(server.get("read_records")).contains("PV-101 实木复合门"));
		assertTrue(String.valueOf(server.get("locations")), String.valueOf(server.get("locations")).contains("{\"uid\":\"201\",\"lat\":30.27,\"lon\":120.15"));
		// scroll brings the order's second line, below the list's edge, in as a swipe would: its 位置 is empty
		String[] lines = out.substring(out.indexOf("et_location ExtendedEditText \"客厅\"")).split("\n> ");
		assertTrue(lines[1], lines[1].contains("et_location ExtendedEditText\n") && !lines[1].contains("客厅"));
		// back with the add chooser open closes the chooser, not the product list under it
		String chooser = out.substring(out.indexOf("从门图网添加")).split("\n> ")[1];
		assertTrue(chooser.contains("== com.pelviren.kshow.list.ShowListActivity") && !chooser.contains("dialog showing"));
		// 门图网's end page imports the bought products; its link back brings the list already open (single task)
		// to 最近导入, not a second one at 木门, and one back leaves it
		String[] mtw = out.substring(out.indexOf("== com.pelviren.kshow.customize.MtwActivity")).split("\n> ");
		assertTrue(mtw[2].contains("== com.pelviren.kshow.list.ShowListActivity") && !mtw[2].contains("PV-101") && mtw[2].contains("MT-300"));
		assertTrue(mtw[3].contains("== com.pelviren.kshow.MainActivity"));
		// The session must end with run returning false, and the fault's message must appear in
		// the printout.
		assertFalse(alive[0]);
		assertTrue(out.contains("crash: java.lang.IllegalStateException: a fault of the app"));
	}
}

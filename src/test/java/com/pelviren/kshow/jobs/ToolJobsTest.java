package com.pelviren.kshow.jobs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import com.pelviren.kshow.JobDriver;
import com.pelviren.kshow.MainActivity;
import com.pelviren.kshow.dao.AccessCatalogService;
import com.pelviren.kshow.dao.MeasureRoomService;
import com.pelviren.kshow.dao.MeasureUserService;
import com.pelviren.kshow.dao.ProductService;
import com.pelviren.kshow.dao.RoomService;
import com.pelviren.kshow.dao.RoughHouseCatalogService;
import com.pelviren.kshow.measure.MeasureRoomListActivity;
import com.pelviren.kshow.model.MeasureRoom;
import com.pelviren.kshow.model.MeasureUser;
import com.pelviren.kshow.model.Product;
import com.pelviren.kshow.product.ProductShowActivity;
import com.pelviren.kshow.thirdD.ThreeDHallListActivity;
import com.pelviren.kshow.toolbox.ToolboxActivity;
import com.pelviren.kshow2.R;
import com.pelviren.kshow3.activity.measure.MAddMeasureActivity;
import com.pelviren.kshow3.activity.measure.MMeasureRoomListActivity;
import com.pelviren.kshow3.activity.measure.MMeasureUserListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.io.FileOutputStream;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ToolJobsTest {

	@Before
	public void setUp() throws Exception {
		JobDriver.setUp();
	}

	/** The row (a direct child of a list) that shows {@code text}, scrolling a RecyclerView to it. */
	private static View row(ViewGroup list, String text) {
		int n = list instanceof RecyclerView ? ((RecyclerView) list).getAdapter().getItemCount() : 1;
		for (int p = 0; p < n; p++) {
			if (list instanceof RecyclerView) {
				((RecyclerView) list).scrollToPosition(p);
				list.measure(MeasureSpec.makeMeasureSpec(list.getWidth(), MeasureSpec.EXACTLY),
						MeasureSpec.makeMeasureSpec(list.getHeight(), MeasureSpec.EXACTLY));
				list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
			}
			for (int i = 0; i < list.getChildCount(); i++) {
				if (JobDriver.findText(list.getChildAt(i), text) != null) return list.getChildAt(i);
			}
		}
		throw new AssertionError("no row " + text);
	}

	private static void clickItem(AbsListView list, String text) {
		View r = row(list, text);
		list.performItemClick(r, list.getPositionForView(r), 0);
		JobDriver.idle(50);
	}

	/** The view under {@code root} that shows {@code text}. */
	private static void clickInDialog(String text) {
		JobDriver.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text).performClick();
		JobDriver.idle(50);
	}

	/** Opens the design toolbox from the main screen's bottom menu. */
	private static Activity toolbox() throws Exception {
		Activity main = JobDriver.login(JobDriver.FACTORY, JobDriver.FACTORY_PWD);
		row((ViewGroup) main.findViewById(R.id.rv_main_menu), "设计工具").findViewById(R.id.iv_icon).performClick();
		Activity toolbox = JobDriver.follow(main);
		assertTrue(toolbox instanceof ToolboxActivity);
		return toolbox;
	}

	/** Installs the toolbox's tool titled {@code title} and opens it. */
	private static Activity openTool(String title) throws Exception {
		Activity toolbox = toolbox();
		row((ViewGroup) toolbox.findViewById(R.id.rv_modules), title).findViewById(R.id.btn_action).performClick();
		JobDriver.idle(50);
		row((ViewGroup) toolbox.findViewById(R.id.rv_modules), title).findViewById(R.id.btn_open).performClick();
		return JobDriver.follow(toolbox);
	}

	/** Job 39: a tool installed in the toolbox shows on the home screen's "more" panel. */
	@Test
	public void toolboxInstallsAToolOnTheHomeScreen() throws Exception {
		Activity toolbox = toolbox();
		row((ViewGroup) toolbox.findViewById(R.id.rv_modules), "量尺寸-记录门洞尺寸").findViewById(R.id.btn_action).performClick();
		JobDriver.idle(50);
		assertEquals("安装成功", ShadowToast.getTextOfLatestToast());
		assertEquals("卸载", ((TextView) row((ViewGroup) toolbox.findViewById(R.id.rv_modules), "量尺寸-记录门洞尺寸")
				.findViewById(R.id.btn_action)).getText().toString());
		row((ViewGroup) toolbox.findViewById(R.id.rv_modules), "3D家居设计").findViewById(R.id.btn_action).performClick();

		Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		JobDriver.click(main, R.id.ll_more_btn);
		clickItem((AbsListView) main.findViewById(R.id.lv_more), "量尺寸");
		assertTrue(JobDriver.follow(main) instanceof MMeasureUserListActivity);
		clickItem((AbsListView) main.findViewById(R.id.lv_more), "3D家居设计");
		assertTrue(JobDriver.follow(main) instanceof ThreeDHallListActivity);
	}

	/** Job 39: a companion app that is not installed is offered for download. */
	@Test
	public void toolboxOffersToDownloadAMissingApp() throws Exception {
		Activity toolbox = toolbox();
		row((ViewGroup) toolbox.findViewById(R.id.rv_modules), "窗户设计").findViewById(R.id.btn_open).performClick();
		JobDriver.idle(50);
		TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
		assertEquals("是否要下载安装包", message.getText().toString());
		// Confirming downloads the tool's apk and hands it to the installer.
		((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		final Intent[] install = new Intent[1];
		JobDriver.waitFor(() -> (install[0] = shadowOf(toolbox).getNextStartedActivity()) != null);
		assertEquals(Intent.ACTION_VIEW, install[0].getAction());
		assertEquals("com.inhouse.cc", install[0].getData().getAuthority());
	}

	/** Job 35: add a customer to measure; the server gives it its id, its room list opens, and it is listed. */
	@Test
	public void measureAddsACustomer() throws Exception {
		Activity users = openTool("量尺寸-记录门洞尺寸");
		JobDriver.click(users, R.id.iv_add);
		Activity add = JobDriver.follow(users);
		assertTrue(add instanceof MAddMeasureActivity);
		((EditText) add.findViewById(R.id.et_customer)).setText("王先生");
		((EditText) add.findViewById(R.id.et_address)).setText("杭州市西湖区文三路1号");
		JobDriver.click(add, R.id.btn_confirm);
		assertTrue(JobDriver.follow(add) instanceof MMeasureRoomListActivity);
		assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
		List<MeasureUser> saved = MeasureUserService.getInstance().loadAllByUid("201");
		assertEquals("王先生", saved.get(0).getName());
		assertTrue(saved.get(0).getId() < 1000000); // the server's id, not a local timestamp
	}

	/** Job 35: an offline room whose picture is gone fails to upload, and the screen is free again. */
	@Test
	public void measureOfflinePictureThatFailsToUpload() throws Exception {
		Activity users = openTool("量尺寸-记录门洞尺寸");
		MeasureRoomService.getInstance().save(new MeasureRoom(null, "客厅", "2024-05-01 10:00:00", "file:///sdcard/gone.jpg", "1", true));
		JobDriver.click(users, R.id.tv_offline_upload);
		JobDriver.idle(50);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("上传失败", ShadowToast.getTextOfLatestToast());
	}

	/** Job 35 on a tablet: in edit mode a tap selects a room, and delete removes it. */
	@Test
	@Config(qualifiers = "land")
	public void measureDeletesASelectedRoom() throws Exception {
		Activity users = openTool("量尺寸-记录门洞尺寸");
		MeasureUser user = new MeasureUser(5L, "王先生", "13800000009", "文三路1号", "", "2024-05-01 10:00:00", "201", false);
		MeasureUserService.getInstance().save(user);
		MeasureRoomService.getInstance().save(new MeasureRoom(6L, "客厅", "2024-05-01 10:00:00", "http://pic.example/1.png", "5", false));
		Activity rooms = JobDriver.start(MeasureRoomListActivity.class, new Intent(users, MeasureRoomListActivity.class).putExtra("measureUser", user));
		JobDriver.click(rooms, R.id.ll_do_edit);
		AbsListView grid = (AbsListView) rooms.findViewById(R.id.gv_measure_rooms);
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		JobDriver.click(rooms, R.id.tv_delete);
		assertEquals(0, grid.getAdapter().getCount());
	}

	/** Job 36: on a tablet (landscape) the factory sees its dealers' measuring counts. */
	@Test
	@Config(qualifiers = "land")
	public void measureShowsDealersCounts() throws Exception {
		Activity users = openTool("量尺寸-记录门洞尺寸");
		JobDriver.click(users, R.id.tv_client_stat);
		Activity counts = JobDriver.follow(users);
		final AbsListView grid = (AbsListView) counts.findViewById(R.id.gv_agency_statistics);
		JobDriver.waitFor(() -> grid.getAdapter() != null);
		JobDriver.idle(50);
		assertEquals("0", ((TextView) row(grid, "城东经销商").findViewById(R.id.tv_dealer_count)).getText().toString());
	}

	/** Job 37: design a bare-shell room on a photo from the album and save it under a new type. */
	@Test
	public void roughHouseDesignIsSaved() throws Exception {
		Activity list = openTool("毛坯房");
		JobDriver.click(list, R.id.tv_start_design);
		clickInDialog("从相册选择");
		File photo = File.createTempFile("room", ".png");
		try (FileOutputStream out = new FileOutputStream(photo)) {
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(photo)));
		final Activity design = JobDriver.follow(list);
		JobDriver.click(design, R.id.iv_save);
		View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		((EditText) dialog.findViewById(R.id.sp_type)).setText("客厅");
		((EditText) dialog.findViewById(R.id.et_name)).setText("王家客厅");
		clickInDialog("保存");
		JobDriver.waitFor(() -> design.isFinishing());
		assertEquals("王家客厅", RoomService.getInstance().loadAllRoom("-1").get(0).getName());
		assertNotNull(RoughHouseCatalogService.getInstance().loadByName("客厅"));
	}

	/** Job 38: add an accessory category to the bare-shell accessory library. */
	@Test
	public void accessoryCategoryIsAdded() throws Exception {
		Activity list = openTool("毛坯房");
		JobDriver.click(list, R.id.tv_bom);
		Activity access = JobDriver.follow(list);
		((EditText) access.findViewById(R.id.et_access_name)).setText("五金");
		JobDriver.click(access, R.id.tv_add_catalog);
		JobDriver.waitFor(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
		assertNotNull(AccessCatalogService.getInstance().loadByName("五金"));
	}

	/** Job 40: the CC design app starts the main screen with a design point; it becomes a product and shows. */
	@Test
	public void ccDesignPointOpensAsAProduct() throws Exception {
		JobDriver.login(JobDriver.FACTORY, JobDriver.FACTORY_PWD);
		String point = "{\"archArea\":{\"height\":0},\"setting\":{\"width\":300,\"height\":400},"
				+ "\"barArea\":[\"0,0;300,0;300,10;0,10\"],\"lockArea\":[\"140,200;160,200;160,240;140,240\"]}";
		Activity main = Robolectric.buildActivity(MainActivity.class,
				new Intent().putExtra("cc_arg", "cc://" + point)).setup().get();
		Activity show = JobDriver.follow(main);
		assertTrue(show instanceof ProductShowActivity);
		// The product is drawn on a thread whose reply must not reach the next test's screens.
		Field drawn = ProductShowActivity.class.getDeclaredField("tempBitmap"), drawing = ProductShowActivity.class.getDeclaredField("isChangeProduct");
		drawn.setAccessible(true);
		drawing.setAccessible(true);
		JobDriver.waitFor(() -> drawn.get(show) != null && !drawing.getBoolean(show));
		Product product = null;
		for (Product p : ProductService.getInstance().loadAll()) if (point.equals(p.getCcContent())) product = p;
		assertTrue(Long.parseLong(product.getSid()) < 1000000); // the server's product id, not a timestamp
	}
}

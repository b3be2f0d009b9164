package com.pelviren.kshow.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pelviren.kshow.JobDriver;
import com.pelviren.kshow.album.AlbumActivity;
import com.pelviren.kshow.album.AlbumFilterActivity;
import com.pelviren.kshow.customize.MtwActivity;
import com.pelviren.kshow.dao.LibraryService;
import com.pelviren.kshow.dao.ProductService;
import com.pelviren.kshow.model.AlbumCover;
import com.pelviren.kshow.robot.RobotActivity;
import com.pelviren.kshow.thirdD.ThreeDHallActivity;
import com.pelviren.kshow.thirdD.ThreeDHallListActivity;
import com.pelviren.kshow.view.HorizontalListView;
import com.pelviren.kshow2.R;
import com.pelviren.stub.server.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AlbumJobsTest {
	private BackendServer server;

	@Before
	public void setUp() throws Exception {
		server = JobDriver.setUp();
	}

	@Test
	public void browseSalesAlbum() throws Exception {
		Activity covers = JobDriver.menu(JobDriver.login(JobDriver.FACTORY, JobDriver.FACTORY_PWD), "画册");
		JobDriver.click(covers, com.pelviren.custom.R.id.iv_search);
		((EditText) covers.findViewById(R.id.edit_text_search)).setText("新品");
		JobDriver.click(covers, R.id.btn_search_all);
		AdapterView<?> grid = (AdapterView<?>) covers.findViewById(R.id.album_cover_gridView);
		assertEquals(1, grid.getCount());
		Activity filter = item(covers, grid, 0);
		assertEquals("2024新品画册", text(filter, com.pelviren.custom.R.id.tv_title));
		AdapterView<?> albums = (AdapterView<?>) filter.findViewById(R.id.gd_albums);
		assertEquals(2, albums.getCount());
		// the tag "现代" keeps only the page tagged with it
		View row = ((ListView) filter.findViewById(R.id.lv_album_tags)).getChildAt(0);
		((HorizontalListView) row.findViewById(R.id.hlv_album_tag)).performItemClick(null, 1, 1);
		assertEquals(1, albums.getCount());
		Activity book = item(filter, albums, 0);
		assertTrue(book instanceof AlbumActivity);
		assertEquals("2024新品画册", text(book, com.pelviren.custom.R.id.tv_title));
		assertEquals(1, ((ListView) book.findViewById(R.id.lv_album_catelog)).getCount());
		// back, "全部" again: the second page opens from the whole album, not the filtered one
		book.finish();
		((HorizontalListView) row.findViewById(R.id.hlv_album_tag)).performItemClick(null, 0, 0);
		assertEquals(2, albums.getCount());
		book = item(filter, albums, 1);
		assertEquals(2, ((android.support.v7.widget.RecyclerView) book.findViewById(R.id.album_recycler_view)).getAdapter().getItemCount());
	}

	@Test
	public void dealerSeesOnlyPermittedAlbums() throws Exception {
		Activity covers = JobDriver.menu(JobDriver.login(JobDriver.DEALER, JobDriver.DEALER_PWD), "画册");
		AdapterView<?> grid = (AdapterView<?>) covers.findViewById(R.id.album_cover_gridView);
		assertEquals(1, grid.getCount());
		assertEquals("2024新品画册", ((AlbumCover) grid.getItemAtPosition(0)).getName());
		assertEquals(View.GONE, covers.findViewById(R.id.iv_album_add).getVisibility());
	}

	@Test
	@Config(application = StartJobsTest.PhoneApp.class) // storage mounted, for the camera's file
	public void makeAlbumWithAPageThenDeleteThePage() throws Exception {
		Activity covers = JobDriver.menu(JobDriver.login(JobDriver.FACTORY, JobDriver.FACTORY_PWD), "画册");
		JobDriver.click(covers, R.id.iv_album_add);
		Activity add = JobDriver.follow(covers);
		((EditText) add.findViewById(R.id.et_album_name)).setText("门窗新款");
		((AdapterView<?>) add.findViewById(R.id.albumview)).performItemClick(null, 0, 0);
		((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
		AdapterView<?> grid = (AdapterView<?>) add.findViewById(R.id.albumview);
		File[] picked = pickPhoto(add, 2); // shown newest first, the add button last
		grid.getAdapter().getView(1, null, grid).findViewById(R.id.iv_delete).performClick();
		// a photo from the camera, written where the camera was told to
		grid.performItemClick(null, 1, 1);
		((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
		Intent camera = shadowOf(add).getNextStartedActivityForResult().intent;
		String shot = ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getLastPathSegment();
		Files.write(new File(com.pelviren.kshow.MyApplication.getApp().getStorageUrl(), shot).toPath(), new byte[]{4, 5});
		shadowOf(add).receiveResult(camera, Activity.RESULT_OK, null);
		shadowOf(add).getNextStartedActivity(); // the camera's start, which the plain list may hold too
		assertEquals(3, grid.getCount());
		JobDriver.click(add, R.id.btn_save);
		Activity filter = JobDriver.follow(add);
		assertTrue(filter instanceof AlbumFilterActivity);
		assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
		AdapterView<?> pages = (AdapterView<?>) filter.findViewById(R.id.gd_albums);
		assertEquals(2, pages.getCount());
		assertTrue(server.get("album_cover").toString().contains("门窗新款"));
		assertTrue(server.get("album").toString().contains(picked[1].getName()));
		assertFalse(server.get("album").toString().contains(picked[0].getName()));
		int stored = server.get("album").getAsJsonArray().size();
		JobDriver.click(filter, R.id.iv_delete);
		pages.performItemClick(pages.getChildAt(0), 0, 0);
		JobDriver.click(filter, R.id.btn_delete_confirm);
		JobDriver.waitFor(() -> pages.getCount() == 1);
		assertEquals(stored - 1, server.get("album").getAsJsonArray().size());
	}

	@Test
	public void sharedPhotoAlbumFolderAndUpload() throws Exception {
		Activity shared = JobDriver.menu(JobDriver.login(JobDriver.FACTORY, JobDriver.FACTORY_PWD), "共享相册");
		AdapterView<?> folders = (AdapterView<?>) shared.findViewById(R.id.gv);
		int before = folders.getCount();
		JobDriver.click(shared, R.id.iv_add);
		Dialog name = ShadowDialog.getLatestDialog();
		((EditText) name.findViewById(R.id.et_password)).setText("样板间");
		name.findViewById(R.id.btn_confirm).performClick();
		JobDriver.waitFor(() -> folders.getCount() == before + 1);
		assertTrue(server.get("new_case_catelog").toString().contains("样板间"));
		Activity sub = item(shared, folders, 0);
		assertEquals("别墅案例", text(sub, com.pelviren.custom.R.id.tv_title));
		AdapterView<?> cases = (AdapterView<?>) sub.findViewById(R.id.gv);
		int photos = cases.getCount();
		JobDriver.click(sub, R.id.tv_upload_photo);
		find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择").performClick();
		pickPhoto(sub);
		((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		JobDriver.waitFor(() -> cases.getCount() == photos + 1);
		assertEquals("上传完成", ShadowToast.getTextOfLatestToast());
		// the photo went into the existing folder, not a copy of it
		assertEquals(1, server.get("new_case_catelog").toString().split("别墅案例").length - 1);
		assertEquals(photos + 1, server.get("new_case").toString().split("\"cid\":\"181\"").length - 1);
	}

	@Test
	public void sharedPhotoAlbumRenameFolderAndDeletePhoto() throws Exception {
		JobDriver.keeping(this::renameFolderAndDeletePhoto, "new_case_catelog", "new_case", "case_photo");
	}

	private void renameFolderAndDeletePhoto() throws Exception {
		Activity shared = JobDriver.menu(JobDriver.login(JobDriver.FACTORY, JobDriver.FACTORY_PWD), "共享相册");
		AdapterView<?> folders = (AdapterView<?>) shared.findViewById(R.id.gv);
		JobDriver.click(shared, R.id.iv_edit);
		folders.getChildAt(0).findViewById(R.id.tv_rename).performClick();
		Dialog name = ShadowDialog.getLatestDialog();
		((EditText) name.findViewById(R.id.et_password)).setText("别墅实景");
		name.findViewById(R.id.btn_confirm).performClick();
		JobDriver.waitFor(() -> server.get("new_case_catelog").toString().contains("别墅实景"));
		JobDriver.click(shared, com.pelviren.custom.R.id.tv_cancel);
		Activity sub = item(shared, folders, 0);
		assertEquals("别墅实景", text(sub, com.pelviren.custom.R.id.tv_title));
		AdapterView<?> cases = (AdapterView<?>) sub.findViewById(R.id.gv);
		int photos = cases.getCount();
		JobDriver.click(sub, R.id.iv_edit);
		cases.performItemClick(cases.getChildAt(0), 0, 0);
		JobDriver.click(sub, R.id.btn_delete_confirm);
		assertEquals(photos - 1, cases.getCount());
		JobDriver.waitFor(() -> !server.get("new_case").toString().contains("龙井山庄"));
	}

	@Test
	public void deleteAWholeAlbum() throws Exception {
		JobDriver.keeping(() -> {
			Activity covers = JobDriver.menu(JobDriver.login(JobDriver.FACTORY, JobDriver.FACTORY_PWD), "画册");
			AdapterView<?> grid = (AdapterView<?>) covers.findViewById(R.id.album_cover_gridView);
			int before = grid.getCount();
			String name = ((AlbumCover) grid.getItemAtPosition(0)).getName();
			// Deleted from the search's results, it stays gone once the search box is cleared.
			EditText search = (EditText) covers.findViewById(R.id.edit_text_search);
			search.setText(name);
			JobDriver.click(covers, R.id.btn_search_all);
			JobDriver.click(covers, R.id.iv_delete);
			grid.performItemClick(grid.getChildAt(0), 0, 0);
			JobDriver.click(covers, R.id.btn_delete_confirm);
			JobDriver.waitFor(() -> covers.getString(R.string.deletesuccess).equals(ShadowToast.getTextOfLatestToast()));
			search.setText("");
			JobDriver.idle(50);
			assertEquals(before - 1, grid.getCount());
			assertFalse(server.get("album_cover").toString().contains(name));
		}, "album_cover", "album");
	}

	@Test
	public void visitThe3DShowroom() throws Exception {
		JobDriver.login(JobDriver.FACTORY, JobDriver.FACTORY_PWD);
		Activity list = Robolectric.buildActivity(ThreeDHallListActivity.class).setup().get();
		AdapterView<?> halls = (AdapterView<?>) list.findViewById(R.id.gridview);
		assertEquals(2, halls.getCount());
		Activity hall = item(list, halls, 0);
		assertTrue(hall instanceof ThreeDHallActivity);
		assertEquals("http://www.vendor.example/kshow/3d/451", shadowOf((WebView) hall.findViewById(R.id.wb)).getLastLoadedUrl());
	}

	@Test
	public void askTheAssistantByVoice() throws Exception {
		JobDriver.login(JobDriver.FACTORY, JobDriver.FACTORY_PWD);
		Activity robot = Robolectric.buildActivity(RobotActivity.class).setup().get();
		JobDriver.click(robot, R.id.btn_hold_talk);
		android.app.AlertDialog voice = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) find((ViewGroup) voice.getWindow().getDecorView(), EditText.class)).setText("实木。");
		voice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		JobDriver.idle(50);
		assertEquals("实木", text(robot, R.id.et_input_words));
		JobDriver.click(robot, R.id.btn_send_words);
		assertEquals("PV-101 实木复合门", RobotActivity.list.get(RobotActivity.list.size() - 1).get(0).product.getName());
		// 报价 shows the price; a second tap disables the button, which a row bound later to the holder enables again
		android.support.v7.widget.RecyclerView talk = (android.support.v7.widget.RecyclerView) robot.findViewById(R.id.lv_robot_talk_list);
		int row = RobotActivity.list.size() - 1;
		for (int i = 0; i < 2; i++) {
			talk.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.btn_offer_price).performClick();
			JobDriver.idle(50);
		}
		android.support.v7.widget.RecyclerView.ViewHolder holder = talk.findViewHolderForAdapterPosition(row);
		assertFalse(holder.itemView.findViewById(R.id.btn_offer_price).isClickable());
		talk.getAdapter().bindViewHolder(holder, row);
		assertTrue(holder.itemView.findViewById(R.id.btn_offer_price).isClickable());
	}

	@Test
	public void importFromMtwDownloadsTheBoughtLibraries() throws Exception {
		JobDriver.keeping(this::importFromMtw, "library_purchases", "library", "product_catelog", "product");
	}

	private void importFromMtw() throws Exception {
		Activity products = JobDriver.menu(JobDriver.login(JobDriver.FACTORY, JobDriver.FACTORY_PWD), "产品");
		JobDriver.click(products, R.id.btn_add);
		find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从门图网添加").performClick();
		Activity mtw = JobDriver.follow(products);
		assertTrue(mtw instanceof MtwActivity);
		WebView web = (WebView) mtw.findViewById(R.id.wv_content);
		assertTrue(shadowOf(web).getLastLoadedUrl().contains("kShowLogin?username=pelviren"));
		// the partner's pages end on "over" after a purchase
		shadowOf(web).getWebViewClient().onPageFinished(web, "http://www.partner.example/over");
		JobDriver.waitFor(() -> ProductService.getInstance().loadProductByName("MT-300 套装门").size() == 1);
		assertEquals("最近导入", LibraryService.getInstance().loadBySid(JobDriver.FACTORY, "10001").getName()); // kept beside the bought library
		int all = ProductService.getInstance().loadAll().size();
		shadowOf(web).getWebViewClient().onPageFinished(web, "http://www.partner.example/over");
		JobDriver.idle(500);
		assertEquals(all, ProductService.getInstance().loadAll().size()); // nothing got twice
	}

	private static void pickPhoto(Activity a) throws Exception {
		pickPhoto(a, 1);
	}

	private static File[] pickPhoto(Activity a, int n) throws Exception {
		File[] photos = new File[n];
		ArrayList<Uri> uris = new ArrayList<>();
		for (int i = 0; i < n; i++) {
			photos[i] = File.createTempFile("page", ".jpg");
			Files.write(photos[i].toPath(), new byte[]{1, 2, 3});
			uris.add(Uri.fromFile(photos[i]));
		}
		Intent picked = new Intent().putExtra("fileUris", uris);
		shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
		shadowOf(a).getNextStartedActivity(); // the gallery's start, which the plain list may hold too
		return photos;
	}

	private static Activity item(Activity a, AdapterView<?> list, int pos) throws Exception {
		list.performItemClick(list.getChildAt(pos), pos, list.getItemIdAtPosition(pos));
		return JobDriver.follow(a);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static View find(View v, Object what) {
		if (what instanceof Class ? ((Class<?>) what).isInstance(v)
				: v instanceof TextView && what.equals(((TextView) v).getText().toString())) return v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View f = find(((ViewGroup) v).getChildAt(i), what);
			if (f != null) return f;
		}
		return null;
	}
}

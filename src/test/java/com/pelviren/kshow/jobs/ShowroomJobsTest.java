package com.pelviren.kshow.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.pelviren.kshow.JobDriver;
import com.pelviren.kshow.crop.CropShelterView;
import com.pelviren.kshow.dao.FavoriteService;
import com.pelviren.kshow.dao.ProductService;
import com.pelviren.kshow.favorite.ImageCompareActivity;
import com.pelviren.kshow.model.Product;
import com.pelviren.kshow.product.ProductShowActivity;
import com.pelviren.kshow.room.ProductInRoomActivity;
import com.pelviren.kshow.view.TreeElement;
import com.pelviren.kshow2.R;
import com.pelviren.stub.server.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShowroomJobsTest {
	private BackendServer server;
	private Activity main;

	@Before
	public void setUp() throws Exception {
		server = JobDriver.setUp();
		ProductShowActivity.products.clear();
		main = JobDriver.login(JobDriver.FACTORY, JobDriver.FACTORY_PWD);
	}

	@Test
	public void job10_companyProfileShowsIntroductionAndContacts() throws Exception {
		Activity company = open("公司");
		assertEquals("专注实木门与系统门窗二十年。", text(company, R.id.tv_company_info));
		assertEquals(android.graphics.Color.rgb(255, 96, 0), ((TextView) company.findViewById(R.id.tv_company_info)).getCurrentTextColor());
		JobDriver.click(company, R.id.ll_contract);
		assertEquals("0571-80000000", text(company, R.id.tv_phone));
		JobDriver.click(company, R.id.ll_video);
		assertEquals(1, ((GridView) company.findViewById(R.id.gv_videos)).getAdapter().getCount());
	}

	@Test
	public void job11_catalogueTreeAndSearchFilterTheProducts() throws Exception {
		Activity list = open("产品");
		GridView grid = (GridView) list.findViewById(R.id.girdView);
		assertEquals("PV-101 实木复合门", ((Product) grid.getAdapter().getItem(0)).getName());
		JobDriver.click(list, R.id.btn_sort); // 排序 → 价格从低到高
		((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_category)).performItemClick(null, 1, 1);
		assertEquals("PV-102 实木烤漆门", ((Product) grid.getAdapter().getItem(0)).getName());
		JobDriver.click(list, R.id.btn_style); // 风格: the labels of type 0
		ListView styles = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_category);
		assertEquals(2, styles.getCount());
		styles.performItemClick(null, 1, 1);
		JobDriver.idle(50);
		assertEquals(1, visibleGrid(list).getAdapter().getCount());
		assertEquals("PV-W60 断桥平开窗", ((Product) visibleGrid(list).getAdapter().getItem(0)).getName());
		selectTree(list, "铝合金门窗");
		assertEquals(1, grid.getAdapter().getCount());
		assertEquals("PV-W60 断桥平开窗", ((Product) grid.getAdapter().getItem(0)).getName());
		((EditText) list.findViewById(R.id.edit_text_search)).setText("实木");
		JobDriver.idle(50);
		assertEquals(0, grid.getAdapter().getCount());
	}

	@Test
	public void job11_productWithoutAPriceIsListedAndSorted() throws Exception {
		Product unpriced = ProductService.getInstance().loadAll().get(0);
		unpriced.setPrice("");
		ProductService.getInstance().save(unpriced);
		Activity list = open("产品");
		GridView grid = (GridView) list.findViewById(R.id.girdView);
		JobDriver.click(list, R.id.btn_sort); // 排序 → 价格从低到高: no price counts as 0
		((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_category)).performItemClick(null, 1, 1);
		assertEquals(unpriced.getName(), ((Product) grid.getAdapter().getItem(0)).getName());
	}

	@Test
	public void job12_productDetailQuotesByWindowSize() throws Exception {
		Activity list = open("产品");
		selectTree(list, "铝合金门窗");
		Activity show = openProduct(list);
		JobDriver.click(show, R.id.iv_pro_detail);
		ListView info = (ListView) show.findViewById(R.id.lv_bom_names);
		View header = info.getAdapter().getView(0, null, info);
		assertEquals("PV-W60 断桥平开窗", text(header, R.id.tv_pro_name));
		((EditText) header.findViewById(R.id.et_pro_width)).setText("1000");
		((EditText) header.findViewById(R.id.et_pro_height)).setText("2000");
		JobDriver.idle(50);
		assertEquals("￥2560.00", text(header, R.id.tv_pro_price));
	}

	@Test
	public void job13_productIsPutIntoItsRoomScene() throws Exception {
		Activity show = openProduct(open("产品"));
		assertTrue(((ViewGroup) show.findViewById(R.id.rg_select_btns)).getChildCount() > 0); // the setting's tabs
		JobDriver.click(show, R.id.iv_product_in_room);
		Activity room = JobDriver.follow(show);
		JobDriver.idle(300);
		assertTrue(room instanceof ProductInRoomActivity);
		JobDriver.idle(2000);
		JobDriver.click(room, R.id.tv_export);
		assertEquals(room.getString(R.string.export_image_success), ShadowToast.getTextOfLatestToast());
		// the product's second colour, 白橡木, adds its price
		RecyclerView colours = (RecyclerView) room.findViewById(R.id.my_recycler_view);
		View second = colours.getChildAt(1);
		float x = second.getX() + 1, y = second.getY() + 1;
		colours.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		colours.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
		JobDriver.waitFor(() -> "￥2900.00/套".equals(text(room, R.id.tv_price)));
		// the last tabs and 门数 are seen and tapped; the room settings show the chosen mirror word
		for (int tab : new int[] {R.id.rbtn_product, R.id.rbtn_accesso}) JobDriver.tapSeen(room.findViewById(tab));
		assertTrue(((android.widget.RadioButton) room.findViewById(R.id.rbtn_accesso)).isChecked());
		JobDriver.tapSeen(room.findViewById(R.id.tv_door_count));
		View mirror = ((android.widget.Spinner) JobDriver.follow(room).findViewById(R.id.Spinner_v_display)).getSelectedView();
		JobDriver.tapSeen(mirror);
		assertEquals(1, ((TextView) mirror.findViewById(R.id.textView)).getLineCount());
	}

	@Test
	public void job14_materialsAndColourCardsAreBrowsed() throws Exception {
		Activity list = open("产品");
		chooseCategory(list, "选材资料");
		GridView boms = visibleGrid(list);
		assertEquals(2, boms.getAdapter().getCount());
		boms.performItemClick(null, 0, 0);
		Activity bom = JobDriver.follow(list);
		assertEquals(2, ((ViewPager) bom.findViewById(R.id.bom_show_paper)).getAdapter().getCount());
		chooseCategory(list, "色卡");
		GridView colours = visibleGrid(list);
		assertEquals(2, colours.getAdapter().getCount());
		colours.performItemClick(null, 1, 1);
		ViewPager colour = (ViewPager) JobDriver.follow(list).findViewById(R.id.bom_show_paper);
		assertEquals(1, colour.getCurrentItem());
	}

	@Test
	public void job14_clearedSearchOfAMissingMaterialsCatalogListsNothing() throws Exception {
		com.pelviren.kshow.MyApplication.getApp().setBomCatalogId("999"); // a catalogue the data no longer has
		Activity list = open("产品");
		chooseCategory(list, "选材资料");
		EditText search = (EditText) list.findViewById(R.id.edit_text_search);
		search.setText("门");
		JobDriver.idle(50);
		search.setText("");
		JobDriver.idle(50);
		assertEquals(0, visibleGrid(list).getAdapter().getCount());
	}

	@Test
	public void job15_ownProductIsAddedFromACameraPhoto() throws Exception {
		Activity list = open("产品");
		JobDriver.tapSeen(list.findViewById(R.id.btn_add));
		Activity crop = answerCamera(list, 200, 300);
		crop.getWindow().getDecorView().draw(new android.graphics.Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)));
		JobDriver.click(crop, R.id.iv_take_ok);
		JobDriver.idle(1000);
		assertEquals(crop.getString(R.string.upload_success2), ShadowToast.getTextOfLatestToast());
		assertEquals(4, server.get("product").getAsJsonArray().size());
		assertEquals(1, ProductService.getInstance().loadProductCid(JobDriver.FACTORY, "777777").size());
	}

	@Test
	public void job15_zoomedPhotoThatWasPannedStaysPutWhenRedrawn() throws Exception {
		View view = productPhotoCrop();
		float y = view.getHeight() / 2f;
		touch(view, MotionEvent.ACTION_DOWN, 5, y); // outside the proposed area: leaves it
		touch(view, MotionEvent.ACTION_UP, 5, y);
		touch(view, MotionEvent.ACTION_DOWN, 100, y); // spread two fingers
		touch(view, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, y, 200, y);
		touch(view, MotionEvent.ACTION_MOVE, 50, y, 250, y);
		touch(view, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 50, y, 250, y);
		touch(view, MotionEvent.ACTION_UP, 50, y);
		touch(view, MotionEvent.ACTION_DOWN, 200, y); // then drag one finger to the right, beside the area
		touch(view, MotionEvent.ACTION_MOVE, 210, y);
		touch(view, MotionEvent.ACTION_MOVE, 230, y);
		touch(view, MotionEvent.ACTION_UP, 230, y);
		Bitmap first = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		Bitmap second = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new android.graphics.Canvas(first));
		view.draw(new android.graphics.Canvas(second));
		assertTrue(first.sameAs(second));
	}

	@Test
	public void job15_cancelledAreaDragLeavesTheNextDragItsOwnStart() throws Exception {
		CropShelterView view = productPhotoCrop();
		float left = view.getAllPointList().get(0).get(0).x;
		touch(view, MotionEvent.ACTION_DOWN, 100, 200); // inside the proposed area
		touch(view, MotionEvent.ACTION_MOVE, 100, 200);
		touch(view, MotionEvent.ACTION_MOVE, 110, 200);
		touch(view, MotionEvent.ACTION_CANCEL, 110, 200); // the list around it takes the gesture
		touch(view, MotionEvent.ACTION_DOWN, 150, 250);
		touch(view, MotionEvent.ACTION_MOVE, 150, 250);
		touch(view, MotionEvent.ACTION_MOVE, 160, 250);
		touch(view, MotionEvent.ACTION_UP, 160, 250);
		assertEquals(left + 20, view.getAllPointList().get(0).get(0).x, 0.01);
	}

	/** Dispatches one touch event with a pointer at each x, y pair, then draws the view as the screen would. */
	private static void touch(View view, int action, float... xy) {
		MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[xy.length / 2];
		MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[xy.length / 2];
		for (int i = 0; i < ids.length; i++) {
			ids[i] = new MotionEvent.PointerProperties();
			ids[i].id = i;
			at[i] = new MotionEvent.PointerCoords();
			at[i].x = xy[2 * i];
			at[i].y = xy[2 * i + 1];
		}
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, ids.length, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
		view.draw(new android.graphics.Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
	}

	/** 拍照 on the product screen, answered with a photo of 1000 by 1000: the view of its crop screen. */
	private CropShelterView productPhotoCrop() throws Exception {
		Activity show = openProduct(open("产品"));
		JobDriver.click(show, R.id.iv_take_photo);
		return (CropShelterView) answerCamera(show, 1000, 1000).findViewById(R.id.cropView);
	}

	/** Picks 拍照 in the open chooser and answers with a photo of this size with a dark left half; returns the crop screen. */
	private Activity answerCamera(Activity from, int width, int height) throws Exception {
		Dialog chooser = ShadowDialog.getLatestDialog();
		clickText(chooser.getWindow().getDecorView(), from.getString(R.string.takePhoto));
		Intent camera = shadowOf(from).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		OutputStream fos = from.getContentResolver().openOutputStream(out);
		Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		picture.eraseColor(android.graphics.Color.WHITE);
		new android.graphics.Canvas(picture).drawRect(0, 0, width / 2f, height, new android.graphics.Paint());
		picture.compress(Bitmap.CompressFormat.JPEG, 90, fos);
		fos.close();
		shadowOf(from).receiveResult(camera, Activity.RESULT_OK, null);
		Activity crop = JobDriver.follow(from);
		JobDriver.idle(200);
		return crop;
	}

	@Test
	public void job16_dealerSetsOwnRetailPriceBehindThePassword() throws Exception {
		main = JobDriver.login(JobDriver.DEALER, JobDriver.DEALER_PWD);
		Activity setting = open("我的");
		((RadioButton) setting.findViewById(R.id.rbtn_client_price)).performClick();
		JobDriver.idle(100);
		((EditText) setting.findViewById(R.id.et_price_pass)).setText(JobDriver.DEALER_PWD);
		JobDriver.click(setting, R.id.btn_price_enter);
		com.google.gson.JsonElement passwords = server.get("price_passwords");
		((EditText) setting.findViewById(R.id.et_old_price_pass)).setText(JobDriver.DEALER_PWD);
		((EditText) setting.findViewById(R.id.et_new_price_pass)).setText("6655");
		JobDriver.click(setting, R.id.btn_modify_price_pass);
		JobDriver.waitFor(() -> setting.getString(R.string.reset_pass_succeed).equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(server.get("price_passwords").toString().contains("\"password\":\"6655\""));
		server.put("price_passwords", passwords);
		JobDriver.click(setting, R.id.btn_edit_price);
		Activity list = JobDriver.follow(setting);
		JobDriver.idle(200);
		GridView grid = (GridView) list.findViewById(R.id.girdView);
		grid.getAdapter().getView(0, null, grid).findViewById(R.id.btn_edit_price).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.et_password)).setText("1999");
		dialog.findViewById(R.id.btn_confirm).performClick();
		JobDriver.idle(500);
		assertEquals(list.getString(R.string.modify_success), ShadowToast.getTextOfLatestToast());
		assertTrue(server.get("client_product_price").toString().contains("\"price\":\"1999\""));
	}

	@Test
	public void job17_productIsSharedToWeChatWithItsLink() throws Exception {
		Activity show = openProduct(open("产品"));
		JobDriver.click(show, R.id.iv_qrc);
		PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		pop.getContentView().findViewById(R.id.iv_weixin).performClick();
		Intent share = shadowOf(show).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("com.tencent.mm", share.getPackage());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("http://kshow.example/kshow.php?uid=201&pid=1001"));
	}

	@Test
	public void job18_favouriteIsSavedAndListed() throws Exception {
		Activity show = openProduct(open("产品"));
		saveFavourite(show, "客厅方案");
		assertEquals(show.getString(R.string.save_success), ShadowToast.getTextOfLatestToast());
		Activity favourites = open("收藏夹");
		GridView grid = (GridView) favourites.findViewById(R.id.girdView);
		assertEquals(1, grid.getAdapter().getCount());
	}

	@Test
	public void job18_favouriteThatCannotBeWrittenIsNotSaved() throws Exception {
		Activity show = openProduct(open("产品"));
		// Without storage the picture goes to a relative folder that cannot be made here.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		saveFavourite(show, "客厅方案");
		assertEquals(show.getString(R.string.save_failure), ShadowToast.getTextOfLatestToast());
		assertEquals(0, FavoriteService.getInstance().loadAll().size());
	}

	@Test
	public void job18_twoFavouritesAreComparedSideBySide() throws Exception {
		Activity show = openProduct(open("产品"));
		saveFavourite(show, "方案一");
		saveFavourite(show, "方案二");
		Activity favourites = open("收藏夹");
		GridView grid = (GridView) favourites.findViewById(R.id.girdView);
		JobDriver.click(favourites, R.id.tv_compare);
		grid.performItemClick(null, 0, 0);
		grid.performItemClick(null, 1, 1);
		JobDriver.click(favourites, R.id.btn_compare_confirm);
		Activity compare = JobDriver.follow(favourites);
		assertTrue(compare instanceof ImageCompareActivity);
		final ImageView image = (ImageView) compare.findViewById(R.id.compare_image);
		// the two images are combined into one only when both loaded
		JobDriver.waitFor(() -> image.getDrawable() != null && ((BitmapDrawable) image.getDrawable()).getBitmap() != null);
	}

	private static void saveFavourite(Activity show, String name) {
		clickText(show.getWindow().getDecorView(), "收藏");
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.et_password)).setText(name);
		dialog.findViewById(R.id.btn_confirm).performClick();
		JobDriver.idle(1000);
	}

	/** Taps the main screen's bottom menu item with this title and returns the screen it opens. */
	private Activity open(String title) throws Exception {
		RecyclerView menu = (RecyclerView) main.findViewById(R.id.rv_main_menu);
		for (int i = 0; i < menu.getChildCount(); i++) {
			View cell = menu.getChildAt(i);
			if (title.equals(text(cell, com.pelviren.custom.R.id.tv_title))) {
				cell.findViewById(R.id.iv_icon).performClick();
				Activity next = JobDriver.follow(main);
				JobDriver.idle(100);
				return next;
			}
		}
		fail("no menu item " + title);
		return null;
	}

	private Activity openProduct(Activity list) throws Exception {
		visibleGrid(list).performItemClick(null, 0, 0);
		Activity show = JobDriver.follow(list);
		JobDriver.idle(300);
		return show;
	}

	private static void selectTree(Activity list, String title) {
		ListView tree = (ListView) list.findViewById(R.id.tree_view);
		for (int i = 0; i < tree.getCount(); i++) {
			if (title.equals(((TreeElement) tree.getItemAtPosition(i)).getTitle())) tree.performItemClick(null, i, i);
		}
		JobDriver.idle(50);
	}

	private static void chooseCategory(Activity list, String title) {
		JobDriver.click(list, R.id.btn_category);
		PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView items = (ListView) pop.getContentView().findViewById(R.id.lv_category);
		for (int i = 0; i < items.getCount(); i++) {
			if (title.equals(items.getItemAtPosition(i))) items.performItemClick(null, i, i);
		}
		JobDriver.idle(100);
	}

	private static GridView visibleGrid(Activity list) {
		ViewGroup container = (ViewGroup) list.findViewById(R.id.product_fragment_container);
		for (int i = container.getChildCount() - 1; i >= 0; i--) {
			if (container.getChildAt(i).getVisibility() == View.VISIBLE) {
				return (GridView) container.getChildAt(i).findViewById(R.id.girdView);
			}
		}
		fail("no grid shown");
		return null;
	}

	private static boolean clickText(View root, String text) {
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			root.performClick();
			JobDriver.idle(50);
			return true;
		}
		if (root instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) root;
			for (int i = 0; i < list.getCount(); i++) {
				if (text.equals(String.valueOf(list.getItemAtPosition(i)))) {
					list.performItemClick(null, i, i);
					JobDriver.idle(50);
					return true;
				}
			}
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				if (clickText(((ViewGroup) root).getChildAt(i), text)) return true;
			}
		}
		return false;
	}

	private static String text(Object from, int id) {
		View v = from instanceof Activity ? ((Activity) from).findViewById(id) : ((View) from).findViewById(id);
		return ((TextView) v).getText().toString();
	}
}

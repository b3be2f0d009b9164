/*
 * Shows a centered popup with a QR code and three share buttons for a product in its current
 * configuration. getProductChangeUrl turns a TwoDiCodeEntity into a share link made of user id,
 * product id, account id, color id and one parameter per area material. The QR image and each
 * button's share call all use that link. The buttons rebuild the link on each click, so they use
 * the entity's fields as they are at click time.
 */
package com.pelviren.kshow.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.google.zxing.WriterException;
import com.pelviren.kshow.MyApplication;
import com.pelviren.kshow.manager.entity.ProductRelatedData;
import com.pelviren.kshow.model.Bom;
import com.pelviren.kshow.model.Product;
import com.pelviren.kshow.model.ProductArea;
import com.pelviren.kshow.model.User;
import com.pelviren.kshow.zxing.ZingPicture;
import com.pelviren.kshow2.R;
import com.pelviren.umshare.UMShareUtil;

public class TwoDimensionCodeUtil {

	public static void showQrcWindow(final Activity context, View v,
			   final TwoDiCodeEntity entity) {
		View view = LayoutInflater.from(context).inflate( R.layout.ppw_qrc_share, null );

		ImageView ivQrc = (ImageView) view.findViewById(R.id.iv_qrc);
		final ImageView llwx = (ImageView) view.findViewById(R.id.iv_weixin);
		final ImageView llQQ = (ImageView) view.findViewById(R.id.iv_qq);
		final ImageView llCircle = (ImageView) view.findViewById(R.id.iv_circle);
		// The bitmap is null if encoding failed, which leaves the QR view empty.
		Bitmap bitmap = getTwoDimensionCodeBitmap(entity);
		ivQrc.setImageBitmap(bitmap);
		final UMShareUtil shareUtil = new UMShareUtil(context);

		llwx.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// currProduct must be non-null here, since its name and thumbnail are read
				// directly.
				shareUtil.directShareToWx( getProductChangeUrl(entity), entity.currProduct.getName(),
						entity.currProduct.getThumbUrl() );
			}
		});
		llQQ.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				shareUtil.directShareToQQ( getProductChangeUrl(entity), entity.currProduct.getName(),
						entity.currProduct.getThumbUrl() );
			}
		});

		llCircle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				shareUtil.directShareToCircle( getProductChangeUrl(entity), entity.currProduct.getName(),
						entity.currProduct.getThumbUrl() );
			}
		});

		final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		 
		popupWindow.setAnimationStyle(R.style.popwin_anim_style);
		
		// A focusable popup with outside touch and a background drawable can be dismissed by
		// tapping outside it or pressing back.
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable( new ColorDrawable(Color.parseColor("#F2F2F2")) );
		WindowManager.LayoutParams params = context.getWindow().getAttributes();
		context.getWindow().setAttributes(params);
		// v only supplies the window; the popup is centered in that window, not on v.
		popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
	}

	/**生成二维码图片*/
	private static Bitmap getTwoDimensionCodeBitmap( TwoDiCodeEntity entity) {
		String url = getProductChangeUrl(entity);
		Bitmap bitmap = null;
		try {
			// Encoding errors are printed and swallowed, so callers get null instead of an
			// exception.
			bitmap = new ZingPicture().Create2DCode(url);
		} catch (WriterException e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * Bundles what the link needs: the product, its area and category lists, the selected color
	 * id, and the drawn BOMs indexed like categoryNameList.
	 */
	public static class TwoDiCodeEntity{
		public Product currProduct;
		public ProductRelatedData proRelatedData;
		public String currColorId;
		public Bom[] currDrawBoms;

		public TwoDiCodeEntity(Product currProduct, ProductRelatedData proRelatedData, String currColorId, Bom[] currDrawBoms) {
			this.currProduct = currProduct;
			this.proRelatedData = proRelatedData;
			this.currColorId = currColorId;
			this.currDrawBoms = currDrawBoms;
		}
	}

	/**
	 * 生成当前产品、颜色和材质对应的分享链接
	 */
	private static String getProductChangeUrl( TwoDiCodeEntity entity) {

		String colorId = entity.currColorId;
		Product currProduct = entity.currProduct;
		Bom[] currentBoms = entity.currDrawBoms;

		String currentUrl = null;

		if( currProduct != null ){
			ProductRelatedData proRelatedData = entity.proRelatedData;
			StringBuffer urlBuilder = new StringBuffer( "http://kshow.example/kshow.php?uid=" );
			User user = MyApplication.getApp().getUser_2();
			urlBuilder.append( user.getUid() );//用户uid
			urlBuilder.append("&pid=");
			urlBuilder.append( currProduct.getSid() );//产品id
			urlBuilder.append("&cid=");
			// Accounts whose type is "0" send cid 0; other accounts send their own sid.
			urlBuilder.append( "0".equals( user.getType() ) ? "0" : user.getSid() );//用CID统一账号类型
			// 颜色id
			urlBuilder.append( "&color_id=" );
			// colorId is appended unchecked, so a null color becomes the literal text null.
			urlBuilder.append( colorId );
			// 各区域选中的材质id
			for( int i=0; i<proRelatedData.productAreas.size(); i++ ){
				ProductArea productArea = proRelatedData.productAreas.get(i);
				// Without category names, no area can be matched to a BOM, so no material
				// parameters are added.
				if( ListUtil.isListEmpty( proRelatedData.categoryNameList ) ){
					break;
				}

				// Areas are matched to BOMs by the position of their name in categoryNameList. For
				// example, if the areas are [Seat, Leg], the names are [Leg, Seat] and the BOMs
				// are [b1, b2], then Seat maps to index 1 and gets b2, which appends
				// "&seatSid=b2Sid".
				int bomIndex = proRelatedData.categoryNameList.indexOf(productArea.getName());
				// The bounds and null checks skip areas whose name is not listed or has no drawn
				// BOM, instead of throwing.
				if (bomIndex >= 0 && bomIndex < currentBoms.length && currentBoms[bomIndex] != null) {
					String bid = currentBoms[bomIndex].getSid();
					if( !TextUtils.isEmpty( bid )) {
						String aid = productArea.getSid();
						urlBuilder.append("&");
						urlBuilder.append(aid);
						urlBuilder.append("=");
						urlBuilder.append(bid);
					}
				}
			}
			currentUrl = urlBuilder.toString();
		}
		// Null when the entity has no product.
		return currentUrl;
	}
}

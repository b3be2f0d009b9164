package com.pelviren.kshow.crop;

import android.graphics.Bitmap;
import android.net.Uri;

import java.util.List;

/**
 * Contract for a crop view: set the image, set initial areas, then read back the cropped bitmap
 * and points.
 */
public interface ICropPhoto {

	/**
	 * 设置所画图片的根路径
	 * 
	 * @param uri
	 */
	public void setUri(Uri uri);

	/**
	 * 通过网络uri设置所画图片
	 * 
	 * @param uri
	 */
	public void setNetUri(String uri);
	
	/**
	 * 返回截取的bitmap
	 * @return
	 */
	public Bitmap getSubsetBitmap();
	
	/**
	 * 获取截图区域的最新点的坐标
	 * @return
	 */
	public String getCropPoints();
	
	/**
	 * 设置默认裁剪的矩形区域坐标，支持多个矩形区域的设置
	 * @param dstList
	 */
	public void setDsts(List<float[]> dstList);
}

/*
 * Holds one text or picture element, per the field comments, and turns its string fields into
 * drawing values: getTextSize parses the font, getTextColor parses a hex color, and getPoint
 * scales a relative position to a display size. Each parser catches every exception and falls back
 * to a default (32, black, or the origin), so malformed or null data never throws to the caller.
 */
package com.pelviren.kshow.model;

import android.graphics.Color;
import android.graphics.PointF;

public class ProductDesp {
	private Long id;
	private String sid;

	private String userName;

	private String pid;
	// 文本的内容
	private String content;
	// 文本的位置信息，也可能是图片的位置信息
	private String selectArea;
	// 文本字体信息
	private String font;
	// 文本颜色
	private String color;
	private String file_url;
	// 是文本还是图片
	private Integer is_picture;
	// 文本缩放的倍数
	private Float scale;

	public ProductDesp() {
	}

	public ProductDesp(Long id) {
		this.id = id;
	}

	public ProductDesp(Long id, String sid, String userName, String pid,
			String content, String selectArea, String font, String color,
			String file_url, Integer is_picture, Float scale) {
		this.id = id;
		this.sid = sid;
		this.userName = userName;
		this.pid = pid;
		this.content = content;
		this.selectArea = selectArea;
		this.font = font;
		this.color = color;
		this.file_url = file_url;
		this.is_picture = is_picture;
		this.scale = scale;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getSelectArea() {
		return selectArea;
	}

	public void setSelectArea(String selectArea) {
		this.selectArea = selectArea;
	}

	public String getFont() {
		return font;
	}

	public void setFont(String font) {
		this.font = font;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public String getFile_url() {
		return file_url;
	}

	public void setFile_url(String file_url) {
		this.file_url = file_url;
	}

	public Integer getIs_picture() {
		return is_picture;
	}

	public void setIs_picture(Integer is_picture) {
		this.is_picture = is_picture;
	}

	public Float getScale() {
		return scale;
	}

	public void setScale(Float scale) {
		this.scale = scale;
	}

	// "Lato,32" --> 32
	public int getTextSize() {
		// 32 is both the default and the result when font is null, has no comma, or its second
		// part is not an integer.
		int textSize = 32;
		try {
			// "Lato,32" splits into ["Lato","32"] and parses to 32; "Lato" alone throws
			// ArrayIndexOutOfBoundsException, caught below.
			String size = this.font.split(",")[1];
			textSize = Integer.parseInt(size);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return textSize;
	}

	// #000000 --> color
	public int getTextColor() {
		int textColor = Color.BLACK;
		try {
			// "#000000" skips parsing because it already equals Color.BLACK; a null color throws
			// here and also yields black.
			if (!this.color.equals("#000000")) {
				String rStr = this.color.substring(1, 3);
				String gStr = this.color.substring(3, 5);
				// substring(5) takes the rest of the string, so "#FF8000" gives r 255, g 128, b 0.
				String bStr = this.color.substring(5);

				int r = Integer.parseInt(rStr, 16);
				int g = Integer.parseInt(gStr, 16);
				int b = Integer.parseInt(bStr, 16);

				textColor = Color.rgb(r, g, b);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return textColor;
	}

	// 根据比例值计算在显示区域上的坐标
	public PointF getPoint(int width, int height) {
		PointF point = new PointF(0, 0);
		try {
			// The stripped text is written back into the field, so selectArea has no ";t" left
			// after the first call.
			selectArea = selectArea.replace(";t", "");
			String[] points = selectArea.split(",");

			// Both parts are fractions of the area: "0.5,0.25" with width 800 and height 600 gives
			// the point (400, 150).
			float newWidth = Float.parseFloat(points[0]) * width;
			float newHeight = Float.parseFloat(points[1]) * height;

			point = new PointF(newWidth, newHeight);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return point;
	}
}

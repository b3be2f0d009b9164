/*
 * Pairs one NewFormatTitle with an array of NewFormat entries, each exposed through a plain getter
 * and setter.
 */
package com.pelviren.kshow.entity;

import com.pelviren.kshow.model.NewFormat;
import com.pelviren.kshow.model.NewFormatTitle;

/**
 * 名店订单 种类
 */
public class NewOrderFormatPo {
	private NewFormatTitle title;
	private NewFormat[] format;

	public NewFormatTitle getTitle() {
		return title;
	}

	public void setTitle(NewFormatTitle title) {
		this.title = title;
	}

	public NewFormat[] getFormat() {
		return format;
	}

	public void setFormat(NewFormat[] format) {
		this.format = format;
	}

}

/*
 * Wraps a WebView that fills the layout and draws a bar over it. The chrome client stores each
 * progress value and requests a redraw. dispatchDraw paints the bar after the children, so it lies
 * on top of the page, and hides it once progress reaches 100.
 */
package com.pelviren.kshow.web;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

/**
 * WebView with a thin loading bar along its top edge while a page loads. Links open in place.
 */
public class ProgressBarWebView extends FrameLayout {
	private final WebView webView;
	private final Paint paint = new Paint();
	/**
	 * Starts at 100 so that no bar shows before the first load.
	 */
	private int progress = 100;

	public ProgressBarWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
		paint.setColor(0xFFFF4400);
		webView = new WebView(context);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		// A plain WebViewClient keeps followed links inside this view rather than passing them to
		// another app.
		webView.setWebViewClient(new WebViewClient());
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				progress = newProgress;
				invalidate();
			}
		});
		addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void loadUrl(String url) {
		progress = 0;
		invalidate();
		webView.loadUrl(url);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (progress < 100) {
			// The bar's width is the loaded fraction of the view, so at 40 on a 1080px-wide view
			// it is 432px wide and 3dp tall.
			canvas.drawRect(0, 0, getWidth() * progress / 100f, 3 * getResources().getDisplayMetrics().density, paint);
		}
	}
}

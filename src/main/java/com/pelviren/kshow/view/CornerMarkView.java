/*
 * Fills the whole view with the color set on its paint, shaped as a rectangle whose bottom edge is
 * notched up to a point at the horizontal center. The default color is red, and setColor replaces
 * it.
 */
package com.pelviren.kshow.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

public class CornerMarkView extends View {  
	private Paint paint = new Paint(); 
	private int defColor = Color.rgb(0xFF,0x00,0x00);
	public CornerMarkView(Context context){  
	     super(context);  
	     init();
	 }  
	public CornerMarkView(Context context,AttributeSet attrs){  
	  super(context,attrs);
	  init();
}  
	private void init(){
		paint.setColor(defColor);
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
	}
	  @Override  
	  protected void onDraw(Canvas canvas){  
	      super.onDraw(canvas);  
	      int width = this.getWidth();
	      int height = this.getHeight();
	      // For a 100x80 view the notch tip is at (50, 60), three quarters of the way down.
	      Point downCenterPoint= new Point(width / 2, height * 3 / 4);
	      Path path = new Path();  
	      path.moveTo(0, 0);// 此点为多边形的起点 
		  path.lineTo(width, 0);  
		  path.lineTo(width, height); 
		  path.lineTo(downCenterPoint.x, downCenterPoint.y);
		  path.lineTo(0, height);
		  path.lineTo(0, 0);
		  path.close(); // 使这些点构成封闭的多边形
		  canvas.drawPath(path, paint);
	    
	   }  
	  public void setColor(int color){
		  paint.setColor(color);
	  }

	}

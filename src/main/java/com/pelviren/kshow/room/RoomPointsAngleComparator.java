/*
 * Orders PointF values by an integer angle, picked by the type flag: either a single-quadrant
 * formula or a full-circle angle that adds 90 per quadrant. Angles are truncated to int before the
 * subtraction, so points within the same whole degree compare as equal.
 */
package com.pelviren.kshow.room;

import android.graphics.PointF;

import java.util.Comparator;

public class RoomPointsAngleComparator implements Comparator<PointF>{
	
	public static final int TYPE_FIRST_QUADRANT = 0;
	public static final int TYPE_OTHER_QUADRANT = 1;
	
	public int type = TYPE_OTHER_QUADRANT;
	
	public RoomPointsAngleComparator(int type){
		this.type = type;
	}

	@Override
	public int compare(PointF lhs, PointF rhs) {
		if (type == TYPE_OTHER_QUADRANT){
			return getAngleWithQuadrant(lhs)-getAngleWithQuadrant(rhs);
		}else if(type == TYPE_FIRST_QUADRANT){
			return getAngle(lhs)-getAngle(rhs);
		}
		// Any type other than the two constants leaves every pair unordered.
		return 0;
	}
	
	public int getAngle(PointF pointF){
		// With x and y both positive, atan(x/y) is the angle from the y axis, so 90 minus it is
		// the angle from the x axis: (1,1) gives 90-45 = 45, and (2,1) gives 90-63.4, truncated to
		// 26.
		int angle = (int) (90-(Math.toDegrees(Math.atan(pointF.x/pointF.y))));
		return angle;
	}
	
	/**
	 * Points on an axis get the angle of the quadrant boundary (0, 90, 180 or 270); the centre gets 0.
	 * Example (-1,-1): 45; (1,-1): 45+90 = 135;
	 * (1,1): 45+180 = 225.
	 */
	public int getAngleWithQuadrant(PointF point){
		double degrees = 0d;
		if (point.x<0 && point.y<=0){
			degrees = Math.toDegrees(Math.atan(Math.abs(point.y)/Math.abs(point.x)));
		}else if (point.x>=0 && point.y<0){
			degrees = Math.toDegrees(Math.atan(Math.abs(point.x)/Math.abs(point.y)))+90;
		}else if (point.x>0 && point.y>=0){
			degrees = Math.toDegrees(Math.atan(Math.abs(point.y)/Math.abs(point.x)))+180;
		}else if (point.x<=0 && point.y>0){
			degrees = Math.toDegrees(Math.atan(Math.abs(point.x)/Math.abs(point.y)))+270;
		}
		return (int) degrees;
	}

}

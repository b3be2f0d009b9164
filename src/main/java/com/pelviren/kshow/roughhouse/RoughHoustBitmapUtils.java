/*
 * Declares an empty class with no fields or methods.
 */
package com.pelviren.kshow.roughhouse;

public class RoughHoustBitmapUtils {
}

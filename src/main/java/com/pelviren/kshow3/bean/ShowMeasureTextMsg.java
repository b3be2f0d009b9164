/*
 * Defines an empty class; its only behavior comes from Object.
 */
package com.pelviren.kshow3.bean;

public class ShowMeasureTextMsg {

}

/*
 * Holds an AlertDialog together with the custom view it uses, so both travel as one value.
 */
package com.pelviren.kshow.entity;

import android.support.v7.app.AlertDialog;
import android.view.View;

public class AlertDialogWrap {
	public AlertDialog alertDialog;
	public View customView;


    public AlertDialogWrap(AlertDialog alertDialog, View customView) {
        this.alertDialog = alertDialog;
        this.customView = customView;
    }
}

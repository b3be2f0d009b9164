/*
 * Wires the views of a MAddAlbumActivity layout into that activity's fields and routes their taps
 * to its onClick. bind looks each view up by id through the Finder, casts it to the field's type
 * and stores it, while unbind clears those same four fields, so bind has to run before any of them
 * is read.
 */
package com.pelviren.kshow3.activity.album;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelviren.kshow2.R;

public class MAddAlbumActivity$$ViewBinder<T extends MAddAlbumActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder,final T target, Object source) {
        View view;
        // Each lookup is required: a missing id makes the Finder fail, and the quoted text names
        // the field or method in that failure's message.
        view = finder.findRequiredView(source, R.id.et_album_name, "field 'etAlbumName'");
        target.etAlbumName = finder.castView(view, R.id.et_album_name, "field 'etAlbumName'");
        view = finder.findRequiredView(source, R.id.albumview, "field 'albumview'");
        target.albumview = finder.castView(view, R.id.albumview, "field 'albumview'");
        view = finder.findRequiredView(source, R.id.tv_album_music, "field 'tvMusic' and method 'onClick'");
        target.tvMusic = finder.castView(view, R.id.tv_album_music, "field 'tvMusic'");
        // DebouncingOnClickListener swallows taps that follow each other too quickly, so a fast
        // double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick (v);
            }
        });

        view = finder.findRequiredView(source, R.id.rg_share, "field 'rgShare'");
        target.rgShare = finder.castView(view, R.id.rg_share, "field 'rgShare'");

        // The save and back buttons are bound for clicks only; no field keeps them, so unbind has
        // nothing to clear for them.
        view = finder.findRequiredView(source, R.id.btn_save, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }

        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are dropped; the click listeners attached in bind stay on
        // their views.
        target.etAlbumName = null;
        target.albumview = null;
        target.tvMusic = null;
        target.rgShare = null;
    }
}

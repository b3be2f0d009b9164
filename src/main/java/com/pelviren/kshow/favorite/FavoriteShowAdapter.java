/*
 * Pages through the full images of favorites. It turns each Favorite into its file URL and reuses
 * OrderImageShowAdapter for everything else.
 */
package com.pelviren.kshow.favorite;

import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.pelviren.kshow.model.Favorite;
import com.pelviren.kshow.order2.OrderImageShowAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏大图翻页：与订单原图翻页相同，每页一张收藏的效果图。
 */
public class FavoriteShowAdapter extends OrderImageShowAdapter {

    public FavoriteShowAdapter(List<Favorite> favorites, Context context, DisplayImageOptions options) {
        super(context, fileUrls(favorites), options);
    }

    /**
     * Static so it can run inside the super(...) call, before the instance exists. The URLs keep
     * the order of the favorites.
     */
    private static ArrayList<String> fileUrls(List<Favorite> favorites) {
        ArrayList<String> urls = new ArrayList<String>();
        for (Favorite favorite : favorites) {
            urls.add(favorite.getFileUrl());
        }
        return urls;
    }
}

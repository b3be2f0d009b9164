/*
 * Narrows album covers and albums down to what the current user may see, and builds tag filter
 * groups and tag-based queries for the album list. getPermitAlbumCovers filters the covers and
 * caches them on the application object; getPermitAlbums and getFilteredAlbums match albums
 * against that cache by id. Tag filtering runs in three steps: getAlbumTagIds collects the tag ids
 * the albums use, getAlbumFilterDataList turns them into per-type groups each led by an "all"
 * entry, and getFilteredAlbums turns the chosen groups into a SQL where clause.
 */
package com.pelviren.kshow.business;

import android.text.TextUtils;

import com.pelviren.kshow.MyApplication;
import com.pelviren.kshow.album.AlbumCompare;
import com.pelviren.kshow.album.AlbumCoverCompare;
import com.pelviren.kshow.album.AlbumFilterAdapter;
import com.pelviren.kshow.dao.AlbumCoverService;
import com.pelviren.kshow.dao.AlbumService;
import com.pelviren.kshow.dao.AlbumTagService;
import com.pelviren.kshow.dao.AlbumTagTypeService;
import com.pelviren.kshow.model.Album;
import com.pelviren.kshow.model.AlbumCover;
import com.pelviren.kshow.model.AlbumTag;
import com.pelviren.kshow.model.AlbumTagType;
import com.pelviren.kshow.model.User;
import com.pelviren.kshow.util.SharedPreferencesTool;
import com.pelviren.kshow.util.StringUtils;
import com.pelviren.kshow2.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class AlbumBusiness {

    /**
     * For any type other than "0", keeps the covers the user owns plus those named in the saved
     * permit list, sorts them and caches them on the application. Type "0" gets every loaded cover
     * unsorted, and the cache is left unchanged.
     */
    public static List<AlbumCover> getPermitAlbumCovers(User user) {
        List<AlbumCover> all = AlbumCoverService.getInstance().loadAll(user.getUserName());

        MyApplication app = MyApplication.getApp();
        // The type is read from the application's current user, while ownership below uses the uid
        // of the user passed in.
        if (!app.getUser_2().getType().equals("0")) {
            SharedPreferencesTool sp = new SharedPreferencesTool(app);
            List<String> albumPermitList = sp.getAlbums();
            List<AlbumCover> permitList = null;
            if (albumPermitList != null && !albumPermitList.isEmpty()) {
                permitList = new ArrayList<AlbumCover>();

                for (AlbumCover albumCover : all) {
                    // user.getUid() must parse as an int, or parseInt throws
                    // NumberFormatException; the cover's uid is unboxed and compared by value.
                    if (albumCover.getUid() != null && albumCover.getUid() == Integer.parseInt(user.getUid())) {
                        permitList.add(albumCover);
                        continue;
                    }
                    if (albumPermitList.contains(albumCover.getName())) {
                        permitList.add(albumCover);
                    }
                }

                all = permitList;
            } else {
                // Clears the list returned by loadAll in place, so a user with no saved permits
                // sees no covers.
                all.clear();
            }
            Collections.sort(all, new AlbumCoverCompare());
            app.setPermitAlbumCovers(all);
        }
        return all;
    }

    /**
     * With type "1" and a null aid, keeps only albums whose aid equals the sid of a cached cover.
     * Example: covers with sids A and C, against albums A, B and C, keep albums A and C. The break
     * adds each album at most once.
     */
    public static List<Album> getPermitAlbums(String aid, User user) {
        List<Album> all = AlbumService.getInstance().loadByAid(user.getUserName(), aid);

        if ("1".equals(user.getType())&& aid == null) {
            List<Album> permitList = null;
            MyApplication app = MyApplication.getApp();
            permitList = new ArrayList<Album>();
            List<AlbumCover> permitAlbumList = app.getPermitAlbumCovers();
            for (Album album : all) {
                for (AlbumCover albumCover : permitAlbumList) {
                    if (album.getAid().equals(albumCover.getSid())) {
                        permitList.add(album);
                        break;
                    }
                }
            }
            return permitList;
        }
        return all;
    }

    /**
     * Splits each album's comma-separated tagids and skips empty pieces, so ",3,5," yields "3" and
     * "5". Ids shared by several albums are added once per album.
     */
    public static List<String> getAlbumTagIds(List<Album> albumList) {
        List<String> tagIds = new ArrayList<>();
        for (Album album : albumList) {
            if (StringUtils.isStringEmpty(album.getTagids())) {
                continue;
            }
            String[] tagArr = album.getTagids().split(",");
            for (String tagid : tagArr) {
                if (!StringUtils.isStringEmpty(tagid)) {
                    tagIds.add(tagid);
                }
            }
        }

        return tagIds;
    }

    public static List<AlbumFilterAdapter.AlbumFilterData> getAlbumFilterDataList(List<String> tagIds) {
        List<AlbumFilterAdapter.AlbumFilterData> albumFilterDatas = new ArrayList<>();
        List<AlbumTagType> albumTagTypeList = AlbumTagTypeService.getInstance().loadAll();
        for (AlbumTagType albumTagType : albumTagTypeList) {
            List<AlbumTag> albumTagList = AlbumTagService.getInstance().loadByTid(albumTagType.getSid());
            if (albumTagList != null) {
                // Stepping i back after a removal keeps the loop on the element that shifted into
                // the removed slot.
                for (int i = 0; i < albumTagList.size(); i++) {
                    if (!tagIds.contains(albumTagList.get(i).getSid())) {
                        albumTagList.remove(albumTagList.get(i));
                        i--;
                    }
                }

                // Tag types with no used tags are left out, as are types for which loadByTid
                // returns null.
                if (albumTagList.size() > 0) {
                    AlbumFilterAdapter.AlbumFilterData albumFilterData = new AlbumFilterAdapter.AlbumFilterData();
                    albumFilterData.albumTagType = albumTagType;
                    albumFilterData.albumTagList = albumTagList;
                    // A made-up first entry that carries the type's own sid and the localized
                    // "all" label; getFilteredAlbums recognizes it by that label.
                    AlbumTag albumTagAll = new AlbumTag();
                    albumTagAll.setSid(albumTagType.getSid());
                    albumTagAll.setName(PriceCalcBusiness.getString(R.string.string_all));
                    albumFilterData.albumTagList.add(0, albumTagAll);
                    albumFilterDatas.add(albumFilterData);
                }
            }
        }
        return albumFilterDatas;
    }

    /**
     * Each selected group that does not start with the "all" entry becomes an OR group, and groups
     * are joined with AND. Example: one group with tags 3 and 5 and aid "A" gives "where(tagids
     * like ? or tagids like ?) and aid=?" with params "%,3,%", "%,5,%", "A"; with no aid, the
     * trailing "and" is cut off.
     */
    public static List<Album> getFilteredAlbums(Map<Integer, List<AlbumTag>> selectData, String aid) {
        User user = MyApplication.getApp().getUser_2();
        String sql = "where";
        List<String> params = new ArrayList<>();
        for (Map.Entry<Integer, List<AlbumTag>> entry : selectData.entrySet()) {
            List<AlbumTag> albumTagList = entry.getValue();
            // Each selected group must be non-empty, since its first element is read directly.
            if (albumTagList.get(0).getName().equals(MyApplication.getApp().getString(R.string.string_all))) {
                continue;
            }
            String tempSql = "(";
            for (int i = 0; i < albumTagList.size(); i++) {
                if (i != albumTagList.size() - 1) {
                    tempSql += "tagids like ? or ";
                } else {
                    tempSql += "tagids like ?";
                }
                // Wrapping the sid in commas matches it only as a whole comma-bounded entry, so
                // sid 3 does not match a stored ",13,".
                params.add("%," + albumTagList.get(i).getSid() + ",%");
            }
            sql += tempSql;
            sql += ") and";
        }

        if (!TextUtils.isEmpty(aid)) {
            sql += " aid=?";
            params.add(aid);
        } else {
            sql = sql.substring(0, sql.length() - 3);
        }

        String[] parmArray = new String[params.size()];
        params.toArray(parmArray);
        List<Album> albums;
        try {
            albums = AlbumService.getInstance().query(sql, parmArray);
        } catch (Exception e) {
            e.printStackTrace();
            albums = AlbumService.getInstance().loadByAid(user.getUserName(), aid);
        }

        // Applies the same cached-cover permission filter as getPermitAlbums, to the queried or
        // fallback list.
        if ("1".equals(user.getType()) && aid == null) {
            List<Album> permitList = new ArrayList<Album>();
            List<AlbumCover> permitAlbumList = MyApplication.getApp().getPermitAlbumCovers();
            for (Album album : albums) {
                for (AlbumCover albumCover : permitAlbumList) {
                    if (album.getAid().equals(albumCover.getSid())) {
                        permitList.add(album);
                        break;
                    }
                }
            }
            albums = permitList;
        }
        // Sorting runs on every path, including the fallback list and the permission-filtered
        // list.
        Collections.sort(albums, new AlbumCompare());
        return albums;
    }
}

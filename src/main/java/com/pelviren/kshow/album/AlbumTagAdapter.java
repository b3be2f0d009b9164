/*
 * Lists album tags and tracks a multi-selection in a BitSet indexed by position, where position 0
 * acts as an "all" entry. Selecting 0 toggles it and clears the other bits. Selecting any other
 * tag clears bit 0 and toggles that tag. If no bit is left, bit 0 is set again, so selectItem
 * never leaves the set empty. getView shows the bits as each TextView's selected state, and
 * getSelectItems returns the selected tags in list order. The adapter never calls
 * notifyDataSetChanged, so callers refresh it after changing the selection.
 */
package com.pelviren.kshow.album;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelviren.kshow.model.AlbumTag;
import com.pelviren.kshow2.R;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

public class AlbumTagAdapter extends BaseAdapter {
    private BitSet selectSet;
    private Context context;
    private List<AlbumTag> data;

    public AlbumTagAdapter(Context context, List<AlbumTag> data) {
        this.context = context;
        this.data = data;
        // The argument is only an initial capacity. BitSet.size() later reports the allocated bit
        // count, a multiple of 64, and that count bounds the clearing in selectItem and the scan
        // in checkAllSelectState.
        selectSet = new BitSet(data.size());
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_album_tag, parent,
                    false);
        }

        TextView tvAlbumTag = (TextView) convertView
                .findViewById(R.id.tv_album_tag);

        tvAlbumTag.setText(data.get(position).getName());
        // Set on every call because a reused row carries the previous row's selected state.
        tvAlbumTag.setSelected(selectSet.get(position));
        return convertView;
    }

    public void selectItem(int position) {
        // Example: from {2,5}, selectItem(0) gives {0}. From {0}, selectItem(3) gives {3}. Calling
        // selectItem(3) again empties the set, so bit 0 is restored and the result is {0}.
        if (position == 0) {
            selectSet.set(0, !selectSet.get(0));
            selectSet.set(1, selectSet.size() - 1, false);
        } else {
            selectSet.set(0, false);
            selectSet.set(position, !selectSet.get(position));
        }

        if (!checkAllSelectState()) {
            selectSet.set(0, true);
        }
    }

    /**
     * Matches by substring on every tag except the one named with the localized "all" string. Each
     * match is toggled rather than set, so a tag that is already selected becomes unselected. With
     * no match, bit 0 is toggled.
     */
    public void selectItemByQuery(String query) {
        List<Integer> selectIndex = new ArrayList<Integer>();
        for (int i = 0; i < data.size(); i++) {
            AlbumTag albumTag = data.get(i);
            if (albumTag.getName().equals(
                    context.getString(R.string.string_all))) {
                continue;
            } else {
                if (albumTag.getName().contains(query)) {
                    selectIndex.add(i);
                }
            }
        }

        if (selectIndex.isEmpty()) {
            selectItem(0);
        } else {
            for (Integer index : selectIndex) {
                selectItem(index);
            }
        }
    }

    /**
     * Returns true if any bit within the allocated size is set.
     */
    private boolean checkAllSelectState() {
        for (int i = 0; i < selectSet.size(); i++) {
            if (selectSet.get(i)) {
                return true;
            }
        }
        return false;
    }

    public List<AlbumTag> getSelectItems() {
        List<AlbumTag> result = new ArrayList<AlbumTag>();
        // Only indices inside data are read. Bit 0 returns the "all" tag itself.
        for (int i = 0; i < data.size(); i++) {
            if (selectSet.get(i)) {
                result.add(data.get(i));
            }
        }
        return result;
    }
}

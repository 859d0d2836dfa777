/*
 * Feeds a ListView with users grouped by their sort letters and shows a letter header on the first
 * row of each group. getPositionForSection finds where a letter's group starts. getView uses it
 * for the headers, and a caller can use it to jump to a letter. The list must already be sorted so
 * that each group is contiguous.
 */
package com.torremex.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torremex.R;
import com.torremex.entity.UserbaseVO;

import java.util.List;

/**
 * 按拼音首字母分组的客户列表，每组第一行显示字母
 */
public class SortAdapter extends BaseAdapter {
    private Context context;
    private List<UserbaseVO> list;

    public SortAdapter(Context context, List<UserbaseVO> list) {
        this.context = context;
        this.list = list;
    }

    /** 过滤或排序后刷新列表 */
    public void updateListView(List<UserbaseVO> list) {
        // Takes the new list reference as is, then redraws the rows.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** 某字母第一次出现的位置，没有则 -1 */
    public int getPositionForSection(int section) {
        for (int i = 0; i < list.size(); i++) {
            // Compares the first char of each sort-letter string with section as a char code; for
            // example, 'B' is 66.
            if (list.get(i).getSortLetters().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_sort, parent, false);
        }
        UserbaseVO user = list.get(position);
        TextView catalog = (TextView) convertView.findViewById(R.id.item_sort_catalog);
        // A row shows the header only when it is the first row with its letter; each check is a
        // linear scan, so drawing n rows can cost n times the list length.
        if (position == getPositionForSection(user.getSortLetters().charAt(0))) {
            catalog.setVisibility(View.VISIBLE);
            catalog.setText(user.getSortLetters());
        } else {
            catalog.setVisibility(View.GONE);
        }
        ((TextView) convertView.findViewById(R.id.item_sort_name)).setText(user.getNickname());
        ((TextView) convertView.findViewById(R.id.item_sort_phone)).setText(user.getMobilenum());
        return convertView;
    }
}

package com.torremex.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the list adapters: holds the rows, an inflater and the constructor string, which
 * subclasses read as a mode ("01", "pay", ...) or an id. Subclasses write getView.
 */
public abstract class BaseAdapter<T> extends android.widget.BaseAdapter {
    protected Context context;
    protected LayoutInflater inflater;
    /**
     * The list starts empty, so getCount is 0 before any data arrives.
     */
    protected List<T> itemList = new ArrayList<T>();
    protected String string;

    public BaseAdapter(Context context, String string) {
        this.context = context;
        this.string = string;
        inflater = LayoutInflater.from(context);
    }

    /** 追加数据 */
    public void addItems(List<T> items) {
        // This appends to whatever list is current. After setItems, that is the caller's own list.
        itemList.addAll(items);
        notifyDataSetChanged();
    }

    /** 替换数据 */
    public void setItems(List<T> items) {
        // The caller's list is kept by reference, not copied. Later changes to it show after the
        // next notifyDataSetChanged.
        itemList = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return itemList.size();
    }

    @Override
    public T getItem(int position) {
        return itemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row position.
        return position;
    }
}

/*
 * Adapts a List to an Android list view: getCount and getItem tolerate a null list or an
 * out-of-range position, while getDataAt reads the list directly. setData replaces the list and
 * notifies the view so it redraws.
 */
package com.lormetor.yjt.base;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * BaseAdapter的抽象类，定义最基本的四个方法
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected Context context;
    protected String tag;
    private List<T> data;

    public BaseListAdapter(Context context, List<T> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public T getItem(int position) {
        // Returns null for a null or empty list or an out-of-range position, whereas getDataAt
        // throws in those cases.
        return (data != null && data.size() > 0 && position >= 0 && position < data.size()) ? data.get(position) : null;
    }

    /**
     * 获取指定数据，慎用
     */
    public T getDataAt(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids equal positions, so they change whenever the list is replaced or reordered.
        return position;
    }

    /**
     * 修改数据集合
     */
    public void setData(List<T> data) {
        // The caller's list reference is stored as it is, and notifyDataSetChanged makes the
        // attached view query the counts and items again.
        this.data = data;
        notifyDataSetChanged();
        tag = "";

    }
}

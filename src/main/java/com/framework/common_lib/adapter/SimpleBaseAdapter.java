package com.framework.common_lib.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter over a list of items, each row inflated from {@link #getResId()} and filled by
 * {@link #bindDataView(ViewHolder, int)}. Rows are recycled through their ViewHolder.
 */
public abstract class SimpleBaseAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mDataSet = new ArrayList<>();

    public SimpleBaseAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Layout of one row.
     */
    protected abstract int getResId();

    /**
     * Fills the row of position.
     */
    protected abstract void bindDataView(ViewHolder holder, int position);

    /**
     * Replaces the items (a copy of the list is kept) and redraws the list.
     */
    public void setData(List<T> data) {
        // The items are copied into the adapter's own list, so later changes to the caller's list
        // are not seen. A null list leaves the adapter empty. getData() returns this same list, so
        // passing it back here also leaves the adapter empty.
        mDataSet.clear();
        if (data != null) {
            mDataSet.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Adds one item at the end and redraws the list.
     */
    public void loadOneData(T item) {
        mDataSet.add(item);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list. Changes made through it show only after notifyDataSetChanged.
     */
    public List<T> getData() {
        return mDataSet;
    }

    @Override
    public int getCount() {
        return mDataSet.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataSet.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so an id does not follow its item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Passing the parent lets the row's layout_ attributes apply. The ListView attaches
            // the row itself.
            convertView = LayoutInflater.from(mContext).inflate(getResId(), parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled row carries the holder set when it was first inflated, so nothing else
            // may use the row's root tag.
            holder = (ViewHolder) convertView.getTag();
        }
        // Runs for new and recycled rows alike, so bindDataView must set every view it changes.
        // Otherwise a recycled row keeps the previous item's values.
        bindDataView(holder, position);
        return convertView;
    }

    /**
     * A row's views, looked up once by id and remembered.
     */
    public static class ViewHolder {
        private final View mItemView;
        private final SparseArray<View> mViews = new SparseArray<>();

        public ViewHolder(View itemView) {
            this.mItemView = itemView;
        }

        public View getItemView() {
            return mItemView;
        }

        public View findViewById(int id) {
            View view = mViews.get(id);
            if (view == null) {
                // An id missing from the row is searched again on every call, since a stored null
                // reads as absent.
                view = mItemView.findViewById(id);
                mViews.put(id, view);
            }
            return view;
        }
    }
}

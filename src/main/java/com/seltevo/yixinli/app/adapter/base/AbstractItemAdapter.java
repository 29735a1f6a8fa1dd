package com.seltevo.yixinli.app.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * List adapter over a list the caller keeps: each new row view gets a binder from
 * createViewHolder, kept as the row's tag and reused when the row is recycled.
 */
public abstract class AbstractItemAdapter<T> extends BaseAdapter {

    private final Context context;
    private final LayoutInflater inflater;
    private final List<T> items;

    public AbstractItemAdapter(Context context, List<T> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    protected abstract View createView(LayoutInflater inflater, int position, int viewType);

    protected abstract ItemBinder<T> createViewHolder(View view, int viewType);

    /**
     * Whether the row at position heads a group; such rows take no clicks.
     */
    public boolean isGroupHeader(int position) {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return !isGroupHeader(position);
    }

    public Context getContext() {
        return context;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        ItemBinder<T> binder;
        if (convertView == null) {
            convertView = createView(inflater, position, viewType);
            binder = createViewHolder(convertView, viewType);
            binder.initViews(convertView, position);
            convertView.setTag(binder);
        } else {
            binder = (ItemBinder<T>) convertView.getTag();
        }
        binder.bindData(position, getItem(position), viewType);
        return convertView;
    }
}

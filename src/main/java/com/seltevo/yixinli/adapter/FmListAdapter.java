/*
 * Feeds Broadcast entries to a list, rendering each as an ItemFmList view. Unlike the item views
 * in the other adapters here, ItemFmList takes the data first and the activity second, and it is
 * rebound through setData.
 */
package com.seltevo.yixinli.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.seltevo.yixinli.component.item.ItemFmList;
import com.seltevo.yixinli.model.Broadcast;

import java.util.List;

/**
 * Adapter to help generate item of broadcast
 */
public class FmListAdapter extends BaseAdapter {

    private Activity activity = null;
    /**
     * Must be non-null; getCount and getItem read it directly, and row ids equal positions.
     */
    private List<Broadcast> items = null;

    public FmListAdapter (Activity activity, List<Broadcast> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Broadcast broadcast = items.get(position);
        // A recycled ItemFmList is reused with the new broadcast; a recycled view of any other
        // type is returned unchanged.
        if (convertView == null) {
            convertView = new ItemFmList(broadcast,
                    activity);
        } else if (convertView instanceof ItemFmList) {
            ((ItemFmList) convertView).setData(broadcast);
        }

        return convertView;
    }

}

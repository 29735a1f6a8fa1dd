/*
 * Lists Topic objects with one of two row views chosen for the whole adapter at construction:
 * HotTopicView when the flag is true, otherwise NewTopicView. A new row is built with its topic; a
 * recycled one of either class is rebound through refreshViews.
 */
package com.seltevo.yixinli.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.seltevo.yixinli.component.item.HotTopicView;
import com.seltevo.yixinli.component.item.NewTopicView;
import com.seltevo.yixinli.model.Topic;

import java.util.List;

public class ToggleItemAdapter extends BaseAdapter {
    private Activity activity = null;
    private List<Topic> items = null;
    /**
     * Fixed by the constructor; there is no setter, so switching layouts means creating a new
     * adapter.
     */
    private boolean useFirstLayout = true;
    
    public ToggleItemAdapter(Activity activity, List<Topic> items, boolean first){
        this.activity = activity;
        this.items = items;
        this.useFirstLayout = first;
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
        Topic topic = items.get(position);
        if(convertView == null){
            if(this.useFirstLayout){
                convertView = new HotTopicView(activity, topic);
            }else{
                convertView = new NewTopicView(activity, topic);
            }
        }else{
            // The recycled view's own class decides which refreshViews runs, not useFirstLayout;
            // any other view is returned as it was.
            if(convertView instanceof HotTopicView){
                ((HotTopicView) convertView).refreshViews(topic);
            }else if(convertView instanceof NewTopicView){
                ((NewTopicView) convertView).refreshViews(topic);
            }
        }
        return convertView;
    }

}

/*
 * Feeds a home list whose ContentItem entries pick a row view from object_name: HomeArticleView,
 * HomeTestView, HomeTopicView or HomeFmView, or a plain empty View for any other name. Every view
 * built here is tagged with its ContentItem, and getView compares that tag's object_name with the
 * new item's to choose between building a new view and calling refreshViews on the recycled one.
 * Entries that are not ContentItem return convertView unchanged. getCount and getItem treat a null
 * list as empty.
 */
package com.seltevo.yixinli.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.seltevo.yixinli.component.item.HomeArticleView;
import com.seltevo.yixinli.component.item.HomeFmView;
import com.seltevo.yixinli.component.item.HomeTestView;
import com.seltevo.yixinli.component.item.HomeTopicView;
import com.seltevo.yixinli.model.ContentItem;

import java.util.List;

public class MixedItemAdapter extends BaseAdapter {
    private Activity activity = null;
    /**
     * Raw List: entries are sorted out with instanceof in getView, so mixed element types are
     * accepted.
     */
    private List items = null;
    
    public MixedItemAdapter(Activity activity, List items){
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list yields 0 rows.
        int count = 0;
        if(items != null){
            count = items.size();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        Object object = null;
        if(items != null){
            object = items.get(position);
        }
        return object;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override   
    public View getView(int position, View convertView, ViewGroup parent) {
        // Unlike getCount, this reads items without a null check; the list only asks for positions
        // below getCount, which is 0 for a null list.
        Object object = items.get(position);
        if(object instanceof ContentItem){
            ContentItem model = (ContentItem) object;
            // a new view is built unless the recycled one shows the same content type
            if(convertView == null || (((ContentItem) (convertView.getTag())).object_name != null ? !((ContentItem) (convertView.getTag())).object_name.equals(model.object_name) : model.object_name != null)){
                // The tag cast relies on every view built here carrying its ContentItem tag. If
                // the tag's object_name is null, the recycled view is kept only for an item whose
                // object_name is also null.
                View view = null;
                // Names are matched exactly; e.g. "article" gives a HomeArticleView, while an
                // unknown name gives an empty View that is still tagged, so it can later be reused
                // for another item with that same name.
                if("article".equals(model.object_name)){
                    view = new HomeArticleView(activity, model);
                }else if("ceshi".equals(model.object_name)){
                    view = new HomeTestView(activity, model);
                }else if("teacher.topic".equals(model.object_name)){
                    view = new HomeTopicView(activity, model);
                }else if("fm.broadcast".equals(model.object_name)){
                    view = new HomeFmView(activity, model);
                }else{
                    view = new View(activity);
                }
                convertView = view;
                // The tag is the ContentItem itself and is set only when a view is built, so a
                // reused view keeps its first item as tag; the comparison above only needs its
                // object_name, which matches the current item's.
                convertView.setTag(model);
            }else{
                // At most one of these refreshViews calls runs; a plain View matches none and is
                // returned as it was.
                if(convertView instanceof HomeTestView){
                    ((HomeTestView) convertView).refreshViews(model);
                }
                if(convertView instanceof HomeArticleView){
                    ((HomeArticleView) convertView).refreshViews(model);
                }
                if(convertView instanceof HomeTopicView){
                    ((HomeTopicView) convertView).refreshViews(model);
                }
                if(convertView instanceof HomeFmView){
                    ((HomeFmView) convertView).refreshViews(model);
                }
            }
        }
        return convertView;
    }

}

/*
 * Adapts search suggestion tags for a list, one row per tag built from the platform's
 * simple_list_item_1 layout with the tag name in its text1 view. Callers read the tag behind a row
 * through getTagAt or getTagModel.
 */
package com.seltevo.yixinli.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.seltevo.yixinli.app.adapter.base.AbstractItemAdapter;
import com.seltevo.yixinli.app.adapter.base.ItemBinder;
import com.seltevo.yixinli.app.model.SearchRecommendModel;

import java.util.List;

/**
 * Suggested search words while typing, one name per row.
 */
public class RecommendAdapter extends AbstractItemAdapter<SearchRecommendModel.TagModel> {

    public RecommendAdapter(Context context, List<SearchRecommendModel.TagModel> tags) {
        super(context, tags);
    }

    /**
     * Both getTagAt and getTagModel return getItem(position); they differ only in name.
     */
    public SearchRecommendModel.TagModel getTagAt(int position) {
        return getItem(position);
    }

    public SearchRecommendModel.TagModel getTagModel(int position) {
        return getItem(position);
    }

    @Override
    protected View createView(LayoutInflater inflater, int position, int viewType) {
        // The platform one-line row, whose only text view is android.R.id.text1; inflated without
        // a parent, so its root layout_* attributes are not applied.
        return inflater.inflate(android.R.layout.simple_list_item_1, null);
    }

    @Override
    protected ItemBinder<SearchRecommendModel.TagModel> createViewHolder(View view, int viewType) {
        return new ItemBinder<SearchRecommendModel.TagModel>() {
            private TextView name;

            @Override
            public void initViews(View view, int position) {
                name = (TextView) view.findViewById(android.R.id.text1);
            }

            @Override
            public void bindData(int position, SearchRecommendModel.TagModel item, int viewType) {
                name.setText(item.name);
            }
        };
    }
}

/*
 * Adapts a list of FM categories for a grid: each cell is inflated from item_fm_home_category and
 * bound with the category's name and its cover image loaded by ImageLoader. The list given to the
 * constructor goes to the base adapter and is also kept here so getData can hand it back.
 */
package com.seltevo.yixinli.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltevo.yixinli.R;
import com.seltevo.yixinli.app.adapter.base.AbstractItemAdapter;
import com.seltevo.yixinli.app.adapter.base.ItemBinder;
import com.seltevo.yixinli.app.utils.image.ImageLoader;
import com.seltevo.yixinli.model.FmCategoryModel;

import java.util.List;

/**
 * Grid of FM categories: cover over name (layout item_fm_home_category).
 */
public class CategoryAdapter extends AbstractItemAdapter<FmCategoryModel> {

    /**
     * The same reference passed to super; getData returns it as is.
     */
    private final List<FmCategoryModel> data;

    public CategoryAdapter(Context context, List<FmCategoryModel> data) {
        super(context, data);
        this.data = data;
    }

    /**
     * The list shown, the one given to the constructor.
     */
    public List<FmCategoryModel> getData() {
        return data;
    }

    @Override
    protected View createView(LayoutInflater inflater, int position, int viewType) {
        // Inflated without a parent, so the layout_* attributes on the layout's root are not
        // applied.
        return inflater.inflate(R.layout.item_fm_home_category, null);
    }

    @Override
    protected ItemBinder<FmCategoryModel> createViewHolder(View view, int viewType) {
        return new ItemBinder<FmCategoryModel>() {
            private ImageView image;
            private TextView name;

            @Override
            public void initViews(View view, int position) {
                // The found views are kept in the binder's fields so bindData does not search the
                // view tree for each item.
                image = (ImageView) view.findViewById(R.id.image);
                name = (TextView) view.findViewById(R.id.name);
            }

            @Override
            public void bindData(int position, FmCategoryModel item, int viewType) {
                name.setText(item.name);
                ImageLoader.getInstance().displayImage(item.cover, image);
            }
        };
    }
}

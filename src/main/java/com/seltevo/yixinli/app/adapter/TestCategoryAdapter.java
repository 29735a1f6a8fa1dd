/*
 * Fills the app's item_fm_home_category row with a test category's name and its cover, loaded by
 * the app's ImageLoader. Rows are created and recycled by AbstractItemAdapter: initViews runs once
 * per new row, bindData on every getView.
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
import com.seltevo.yixinli.app.model.test.TestCategoryModel;
import com.seltevo.yixinli.app.utils.image.ImageLoader;

import java.util.List;

/**
 * Grid of test categories: cover over name, in the FM category row (item_fm_home_category).
 */
public class TestCategoryAdapter extends AbstractItemAdapter<TestCategoryModel> {

    public TestCategoryAdapter(Context context, List<TestCategoryModel> categories) {
        super(context, categories);
    }

    @Override
    protected View createView(LayoutInflater inflater, int position, int viewType) {
        // No parent is passed, so the row is not attached here; the list attaches the returned
        // view itself.
        return inflater.inflate(R.layout.item_fm_home_category, null);
    }

    @Override
    protected ItemBinder<TestCategoryModel> createViewHolder(View view, int viewType) {
        return new ItemBinder<TestCategoryModel>() {
            private ImageView image;
            private TextView name;

            @Override
            public void initViews(View view, int position) {
                // The ids are the ones item_fm_home_category defines (image and name); a layout
                // without them gives null here and a NullPointerException at the first bind.
                image = (ImageView) view.findViewById(R.id.image);
                name = (TextView) view.findViewById(R.id.name);
            }

            @Override
            public void bindData(int position, TestCategoryModel item, int viewType) {
                name.setText(item.name);
                // The cover address and the reused image view go to ImageLoader on every bind;
                // what the view shows until the new cover arrives depends on ImageLoader.
                ImageLoader.getInstance().displayImage(item.cover, image);
            }
        };
    }
}

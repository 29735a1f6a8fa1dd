/*
 * Fills the app's item_test_list row with one test: its cover, title, tested count and price.
 * AbstractItemAdapter creates a row and its binder only when none can be reused, then calls
 * bindData for every position shown, so each field is set on every bind.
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
import com.seltevo.yixinli.app.model.test.TestNewModel;
import com.seltevo.yixinli.app.utils.image.ImageLoader;

import java.util.List;

/**
 * Tests of the test home in the main program's test row (item_test_list): cover, title, how many
 * took the test and the price.
 */
public class TestListAdapter extends AbstractItemAdapter<TestNewModel> {

    public TestListAdapter(Context context, List<TestNewModel> tests) {
        super(context, tests);
    }

    @Override
    protected View createView(LayoutInflater inflater, int position, int viewType) {
        return inflater.inflate(R.layout.item_test_list, null);
    }

    @Override
    protected ItemBinder<TestNewModel> createViewHolder(View view, int viewType) {
        return new ItemBinder<TestNewModel>() {
            private ImageView cover;
            private TextView title;
            private TextView testedCount;
            private TextView price;

            @Override
            public void initViews(View view, int position) {
                // The layout's ids are used as they are: view_count holds the tested count and
                // comment_count holds the price.
                cover = (ImageView) view.findViewById(R.id.image);
                title = (TextView) view.findViewById(R.id.title);
                testedCount = (TextView) view.findViewById(R.id.view_count);
                price = (TextView) view.findViewById(R.id.comment_count);
            }

            @Override
            public void bindData(int position, TestNewModel item, int viewType) {
                ImageLoader.getInstance().displayImage(item.cover, cover);
                title.setText(item.title);
                // String.valueOf turns the count into text; if tested_num is an int, passing it
                // straight to setText would be read as a string resource id.
                testedCount.setText(String.valueOf(item.tested_num));
                // The price is shown as it arrives, with no formatting.
                price.setText(item.price);
            }
        };
    }
}

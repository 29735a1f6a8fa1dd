/*
 * Adapts a list of favorite test items into a list view with three row kinds, chosen by each
 * item's viewType field: 0 for a full favorite row, 1 for a separator line and any other value for
 * an empty placeholder. createView inflates the layout for the type and createViewHolder picks the
 * matching binder, so both must use the same type numbers. FavViewHolder fills its views, while
 * the line and empty binders only run ButterKnife and show their layouts as inflated.
 */
package com.seltevo.yixinli.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.seltevo.yixinli.R;
import com.seltevo.yixinli.app.adapter.base.AbstractItemAdapter;
import com.seltevo.yixinli.app.adapter.base.ItemBinder;
import com.seltevo.yixinli.app.model.test.TestFavItem;
import com.seltevo.yixinli.app.utils.image.ImageLoader;

import java.util.List;

// 收藏列表
public class TestFavAdapter extends AbstractItemAdapter<TestFavItem> {

    private Context context;
    private List<TestFavItem> items = null;

    public TestFavAdapter(Context context, List<TestFavItem> testItems) {
        super(context, testItems);
        this.context = context;
        items = testItems;
    }

    @Override
    protected View createView(LayoutInflater inflater, int position, int viewType) {
        View view;

        // Views are inflated with a null parent, so the root's layout_ attributes have no parent
        // to resolve against.
        if (viewType == 0) {
            view = inflater.inflate(R.layout.item_test_fav, null);
        } else if (viewType == 1) {
            view = inflater.inflate(R.layout.item_test_fav_line, null);
        } else {
            view = inflater.inflate(R.layout.empty_view_test, null);
        }
        return view;
    }

    @Override
    protected ItemBinder<TestFavItem> createViewHolder(View view, int viewType) {
        if (viewType == 0) {
            return new FavViewHolder(view);
        } else if (viewType == 1) {
            return new LineViewHolder(view);
        } else {
            return new EmptyViewHolder(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The type is read from the item itself; the list widget needs it to lie between 0 and
        // getViewTypeCount minus one, while both factory methods send any value other than 0 or 1
        // to the empty row.
        TestFavItem item = (TestFavItem) getItem(position);
        return item.viewType;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }


    static class FavViewHolder implements ItemBinder<TestFavItem> {
        @Bind(R.id.iv_id)
        ImageView ivId;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_des)
        TextView tvDes;
        @Bind(R.id.tv_price)
        TextView tvPrice;
        @Bind(R.id.tv_done)
        TextView tvDone;

        FavViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @Override
        public void initViews(View view, int position) {

        }

        @Override
        public void bindData(int position, TestFavItem item, int viewType) {
            // Only type 0 items are filled; for example, a discount_price of 12.5 is shown as
            // ￥12.5.
            if (item.viewType == 0) {
                String price = "" + "￥" + item.discount_price;
                tvTitle.setText(item.title);
                tvDes.setText(item.brief);
                tvPrice.setText(price);
                tvDone.setText(item.tested_num);

                ImageLoader.getInstance().displayImage(item.cover, ivId);
            }
        }
    }

    /**
     * Binder for separator rows: it runs ButterKnife but fills nothing, leaving the line layout as
     * inflated.
     */
    class LineViewHolder implements ItemBinder<TestFavItem> {

        LineViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @Override
        public void initViews(View view, int position) {

        }

        @Override
        public void bindData(int position, TestFavItem item, int viewType) {
        }
    }

    /**
     * Binder for empty rows; like the line binder, it leaves the placeholder layout unchanged.
     */
    static class EmptyViewHolder implements ItemBinder<TestFavItem> {

        EmptyViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @Override
        public void initViews(View view, int position) {

        }

        @Override
        public void bindData(int position, TestFavItem item, int viewType) {
        }
    }

}

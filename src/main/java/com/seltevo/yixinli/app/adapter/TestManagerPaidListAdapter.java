/*
 * Adapts test items for a manager screen that lists bought tests, choosing a row kind from each
 * item's viewType: 0 for a group label image, 1 for a paid test row, 3 for a padding row and any
 * other value for a free test row. The mode passed at construction (0 waiting to test, 1 finished)
 * shapes the paid rows: their time caption, their button text and what the button does. createView
 * and createViewHolder must agree on these numbers, because the binder one returns expects the
 * layout the other inflated. The paid binder calls back into the fragment or opens a result web
 * page.
 */
package com.seltevo.yixinli.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltevo.yixinli.R;
import com.seltevo.yixinli.app.activity.webview.test.CepingResultWebViewActivity;
import com.seltevo.yixinli.app.adapter.base.AbstractItemAdapter;
import com.seltevo.yixinli.app.adapter.base.ItemBinder;
import com.seltevo.yixinli.app.fragment.test.TestManagerFragment;
import com.seltevo.yixinli.app.model.test.TestItem;
import com.seltevo.yixinli.app.utils.ToastUtils;
import com.seltevo.yixinli.app.utils.clipboard.ClipboardUtil;
import com.seltevo.yixinli.app.utils.image.ImageLoader;

import java.util.List;

public class TestManagerPaidListAdapter extends AbstractItemAdapter<TestItem> {
    // 0为待测试1为已完成
    private int mode;
    /**
     * Fragment that receives goToTest calls from paid rows in mode 0.
     */
    private TestManagerFragment fragment;

    public TestManagerPaidListAdapter(TestManagerFragment fragment, Context context, List<TestItem> testItems, int mode) {
        super(context, testItems);
        this.mode = mode;
        this.fragment = fragment;
    }


    @Override
    protected View createView(LayoutInflater inflater, int position, int viewType) {
        View view = null;

        if (viewType == 0) {
            view = inflater.inflate(R.layout.item_test_manager_group_name, null);
        } else if (viewType == 1) {
            view = inflater.inflate(R.layout.item_test_manager_paid, null);
        } else if (viewType == 3) {
            view = inflater.inflate(R.layout.item_padding, null);
        } else {
            view = inflater.inflate(R.layout.item_test_manager_free, null);
        }

        return view;
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes from the item; the list widget requires it to stay between 0 and
        // getViewTypeCount minus one, here 0 to 3.
        TestItem item = (TestItem) getItem(position);
        return item.viewType;
    }

    @Override
    public int getViewTypeCount() {
        // A count of 4 admits type numbers 0 to 3, which covers 0, 1 and 3 as well as the value 2
        // that would reach the free-row branches.
        return 4;
    }

    @Override
    public boolean isGroupHeader(int position) {
        // Only the first row is reported as a group header, whatever its viewType.
        return position == 0;
    }

    @Override
    protected ItemBinder<TestItem> createViewHolder(View view, int viewType) {
        // Same branching as createView, so a type 3 row gets the empty binder for its padding
        // layout and any unmatched type gets the free binder.
        if (viewType == 0) {
            return new ViewHolderLable(view);
        } else if (viewType == 1) {
            return new ViewHolderPay(view);
        } else if (viewType == 3) {
            return new EmptyViewHolder(view);
        } else {
            return new ViewHolderFree(view);
        }

    }

    static class ViewHolderLable implements ItemBinder<TestItem> {
        @Bind(R.id.iv_group_name)
        ImageView ivGroupName;

        ViewHolderLable(View view) {
            ButterKnife.bind(this, view);
        }

        @Override
        public void initViews(View view, int position) {

        }

        @Override
        public void bindData(int position, TestItem item, int viewType) {
            // drawbleId is treated as a drawable resource id for the label image.
            ivGroupName.setImageResource(item.drawbleId);
        }
    }

    /**
     * Binder for free test rows; it fills the title, brief, comment and tested counts and the
     * cover image, leaving ivComment and iv_done as the layout has them.
     */
    static class ViewHolderFree implements ItemBinder<TestItem> {
        @Bind(R.id.iv_id)
        ImageView ivId;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_des)
        TextView tvDes;
        @Bind(R.id.iv_comment)
        ImageView ivComment;
        @Bind(R.id.tv_comment)
        TextView tvComment;
        @Bind(R.id.tv_done)
        TextView tvDone;
        @Bind(R.id.iv_done)
        ImageView iv_done;


        ViewHolderFree(View view) {
            ButterKnife.bind(this, view);
        }

        @Override
        public void initViews(View view, int position) {

        }

        @Override
        public void bindData(int position, TestItem item, int viewType) {
            tvTitle.setText(item.title);
            tvDes.setText(item.brief);
            String comment = item.comment_num;
            tvComment.setText(comment);
            String tested = item.tested_num;
            tvDone.setText(tested);
            tvDone.setText(item.tested_num);

            ImageLoader.getInstance().displayImage(item.cover, ivId);
        }
    }

    /**
     * Non-static because bindData and the click handlers read the adapter's mode and fragment and
     * call getContext.
     */
    class ViewHolderPay implements ItemBinder<TestItem> {

        @Bind(R.id.v_line)
        View vLine;
        @Bind(R.id.iv_id)
        ImageView ivId;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_des)
        TextView tvDes;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.rly_order)
        RelativeLayout rlyOrder;
        @Bind(R.id.tv_order_tip)
        TextView tvOrderTip;
        @Bind(R.id.tv_order)
        TextView tvOrder;
        @Bind(R.id.lly_order_copy_big)
        LinearLayout llyOrderCopyBig;
        @Bind(R.id.tv_to_test)
        TextView tvToTest;


        ViewHolderPay(View view) {
            ButterKnife.bind(this, view);
        }

        @Override
        public void initViews(View view, int position) {

        }

        @Override
        public void bindData(int position, TestItem item, int viewType) {
            tvTitle.setText(item.title);
            tvDes.setText(item.brief);
            String time = item.pay_time;
            // The caption prefix depends on mode: 0 gives 购买时间：, 1 gives 完成时间：, and any other mode
            // leaves it empty.
            String tip = "";
            if (mode == 0) {
                tip = "购买时间：";
            } else if (mode == 1) {
                tip = "完成时间：";
            }
            // With a null or empty pay_time only the prefix is shown; otherwise the prefix and
            // pay_time are joined, so both modes display pay_time.
            if (time == null || time.equals("")) {
                tvTime.setText("" + tip);
            } else {
                tvTime.setText(tip + item.pay_time);
            }

            String orderNo = item.order_number;
            // The copy block is hidden when there is no order number; because views are recycled,
            // the VISIBLE branch must restore it for rows that have one.
            if (orderNo == null || orderNo.equals("")) {
                llyOrderCopyBig.setVisibility(View.GONE);
            } else {
                llyOrderCopyBig.setVisibility(View.VISIBLE);
                tvOrder.setText(item.order_number);

            }

            // Button text follows mode; any other mode keeps whatever text the recycled view
            // already had.
            if (mode == 0) {
                tvToTest.setText("去测试");
            } else if (mode == 1) {
                tvToTest.setText("查看报告");
            }
            // The item is stored on the button so btnClick can tell which row was tapped, since
            // one holder serves whichever item its recycled view currently shows.
            tvToTest.setTag(item);

            ImageLoader.getInstance().displayImage(item.cover, ivId);
        }

        @OnClick(R.id.lly_order_copy_big)
        void orderCopyClick() {
            // Copies the text currently shown in tvOrder, which is the order number set by the
            // last bindData, then confirms with a toast.
            ClipboardUtil.copy(tvOrder.getText().toString());
            ToastUtils.show(getContext(), R.string.test_manager_copy_tip);
        }


        @OnClick(R.id.rly_order)
        void orderClick() {
        }

        @OnClick(R.id.tv_to_test)
        void btnClick(TextView view) {
            // The tag is checked for null and for its type before use, so a button bound to
            // nothing is ignored.
            Object obj = view.getTag();
            if (obj == null) {
                return;
            }
            if (!(obj instanceof TestItem)) {
                return;
            }
            TestItem item = (TestItem) obj;
            // Mode 0 asks the fragment to start the test for this id and order number; mode 1
            // opens the result web page for the id and cpuser_id, with 1 as the last argument.
            if (mode == 0) {
                // 去测试
                fragment.goToTest(item.id, item.order_number);
            } else if (mode == 1) {
                // 查看报告
                CepingResultWebViewActivity.startWithTest(getContext(), item.id, item.cpuser_id, 1);
            }


        }
    }

    /**
     * Binder for padding rows; nothing is bound or filled.
     */
    static class EmptyViewHolder implements ItemBinder<TestItem> {

        EmptyViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @Override
        public void initViews(View view, int position) {

        }

        @Override
        public void bindData(int position, TestItem item, int viewType) {
        }
    }

}

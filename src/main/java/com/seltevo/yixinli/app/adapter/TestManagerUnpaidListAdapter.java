/*
 * Lists unpaid test orders with the classic convertView and holder pattern: getView inflates the
 * single row layout when no recycled view is given, keeps the holder in the view's tag and refills
 * it from the item at that position. Each row's pay button carries its item as a tag, and tapping
 * it builds a payment URL from the item id and opens it in a web view titled with the pay string.
 */
package com.seltevo.yixinli.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltevo.yixinli.R;
import com.seltevo.yixinli.app.api.ApiUrls2;
import com.seltevo.yixinli.app.model.test.TestItem;
import com.seltevo.yixinli.app.utils.ItemNavigator;
import com.seltevo.yixinli.app.utils.image.ImageLoader;

import java.util.List;

/**
 * 未完成的适配器
 */
public class TestManagerUnpaidListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<TestItem> items;


    public TestManagerUnpaidListAdapter(Context context, List<TestItem> testItems) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        items = testItems;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row gets its holder stored as the tag and a recycled one reuses it, so the bound
        // views are looked up only once per row view.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_test_manager_unpaid, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        TestItem item = items.get(position);
        holder.tvTitle.setText(item.title);
        holder.tvDes.setText(item.brief);

        String time = item.pay_time;

        // The time is shown as 下单时间： followed by pay_time; a null or empty time clears the text,
        // which also wipes text left over from a recycled row.
        if (!(time == null || time.equals(""))) {
            holder.tvTime.setText("下单时间：" + item.pay_time);
        } else {
            holder.tvTime.setText("");
        }

        holder.tvToTest.setTag(item);
        ImageLoader.getInstance().displayImage(item.cover, holder.ivId);
        return convertView;
    }

    class ViewHolder {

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
        @Bind(R.id.tv_to_test)
        TextView tvToTest;

        ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }

        /**
         * 去支付
         */
        @OnClick(R.id.tv_to_test)
        void toPay(TextView btn) {
            // The tag set in getView gives this row's item; toPay relies on it being a TestItem.
            Object obj = btn.getTag();
            TestItem item = (TestItem) obj;
            String idInfo = item.id;
            String url = ApiUrls2.getPayUrl(idInfo);
            String title = context.getResources().getString(R.string.pay);
            ItemNavigator.getInstance().openWebView(context, url, title);
        }
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }
}

/*
 * List adapter for tests the user has taken. Each row shows a test's cover image, title, comment
 * count and view count. A ButterKnife-bound ViewHolder is stored in the row's tag when the row is
 * inflated and read back when it is reused. Covers load through the shared universal ImageLoader
 * instance.
 */
package com.seltevo.yixinli.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.model.TestResult;
import com.seltevo.yixinli.app.utils.StringUtils;

import java.util.List;

/**
 * 我参与的测试列表适配器
 */
public class MyTestListAdapter extends BaseAdapter {

    private Activity activity = null;
    private List<TestResult> tests = null;

    public MyTestListAdapter(Activity activity, List<TestResult> tests) {
        this.activity = activity;
        this.tests = tests;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The entry is used with no null check, so the list must not contain null entries.
        TestResult test = tests.get(position);
        ViewHolder holder = null;
        if (convertView == null) {
            // The inflater is obtained from the activity's system services, and the row is
            // inflated without a parent view.
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_my_test_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ImageLoader imageLoader = ImageLoader.getInstance();
        String cover = test.test_cover;
        // Only http covers are loaded. Otherwise the ImageView's pending load is cancelled and its
        // image cleared, so a recycled row does not keep another test's cover.
        if (StringUtils.isHttpUrl(cover)) {
            imageLoader.displayImage(cover, holder.image);
        } else {
            imageLoader.cancelDisplayTask(holder.image);
            holder.image.setImageDrawable(null);
        }
        holder.title.setText(test.test_title);
        // Appending "" turns each count into a string, so setText shows the number instead of
        // treating it as a resource id; a view count of 12 shows "12".
        holder.comment_count.setText(test.test_commentnum+"");
        holder.view_count.setText(test.test_viewnum+"");
        return convertView;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public Object getItem(int i) {
        return tests.get(i);
    }

    @Override
    public int getCount() {
        return tests.size();
    }

    /**
     * Public fields let the ButterKnife binder assign them directly.
     */
    public class ViewHolder {
        @Bind(R.id.image)
        public ImageView image;
        @Bind(R.id.title)
        public TextView title;
        @Bind(R.id.comment_count)
        public TextView comment_count;
        @Bind(R.id.view_count)
        public TextView view_count;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}

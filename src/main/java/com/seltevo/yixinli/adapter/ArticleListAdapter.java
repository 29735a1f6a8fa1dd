/*
 * Renders a flat list of DateTimeParts as a timeline: entries whose code is "0" show as date
 * headers, and every other entry shows as an article row with an image, a title and a divider.
 * Each row reuses one inflated item_article layout and switches between its date and article
 * sections. A ViewHolder kept in the view's tag saves repeated findViewById calls. The divider
 * under an article is hidden when the next entry is a header or the list ends, so a group of
 * articles closes without a trailing line.
 */
package com.seltevo.yixinli.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.model.DateTimeParts;
import com.seltevo.yixinli.app.utils.StringUtils;

import java.util.List;

public class ArticleListAdapter extends BaseAdapter {
    private Activity activity = null;
    private List<DateTimeParts> items = null;

    public ArticleListAdapter(Activity activity, List<DateTimeParts> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final DateTimeParts item = items.get(position);

        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            final LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.item_article, null);

            holder.articleLayout = (RelativeLayout) convertView.findViewById(R.id.article_layout);
            holder.dateLayout = (RelativeLayout) convertView.findViewById(R.id.date_layout);
            holder.dateTitle = (TextView) convertView.findViewById(R.id.date_title);
            holder.image = (ImageView) convertView.findViewById(R.id.image);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.divider = convertView.findViewById(R.id.divider);
            // The holder is stored in the tag so that a recycled convertView returns its child
            // views without another lookup.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Both sections are set on every call, because a recycled view may have shown the other
        // kind of entry last time.
        if("0".equals(item.code)){
            holder.articleLayout.setVisibility(View.GONE);
            holder.dateLayout.setVisibility(View.VISIBLE);

            holder.dateTitle.setText(item.label);
        }else {
            holder.articleLayout.setVisibility(View.VISIBLE);
            holder.dateLayout.setVisibility(View.GONE);

            // The position == items.size() - 1 test comes first, so short-circuiting keeps
            // items.get(position + 1) from reading past the end. Example: for [header, a, b,
            // header, c], a keeps its divider, b hides it because the next entry is a header, and
            // c hides it because it is last.
            final boolean isLast = position == items.size() - 1 || ("0".equals(items.get(position + 1).code));

            if (isLast) {
                holder.divider.setVisibility(View.GONE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
            }

            // The null checks let a layout without an image or title view still bind.
            if (holder.image != null) {
                final ImageLoader imageLoader = ImageLoader.getInstance();
                //装载相应的图片
                final  String imageUrl = item.remark;
                // remark holds the image URL; only http and https URLs are loaded, so null or
                // other values start no load.
                if (StringUtils.isHttpUrl(imageUrl)) {
                    imageLoader.displayImage(imageUrl, holder.image);
                } else {
                    // Null is still handed to the loader, so a recycled row does not keep the
                    // picture it showed before.
                    imageLoader.displayImage(null, holder.image);
                }
            }

            if (holder.title != null) {
                holder.title.setText(item.label);
            }

        }
        return convertView;
    }


    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids do not stay with an entry when the list
        // changes.
        return position;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

	public class ViewHolder {
        public RelativeLayout articleLayout;
        public RelativeLayout dateLayout;
        public TextView dateTitle;
        public ImageView image;
        public TextView title;
        public View divider;
	}

}

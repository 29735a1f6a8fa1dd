/*
 * Home-screen card for a broadcast ContentItem. It inflates item_home_fm and fills the title,
 * content and play count from item.broadcast, with the cover loaded through the shared
 * ImageLoader. refreshViews ignores items that have no broadcast. The list button opens FmActivity
 * with the playlist page URL as its "url" extra.
 */
package com.seltevo.yixinli.component.item;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.activity.FmActivity;
import com.seltevo.yixinli.url.UrlConstants;
import com.seltevo.yixinli.model.ContentItem;
import com.seltevo.yixinli.app.utils.StringUtils;

public class HomeFmView extends RelativeLayout implements View.OnClickListener {
    private View listButton = null;
    private ImageView coverImage = null;
    private TextView titleView = null;
    private TextView contentView = null;
    private TextView playCountView = null;
    private LayoutInflater inflater = null;

    private ContentItem model = null;

    public HomeFmView(Context context, ContentItem item) {
        super(context);

        initViews();
        refreshViews(item);
    }

    private void initViews() {

        inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.item_home_fm, this, true);

        listButton = findViewById(R.id.btn_list);
        coverImage = (ImageView) findViewById(R.id.image);
        titleView = (TextView) findViewById(R.id.title);
        contentView = (TextView) findViewById(R.id.content);
        playCountView = (TextView) findViewById(R.id.play_count);

        listButton.setOnClickListener(this);
    }

    public void refreshViews(ContentItem item) {
        if (item != null) {

            // Returns before model is set, so an item without a broadcast leaves both the earlier
            // model and the earlier text in place.
            if (item.broadcast == null) {
                return;
            }
            model = item;
            String coverStr = item.cover;
            if (item.broadcast != null) {
                titleView.setText(item.broadcast.title);
                contentView.setText(item.broadcast.content);
                // Concatenation turns the count into text, so setText does not treat a bare int as
                // a resource id.
                playCountView.setText(item.broadcast.viewnum + "");
                // An empty or null item.cover falls back to the broadcast's cover.
                if (TextUtils.isEmpty(coverStr) && item.broadcast != null) {
                    coverStr = item.broadcast.cover;
                }
            }

            ImageLoader imageloader = ImageLoader.getInstance();
            // A cover that isHttpUrl rejects is loaded as a null URI, not as that string.
            if (StringUtils.isHttpUrl(coverStr)) {
                imageloader.displayImage(coverStr, coverImage);
            } else {
                imageloader.displayImage(null, coverImage);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.btn_list:
            	Intent intent = new Intent(getContext(), FmActivity.class);
                // The playlist address goes under the key "url", and the receiving activity must
                // read that same key.
                intent.putExtra("url", UrlConstants.fmPlaylistPageUrl);
                getContext().startActivity(intent);
                break;
            default:
                break;
        }
    }
}

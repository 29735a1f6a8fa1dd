/*
 * Home-screen card for a test ContentItem, filled from item.ceshi, with a list button that opens
 * TestListActivity. Unlike the article and broadcast cards, refreshViews stores every non-null
 * item. When ceshi is null it still loads a cover, using item.cover alone.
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
import com.seltevo.yixinli.activity.TestListActivity;
import com.seltevo.yixinli.model.ContentItem;
import com.seltevo.yixinli.app.utils.StringUtils;

public class HomeTestView extends RelativeLayout implements View.OnClickListener {
    private View listButton = null;
    private ImageView coverImage = null;
    private TextView titleView = null;
    private TextView testCountView = null;
    private LayoutInflater inflater = null;

    private ContentItem model = null;

    public HomeTestView(Context context, ContentItem item) {
        super(context);

        initViews();
        refreshViews(item);
    }

    private void initViews() {

        inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.item_home_test, this, true);

        listButton = findViewById(R.id.btn_list);
        coverImage = (ImageView) findViewById(R.id.image);
        titleView = (TextView) findViewById(R.id.title);
        testCountView = (TextView) findViewById(R.id.test_count);

        listButton.setOnClickListener(this);
    }

    public void refreshViews(ContentItem item) {
        if (item != null) {
            // model is set before the ceshi check, so an item without ceshi still replaces it,
            // while the title and count keep their old text.
            model = item;
            String coverStr = item.cover;
            if (item.ceshi != null) {
                titleView.setText(item.ceshi.title);
                // Concatenation turns the count into text, so setText does not treat a bare int as
                // a resource id.
                testCountView.setText(item.ceshi.viewnum + "");
                // An empty or null item.cover falls back to the test's own cover.
                if (TextUtils.isEmpty(coverStr) && item.ceshi != null) {
                    coverStr = item.ceshi.cover;
                }
            }

            ImageLoader imageloader = ImageLoader.getInstance();
            // A cover that isHttpUrl rejects is loaded as a null URI.
            if (StringUtils.isHttpUrl(coverStr)) {
                imageloader.displayImage(coverStr, coverImage);
            } else {
                imageloader.displayImage(null, coverImage);
            }
        }
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.btn_list:
                // Starts the list activity with no extras.
                Intent intent = new Intent(getContext(), TestListActivity.class);
                getContext().startActivity(intent);
                break;
            default:
                break;
        }
    }
}

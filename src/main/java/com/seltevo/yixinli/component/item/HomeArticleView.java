/*
 * Home-screen card for an article ContentItem. It inflates item_home_article, sizes the cover to
 * the screen width, and fills the title, brief and view count from item.article. refreshViews
 * skips items without an article. It loads the cover through the shared ImageLoader, preferring
 * item.cover and falling back to the article's own cover. The list button switches the hosting
 * MainNewActivity to tab 1 when the context is that activity.
 */
package com.seltevo.yixinli.component.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.seltevo.yixinli.AppConstants;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.activity.MainNewActivity;
import com.seltevo.yixinli.model.ContentItem;
import com.seltevo.yixinli.app.utils.StringUtils;

public class HomeArticleView extends RelativeLayout implements View.OnClickListener {
    private View listButton = null;
    private ImageView coverImage = null;
    private TextView titleView = null;
    private TextView contentView = null;
    private TextView viewCountView = null;
    private LayoutInflater inflater = null;

    /**
     * The last item shown; refreshViews replaces it only when the item has an article.
     */
    private ContentItem model = null;

    public HomeArticleView(Context context, ContentItem item) {
        super(context);

        initViews();
        refreshViews(item);
    }

    private void initViews() {

        inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.item_home_article, this, true);

        listButton = findViewById(R.id.btn_list);
        coverImage = (ImageView) findViewById(R.id.image);
        // Runs right after the image view is found and before any item is bound, so the size is
        // set once from the inflated margins and later refreshes do not change it.
        adjustCoverSize();
        titleView = (TextView) findViewById(R.id.title);
        contentView = (TextView) findViewById(R.id.content);
        viewCountView = (TextView) findViewById(R.id.view_count);

        listButton.setOnClickListener(this);
    }

    /**
     * Width is AppConstants.displayWidth minus the cover's side margins. Height keeps a
     * 630:419 ratio with integer division, so a width of 720 gives 720*419/630 = 478. The cover
     * needs LinearLayout params.
     */
    private void adjustCoverSize() {
        if (coverImage != null) {
            int paddingleft = ((LinearLayout.LayoutParams) coverImage.getLayoutParams()).leftMargin;
            int paddingright = ((LinearLayout.LayoutParams) coverImage.getLayoutParams()).rightMargin;
            int a = AppConstants.displayWidth - paddingleft - paddingright;
            int b = a * 419 / 630;
            coverImage.getLayoutParams().width = a;
            coverImage.getLayoutParams().height = b;
        }
    }

    public void refreshViews(ContentItem item) {
        if (item != null) {
            // Returns before model or any text changes, so the card keeps the content of the
            // earlier item.
            if (item.article == null) {
                return;
            }
            model = item;
            String coverStr = item.cover;
            if (item.article != null) {
                titleView.setText(item.article.title);
                contentView.setText(item.article.brief);
                // Concatenating with an empty string turns the count into text, so setText gets a
                // string and does not treat a bare int as a resource id.
                viewCountView.setText(item.article.viewnum + "");
                // An empty or null item.cover falls back to the article's cover.
                if (TextUtils.isEmpty(coverStr) && item.article != null) {
                    coverStr = item.article.cover;
                }
            }

            ImageLoader imageloader = ImageLoader.getInstance();
            // Any cover that isHttpUrl rejects is passed as a null URI, so ImageLoader treats it
            // as an empty URI instead of trying to load that string.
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
                // The cast is guarded; when the card sits in any other context, tapping the button
                // does nothing.
                if (getContext() instanceof MainNewActivity) {
                    ((MainNewActivity) getContext()).tabOnClick(1);
                }
                break;
            default:
                break;
        }
    }
}

/*
 * Home-screen card for a topic ContentItem. It sizes the cover to the screen width, then shows the
 * topic title, the author's nickname and honor, the price and the cover image. The list button,
 * when the context is a MainNewActivity, switches to tab 3 and then passes index 0 to
 * selectTopicOrExpert. As in the article card, the cover is resized once in initViews, before any
 * item is bound.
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

public class HomeTopicView extends RelativeLayout implements View.OnClickListener {
    private View listButton = null;
    private ImageView coverImage = null;
    private TextView titleView = null;
    private TextView nicknameView = null;
    private TextView honorView = null;
    private TextView priceView = null;
    private LayoutInflater inflater = null;

    private ContentItem model = null;

    public HomeTopicView(Context context, ContentItem item) {
        super(context);

        initViews();
        refreshViews(item);
    }

    private void initViews() {

        inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.item_home_topic, this, true);

        listButton = findViewById(R.id.btn_list);
        coverImage = (ImageView) findViewById(R.id.image);
        // Sizing runs only here; later refreshViews calls keep the same cover size.
        adjustCoverSize();
        titleView = (TextView) findViewById(R.id.title);
        nicknameView = (TextView) findViewById(R.id.name);
        honorView = (TextView) findViewById(R.id.chenghao);
        priceView = (TextView) findViewById(R.id.price);

        listButton.setOnClickListener(this);
    }

    /**
     * Width is AppConstants.displayWidth minus the cover's side margins. Height keeps a
     * 630:354 ratio with integer division, so a width of 720 gives 720*354/630 = 404. The cover
     * needs LinearLayout params.
     */
    private void adjustCoverSize() {
        if (coverImage != null) {
            int paddingleft = ((LinearLayout.LayoutParams) coverImage.getLayoutParams()).leftMargin;
            int paddingright = ((LinearLayout.LayoutParams) coverImage.getLayoutParams()).rightMargin;
            int a = AppConstants.displayWidth - paddingleft - paddingright;
            int b = a * 354 / 630;
            coverImage.getLayoutParams().width = a;
            coverImage.getLayoutParams().height = b;
        }
    }

    public void refreshViews(ContentItem item) {
        if (item != null) {
            // model is set even when topic is null, and in that case only a cover from item.cover
            // is loaded.
            model = item;
            String coverStr = item.cover;
            if (item.topic != null) {
                titleView.setText(item.topic.title);
                // The nickname is shown only when the user exists and the name is non-empty, and
                // the honor also needs a non-empty base.honor. Otherwise both views keep any text
                // they had, including text from an earlier item.
                if (item.topic.user != null && !TextUtils.isEmpty(item.topic.user.nickname)) {
                    nicknameView.setText(item.topic.user.nickname);
                    if (item.topic.user.base != null && !TextUtils.isEmpty(item.topic.user.base.honor)) {
                        honorView.setText(item.topic.user.base.honor);
                    }
                }
                // Concatenation turns price into text whatever its numeric type, so setText does
                // not treat it as a resource id.
                priceView.setText(item.topic.price + "");
                // An empty or null item.cover falls back to the topic's cover.
                if (TextUtils.isEmpty(coverStr) && item.topic != null) {
                    coverStr = item.topic.cover;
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

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.btn_list:
                // The tab switch happens first and then the sub-selection; both are skipped when
                // the context is not a MainNewActivity.
                if (getContext() instanceof MainNewActivity) {
                    ((MainNewActivity) getContext()).tabOnClick(3);
                    ((MainNewActivity) getContext()).selectTopicOrExpert(0);
                }
                break;
            default:
                break;
        }
    }
}

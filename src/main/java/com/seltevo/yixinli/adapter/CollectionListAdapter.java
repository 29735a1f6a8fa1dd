/*
 * Binds a list of Article objects to collection rows, showing each cover image and title and
 * wiring a favorite button per row. Each bind attaches a new FavoriteClickListener for that row's
 * article. The listener flips the article's is_favorite flag and sends the toggle through
 * favoriteManager, using the token and favoriteHandler held here. Those fields are package-visible
 * so the listener and handler classes can reach them.
 */
package com.seltevo.yixinli.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.seltevo.yixinli.AppHelper;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.api.YixinliApi;
import com.seltevo.yixinli.model.Article;
import com.seltevo.yixinli.app.utils.StringUtils;

import java.util.List;

public class CollectionListAdapter extends BaseAdapter {
	/**
	 * Package-visible so the favorite listener and response handler can read resources and show
	 * toasts from it.
	 */
	Activity activity = null;
	private ImageLoader imageLoader;
	private List<Article> items = null;

	/* functional but non-visual objects */
	YixinliApi favoriteManager = YixinliApi.getInstance();
	
	/**
	 * Login token, read once in the constructor; every favorite toggle from this adapter sends
	 * this same value.
	 */
	String token = null;
	/**
	 * One response handler shared by every row's toggle request; it keeps this adapter so it can
	 * reach the activity for error toasts.
	 */
	JsonHttpResponseHandler favoriteHandler = new FavoriteResponseHandler(this);

	public CollectionListAdapter(Activity activity,
			List<Article> items) {
		this.activity = activity;
		imageLoader = ImageLoader.getInstance();
		this.items = items;
		token = AppHelper.getToken();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		CollectionViewHolder holder = null;
		// Inflation and the holder lookups happen only for a fresh row; a recycled row reuses the
		// holder stored in its tag.
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(
					R.layout.item_collection_list, null);
			holder = new CollectionViewHolder();
			holder.avatar = (ImageView) convertView.findViewById(R.id.image);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.goodImage = (ImageView) convertView.findViewById(R.id.good_image);
			holder.goodText = (TextView) convertView.findViewById(R.id.good_text);
			holder.goodButton = (LinearLayout) convertView.findViewById(R.id.btn_good);
			convertView.setTag(holder);
		} else {
			holder = (CollectionViewHolder) convertView.getTag();
		}

		Article article = items.get(position);

		if (article != null && holder != null) {
			String cover = article.cover;
			// Only http URLs are loaded; any other cover passes null, which the image loader
			// handles as an empty URI for this row's image view.
			if (StringUtils.isHttpUrl(cover)) {
				imageLoader.displayImage(cover, holder.avatar);
			} else {
				imageLoader.displayImage(null, holder.avatar);
			}
			holder.title.setText(article.title);
			holder.goodImage.setEnabled(true);
			// The listener is replaced on every bind, so a recycled row toggles the article now at
			// its position, not the one it showed before.
			holder.goodButton.setOnClickListener(new FavoriteClickListener(this,article));
				

		}
		return convertView;
	}

	

	class CollectionViewHolder {
		public ImageView avatar = null;
		public TextView title = null;
        public ImageView goodImage=null;
        public TextView goodText=null;
        public LinearLayout goodButton=null;
		
	}

}

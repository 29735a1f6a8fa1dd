/*
 * Lists sites with a cover, title, brief and a follow button whose text and background reflect
 * is_favorite. One shared FollowClickListener is attached to each button when its row is inflated,
 * and the Site is bound through the button's tag on every getView. The listener calls
 * toggleFavorite, which sends the request with a FollowResponseHandler that calls back into
 * showProgress and dismissProgress. The adapter owns a single progress dialog, built on first use,
 * which those callbacks show and hide.
 */
package com.seltevo.yixinli.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.api.ApiClient;
import com.seltevo.yixinli.model.Site;
import com.seltevo.yixinli.app.utils.StringUtils;

import java.util.List;

public class SiteFollowAdapter extends BaseAdapter {
	/**
	 * Package-private so that the listener and the response handler can start activities and show
	 * toasts with it; showProgress may replace it with the outermost parent activity.
	 */
	Activity activity = null;
	private List<Site> items = null;
	private View.OnClickListener clickListener = new FollowClickListener(this);
	private ProgressDialog progressDialog;

	public SiteFollowAdapter(Activity activity, List<Site> items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final Site item = items.get(position);

		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			convertView = layoutInflater.inflate(R.layout.item_site_follow_list, null);
			holder.image = (ImageView) convertView.findViewById(R.id.image);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.followButton = (TextView) convertView.findViewById(R.id.btn_follow);
			holder.introduce = (TextView) convertView.findViewById(R.id.introduce);

			// Attached once per inflated row; later binds only change the tag, so the same
			// listener serves whichever Site the row shows.
			holder.followButton.setOnClickListener(clickListener);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		if (item != null) {
			holder.followButton.setTag(item);
			holder.name.setText(item.title);

			final String cover = item.cover;
			final ImageLoader imageLoader = ImageLoader.getInstance();
			if (StringUtils.isHttpUrl(cover)) {
				imageLoader.displayImage(cover, holder.image);
			} else {
				imageLoader.displayImage(null, holder.image);
			}

			holder.introduce.setText(item.brief);
			if (item.is_favorite == 1) {
				holder.followButton.setText("已关注");
				holder.followButton.setBackgroundResource(R.drawable.shape_button_bg_16);
			} else if (item.is_favorite == 0) {
				holder.followButton.setText("关注");
				holder.followButton.setBackgroundResource(R.drawable.shape_button_bg_9);
			}
		}

		return convertView;
	}

	@Override
	public long getItemId(int position) {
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

	final void toggleFavorite(final TextView followButton, final Site site, final String token) {
		final ApiClient api = ApiClient.getInstance();
		final String siteId = site.id;

		api.toggleSiteFavorite(siteId, token, new FollowResponseHandler(this, site, followButton));
	}

	final void showProgress(String status) {
		if (progressDialog == null) {
			// Follows getParent up to the outermost activity and builds the dialog there when this
			// activity is embedded in another. The field itself is overwritten, so later inflation
			// and intents use that activity too.
			while (activity.getParent() != null) {
				activity = activity.getParent();
			}

			progressDialog = new ProgressDialog(activity);
			progressDialog.setTitle(R.string.app_name);

			// The message is set only when the dialog is first built, and later calls reshow it
			// with that first message; a null status falls back to my_loading.
			if(status == null){
				status = activity.getString(R.string.my_loading);
			}
			progressDialog.setMessage(status);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setCanceledOnTouchOutside(false);

			progressDialog.setOnDismissListener(new DismissListener(this));

			progressDialog.show();
		} else {
			if (!progressDialog.isShowing()) {
				progressDialog.show();
			}
		}
	}

	final void dismissProgress() {
		try {
			// A call before showProgress has built the dialog finds the field null, and the catch
			// turns that into a printed stack trace.
			progressDialog.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public class ViewHolder {
		public ImageView image;
		public TextView name;
		public TextView introduce;
		public TextView followButton;
	}

}

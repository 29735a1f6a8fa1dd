/*
 * Shows the details of one Agent passed in the launching Intent under the key "consultancy": logo,
 * name, address, phone number, introduction and a static map image centred on the agent's
 * coordinates. onCreate reads the Intent before looking up views, because initViews binds the
 * Agent as soon as the views are found. Clicks go to one handler that goes back, opens the dialer
 * with the agent's number, or switches the introduction between five lines and a hundred.
 * onWindowFocusChanged decides whether that switch is shown at all, from the measured line count.
 */
package com.seltevo.yixinli.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.model.Agent;
import com.seltevo.yixinli.app.utils.StringUtils;

public class ConsultancyActivity extends BaseActivity implements View.OnClickListener {

	private ImageView btnBack = null;
	private ImageView avatar = null;
	private TextView name = null;
	private TextView positionText = null;
	private View btnCall = null;
	private TextView phoneNo = null;
	private TextView introduction = null;
	private ImageView mapImage = null;
	private View btnExpand = null;
	private TextView expandText = null;
	private ImageView expandImage = null;
	/**
	 * Set once by readIntent; stays null when the Intent lacks the extra, in which case nothing is
	 * bound and the call button does nothing.
	 */
	private Agent consultancy = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_consultancy);
		// Must run before initViews, which binds this.consultancy right away.
		this.readIntent();
		this.initViews();
	}

	private void initViews() {
		this.btnBack = (ImageView) this.findViewById(R.id.btn_back);
		this.avatar = (ImageView) this.findViewById(R.id.avatar);
		this.name = (TextView) this.findViewById(R.id.name);
		this.positionText = (TextView) this.findViewById(R.id.position_text);
		this.btnCall = this.findViewById(R.id.btn_call);
		this.phoneNo = (TextView) this.findViewById(R.id.phone_no);
		this.introduction = (TextView) this.findViewById(R.id.introduction);
		this.btnExpand = this.findViewById(R.id.btn_expand);
		this.expandText = (TextView) this.findViewById(R.id.expand_text);
		this.expandImage = (ImageView) this.findViewById(R.id.expand_image);
		this.mapImage = (ImageView) this.findViewById(R.id.map_image);

		// Binding comes after every findViewById so each target view is already set.
		this.bindConsultancy(this.consultancy);

		this.btnBack.setOnClickListener(this);
		this.btnCall.setOnClickListener(this);
		this.btnExpand.setOnClickListener(this);
	}

	private void readIntent() {
		Intent intent = this.getIntent();
		if(intent != null) {
			this.consultancy = (Agent) intent.getSerializableExtra("consultancy");
		}
	}

	/**
	 * A null agent leaves the layout as inflated. The logo goes through the shared ImageLoader
	 * only when StringUtils.isHttpUrl accepts it. The map URL appends to the
	 * ApiSettings.staticMap() base, puts longitude before latitude in both center and markers, and
	 * fixes the size at 680x340 and the zoom at 16.
	 */
	private void bindConsultancy(Agent counselor) {
		if(counselor != null) {
			String cover = counselor.getLogo();
			ImageLoader imageLoader = ImageLoader.getInstance();
			if(StringUtils.isHttpUrl(cover)) {
				imageLoader.displayImage(cover, this.avatar);
			}
			this.name.setText(counselor.getName());
			this.positionText.setText(counselor.getAddress());
			this.phoneNo.setText(counselor.getTelephone());
			this.introduction.setText(counselor.getIntroduce());

			//http://api.map.baidu.com/staticimage?width=<width>&height=<height>&center=<lon>,<lat>&zoom=<zoom>&markers=<lon>,<lat>

			String mapUrl = String.format(com.seltevo.yixinli.api.ApiSettings.staticMap() + "/staticimage?center=%s,%s&width=680&height=340&zoom=16&markers=%s,%s",
					counselor.getLongitude(), counselor.getLatitude(), counselor.getLongitude(), counselor.getLatitude());
			// The map is requested only when the formatted URL starts with plain http, so a base
			// address with another scheme leaves mapImage untouched.
			if(mapUrl!=null && mapUrl.startsWith("http://")) {
				imageLoader.displayImage(mapUrl, this.mapImage);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			this.onBackPressed();
			break;
		case R.id.btn_call:
			if(this.consultancy != null) {
				// ACTION_DIAL opens the dialer with the number filled in; it does not place the
				// call.
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + consultancy.getTelephone()));
				this.startActivity(intent);
			}
			break;
		case R.id.btn_expand:
			// The current line limit is the toggle state: above 5 counts as expanded and collapses
			// to 5 with the expand label; otherwise it expands to 100 lines with the hide label.
			if(this.introduction.getMaxLines() > 5) {
				this.introduction.setMaxLines(5);
				this.expandText.setText(this.getResources().getString(R.string.expand_more));
				this.expandImage.setImageResource(R.drawable.consultancy_expand);
			} else {
				this.introduction.setMaxLines(100);
				this.expandText.setText(this.getResources().getString(R.string.hide));
				this.expandImage.setImageResource(R.drawable.consultancy_hide);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// TextView.getMaxLines returns -1 when the limit is not a line count, and the check is
		// skipped then. The expand button shows at 5 or more measured lines (for example 5 or 7)
		// and is hidden at 4 or fewer.
		if(this.introduction.getMaxLines() != -1) {
			if(this.introduction.getLineCount() >= 5) {
				this.btnExpand.setVisibility(View.VISIBLE);
			} else {
				this.btnExpand.setVisibility(View.GONE);
			}
		}
		super.onWindowFocusChanged(hasFocus);
	}

}

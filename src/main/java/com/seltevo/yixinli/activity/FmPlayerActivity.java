/*
 * Plays an FM broadcast and shows its cover, blurred background, title, speaker and seek bar, with
 * transport, favorite and share buttons. onCreate takes the playlist from the intent's fmList, or
 * only requests details when given an id, or otherwise copies list, index, flag and category from
 * the running PlayerService.instance. setupPlayer then binds views, fills in the broadcast info,
 * starts and binds PlayerService, registers receivers and requests share info, in that order.
 * Transport buttons reach the service by broadcasting PLAYER_CONTROL intents, and appService
 * responses go to helper handler classes built with this activity.
 */
package com.seltevo.yixinli.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.seltevo.util.BlurUtils;
import com.seltevo.yixinli.AppConstants;
import com.seltevo.yixinli.AppHelper;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.adapter.FmListAdapter;
import com.seltevo.yixinli.component.ShareDialogHelper;
import com.seltevo.yixinli.model.ArticleCard;
import com.seltevo.yixinli.model.Broadcast;
import com.seltevo.yixinli.model.CoverEntry;
import com.seltevo.yixinli.model.ShareInfo;
import com.seltevo.yixinli.service.PlayerService;

import java.util.List;

public class FmPlayerActivity extends BaseActivity implements View.OnClickListener {

	@Bind(R.id.image_bg) ImageView imageBg;
	@Bind(R.id.image) ImageView image;

	@Bind(R.id.seekbar) SeekBar seekBar;
	@Bind(R.id.current_time) TextView currentTime;
	@Bind(R.id.total_time) TextView totalTime;

	@Bind(R.id.fm_title) TextView fmTitle;
	@Bind(R.id.speaker) TextView speaker;

	@Bind(R.id.btn_collection) View btnCollection;
	@Bind(R.id.btn_pre) View btnPre;
	@Bind(R.id.btn_play_pause) ImageView btnPlay;
	@Bind(R.id.btn_next) View btnNext;
	@Bind(R.id.btn_share) View btnShare;
	@Bind(R.id.btn_back) View bntBack;

	private final int firstRequestCode = 203;
	private final int secondRequestCode = 204;

	Broadcast fm = null;
	String flag = null;
	CoverEntry category = null;
	List<Broadcast> fmList;
	/**
	 * playIndex selects fm from fmList and must be below the list's size, or the get calls in
	 * onCreate throw.
	 */
	int playIndex = 0;

	private String broadcastId;

	FmListAdapter adapter;
	PlayerService playerService;

	private Dialog shareDialog = null;

	ArticleCard broadcastDetail;
	boolean isPlaying;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fm_player);

		Intent intent = getIntent();
		fm = (Broadcast)intent.getSerializableExtra("fmModel");
		flag = intent.getStringExtra("flag");
		category = (CoverEntry)intent.getSerializableExtra("category");
		fmList = (List<Broadcast>)intent.getSerializableExtra("fmList");
		playIndex = intent.getIntExtra("playIndex", 0);
		broadcastId = intent.getStringExtra("id");
		
		// An intent list takes priority; the broadcast is picked by playIndex and its details are
		// requested with its id turned into a string.
		if(fmList != null && fmList.size() > 0) {
			fm = fmList.get(playIndex);
			loadBroadcastDetail(""+fm.id);

			setupPlayer();
		} else if(broadcastId != null) {
			// Only the detail request runs on this path; setupPlayer is not called here, so
			// onCreate binds no views, starts no service and registers no receivers.
			loadBroadcastDetail(broadcastId);
		} else if(PlayerService.instance != null) {
			// With no list, no id and no running service (say after a restart) the screen stays
			// empty.
			fm = PlayerService.instance.currentBroadcast;
			flag = PlayerService.instance.flag;
			category = PlayerService.instance.category;
			fmList = PlayerService.instance.fmList;
			playIndex = PlayerService.instance.currentIndex;
			if(fmList != null && fmList.size() > 0) {
				fm = fmList.get(playIndex);
				loadBroadcastDetail(""+fm.id);
				setupPlayer();
			}
		}
	}

	/**
	 * Order matters: initViews binds the ButterKnife fields that bindFmInfo then writes, and
	 * registerReceivers must run for onDestroy to have receivers to unregister.
	 */
	final void setupPlayer() {
		initViews();
		bindFmInfo();
		startPlayerService();
		registerReceivers();
		loadShareInfo();
	}


	/** 启动或重新启动服务 */
	private void startPlayerService() {
		Intent intent = new Intent();
		intent.setClass(FmPlayerActivity.this, PlayerService.class);
		// startService keeps the service running on its own after this activity unbinds, while
		// bindService with BIND_AUTO_CREATE delivers a connection to serviceConnection.
		startService(intent);
		bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
	}

	private void initViews() {
		ButterKnife.bind(this);
		// When flag is "one" the previous and next buttons are hidden; any other value, including
		// null, shows them.
		if("one".equals(flag)) {
			btnPre.setVisibility(View.GONE);
			btnNext.setVisibility(View.GONE);
		} else {
			btnPre.setVisibility(View.VISIBLE);
			btnNext.setVisibility(View.VISIBLE);
		}
		btnPre.setOnClickListener(this);
		btnPlay.setOnClickListener(this);
		btnNext.setOnClickListener(this);
		bntBack.setOnClickListener(this);
		btnCollection.setOnClickListener(this);
		btnShare.setOnClickListener(this);

		seekBar.setOnSeekBarChangeListener(new FmPlayerSeekBarListener(this));
	}

	/** 连接服务 */
	ServiceConnection serviceConnection = new FmPlayerServiceConnection(this);

	final void bindFmInfo() {
		if(fm != null) {
			fmTitle.setText(fm.title);
			speaker.setText(fm.speak);
			// Covers are skipped when fm.cover is null; the same URL loads into the sharp image
			// and, through FmPlayerImageLoadListener, into the background view.
			if(fm.cover != null) {
				ImageLoader imageLoader = ImageLoader.getInstance();
				// RGB_565 uses half the memory per pixel of ARGB_8888; images are cached in memory
				// and on disk, and fm_bg_720 is shown while loading.
				DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.fm_bg_720)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();

				ViewGroup.LayoutParams lp = image.getLayoutParams();
				// The cover height is taken from AppConstants.displayWidth.
				lp.height = AppConstants.displayWidth;

				imageLoader.displayImage(fm.cover, image, options);

				imageLoader.displayImage(fm.cover, imageBg, options,
						new FmPlayerImageLoadListener(this));
			}
		}
	}

	final void blurCover(Bitmap bmp, ImageView imageView) {
		long start = System.currentTimeMillis();
		// The source is shrunk by this factor in both directions before blurring: with
		// screenHeight 1920 and a 480-pixel-wide cover the factor is 4, so a 480x480 cover becomes
		// a 120x120 bitmap.
		float scaledWidthFactor = AppConstants.screenHeight / bmp.getWidth(); 
		float scaledHeightFactor = scaledWidthFactor;
		Bitmap bitmap = Bitmap.createBitmap((int)(bmp.getWidth() / scaledWidthFactor), 
				(int)(bmp.getHeight() / scaledHeightFactor), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		// The canvas is shifted by the view's left and top offsets divided by the same factor and
		// then scaled down, so the source is drawn at reduced size; FILTER_BITMAP_FLAG smooths the
		// downscale.
		canvas.translate(-imageView.getLeft()/scaledWidthFactor, 
				-imageView.getTop()/scaledHeightFactor);
		canvas.scale(1/scaledWidthFactor, 1/scaledHeightFactor);

		Paint paint = new Paint();
		paint.setFlags(Paint.FILTER_BITMAP_FLAG);
		canvas.drawBitmap(bmp, 0, 0, paint);

		// BlurUtils.doBlur runs on the small bitmap with arguments 10 and true; the result becomes
		// the view's drawable and the elapsed time is logged.
		Bitmap blurBmp = BlurUtils.doBlur(bitmap, 10, true);
		imageView.setImageDrawable(new BitmapDrawable(getResources(), blurBmp));

		long blurTime = System.currentTimeMillis() - start;
		Log.i("jerome", "blur time:" + blurTime);
	}

	//加载分享内容
	private void loadShareInfo() {
		// Share info is requested only when fm is set, and the response goes to
		// FmPlayerDetailHandler.
		if(fm != null) {
			appService.getShareInfo("broadcast", ""+fm.id, 
					new FmPlayerDetailHandler(this));
		}
	}

	private void toggleFavorite() {
		String token = AppHelper.getToken();
		// Without a token the user is sent to LoginActivity instead; fm must be non-null here
		// because its id is read without a check.
		if(token != null) {
			appService.toggleBroadcastFavorite(token, 
					""+fm.id,
					new FmPlayerCollectionHandler(this));
		} else {
			Intent toLogin = new Intent(this, LoginActivity.class);
			startActivity(toLogin);
		}
	}

	void loadBroadcastDetail(String id) {
		// The token may be null and is sent anyway; only a null id skips the request.
		String token = AppHelper.getToken();
		if(id != null) {
			appService.getFmBroadcastDetail(token, id,
					new FmPlayerFavoriteHandler(this));
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		Intent intent = null;
		switch(id) {
		case R.id.btn_back:
			onBackPressed();
			break;
		case R.id.btn_share:
			showShareDialog();
			break;
		// Next, previous and play/pause don't call the service directly; each broadcasts
		// PLAYER_CONTROL with a control code, an action this activity's own receiver also listens
		// for.
		case R.id.btn_next:
			intent = new Intent("com.seltevo.fm.PlayerService.PLAYER_CONTROL");
			intent.putExtra("control", 2102);
			sendBroadcast(intent);
			break;
		case R.id.btn_collection:
			toggleFavorite();
			break;
		case R.id.btn_pre:
			intent = new Intent("com.seltevo.fm.PlayerService.PLAYER_CONTROL");
			intent.putExtra("control", 2103);
			sendBroadcast(intent);
			break;
		case R.id.btn_play_pause:
			// With no PlayerService.instance there is no running service to receive the control,
			// so the service is started and bound instead.
			if(PlayerService.instance != null) {
				intent = new Intent("com.seltevo.fm.PlayerService.PLAYER_CONTROL");
				intent.putExtra("control", 2101);
				sendBroadcast(intent);
			} else {
				startPlayerService();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 弹出分享对话框
	 */
	private void showShareDialog() {
		MobclickAgent.onEvent(this,"event_article_share");
		// The dialog is built once and cached; while broadcastDetail is null nothing is shown and
		// nothing is cached, so a later tap tries again.
		if(shareDialog == null) {
			//将shareInfo传给ShareDialogHelper
			ShareInfo shareInfo = null;
			if(broadcastDetail != null) {
				shareInfo = new ShareInfo();
				shareInfo.title = broadcastDetail.title;
				shareInfo.url = broadcastDetail.url;
				shareInfo.type = 2;
				shareInfo.imageUrl = broadcastDetail.cover;
				shareInfo.content = broadcastDetail.content;
			}
			if(shareInfo != null) {
				ShareDialogHelper shareHelper = new ShareDialogHelper(this, shareInfo);
				shareDialog = shareHelper.createDialog();
				shareDialog.show();
				// Bottom placement and the dialog_from_bottom_anim style are applied only when the
				// dialog is first built; later taps reuse the same dialog and window.
				setWindowStyle(shareDialog.getWindow(), Gravity.BOTTOM, R.style.dialog_from_bottom_anim);
			}
		} else {
			shareDialog.show();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// An open share dialog is closed on stop; the cached instance is kept and can be shown
		// again.
		if(shareDialog != null && shareDialog.isShowing()) {
			shareDialog.dismiss();
		}
	}

	private void registerReceivers() {
		// Six actions share one receiver: player state, playing, buffering, login-needed,
		// no-network and the control action the buttons send.
		registerReceiver(receiver, new IntentFilter("com.seltevo.fm.PlayerService.PLAYER_STATE"));
		registerReceiver(receiver, new IntentFilter("com.seltevo.fm.PlayerService.PLAYER_PLAYING"));
		registerReceiver(receiver, new IntentFilter("com.seltevo.fm.PlayerService.PLAYER_BUFFERING"));
		registerReceiver(receiver, new IntentFilter("com.seltevo.yixinli.need_login"));
		registerReceiver(receiver, new IntentFilter("com.seltevo.yixinli.widget.no_network"));
		registerReceiver(receiver, new IntentFilter("com.seltevo.fm.PlayerService.PLAYER_CONTROL"));
	}

	private BroadcastReceiver receiver = new FmPlayerStateReceiver2(this);

	/**
	 * Rotates the view from 0 to 90 degrees, then from 90 to 180, 300 ms each and 600 ms in all;
	 * FmPlayerPauseAnimListener is attached to the first half, which ends with the view edge-on.
	 */
	void flipIn(final ImageView view) {
		ObjectAnimator o0 = ObjectAnimator.ofFloat(view, "rotationX", 0, 90).
				setDuration(300);
		o0.addListener(new FmPlayerPauseAnimListener(this, view));

		ObjectAnimator o1 = ObjectAnimator.ofFloat(view, "rotationX", 90, 180).
				setDuration(300);

		AnimatorSet animSet = new AnimatorSet();
		animSet.play(o1).after(o0);
		animSet.start();
	}

	/**
	 * The same two-step flip as flipIn, except that FmPlayerPlayAnimListener is attached to the
	 * first half.
	 */
	final void flipOut(final ImageView view) {
		ObjectAnimator o0 = ObjectAnimator.ofFloat(view, "rotationX", 0, 90).
				setDuration(300);
		o0.addListener(new FmPlayerPlayAnimListener(this, view));

		ObjectAnimator o1 = ObjectAnimator.ofFloat(view, "rotationX", 90, 180).
				setDuration(300);

		AnimatorSet animSet = new AnimatorSet();
		animSet.play(o1).after(o0);
		animSet.start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Receivers and the service binding are only made by setupPlayer, which runs only when
		// fmList is non-empty. The catch covers the case where nothing was registered.
		if(fmList != null && fmList.size() > 0) {
			try {
				unregisterReceiver(receiver);
				unbindService(serviceConnection);
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
		// The playback fields are cleared only after the fmList check above, which still needs the
		// list.
		fm = null;
		flag = null;
		category = null;
		fmList = null;
		playIndex = 0;
	}

}

/*
 * Plays a list of broadcasts from a service that keeps an ongoing notification with play, next,
 * previous and close buttons. Clients bind through LocalBinder or use the static instance, set the
 * list with initDatas and play by index. playIndex wraps the index, requests another page near the
 * end and hands the track URL to the AudioPlayer. Player events, focus changes and control
 * broadcasts come back through three helper classes that read and write this service's
 * package-private fields. onCreate sets up the player, notification, focus and receivers, and
 * stopPlayerService, run from onDestroy, undoes them.
 */
package com.seltevo.yixinli.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.RemoteViews;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.seltevo.component.player.AudioPlayer;
import com.seltevo.component.player.AudioPlayer.PlayState;
import com.seltevo.component.player.PlayerListener;
import com.seltevo.yixinli.AppHelper;
import com.seltevo.yixinli.MyApplication;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.activity.FmPlayerActivity;
import com.seltevo.yixinli.api.YixinliApi;
import com.seltevo.yixinli.model.Broadcast;
import com.seltevo.yixinli.model.CoverEntry;

import java.util.ArrayList;
import java.util.List;

public class PlayerService extends Service {

	/**
	 * Set in onCreate and cleared in stopPlayerService, so it is null before creation and after
	 * shutdown.
	 */
	public static PlayerService instance;

	private IBinder binder;

	// player states sent with ACTION_PLAYER_STATE
	public static final String EXTRA_STATE = "state";
	public static final int STATE_STARTED = 2001;
	public static final int STATE_RESUMED = 2002;
	public static final int STATE_SEEKED = 2003;
	public static final int STATE_LOADED = 2004;
	public static final int STATE_COMPLETED = 2005;
	public static final int STATE_PAUSED = 2006;
	public static final int STATE_ERROR = 2007;
	public static final int STATE_PREPARING = 2008;
	public static final int STATE_PREPARED = 2009;
	public static final int STATE_STOPPED = 2010;
	public static final int STATE_NEW_TRACK = 2011;

	/**
	 * ControlReceiver reads these codes from EXTRA_CONTROL. The notification buttons send
	 * PLAY_PAUSE, NEXT_BUTTON, PREV_BUTTON and CLOSE.
	 */
	public static final String ACTION_PLAYER_CONTROL = "com.seltevo.fm.PlayerService.PLAYER_CONTROL";
	public static final String EXTRA_CONTROL = "control";
	public static final int CONTROL_PLAY_PAUSE = 2101;
	public static final int CONTROL_NEXT = 2102;
	public static final int CONTROL_PREV = 2103;
	public static final int CONTROL_PLAY_INDEX = 2104;
	public static final int CONTROL_SEEK = 2105;
	public static final int CONTROL_CLOSE = 2106;
	public static final int CONTROL_NEXT_BUTTON = 2107;
	public static final int CONTROL_PREV_BUTTON = 2108;
	// 请求刷新notification
	public static final int CONTROL_REFRESH = 2109;

	public static final String ACTION_PLAYER_BUFFERING = "com.seltevo.fm.PlayerService.PLAYER_BUFFERING";
	public static final String EXTRA_PERCENT = "percent";

	public static final String EXTRA_PLAY_TIME = "play_time";
	public static final String EXTRA_TOTAL_TIME = "total_time";

	public static final String ACTION_PLAYER_PLAYING = "com.seltevo.fm.PlayerService.PLAYER_PLAYING";

	public static final String ACTION_PLAYER_STATE = "com.seltevo.fm.PlayerService.PLAYER_STATE";

	/**
	 * Counts playback failures in a row. PlayerEventListener clears it on prepare and stops
	 * playback once it passes 3.
	 */
	int errorCount = 0;
	/**
	 * Holds the time, in milliseconds, of the last playIndex call that passed the one-second
	 * guard. 0 means there has been none yet.
	 */
	private long lastPlayTime;
	private MyApplication app;
	
	AudioPlayer mediaPlayer;

	public String flag;
	public CoverEntry category;
	/**
	 * The list callbacks append pages here, and initDatas may replace it with the caller's list.
	 * Its size is the skip offset for the next page.
	 */
	public List<Broadcast> fmList = new ArrayList<Broadcast>();
	/**
	 * Index into fmList of the current track, or -1 after playIndex meets an empty list.
	 */
	public int currentIndex;
	public Broadcast currentBroadcast;

	private ConnectivityManager connectivityManager;

	// 通知栏
	private Notification notification;
	private NotificationManager notificationManager;
	/**
	 * Changes to this view show only after pushNotification reposts the notification.
	 */
	RemoteViews notificationView; /* current player notification */

	// 当前是否被暂停(用于focusLost后再focusGain进行resume)
	boolean pausedByFocus;

	private boolean manuallyPaused;

	public void setBroadcast(Broadcast broadcast) {
		this.currentBroadcast = broadcast;
	}

	/**
	 * A null list keeps the current one. Flag and category choose which endpoint loadMoreTracks
	 * pages from. The index is stored as given and only wrapped when playIndex runs.
	 */
	public void initDatas(List<Broadcast> list, String flag, CoverEntry cate,
			int index) {
		if (list != null) {
			this.fmList = list;
		}
		this.flag = flag;
		this.category = cate;
		this.currentIndex = index;
	}

	public Broadcast getCurBroadcast() {
		return this.currentBroadcast;
	}

	/**
	 * Field initializers run before onCreate, so this listener already exists when the AudioPlayer
	 * is built there.
	 */
	private PlayerListener playerListener = new PlayerEventListener(this);

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		app = (MyApplication) getApplication();
		
		mediaPlayer = new AudioPlayer(this, playerListener);
		connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

		this.notificationView = new RemoteViews(getPackageName(),
				R.layout.notification_player);
		
		// Each button gets its own request code (11 to 14). The four intents differ only in
		// extras, so with one shared code they would resolve to the same PendingIntent, and
		// FLAG_CANCEL_CURRENT would cancel the earlier buttons' intents.
		Intent playIntent = new Intent(ACTION_PLAYER_CONTROL);
		playIntent.putExtra(EXTRA_CONTROL, CONTROL_PLAY_PAUSE);
		PendingIntent playPi = PendingIntent.getBroadcast(this, 11, playIntent,
				PendingIntent.FLAG_CANCEL_CURRENT);
		notificationView.setOnClickPendingIntent(R.id.np_play_btn, playPi);

		Intent nextIntent = new Intent(ACTION_PLAYER_CONTROL);
		nextIntent.putExtra(EXTRA_CONTROL, CONTROL_NEXT_BUTTON);
		PendingIntent nextPi = PendingIntent.getBroadcast(this, 12, nextIntent,
				PendingIntent.FLAG_CANCEL_CURRENT);
		notificationView.setOnClickPendingIntent(R.id.np_next_btn, nextPi);

		Intent prevIntent = new Intent(ACTION_PLAYER_CONTROL);
		prevIntent.putExtra(EXTRA_CONTROL, CONTROL_PREV_BUTTON);
		PendingIntent prevPi = PendingIntent.getBroadcast(this, 13, prevIntent,
				PendingIntent.FLAG_CANCEL_CURRENT);
		notificationView.setOnClickPendingIntent(R.id.np_prev_btn, prevPi);

		Intent closeIntent = new Intent(ACTION_PLAYER_CONTROL);
		closeIntent.putExtra(EXTRA_CONTROL, CONTROL_CLOSE);
		PendingIntent closePi = PendingIntent.getBroadcast(this, 14,
				closeIntent, PendingIntent.FLAG_CANCEL_CURRENT);
		notificationView.setOnClickPendingIntent(R.id.np_close, closePi);

		// Cancelling first clears any notification left under the same id before the new one is
		// posted.
		cancelNotification();
		showNotification();
		requestAudioFocus2();
		registerMediaButtonReceiver();
		registerNoisyReceiver();
		registerControlReceiver();
	}

	private AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioFocusListener(this);

	private void requestAudioFocus2() {
		AudioManager audioManager = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
		// Requests lasting focus for the music stream; the listener handles later losses and
		// gains.
		audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
	}

	private void abandonAudioFocus2() {
		AudioManager audioManager = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
		audioManager.abandonAudioFocus(audioFocusListener);
	}

	// The receivers are inner classes, which the system cannot create from the manifest, so the
	// service registers both in registerNoisyReceiver, which runs once (the media button methods
	// also run on audio focus changes).
	private BroadcastReceiver mediaButtonReceiver = new MediaButtonReceiver();
	private BroadcastReceiver noisyReceiver = new NoisyReceiver();

	/**
	 * Runs from onCreate and again on every focus gain, so the registration is renewed when focus
	 * comes back.
	 */
	final void registerMediaButtonReceiver() {
		AudioManager audioManager = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
		audioManager.registerMediaButtonEventReceiver(new ComponentName(this,MediaButtonReceiver.class));
	}

	/**
	 * Runs on focus loss and at shutdown.
	 */
	final void unregisterMediaButtonReceiver() {
		AudioManager audioManager = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
		audioManager.unregisterMediaButtonEventReceiver(new ComponentName(this, MediaButtonReceiver.class));
	}

	/**
	 * Also attaches two receivers at runtime: one for media button intents and one for the
	 * becoming-noisy broadcast, which pauses playback.
	 */
	private void registerNoisyReceiver() {
		AudioManager audioManager = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
		audioManager.registerMediaButtonEventReceiver(new ComponentName(this, MediaButtonReceiver.class));
		registerReceiver(mediaButtonReceiver, new IntentFilter(Intent.ACTION_MEDIA_BUTTON));
		registerReceiver(noisyReceiver, new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
	}

	private void unregisterNoisyReceiver() {
		AudioManager audioManager = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
		audioManager.unregisterMediaButtonEventReceiver(new ComponentName(this, MediaButtonReceiver.class));
		unregisterReceiver(mediaButtonReceiver);
		unregisterReceiver(noisyReceiver);
	}

	private BroadcastReceiver controlReceiver = new ControlReceiver(this);

	/**
	 * The same receiver is registered under two filters. The single unregisterReceiver call in
	 * unregisterControlReceiver removes both, because it drops every filter registered for that
	 * receiver.
	 */
	private void registerControlReceiver() {
		registerReceiver(controlReceiver, new IntentFilter(ACTION_PLAYER_CONTROL));
		registerReceiver(controlReceiver, new IntentFilter("com.seltevo.yixinli.dingshi_complete"));
	}

	private void unregisterControlReceiver() {
		unregisterReceiver(controlReceiver);
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Each bind builds a new LocalBinder, and each one wraps this same service.
		binder = new LocalBinder(this);
		return binder;
	}
	
	public MyApplication getApp() {
		return this.app;
	}

	public void playIndex() {
		// Replays currentIndex; error retries and CONTROL_PLAY_INDEX use this path.
		this.playIndex(currentIndex);
	}

	/**
	 * A call within one second of the last accepted call returns at once. If the index is one of
	 * the last two positions, another page is requested; it arrives asynchronously and does not
	 * affect this call. Then the index wraps: with size 5, index 5 becomes 0 and -1 becomes 4;
	 * with size 0 it ends as -1.
	 */
	public void playIndex(int index) {
		// 本次操作必须间隔上次操作1秒以上
		if (lastPlayTime > 0 && (System.currentTimeMillis() - lastPlayTime) < 1000) {
			return;
		}
		lastPlayTime = System.currentTimeMillis();

		// 播放索引
		int size = fmList.size();
		if (index <= (size - 1) && index >= (size - 2)) {
			loadMoreTracks();
		}
		index = index >= size ? (size == 0 ? -1 : 0) : index;
		index = index < 0 ? size - 1 : index;

		if (size > 0) {
			Broadcast b = fmList.get(index);
			// A track is loaded when the player is still initial, nothing is current, or the ids
			// differ. Choosing the track already loaded just resumes it through startPlay.
			if (mediaPlayer.getState() == PlayState.PD_INITIAL || currentBroadcast == null || currentBroadcast.id != b.id) {
				currentIndex = index;
				currentBroadcast = fmList.get(currentIndex);
			} else {
				startPlay();
				return;
			}
		} else {
			// With an empty list, a broadcast set earlier through setBroadcast is loaded again;
			// with none, the call ends here.
			currentIndex = -1;

			if (currentBroadcast == null) {
				return;
			}
		}

		String url = currentBroadcast.url;

		if (url.indexOf("http://") == 0
				&& connectivityManager.getActiveNetworkInfo() == null) {
			sendBroadcast(new Intent("com.seltevo.yixinli.widget.no_network"));
		} else {
			mediaPlayer.setDataSource(url);
			mediaPlayer.prepare();

			// NEW_TRACK goes out as soon as prepare is requested; PREPARED follows from the
			// listener once the player is ready.
			Intent i = new Intent(ACTION_PLAYER_STATE);
			i.putExtra(EXTRA_STATE, STATE_NEW_TRACK);
			i.putExtra("fmModel", currentBroadcast);
			sendBroadcast(i);

			refreshNotification();
		}
	}

	public void playOrPause() {
		// Initial and paused states start playback; any other state, such as preparing or playing,
		// goes to pausePlay.
		if (mediaPlayer.getState() == PlayState.PD_INITIAL) {
			startPlay();
		} else if (mediaPlayer.getState() == PlayState.PD_PAUSE) {
			startPlay();
		} else {
			pausePlay();
		}
	}

	public void startPlay() {
		manuallyPaused = false;

		// In the initial state nothing is loaded yet, so starting goes through playIndex to load
		// currentIndex first.
		if (mediaPlayer.getState() == PlayState.PD_INITIAL) {
			playIndex(currentIndex);
		} else {
			mediaPlayer.start();
		}
	}

	public void seekTo(int percent) {
		mediaPlayer.seekTo(percent);
	}

	public void pausePlay() {
		mediaPlayer.pause();
	}

	public void stopPlay() {
		mediaPlayer.stop();
	}

	public void nextPlay() {
		playIndex(currentIndex + 1);
	}

	public void resetPlay() {
		mediaPlayer.reset();
	}

	public void releasePlay() {
		mediaPlayer.release();
	}

	public void prevPlay() {
		// At index 0 it does not step to -1, which playIndex would wrap to the last track. Instead
		// it resets the player and asks for index 0 again.
		if (this.currentIndex == 0) {
			this.resetPlay();
			this.playIndex(currentIndex);
		} else {
			playIndex(currentIndex - 1);
		}
	}

	private void broadcastNeedLogin() {
		Intent needLoginIntent = new Intent("com.seltevo.yixinli.need_login");
		sendBroadcast(needLoginIntent);
	}

	public boolean isPlaying() {
		return mediaPlayer.getState() == PlayState.PD_PLAYING;
	}

	public boolean isPreparing() {
		return mediaPlayer.getState() == PlayState.PD_PREPARING;
	}

	public boolean isPause() {
		return mediaPlayer.getState() == PlayState.PD_PAUSE;
	}

	public boolean isInitial() {
		return mediaPlayer.getState() == PlayState.PD_INITIAL;
	}

	private void showNotification() {
		// Tapping the notification body opens FmPlayerActivity. FLAG_ONGOING_EVENT keeps the
		// notification from being swiped away. All posts use the app_name id, so each one replaces
		// the last.
		Intent intent = new Intent(this, FmPlayerActivity.class);
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);

		Notification.Builder builder = new Notification.Builder(this);
	        builder.setSmallIcon(R.drawable.noti_icon)
		        .setAutoCancel(false)
		        .setContentTitle("心理FM")
		        .setContentText("心理FM")
		        .setWhen(System.currentTimeMillis())
		        .setContentIntent(contentIntent);
		notification = builder.getNotification();

		notification.contentView = notificationView;
		notification.flags |= Notification.FLAG_ONGOING_EVENT;
		notificationManager.notify(R.string.app_name, notification);
	}

	/**
	 * Fills in the title and speaker, reposts, then starts an asynchronous cover load whose
	 * listener reposts with the image. With no current broadcast, nothing changes.
	 */
	final void refreshNotification() {
		if (currentBroadcast != null) {
			notificationView.setTextViewText(R.id.np_title,
					currentBroadcast.title);
			notificationView.setTextViewText(R.id.np_speak, "主播："
					+ currentBroadcast.speak);
			pushNotification();
			ImageLoader.getInstance().loadImage(currentBroadcast.cover,
					new CoverLoadListener(this));

		}
	}

	void setNotificationCover(Bitmap bitmap) {
		notificationView.setImageViewBitmap(R.id.np_cover, bitmap);
		pushNotification();
	}

	final void pushNotification() {
		// This is null until showNotification has run in onCreate, and again once stopPlayerService
		// has run, so a cover that loads after the close posts nothing.
		if (notification != null) {
			// With this flag, frequent reposts for progress, icons and covers do not alert again
			// while the notification is already showing.
			notification.flags |= Notification.FLAG_ONLY_ALERT_ONCE;
			notificationManager.notify(R.string.app_name, notification);
		}
	}

	public void cancelNotification() {
		notificationManager.cancel(R.string.app_name);
	}

	/**
	 * Releases the player, removes the notification, gives up focus and drops the receiver
	 * registrations made in onCreate.
	 */
	public void stopPlayerService() {
		instance = null;

		// 释放MediaPlayer
		mediaPlayer.release();
		notification = null;
		cancelNotification();
		abandonAudioFocus2();
		unregisterMediaButtonReceiver();
		unregisterNoisyReceiver();
		unregisterMediaButtonReceiver();
		unregisterControlReceiver();
	}

	@Override
	public void onDestroy() {
		Log.e("PlayerService", "onDestroy");
		stopPlayerService();
		super.onDestroy();
	}

	// 加载更多列表
	private void loadMoreTracks() {
		// A null or "one" flag pages by category, and does nothing when there is no category.
		// "home" and "collection" have their own endpoints. Any other flag goes to the flag
		// endpoint.
		if (this.flag == null || "one".equals(this.flag)) {
			if (this.category != null) {
				loadFmListByCategory(this.category.id);
			}
			return;
		}
		if ("home".equals(this.flag)) {
			this.loadHomeFmList();
		} else if ("collection".equals(this.flag)) {
			this.loadCollections();
		} else {
			this.loadFmListByFlag(this.flag);
		}
		
	}

	private void loadFmListByFlag(String flag) {
		// Each loader skips the entries already held and passes 10; with 20 loaded, the request
		// carries skip 20 and 10.
		int skip = fmList.size();
		YixinliApi.getInstance().getFmListByFlag(flag, skip, 10, new FlagListCallback(this));
	}

	private void loadHomeFmList() {
		int skip = fmList.size();
		YixinliApi.getInstance().getHomeFmList(skip, 10, new HomeListCallback(this));
	}

	private void loadCollections() {
		int skip = fmList.size();
		String token = AppHelper.getToken();
		
		// Without a logged-in user, the user id stays null and is sent with the token anyway.
		String userId = null;
		if (AppHelper.getUser() != null) {
			userId = AppHelper.getUser().id;
		}
		YixinliApi.getInstance().getCollections(userId, "fm", token, skip, 10, new CollectionListCallback(this));
	}

	private void loadFmListByCategory(String cateId) {
		int skip = fmList.size();
		// Category pages are handled by FlagListCallback, the same handler as flag lists.
		YixinliApi.getInstance().getFmListByCategory(cateId, skip, 10, new FlagListCallback(this));
	}

	/**
	 * Maps media key codes to player calls. KEYCODE_MEDIA_STOP calls pausePlay, the same as
	 * KEYCODE_MEDIA_PAUSE.
	 */
	public class MediaButtonReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(Intent.ACTION_MEDIA_BUTTON)) {
				KeyEvent event = (KeyEvent) intent
						.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
				int keycode = event.getKeyCode();

				switch (keycode) {
				case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
					playOrPause();
					break;
				case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
					prevPlay();
					break;
				case KeyEvent.KEYCODE_MEDIA_NEXT:
					nextPlay();
					break;
				case KeyEvent.KEYCODE_MEDIA_PLAY:
					startPlay();
					break;
				case KeyEvent.KEYCODE_MEDIA_STOP:
					pausePlay();
					break;
				case KeyEvent.KEYCODE_MEDIA_PAUSE:
					pausePlay();
					break;
				default:
					break;
				}
			}
		}
	}

	/**
	 * Pauses when the system reports audio is about to become noisy, such as when headphones are
	 * unplugged.
	 */
	public class NoisyReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(
					AudioManager.ACTION_AUDIO_BECOMING_NOISY)) {
				pausePlay();
			}
		}
	}

	/**
	 * Binder that hands the service instance to bound clients.
	 */
	public class LocalBinder extends Binder {
		protected PlayerService service;

		public LocalBinder(PlayerService service) {
			this.service = service;
		}

		public PlayerService getService() {
			return service;
		}
	}
	
	
}

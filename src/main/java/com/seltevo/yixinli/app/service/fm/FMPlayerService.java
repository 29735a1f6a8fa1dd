/*
 * Runs FM audio playback as a foreground service that wraps an inner IFMPlayer and forwards most
 * IFMPlayer calls to it. Callers start or bind through the static helpers, which pack a track list
 * and a start mode (flag, category, single or resume) into the intent; handleIntent copies these
 * into fields that the paging logic reads later. When playNext or playPrevious reaches an end of
 * the list, loadMore picks a server list by start mode and flag, and a cached callback appends or
 * prepends the returned page and resumes playback. A custom notification sends its button presses
 * as broadcasts to controlReceiver, and player state events from EventBus update its play button
 * and text. Audio focus changes set the volume, and the becoming-noisy broadcast pauses playback.
 */
package com.seltevo.yixinli.app.service.fm;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RemoteViews;

import com.seltevo.yixinli.R;
import com.seltevo.yixinli.app.event.EventBusHelper;
import com.seltevo.yixinli.app.event.LoadingEvent;
import com.seltevo.yixinli.app.event.PlayerCloseEvent;
import com.seltevo.yixinli.app.event.PlayerStateEvent;
import com.seltevo.yixinli.app.activity.fm.FMPlayerActivity;
import com.seltevo.yixinli.app.api.ApiUrls;
import com.seltevo.yixinli.app.api.request.ApiCallback;
import com.seltevo.yixinli.app.api.request.ApiClient2;
import com.seltevo.yixinli.app.api.request.ApiResponse;
import com.seltevo.yixinli.app.api.request.RequestParams;
import com.seltevo.yixinli.app.context.AppContextHolder;
import com.seltevo.yixinli.app.context.UserSession;
import com.seltevo.yixinli.app.utils.CollectionUtils;
import com.seltevo.yixinli.app.utils.DensityUtils;
import com.seltevo.yixinli.app.utils.Logger;
import com.seltevo.yixinli.app.utils.OnActionCallback;
import com.seltevo.yixinli.app.utils.ToastUtils;
import com.seltevo.yixinli.app.utils.image.ImageLoadCallback;
import com.seltevo.yixinli.app.utils.image.ImageLoader;
import com.seltevo.yixinli.model.FmCategoryModel;
import com.seltevo.yixinli.model.FmModel;
import com.seltevo.yixinli.model.MyFmModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FMPlayerService extends Service implements IFMPlayer {
    /**
     * Codes carried in EXTRA_PLAYER_ACTION by the notification button broadcasts. controlReceiver
     * switches on them, and a missing extra reads as 0, which matches none of them.
     */
    public static final int PLAYER_ACTION_PLAY = 0x171;
    public static final int PLAYER_ACTION_NEXT = 0x2b2;
    public static final  int PLAYER_ACTION_PREV = 0x8a;
    public static final  int PLAYER_ACTION_CLOSE = 0x344;
    // loadDirection values: append the next page, or prepend the previous one
    private static final int LOAD_NEXT = 0;
    private static final int LOAD_PREVIOUS = 1;
    public static final String EXTRA_PATH_LIST = "extra_path_list";
    public static final String EXTRA_FLAG = "extra_flag";
    public static final String EXTRA_CATEGORY_MODEL = "EXTRA_CATEGORY_MODEL";
    /**
     * EXTRA_START_MODE holds one of the START_MODE values. handleIntent ignores intents in resume
     * mode, and loadMore uses the stored mode to decide how to fetch more tracks.
     */
    public static final String EXTRA_START_MODE = "extra_start_mode";
    public static final String START_MODE_CATEGORY = "start_mode_category";
    public static final String START_MODE_FLAG = "start_mode_flag";
    public static final String START_MODE_RESUME = "start_mode_resume";
    public static final String START_MODE_ONE = "start_mode_one";
    /**
     * Action shared by the four button broadcasts. Only the extra tells them apart, so
     * controlReceiver is registered for this one action.
     */
    public static final String ACTION_PLAYER_CONTROL = "com.seltevo.fm.PlayerService.PLAYER_CONTROL";
    public static final String EXTRA_PLAYER_ACTION = "extra_player_action";
    private static final int NOTIFICATION_ID = 0x313;
    /**
     * Created in onCreate or onStartCommand and set to null in onDestroy. Only the getters that
     * return state, position, duration or buffer check it for null.
     */
    private IFMPlayer player;
    /**
     * flag, categoryModel and startMode are written only by handleIntent. loadMore reads them when
     * a list end is reached.
     */
    private String flag;
    private FmCategoryModel categoryModel;
    private String startMode;
    private NotificationManager notificationManager;
    private Bitmap coverBitmap;
    private Notification notification;
    private RemoteViews remoteViews;
    /**
     * List owned by the service. handleIntent refills it and the paging callbacks grow it in
     * place, then pass this same object to player.setPlayList.
     */
    private final ArrayList<FmModel> playList = new ArrayList<>();
    private final Binder binder = new LocalBinder();
    /**
     * Last state code handled by onEventPlayerStateChange. A repeated code is skipped, so the
     * notification is not rebuilt twice for one state.
     */
    private int lastStateCode = 0;
    /**
     * Flag mode. In loadMore, the flag values home and collection each have their own server list,
     * and any other flag is paged through the flag list.
     */
    public static void start(Context context, ArrayList<FmModel> playList, String flag){
        Intent intent = new Intent(context, FMPlayerService.class);
        intent.putExtra(EXTRA_PATH_LIST, playList);
        intent.putExtra(EXTRA_FLAG, flag);
        intent.putExtra(EXTRA_START_MODE, START_MODE_FLAG);
        context.startService(intent);
    }

    /**
     * Category mode. Later pages are requested by categoryModel.id.
     */
    public static void start(Context context, ArrayList<FmModel> playList, FmCategoryModel categoryModel){
        Intent intent = new Intent(context, FMPlayerService.class);
        intent.putExtra(EXTRA_PATH_LIST, playList);
        intent.putExtra(EXTRA_CATEGORY_MODEL, categoryModel);
        intent.putExtra(EXTRA_START_MODE, START_MODE_CATEGORY);
        context.startService(intent);
    }

    /**
     * Single mode. Reaching either end of the list stops playback instead of loading more, and the
     * notification hides its next and previous buttons.
     */
    public static void start(Context context, ArrayList<FmModel> playList){
        Intent intent = new Intent(context, FMPlayerService.class);
        intent.putExtra(EXTRA_PATH_LIST, playList);
        intent.putExtra(EXTRA_START_MODE, START_MODE_ONE);
        context.startService(intent);
    }

    /**
     * Binding counterparts of the start helpers. BIND_AUTO_CREATE creates the service if needed,
     * and onBind applies the intent's extras through handleIntent.
     */
    public static void bind(Context context, ArrayList<FmModel> playList, String flag, ServiceConnection conn){
        Intent intent = new Intent(context, FMPlayerService.class);
        intent.putExtra(EXTRA_PATH_LIST, playList);
        intent.putExtra(EXTRA_FLAG, flag);
        intent.putExtra(EXTRA_START_MODE, START_MODE_FLAG);
        context.bindService(intent, conn, Context.BIND_AUTO_CREATE);
    }

    public static void bind(Context context, ArrayList<FmModel> playList, FmCategoryModel categoryModel, ServiceConnection conn){
        Intent intent = new Intent(context, FMPlayerService.class);
        intent.putExtra(EXTRA_PATH_LIST, playList);
        intent.putExtra(EXTRA_CATEGORY_MODEL, categoryModel);
        intent.putExtra(EXTRA_START_MODE, START_MODE_CATEGORY);
        context.bindService(intent, conn, Context.BIND_AUTO_CREATE);
    }

    /**
     * Sends no EXTRA_PATH_LIST; handleIntent keeps the service's current list when this intent
     * reaches onBind.
     */
    public static void bind(Context context, ServiceConnection conn){
        Intent intent = new Intent(context, FMPlayerService.class);
        intent.putExtra(EXTRA_START_MODE, START_MODE_RESUME);
        context.bindService(intent, conn, Context.BIND_AUTO_CREATE);
    }

    public static void bind(Context context, ArrayList<FmModel> playList, ServiceConnection conn){
        Intent intent = new Intent(context, FMPlayerService.class);
        intent.putExtra(EXTRA_PATH_LIST, playList);
        intent.putExtra(EXTRA_START_MODE, START_MODE_ONE);
        context.bindService(intent, conn, Context.BIND_AUTO_CREATE);
    }

    /**
     * Stops a started service. If clients are still bound, the platform keeps the service alive
     * until they unbind.
     */
    public static void stop(Context context) {
        Intent intent = new Intent(context, FMPlayerService.class);
        context.stopService(intent);
    }
    @Override
    public void onCreate() {
        // Order matters here: createNotification must build the notification before
        // startForegroundNotification posts it. The event subscription, receivers and audio focus
        // set up here are released again in onDestroy.
        super.onCreate();
        Logger.log("Service onCreate");

        EventBusHelper.register(this);

        if (player == null) {
            player = new FMPlayerImpl(AppContextHolder.getContext());
        }

        createNotification();
        // Clears any notification already shown under NOTIFICATION_ID before the service goes
        // foreground with the same id.
        cancelNotification();
        startForegroundNotification();
        registerControlReceiver();
        registerNoisyReceiver();
        requestAudioFocus2();
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        Logger.log("Service onBind");
        handleIntent(intent);
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.log("Service onStartCommand");
        // Same guard as onCreate, so either entry point leaves a player in place before
        // handleIntent calls player.setPlayList.
        if (player == null) {
            player = new FMPlayerImpl(AppContextHolder.getContext());
        }

        handleIntent(intent);
        // Returns the base class result, so the restart behaviour after the process is killed is
        // the platform default.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
        handleIntent(intent);
        Logger.log("Service onReBind");
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Logger.log("Service onUnbind");
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        // Clears the app's current model, then removes the notification, receivers and audio
        // focus. Last, it stops and releases the player and sets it to null, after which getState
        // reports INITIAL and the position getters return 0.
        super.onDestroy();
        Logger.log("Service onDestroy");
        EventBusHelper.unregister(this);
        AppContextHolder.getInstance().setCurrentModel(null);
        cancelNotification();
        unregisterControlReceiver();
        abandonAudioFocus2();
        unregisterNoisyReceiver();

        if (player != null) {
            player.stopPlayback();
            player.release();
            player = null;
        }
    }

    /**
     * Each non-null intent other than a RESUME one replaces flag, category, mode and the whole
     * list. Values missing from the intent become null.
     */
    public void handleIntent(Intent intent) {
        if (intent != null && !START_MODE_RESUME.equals(intent.getStringExtra(EXTRA_START_MODE))) {
            flag = intent.getStringExtra(EXTRA_FLAG);
            categoryModel = (FmCategoryModel)intent.getSerializableExtra(EXTRA_CATEGORY_MODEL);
            startMode = intent.getStringExtra(EXTRA_START_MODE);
            ArrayList<FmModel> playList = (ArrayList<FmModel>)intent.getSerializableExtra(EXTRA_PATH_LIST);
            this.playList.clear();
            CollectionUtils.addAll(this.playList, playList);
            // Hands over the service's own list, not the intent's. The paging callbacks later
            // extend this object and pass it again.
            player.setPlayList(this.playList);
        }
    }

    /**
     * Looks for this class name among ActivityManager's running services. On newer platform
     * versions getRunningServices is deprecated and reports only the caller's own services.
     */
    public static boolean isServiceRunning(Context context) {
        boolean running = false;
        ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> runningList = am.getRunningServices((Integer.MAX_VALUE));

        if (!CollectionUtils.isEmpty(runningList)) {
            for (int i = 0; i < runningList.size(); i++) {
                if (FMPlayerService.class.getName().equals(runningList.get(i).service.getClassName())) {
                    return true;
                }
            }
        }

        return running;
    }
    @Override
    public void togglePlayPause() {
        player.togglePlayPause();
    }

    @Override
    public void setPlayList(ArrayList<FmModel> playList) {
        player.setPlayList(playList);
    }

    @Override
    public ArrayList<FmModel> getPlayList() {
        return player.getPlayList();
    }

    @Override
    public PlayerState getState() {
        // Null-guarded, like the position, duration and buffer getters, so polling after onDestroy
        // gets INITIAL or 0. The other delegates need a live player.
        return player == null ? PlayerState.INITIAL : player.getState();
    }

    @Override
    public void playAt(int index) {
        player.playAt(index);
    }

    @Override
    public void stopPlayback() {
        player.stopPlayback();
    }

    @Override
    public void play() {
        player.play();
    }

    @Override
    public void seekTo(int position) {
        player.seekTo(position);
    }

    @Override
    public void pause() {
        player.pause();
    }

    @Override
    public void playNext() {
        // At or past the last index, this requests the next page instead of advancing. For
        // example, with size 10 and index 9, 9 >= 9, so loadMore(0), which is LOAD_NEXT, runs; its
        // callback appends the page and then calls player.playNext.
        if (player.getCurrentIndex() >= player.getPlayListSize() - 1) {
            loadMore(0);
        } else {
            player.playNext();
        }
    }

    @Override
    public void playPrevious() {
        // At index 0 or below, loadMore(1), which is LOAD_PREVIOUS, fetches a page to put in front
        // of the list. The callback then plays the item just before the old first track.
        if (player.getCurrentIndex() <= 0) {
            loadMore(1);
        } else {
            player.playPrevious();
        }
    }

    @Override
    public void setVolume(float volume) {
        player.setVolume(volume);
    }

    @Override
    public int getCurrentPosition() {
        return player == null ? 0: player.getCurrentPosition();
    }

    @Override
    public int getDuration() {
        return player == null ? 0: player.getDuration();
    }

    @Override
    public int getBufferProgress() {
        return player == null ? 0: player.getBufferProgress();
    }

    @Override
    public int getPlayListSize() {
        return player.getPlayListSize();
    }

    @Override
    public int getCurrentIndex() {
        return player.getCurrentIndex();
    }

    @Override
    public void release() {
        player.release();
    }

    /**
     * Each button gets a broadcast PendingIntent with its own request code, 0 to 3. The intents
     * differ only in extras, so without distinct codes FLAG_CANCEL_CURRENT would cancel the
     * earlier buttons' PendingIntents.
     */
    private void createNotification() {
        remoteViews = new RemoteViews(getPackageName(), R.layout.notification_player);

        Intent playIntent = new Intent(ACTION_PLAYER_CONTROL);
        playIntent.putExtra(EXTRA_PLAYER_ACTION, PLAYER_ACTION_PLAY);
        PendingIntent playPi = PendingIntent.getBroadcast(this, 0, playIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.np_play_btn, playPi);


        Intent nextIntent = new Intent(ACTION_PLAYER_CONTROL);
        nextIntent.putExtra(EXTRA_PLAYER_ACTION, PLAYER_ACTION_NEXT);
        PendingIntent nextPi = PendingIntent.getBroadcast(this, 1, nextIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.np_next_btn, nextPi);


        Intent prevIntent = new Intent(ACTION_PLAYER_CONTROL);
        prevIntent.putExtra(EXTRA_PLAYER_ACTION, PLAYER_ACTION_PREV);
        PendingIntent prevPi = PendingIntent.getBroadcast(this, 2, prevIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.np_prev_btn, prevPi);

        Intent closeIntent = new Intent(ACTION_PLAYER_CONTROL);
        closeIntent.putExtra(EXTRA_PLAYER_ACTION, PLAYER_ACTION_CLOSE);
        PendingIntent closePi = PendingIntent.getBroadcast(this, 3, closeIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.np_close, closePi);


        // Tapping the notification body opens FMPlayerActivity with START_MODE_RESUME, the mode
        // that handleIntent leaves untouched.
        Intent intent = new Intent(this, FMPlayerActivity.class);
        intent.putExtra(EXTRA_START_MODE, START_MODE_RESUME);
        PendingIntent pi = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification.Builder builder = new Notification.Builder(this);
        builder.setSmallIcon(R.drawable.noti_icon)
                .setAutoCancel(false)
                .setContentTitle("心理FM")
                .setContentText("心理FM")
                .setWhen(System.currentTimeMillis())
                .setContentIntent(pi);

        notification = builder.getNotification();
        // The custom RemoteViews replace the builder's standard content layout, so the title and
        // text set above are not what the layout shows.
        notification.contentView = remoteViews;
    }

    private void startForegroundNotification(){
        // FLAG_ONGOING_EVENT stops the user from swiping the notification away.
        notification.flags |= Notification.FLAG_ONGOING_EVENT;
        if (notificationManager == null) {
            notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
        }
        // Uses the same id as cancelNotification and refreshNotification, so later updates replace
        // this one notification.
        startForeground(FMPlayerService.NOTIFICATION_ID , notification);
    }

    public void cancelNotification(){
        if (notificationManager == null) {
            notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
        }
        notificationManager.cancel(FMPlayerService.NOTIFICATION_ID);
    }

    private void refreshNotification() {
        // Returns early with no notification or an empty list. Otherwise it indexes the player's
        // list with the player's current index.
        if (notification == null || CollectionUtils.isEmpty(getPlayList())) {
            return;
        }

        FmModel model = getPlayList().get(getCurrentIndex());

        // FLAG_ONLY_ALERT_ONCE keeps the repeated re-posts from alerting again.
        notification.flags |= Notification.FLAG_ONLY_ALERT_ONCE;

        // Single mode has no paging, so the next and previous buttons are hidden.
        if (START_MODE_ONE.equals(startMode)) {
            remoteViews.setViewVisibility(R.id.np_next_btn, View.GONE);
            remoteViews.setViewVisibility(R.id.np_prev_btn, View.GONE);
        } else {
            remoteViews.setViewVisibility(R.id.np_next_btn, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.np_prev_btn, View.VISIBLE);
        }

        remoteViews.setTextViewText(R.id.np_title, model.title);
        remoteViews.setTextViewText(R.id.np_speak, "主播：" + model.speak);
        // Calling startForeground again with the same id updates the posted notification in place
        // with the changed views.
        startForeground(FMPlayerService.NOTIFICATION_ID , notification);
    }

    private void loadCover() {
        // The default cover is decoded once and cached. It is shown at once and is also the
        // fallback if loading fails.
        if (coverBitmap == null) {
            coverBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_default);
        }
        remoteViews.setImageViewBitmap(R.id.np_cover, coverBitmap);

        FmModel model = getPlayList().get(getCurrentIndex());

        // The callbacks only change remoteViews. onEventPlayerStateChange calls
        // refreshNotification right after loadCover, so a cover that arrives after that refresh
        // shows only on a later one.
        ImageLoader.getInstance().load(this, model.cover, new ImageLoadCallback() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                remoteViews.setImageViewBitmap(R.id.np_cover, bitmap);
            }

            @Override
            public void onFailure(Exception e) {
                remoteViews.setImageViewBitmap(R.id.np_cover, coverBitmap);
            }
        });
    }

    private BroadcastReceiver controlReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Runs on the main thread for each button press. For close, PlayerCloseEvent is posted
            // and then stopSelf runs; the service is destroyed only once no clients remain bound.
            String action = intent.getAction();
            if (ACTION_PLAYER_CONTROL.equals(action)) {
                int playerAction = intent.getIntExtra(EXTRA_PLAYER_ACTION, 0);
                switch (playerAction) {
                    case PLAYER_ACTION_PLAY:
                        togglePlayPause();
                        break;
                    case PLAYER_ACTION_NEXT:
                        // This and the previous case call the service methods, not the player's,
                        // so the end of the list can trigger loadMore.
                        playNext();
                        break;
                    case PLAYER_ACTION_PREV:
                        playPrevious();
                        break;
                    case PLAYER_ACTION_CLOSE:
                        EventBusHelper.post(new PlayerCloseEvent());
                        stopSelf();
                        break;
                    default:
                        break;
                }
            }
        }
    };

    private void registerControlReceiver() {
        IntentFilter filter = new IntentFilter(ACTION_PLAYER_CONTROL);
        registerReceiver(controlReceiver, filter);
    }

    private void unregisterControlReceiver() {
        unregisterReceiver(controlReceiver);
    }

    /**
     * Delivered on the main thread because of ThreadMode.MAIN. Codes 406, 289, 999 and 835 set the
     * pause icon, 989 and 140 set the play icon, 525 advances, and 757 loads the cover. Any new
     * code, listed or not, is stored and followed by refreshNotification.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPlayerStateChange(PlayerStateEvent event) {
        if (lastStateCode != event.state) {
            if (event.state == 406
                    || event.state == 289
                    || event.state == 999
            ) {
                remoteViews.setImageViewResource(R.id.np_play_btn, R.drawable.notice_player_pause_icon);
            } else if (event.state == 835) {
                remoteViews.setImageViewResource(R.id.np_play_btn, R.drawable.notice_player_pause_icon);
            } else if (event.state == 989) {
                remoteViews.setImageViewResource(R.id.np_play_btn, R.drawable.notice_player_play_icon);
            } else if (event.state == 140) {
                remoteViews.setImageViewResource(R.id.np_play_btn, R.drawable.notice_player_play_icon);
            } else if (event.state == 525) {
                // Goes through the service's playNext, so advancing past the last track pages in
                // more tracks or, in single mode, stops playback.
                playNext();
            } else if (event.state == 757) {
                loadCover();
            }

            lastStateCode = event.state;

            refreshNotification();
        }
    }

    private void requestAudioFocus2 () {
        // Requests lasting focus on the music stream once, from onCreate. The listener passed here
        // must be the same object that abandonAudioFocus2 passes back.
        AudioManager am = (AudioManager)getApplication().getSystemService(Context.AUDIO_SERVICE);
        am.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    private void abandonAudioFocus2 () {
        AudioManager am = (AudioManager)getApplication().getSystemService(Context.AUDIO_SERVICE);
        am.abandonAudioFocus(audioFocusListener);
    }

    private AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            // Only two changes are handled: regaining focus restores full volume, and a duckable
            // short loss lowers it to 0.2. Every other change is ignored.
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    setVolume(1.0f);
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    setVolume(0.2f);
                    break;
            }
        }
    };

    private void registerNoisyReceiver() {
        // The platform sends ACTION_AUDIO_BECOMING_NOISY when output is about to switch back to
        // the speaker, for example when headphones are unplugged.
        IntentFilter filter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        registerReceiver(noisyReceiver, filter);
    }

    private void unregisterNoisyReceiver() {
        unregisterReceiver(noisyReceiver);
    }

    private BroadcastReceiver noisyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(action)) {
                pause();
            }
        }
    };

    private void loadMore(int offsetIndex) {
        // offsetIndex is the direction, LOAD_NEXT or LOAD_PREVIOUS. Flag mode requires a non-null
        // flag, category mode uses categoryModel.id, and single mode stops playback. Any other
        // startMode, including null, does nothing.
        if (flag != null && START_MODE_FLAG.equals(startMode)) {
            if ("home".equals(flag)) {
                loadHomeList(offsetIndex);
            } else if ("collection".equals(flag)) {
                loadFavorites(offsetIndex);
            } else {
                loadByFlag(flag, offsetIndex);
            }
        } else if (FMPlayerService.START_MODE_CATEGORY.equals(startMode)) {
            loadByCategory(categoryModel.id, offsetIndex);
        } else if (START_MODE_ONE.equals(startMode)) {
            stopPlayback();
        }
    }

    private void loadHomeList(int offsetIndex) {
        // The offset is the current list size in both directions, with pages of 10.
        // LoadingEvent(362) is posted before the request, and the callback posts 660 or 773 when
        // it returns.
        int offset = playList.size();
        RequestParams params = new RequestParams();
        params.put("offset", offset);
        params.put("limit", 10);

        EventBusHelper.post(new LoadingEvent(362));
        ApiClient2.getInstance().request(ApiUrls.getFmHomeUrl(),
                params, FmModel.class, createListCallback(offsetIndex));
    }

    /**
     * Direction of the pending load, shared by both cached callbacks. It is written when a request
     * is made and read when the response arrives, so a load started before an earlier one returns
     * changes how the earlier page is applied.
     */
    private int loadDirection;

    private void loadFavorites(final int offsetIndex) {
        int offset = playList.size();
        String userId = null;
        // With no signed-in user, the id parameter is null.
        if (UserSession.getInstance().getUser() != null) {
            userId = UserSession.getInstance().getUser().id;
        }
        final RequestParams params = new RequestParams();
        params.put("id", userId);
        params.put("type", "fm");
        params.put("offset", offset);
        params.put("limit", 10);

        // Stored in the field rather than captured, because the cached favoriteCallback outlives
        // this call's offsetIndex.
        loadDirection = offsetIndex;

        // Built once and reused for every later favorites request.
        if (favoriteCallback == null) {
            favoriteCallback = new ApiCallback(this) {
                @Override
                public void onSuccess(ApiResponse response) {
                    EventBusHelper.post(new LoadingEvent(660));
                    MyFmModel data = (MyFmModel)response.getData();
                    if (CollectionUtils.isEmpty(data.favorite)) {
                        ToastUtils.show(FMPlayerService.this, "没有更多数据");
                    } else {
                        if (loadDirection == LOAD_NEXT) {
                            CollectionUtils.addAll(playList, data.favorite);
                            player.setPlayList(playList);
                            player.playNext();
                        } else {
                            CollectionUtils.addAll(0, playList, data.favorite);
                            player.setPlayList(playList);
                            // After n items are put in front, the old first track sits at index n,
                            // so n-1 is the track just before it. For example, with 10 prepended,
                            // index 9 plays.
                            player.playAt(data.favorite.size() - 1);
                        }
                    }
                }

                @Override
                public void onError(ApiResponse response) {
                    super.onError(response);
                    EventBusHelper.post(new LoadingEvent(773));
                    ToastUtils.show(FMPlayerService.this, "没有更多数据");
                }

                @Override
                public void onFinish(ApiResponse response) {
                    EventBusHelper.post(new LoadingEvent(773));
                }
            };
        }

        // The request is sent only from inside this callback, so whether it is sent at all depends
        // on DensityUtils.checkLogin.
        DensityUtils.checkLogin(this, new OnActionCallback() {
            @Override
            public void onAction(String flag) {
                EventBusHelper.post(new LoadingEvent(362));
                ApiClient2.getInstance().request(ApiUrls.getFavoriteFmUrl(),
                        params, MyFmModel.class, favoriteCallback);
            }
        });
    }

    private ApiCallback favoriteCallback;

    private void loadByFlag(String flag, final int offsetIndex) {
        int offset = playList.size();
        RequestParams params = new RequestParams();
        params.put("flag", flag);
        params.put("offset", offset);
        params.put("limit", 10);

        EventBusHelper.post(new LoadingEvent(362));
        ApiClient2.getInstance().request(ApiUrls.getFlagFmUrl(),
                params, FmModel.class, createListCallback(offsetIndex));
    }

    private void loadByCategory(String categoryId, final int offsetIndex) {
        int offset = playList.size();
        RequestParams params = new RequestParams();
        params.put("category_id", categoryId);
        params.put("offset", offset);
        params.put("limit", 10);

        EventBusHelper.post(new LoadingEvent(362));
        ApiClient2.getInstance().request(ApiUrls.getCategoryFmUrl(),
                params, FmModel.class, createListCallback(offsetIndex));
    }

    private ApiCallback listCallback;

    private ApiCallback createListCallback(final int index) {
        // Records the direction and returns the one cached callback, which reads loadDirection
        // when the response arrives. An empty or null page shows a no-more-data toast and leaves
        // the list unchanged.
        loadDirection = index;

        if (listCallback == null) {
            listCallback = new ApiCallback(this) {
                @Override
                public void onSuccess(ApiResponse response) {
                    EventBusHelper.post(new LoadingEvent(660));
                    FmModel[] modelList = (FmModel[])response.getData();
                    if (modelList == null || modelList.length == 0) {
                        ToastUtils.show(FMPlayerService.this, "没有更多数据");
                    } else if (loadDirection == LOAD_NEXT) {
                        CollectionUtils.addAll(playList, modelList);
                        player.setPlayList(playList);
                        player.playNext();
                    } else {
                        CollectionUtils.addAll(0, playList, modelList);
                        player.setPlayList(playList);
                        // Same rule as the favorites case. For example, 10 models prepended to a
                        // list of 10 gives 20 items, and index 9 is the track just before the old
                        // first one.
                        player.playAt(modelList.length - 1);
                    }
                }

                @Override
                public void onError(ApiResponse response) {
                    super.onError(response);
                    EventBusHelper.post(new LoadingEvent(773));
                    ToastUtils.show(FMPlayerService.this, "没有更多数据");
                }

                @Override
                public void onFinish(ApiResponse response) {
                    EventBusHelper.post(new LoadingEvent(773));
                }
            };
        }

        return listCallback;
    }

    /**
     * Gives bound clients the wrapped player. It is null after onDestroy.
     */
    public IFMPlayer getPlayer() {
        return player;
    }

    public String getFlag() {
        return flag;
    }

    public FmCategoryModel getCategoryModel() {
        return categoryModel;
    }

    public String getStartMode() {
        return startMode;
    }

    /**
     * Returned by onBind. Clients in the same process cast the binder and call getService to reach
     * this instance directly.
     */
    public class LocalBinder extends Binder {
        public FMPlayerService getService() {
            return FMPlayerService.this;
        }
    }
}

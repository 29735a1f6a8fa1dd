/*
 * Runs the FM playback screen. The static starters put either a play list with an index and a
 * category or flag, or a single id, into an Intent along with a start mode; onCreate reads these
 * back and then fetches the item by id or starts and binds FMPlayerService. When mConnection
 * receives the service, the activity compares its own list and index with the service's and then
 * starts playback, leaves it running or restarts it. After that, EventBus events carrying player
 * state, progress, loading and close keep the views current, and the buttons call the bound
 * service or the detail and favorite APIs. mModels and mIndex are the shared state that updateUi,
 * share and toggleCollection read.
 */
package com.seltevo.yixinli.app.activity.fm;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.activity.BaseActivity;
import com.seltevo.yixinli.app.event.EventBusHelper;
import com.seltevo.yixinli.app.event.LoadingEvent;
import com.seltevo.yixinli.app.event.PlayerCloseEvent;
import com.seltevo.yixinli.app.event.PlayerStateEvent;
import com.seltevo.yixinli.app.event.ProgressEvent;
import com.seltevo.yixinli.app.api.ApiUrls;
import com.seltevo.yixinli.app.api.request.ApiCallback;
import com.seltevo.yixinli.app.api.request.ApiClient2;
import com.seltevo.yixinli.app.api.request.ApiResponse;
import com.seltevo.yixinli.app.api.request.RequestParams;
import com.seltevo.yixinli.app.context.AppContextHolder;
import com.seltevo.yixinli.app.dialog.LoadingDialog;
import com.seltevo.yixinli.app.dialog.ShareDialog;
import com.seltevo.yixinli.app.service.fm.FMPlayerService;
import com.seltevo.yixinli.app.service.fm.IFMPlayer;
import com.seltevo.yixinli.app.utils.CollectionUtils;
import com.seltevo.yixinli.app.utils.DensityUtils;
import com.seltevo.yixinli.app.utils.image.ImageLoader;
import com.seltevo.yixinli.app.utils.OnActionCallback;
import com.seltevo.yixinli.app.utils.StringUtils;
import com.seltevo.yixinli.app.utils.TimeUtils;
import com.seltevo.yixinli.app.utils.ToastUtils;
import com.seltevo.yixinli.app.view.TitleBarView;
import com.seltevo.yixinli.component.ShareTag;
import com.seltevo.yixinli.model.FmCategoryModel;
import com.seltevo.yixinli.model.FmModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FMPlayerActivity extends BaseActivity {

    public static final String EXTRA_FM_MODELS = "extra_fm_models";
    public static final String EXTRA_INDEX = "extra_index";
    public static final String EXTRA_ID = "extra_id";
    public static final String EXTRA_CATEGORY = "extra_caterory";
    public static final String EXTRA_FLAG = "extra_flag";
    /**
     * EXTRA_START_MODE decides which of the other extras are read. Every static starter sets it.
     */
    public static final String EXTRA_START_MODE = "extra_start_mode";

    /**
     * Category and flag starts carry a list and an index. A resume start carries nothing and takes
     * its state from the running service. A one-item start carries only an id.
     */
    public static final String START_MODE_CATEGORY = "start_mode_category";
    public static final String START_MODE_FLAG = "start_mode_flag";
    public static final String START_MODE_RESUME = "start_mode_resume";
    public static final String START_MODE_ONE = "start_mode_one";

    /**
     * Progress shown on the seek bar is clamped into 3..97 so the thumb never sits at either end.
     * For example, a progress of 0 shows as 3 and 100 shows as 97.
     */
    private static final int MIN_PROGRESS = 3;
    private static final int MAX_PROGRESS = 97;

    /**
     * An empty list starts nothing. The cast to Serializable throws if the List implementation is
     * not Serializable. index must be a position inside the list, because onCreate calls
     * mModels.get(mIndex).
     */
    public static void startByCategory(Context context, FmCategoryModel categoryModel, @NonNull List<FmModel> list, int index) {
        if (!list.isEmpty()) {
            Intent intent = new Intent(context, FMPlayerActivity.class);
            intent.putExtra(EXTRA_FM_MODELS, (Serializable) list);
            intent.putExtra(EXTRA_INDEX, index);
            intent.putExtra(EXTRA_CATEGORY, categoryModel);
            intent.putExtra(EXTRA_START_MODE, START_MODE_CATEGORY);
            context.startActivity(intent);
        }
    }

    /**
     * Same as startByCategory, except the flag string is stored in place of a category.
     */
    public static void startByFlag(Context context, @NonNull List<FmModel> list, int index, String flag) {
        if (!list.isEmpty()) {
            Intent intent = new Intent(context, FMPlayerActivity.class);
            intent.putExtra(EXTRA_FM_MODELS, (Serializable) list);
            intent.putExtra(EXTRA_INDEX, index);
            intent.putExtra(EXTRA_FLAG, flag);
            intent.putExtra(EXTRA_START_MODE, START_MODE_FLAG);
            context.startActivity(intent);
        }
    }

    /**
     * No list is sent; mConnection copies the list, index, category, flag and mode from the
     * service once it is bound.
     */
    public static void startResume(Context context) {
        Intent intent = new Intent(context, FMPlayerActivity.class);
        intent.putExtra(EXTRA_START_MODE, START_MODE_RESUME);
        context.startActivity(intent);
    }

    /**
     * No index extra is put, so mIndex stays at its default of 0, which points at the single
     * fetched model.
     */
    public static void startById(Context context, String id) {
        Intent intent = new Intent(context, FMPlayerActivity.class);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_START_MODE, START_MODE_ONE);
        context.startActivity(intent);
    }

    @Bind(R.id.iv_main)
    ImageView mIvMain;
    @Bind(R.id.tv_current_time)
    TextView mTvCurrentTime;
    @Bind(R.id.tv_total_time)
    TextView mTvTotalTime;
    @Bind(R.id.tv_fm_title)
    TextView mTvFmTitle;
    @Bind(R.id.tv_speaker)
    TextView mTvSpeaker;
    @Bind(R.id.iv_collection)
    ImageView mIvCollection;
    @Bind(R.id.iv_prev)
    ImageView mIvPrev;
    @Bind(R.id.iv_play_or_pause)
    ImageView mIvPlayOrPause;
    @Bind(R.id.iv_next)
    ImageView mIvNext;
    @Bind(R.id.iv_share)
    ImageView mIvShare;
    @Bind(R.id.sb_progress)
    SeekBar mSbProgress;
    @Bind(R.id.tbv_title)
    TitleBarView mTbvTitle;

    /**
     * Built on the first share and reused afterwards. The new-FM event sets it back to null so the
     * next share builds a dialog for the new item.
     */
    private Dialog mShareDialog = null;
    /**
     * 当前播放的列表
     */
    private final ArrayList<FmModel> mModels = new ArrayList<>();
    private FmCategoryModel mCategory;
    /**
     * 通过flag跳转的标记
     */
    private String mFlag;
    /**
     * 播放列表中的一首FM点播,只有启动方式为
     * START_MODE_ONE 才有效
     */
    private String mId;
    /**
     * 当前播放的位置
     */
    private int mIndex = 0;
    /**
     * 拖动进度条
     */
    private boolean mTracking = false;
    /**
     * 启动模式
     */
    private String mStartMode;
    /**
     * 播放器的服务代理
     */
    private FMPlayerService mPlayerService;
    /**
     * 是否绑定
     */
    private boolean mBound = false;
    /**
     * loading的Dialog
     */
    private LoadingDialog mLoadingDialog;

    /**
     * Views are bound before readIntent and the listeners are set, because every later step
     * touches them. EventBus is registered before playback starts so the subscriber methods get
     * player events from the start.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fm_player_new);
        ButterKnife.bind(this);

        EventBusHelper.register(this);

        readIntent();
        initTitleBar();
        initSeekBar();

        if (mStartMode.equals(START_MODE_ONE)) {
            //hiden the prev and next button
            mIvNext.setVisibility(View.GONE);
            mIvPrev.setVisibility(View.GONE);
            // In this mode playback starts only when the fetched model arrives in
            // mFavoriteCallback.onSuccess.
            fetchModel(mId);
        } else if (mStartMode.equals(START_MODE_RESUME)) {
            // refreshUi is not called here because mModels is still empty; mConnection fills the
            // list and refreshes the UI.
            startPlayback();
        } else {
            // refreshUi runs before the binding completes, so it shows the title, speaker and
            // cover from the intent list while mPlayerService is still null.
            startPlayback();
            refreshUi();
            //获取当前FM最新的model，更新favorite
            fetchModel(mModels.get(mIndex).id);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 读取Intent中的启动参数
     */
    private void readIntent() {
        Intent intent = getIntent();
        // getSerializableExtra returns null for the resume and by-id starts, which put no list
        // extra.
        ArrayList<FmModel> models = (ArrayList<FmModel>) intent.getSerializableExtra(EXTRA_FM_MODELS);
        mModels.clear();
        CollectionUtils.addAll(mModels, models);
        mIndex = intent.getIntExtra(EXTRA_INDEX, 0);
        mId = intent.getStringExtra(EXTRA_ID);
        mCategory = (FmCategoryModel) intent.getSerializableExtra(EXTRA_CATEGORY);
        mFlag = intent.getStringExtra(EXTRA_FLAG);
        mStartMode = intent.getStringExtra(EXTRA_START_MODE);
    }

    private void initTitleBar() {
        mTbvTitle.setClickLeftArrowToFinish(this);
        mTbvTitle.setVDividerBottomVisbility(false);
    }

    private void refreshUi() {
        updateUi();
    }

    /**
     * The listener seeks only while the user is dragging. Calls to setProgress from updateUi and
     * the event handlers also trigger onProgressChanged, but they must not seek the player.
     */
    private void initSeekBar() {
        mSbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (mTracking && mPlayerService != null) {
                    // progress goes to seekTo as it is, on the same scale updateUi fills from
                    // position*100/duration.
                    mPlayerService.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mTracking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mTracking = false;
            }
        });
    }

    /**
     * Does nothing while mModels is empty, for example on a resume start before the service
     * connects. The playback part runs only once mPlayerService is set.
     */
    private void updateUi() {
        if (CollectionUtils.isEmpty(mModels)) {
            return;
        }

        FmModel fmModel = mModels.get(mIndex);
        mTvFmTitle.setText(fmModel.title);

        // A TextView marquee scrolls only while the view is single-line and selected, so both are
        // set here.
        if (mTvFmTitle != null) {
            mTvFmTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            mTvFmTitle.setSingleLine(true);
            mTvFmTitle.setSelected(true);
            mTvFmTitle.setFocusable(true);
            mTvFmTitle.setFocusableInTouchMode(true);
        }
        mTvSpeaker.setText("主播：" + fmModel.speak);
        // Any non-zero is_favorite selects the collection icon.
        mIvCollection.setSelected(fmModel.is_favorite != 0);

        if (mStartMode.equals(START_MODE_ONE)) {
            mIvNext.setVisibility(View.GONE);
            mIvPrev.setVisibility(View.GONE);
        } else {
            mIvNext.setVisibility(View.VISIBLE);
            mIvPrev.setVisibility(View.VISIBLE);
        }

        if (fmModel.cover != null) {
            ImageLoader.getInstance().display(fmModel.cover, mIvMain);
        }
        if (mPlayerService != null) {
            if (mPlayerService.getState() != IFMPlayer.PlayerState.INITIAL) {

                long duration = mPlayerService.getDuration();
                // The 100L makes the multiplication long. For example, a position of 30000 and a
                // duration of 120000 give 30000*100/120000 = 25. A duration of 0 gives 0, which
                // the next line raises to 3.
                int progress = duration > 0 ? (int) (mPlayerService.getCurrentPosition() * 100L / duration) : 0;
                progress = progress < MIN_PROGRESS ? MIN_PROGRESS : progress;
                progress = progress > MAX_PROGRESS ? MAX_PROGRESS : progress;

                // Every state other than INITIAL shows the pause icon, whether or not audio is
                // playing at that moment.
                mIvPlayOrPause.setImageResource(R.drawable.ic_fm_pause);
                mSbProgress.setProgress(progress);
                mSbProgress.setSecondaryProgress(mPlayerService.getBufferProgress());
                //时长格式异常时显示00:00
                String totalTime = TimeUtils.format(mPlayerService.getDuration());
                // Results of six characters or fewer, such as 05:07 or 100:00, are kept; anything
                // longer is replaced.
                if (totalTime.length() > 6) {
                    totalTime = "00:00";
                }
                mTvTotalTime.setText(totalTime);
                mTvCurrentTime.setText(TimeUtils.format(mPlayerService.getCurrentPosition()));

            } else {
                mIvPlayOrPause.setImageResource(R.drawable.ic_fm_play_bottom);
            }
        }
    }

    private void startPlayerService() {
        // A resume start has no branch here, so it never starts the service and only binds to one
        // that is already running.
        if (!FMPlayerService.isServiceRunning(getApplication())) {
            if (mStartMode.equals(START_MODE_FLAG)) {
                FMPlayerService.start(AppContextHolder.getContext(), mModels, mFlag);
            } else if (mStartMode.equals(START_MODE_CATEGORY)) {
                FMPlayerService.start(AppContextHolder.getContext(), mModels, mCategory);
            } else if (mStartMode.equals(START_MODE_ONE)) {
                FMPlayerService.start(AppContextHolder.getContext(), mModels);
            }
        }
    }

    private void bindPlayerService() {
        // Each mode passes the data it holds. A resume start binds with no list.
        if (mStartMode.equals(START_MODE_FLAG)) {
            FMPlayerService.bind(this, mModels, mFlag, mConnection);
        } else if (mStartMode.equals(START_MODE_CATEGORY)) {
            FMPlayerService.bind(this, mModels, mCategory, mConnection);
        } else if (mStartMode.equals(START_MODE_RESUME)) {
            FMPlayerService.bind(this, mConnection);
        } else if (mStartMode.equals(START_MODE_ONE)) {
            FMPlayerService.bind(this, mModels, mConnection);
        }
    }

    /**
     * 开启播发器，同时绑定服务
     */
    public void startPlayback() {
        // The service is started first when it is not already running, then bound. The bound
        // instance arrives later in mConnection.
        startPlayerService();
        bindPlayerService();
    }

    public void unbindPlayerService() {
        // Calling unbindService on a connection that is not bound throws, so the call depends on
        // mBound.
        if (mBound) {
            unbindService(mConnection);
        }
        mBound = false;
    }

    public void stopPlayerService() {
        FMPlayerService.stop(this);
        unbindPlayerService();
    }

    /**
     * Used when the bound service holds a different list or item. It stops and unbinds, then
     * starts and binds again with the current mModels, and the next onServiceConnected compares
     * the two again.
     */
    private void restartPlayer() {
        stopPlayerService();
        startPlayback();
    }

    /**
     * Each branch handles one numeric event type; any type not listed leaves the views unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPlayerStateChange(PlayerStateEvent event) {

        if (event.type == 406 ||
                event.type == 289 ||
                event.type == 999) {

            // For these three types, both bars go back to the minimum and the pause icon is shown.
            mSbProgress.setProgress(MIN_PROGRESS);
            mSbProgress.setSecondaryProgress(MIN_PROGRESS);
            mIvPlayOrPause.setImageResource(R.drawable.ic_fm_pause);

        } else if (event.type == 835) {

            // Reads from the player carried by the event, not from mPlayerService, which may still
            // be null.
            mTvTotalTime.setText(TimeUtils.format(event.player.getDuration()));
            mTvCurrentTime.setText(TimeUtils.format(event.player.getCurrentPosition()));
            mIvPlayOrPause.setImageResource(R.drawable.ic_fm_pause);

        } else if (event.type == 989) {

            mIvPlayOrPause.setImageResource(R.drawable.ic_fm_play_bottom);

        } else if (event.type == 140) {

            // Resets the current time to zero, moves the bar to the minimum and shows the play
            // icon.
            mTvCurrentTime.setText(TimeUtils.format(0));
            mSbProgress.setProgress(MIN_PROGRESS);
            mIvPlayOrPause.setImageResource(R.drawable.ic_fm_play_bottom);

        } else if (event.type == 525) {

            mSbProgress.setProgress(MIN_PROGRESS);
            mSbProgress.setSecondaryProgress(MIN_PROGRESS);

        } else if (event.type == 757) {

            //切换到新的FM，同步播放列表和位置
            mModels.clear();
            CollectionUtils.addAll(mModels, event.player.getPlayList());
            // mIndex is taken from the service together with its list, so mModels.get(mIndex)
            // below points at the item now playing.
            mIndex = event.player.getCurrentIndex();
            mShareDialog = null;

            mSbProgress.setProgress(MIN_PROGRESS);
            mSbProgress.setSecondaryProgress(MIN_PROGRESS);
            mTvTotalTime.setText(TimeUtils.format(0));
            updateUi();

            // A one-item start is skipped because its fetch callback replaces mModels and calls
            // startPlayback again.
            if (!mStartMode.equals(START_MODE_ONE)) {
                fetchModel(mModels.get(mIndex).id);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventProgressChange(ProgressEvent event) {
        if (event.type == 188) {

            // Uses the same 3..97 clamp as updateUi, written as literals: 99 shows as 97 and 1
            // shows as 3.
            int progress = event.progress < 3 ? 3 : event.progress;
            progress = progress > 97 ? 97 : progress;

            mSbProgress.setProgress(progress);
            mTvTotalTime.setText(TimeUtils.format(event.player.getDuration()));
            mTvCurrentTime.setText(TimeUtils.format(event.player.getCurrentPosition()));
            mIvPlayOrPause.setImageResource(R.drawable.ic_fm_pause);

        } else if (event.type == 218) {

            // The secondary progress is set without clamping.
            mSbProgress.setSecondaryProgress(event.progress);

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventStopAndUnbind(PlayerCloseEvent event) {
        // Unbinds without stopping the service, then closes the screen.
        unbindPlayerService();
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventServiceStateChange(LoadingEvent event) {
        // Two different types both hide the dialog.
        if (event.type == 362) {
            showLoading();
        } else if (event.type == 660) {
            hideLoading();
        } else if (event.type == 773) {
            hideLoading();
        }
    }

    public void showLoading() {
        // The dialog is created once and reused for every later show.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this).setMessage("正在加载中...");
        }
        mLoadingDialog.show();
    }

    private void hideLoading() {
        // Does nothing if the dialog was never created or is not showing.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching a destroyed activity. The service is unbound
        // here but not stopped.
        EventBusHelper.unregister(this);
        unbindPlayerService();
    }

    /**
     * Prev, play/pause and next do nothing until the binding has completed.
     */
    @OnClick({R.id.iv_collection, R.id.iv_prev, R.id.iv_play_or_pause, R.id.iv_next, R.id.iv_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_collection:
                // Toggling the favorite does not use the service, so it works before the binding
                // completes.
                toggleCollection();
                break;
            case R.id.iv_prev:
                if (mPlayerService != null) {
                    mPlayerService.playPrevious();
                }
                break;
            case R.id.iv_play_or_pause:
                if (mPlayerService != null) {
                    mPlayerService.togglePlayPause();
                }
                break;
            case R.id.iv_next:
                if (mPlayerService != null) {
                    mPlayerService.playNext();
                }
                break;
            case R.id.iv_share:
                share();
                break;
        }
    }

    /**
     * Created on the first fetch and reused afterwards. It reads mStartMode when the response
     * arrives, not when the request is made.
     */
    private ApiCallback mFavoriteCallback = null;

    /**
     * 只有START_MODE_ONE 会去获取对应的ID，否则获取当前的是否收藏
     */
    private void fetchModel(Object id) {
        if (mFavoriteCallback == null) {
            mFavoriteCallback = new ApiCallback(this) {
                @Override
                public void onSuccess(ApiResponse response) {
                    hideLoading();

                    FmModel model = (FmModel) response.getData();
                    // In a one-item start the fetched model becomes the whole play list. mIndex is
                    // still 0, and playback starts from here.
                    if (mStartMode.equals(START_MODE_ONE)) {

                        mModels.clear();
                        CollectionUtils.addAll(mModels, new FmModel[]{model});
                        startPlayback();
                        updateUi();

                    } else {
                        // Otherwise only is_favorite is copied into the matching entry, and the
                        // view is refreshed for each match.
                        for (int i = 0; i < mModels.size(); i++) {
                            if (mModels.get(i).id == model.id) {
                                mModels.get(i).is_favorite = model.is_favorite;
                                updateUi();
                            }
                        }
                    }
                }

                @Override
                public void onError(ApiResponse response) {
                    // The error message is shown as a toast; onFinish hides any loading dialog in
                    // both cases.
                    ToastUtils.show(FMPlayerActivity.this, response.getErrorMsg());
                }

                @Override
                public void onFinish() {
                    hideLoading();
                }
            };
        }

        RequestParams params = new RequestParams();
        params.put("id", id);

        // The loading dialog appears only for a one-item start, where nothing is shown until the
        // model arrives.
        if (mStartMode.equals(START_MODE_ONE)) {
            showLoading();
        }
        ApiClient2.getInstance().get(ApiUrls.getFmDetailUrl(), params, FmModel.class, mFavoriteCallback);
    }

    /**
     * Rebuilt on every toggle because each callback captures the model that was tapped.
     */
    private ApiCallback mCollectCallback = null;

    private void toggleCollection() {
        // The request is sent only from inside the callback passed to DensityUtils.requireLogin.
        DensityUtils.requireLogin(this, new OnActionCallback() {
            @Override
            public void onAction(String direct) {
                // The model is captured at tap time, so the result is written to it even if the
                // current item changes before the reply.
                final FmModel model = mModels.get(mIndex);
                RequestParams params = new RequestParams();
                params.put("broadcast_id", model.id + "");

                mCollectCallback = new ApiCallback(FMPlayerActivity.this) {

                    @Override
                    public void onSuccess(ApiResponse response) {
                        FmModel newModel = (FmModel) response.getData();
                        // The server's is_favorite replaces the local value, and the response
                        // message is shown.
                        model.is_favorite = newModel.is_favorite;
                        ToastUtils.show(FMPlayerActivity.this, response.getMessage());
                        updateUi();
                    }

                    @Override
                    public void onError(ApiResponse response) {
                        ToastUtils.show(FMPlayerActivity.this, response.getErrorMsg());
                    }
                };

                ApiClient2.getInstance().post(ApiUrls.getFmFavoriteUrl(), params, FmModel.class, mCollectCallback);
            }
        });
    }

    /**
     * Logs the share event first. The dialog is built once for the FM current at the first share,
     * and later shares of the same FM reuse it.
     */
    private void share() {
        MobclickAgent.onEvent(this, "event_article_share");
        if (mShareDialog == null) {
            FmModel model = mModels.get(mIndex);
            // The current FM's id is passed as a string along with the FM share tag.
            mShareDialog = new ShareDialog(this, String.valueOf(model.id), ShareTag.TAG_SHARE_FM).build();
        }
        mShareDialog.show();
    }

    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Bound to FMPlayerService, cast the IBinder and get the service instance
            mBound = true;
            // The cast works only when the binder is the service's LocalBinder, which requires the
            // service to run in the same process.
            FMPlayerService.LocalBinder binder = (FMPlayerService.LocalBinder) service;
            mPlayerService = binder.getService();

            //这里有四种模式，分别为
            //START_MODE_CATEGORY 两个都是根据【index】去试听
            //START_MODE_FLAG
            //START_MODE_ONE  只提供ID 、他比较特殊
            //START_MODE_RESUME ： 恢复服务当前的播放列表和模式
            if (mStartMode.equals(START_MODE_RESUME)) {
                // A resume start takes the service's list, index, category, flag and start mode,
                // so later prev/next visibility, fetches and rebinds follow the mode the service
                // was started with.
                ArrayList<FmModel> models = mPlayerService.getPlayList();
                mModels.clear();
                CollectionUtils.addAll(mModels, models);
                mIndex = mPlayerService.getCurrentIndex();
                mCategory = mPlayerService.getCategoryModel();
                mFlag = mPlayerService.getFlag();
                mStartMode = mPlayerService.getStartMode();
                refreshUi();
                // Fetches the current item again to update its favorite state.
                fetchModel(mModels.get(mIndex).id);
            } else if (mStartMode.equals(START_MODE_ONE)) {
                if (mPlayerService.getState() == IFMPlayer.PlayerState.INITIAL) {

                    // A one-item list has a single entry, so playback starts at position 0.
                    mPlayerService.playAt(0);

                } else {
                    String id = mPlayerService.getPlayList().get(0).id + "";
                    // Playback restarts unless the service holds exactly one item with the
                    // requested id. For example, a service playing a five-item list fails the size
                    // test and is restarted.
                    if (mPlayerService.getPlayListSize() != 1 || !StringUtils.isEqual(id, mId)) {
                        restartPlayer();
                    }
                }
            } else {
                if (mPlayerService.getState() == IFMPlayer.PlayerState.INITIAL) {
                    // A service still in INITIAL has not played anything, so it starts at the
                    // index given to this screen.
                    mPlayerService.playAt(mIndex);
                } else {
                    String newUrl = mModels.get(mIndex).url;
                    String existUrl = mPlayerService.getPlayList().get(mPlayerService.getCurrentIndex()).url;
                    // Playback restarts when the lists differ, or when they match but the chosen
                    // item's URL differs from the one playing, for example after tapping another
                    // item in the same list. Otherwise playback continues unchanged.
                    if (!CollectionUtils.isSameList(mPlayerService.getPlayList(), mModels) || !StringUtils.isEqual(newUrl, existUrl)) {
                        restartPlayer();
                    }
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Android calls this when the connection is lost unexpectedly, not after
            // unbindService.
            mBound = false;
        }
    };
}

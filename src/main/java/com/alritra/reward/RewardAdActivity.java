/*
 * Full-screen activity that shows one reward ad and reports its progress to the ad that
 * RewardAdSDK marks as showing. The ad is either a video played through MediaPlayer onto a
 * SurfaceView, or a still image held on screen by a countdown. onCreate reads the source and jump
 * URLs from the intent, then either prepares the player asynchronously or starts the image timer.
 * onPrepared, onResume and the exit dialog all restart playback through playRewardAd, which runs
 * only when the video is prepared, not completed and no exit dialog is open. A 200 ms handler loop
 * (video) or a one-second CountDownTimer (image) keeps rewardCountDownInSeconds and the on-screen
 * countdown current; completion shows a dialog whose dismissal finishes the activity, and
 * onDestroy releases the player, fires the close callbacks and clears the showing ad.
 */
package com.alritra.reward;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alritra.gamesdk.log.gasdk.GASDKManager;
import com.alritra.gamesdk.util.ResourceUtil;
import com.alritra.gamesdk.util.SDKLog;
import com.alritra.reward.dialog.RewardCompleteDialog;
import com.alritra.reward.dialog.RewardExitConfirmDialog;

/**
 * Registers itself as each MediaPlayer listener it handles; initPlayer wires all six to the one
 * player.
 */
public class RewardAdActivity extends Activity implements
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnPreparedListener,
        MediaPlayer.OnInfoListener,
        MediaPlayer.OnVideoSizeChangedListener,
        MediaPlayer.OnBufferingUpdateListener

{


    /**
     * Intent extra keys written by startActivity and read back by parseData, so both sides always
     * agree.
     */
    private static final String KEY_IS_VIDEO = "is_video";
    private static final String KEY_SOURCE_URL = "source_url";

    private static final String KEY_JUMP_URL = "jump_url";
    private String mSourceUrl;
    private String mJumpUrl;
    private boolean mBIsVideo;
    /**
     * Set once the video completes or the image countdown ends; blocks playRewardAd from
     * restarting and is reported as is_whole on clicks.
     */
    private boolean isCompleted = false;
    private MediaPlayer mMediaPlayer;
    private SurfaceView mSurfaceView;
    private RelativeLayout mSurfaceViewContainer;

    private ImageView mIvBmp;

    private View mCloseView;
    private TextView mTvCountdown;

    private View mInfoViewContainer;
    /**
     * Created in onCreate on the main thread; it runs the progress loop.
     */
    private Handler mHandler;


    /**
     * Seconds an image ad stays on screen before the reward; copied into rewardCountDownInSeconds
     * in onCreate.
     */
    private static final int BMP_COUNT_DOWN = 5;
    /**
     * Image-mode ticker, replaced by each startShowBmp and cancelled on pause, so a resume starts
     * a new timer from the seconds left.
     */
    private CountDownTimer mBmpCountDown;

    /**
     * True while the exit-confirm dialog is open; keeps onResume and onPrepared from restarting
     * playback behind it.
     */
    private boolean mBShowingExitDialog = false;

    /**
     * True between onResume and onPause. A video prepared while it is false starts in onResume.
     */
    private boolean mBResumed = false;

    /**
     * Seconds left until the reward: -1 before onCreate, then 99 for video until the progress loop
     * replaces it with the real time left, or BMP_COUNT_DOWN for images. It is shown in the exit
     * dialog and sets the image timer's length.
     */
    private int rewardCountDownInSeconds = -1;

    /**
     * Fits the surface inside its parent while keeping the video's aspect ratio, centred. Example:
     * parent 1080x1920 in portrait, video 1920x1080 gives videoRatio 1.78 > screenRatio 0.5625, so
     * width 1080 and height (int)(1080 / 1.78) = 607.
     */
    private void adjustSurfaceView(SurfaceView surfaceView, int videoWidth, int videoHeight) {
        if (surfaceView == null) {
            return;
        }
        // Size stays zero until onVideoSizeChanged reports it; a zero height would make the ratio
        // infinite.
        if (videoWidth == 0 || videoHeight == 0) {
            return;
        }

        int containerWidth = ((View) surfaceView.getParent()).getWidth();
        int containerHeight = ((View) surfaceView.getParent()).getHeight();
        // Landscape wants width >= height and portrait the reverse; if the parent's reported size
        // does not match the current orientation, width and height are swapped before the ratio is
        // taken.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (containerWidth < containerHeight) {
                int tmp = containerWidth;
                containerWidth = containerHeight;
                containerHeight = tmp;
            }
        } else {
            if (containerWidth > containerHeight) {
                int tmp = containerWidth;
                containerWidth = containerHeight;
                containerHeight = tmp;
            }
        }

        //计算视频的宽高比
        float videoRatio = videoWidth / (float) videoHeight;
        float screenRatio = containerWidth / (float) containerHeight;
        SDKLog.d("adjustSurfaceView, orientation:" + getResources().getConfiguration().orientation);
        SDKLog.d("adjustSurfaceView, screenWxH:" + containerWidth + "x" + containerHeight);

        RelativeLayout.LayoutParams lps = (RelativeLayout.LayoutParams) surfaceView.getLayoutParams();
        // Video wider than the container fills the width and shrinks the height; otherwise it
        // fills the height and shrinks the width.
        if (videoRatio > screenRatio) {
            lps.width = containerWidth;
            lps.height = (int) (containerWidth / videoRatio);
        } else {
            lps.width = (int) (containerHeight * videoRatio);
            lps.height = containerHeight;
        }

        // Centring splits the unused space evenly on both sides of the shorter dimension.
        lps.addRule(RelativeLayout.CENTER_IN_PARENT);
        surfaceView.setLayoutParams(lps);
    }

    /**
     * Back is ignored so the ad is only left through the close controls; onKeyDown also consumes
     * KEYCODE_BACK.
     */
    @Override
    public void onBackPressed() {
        //do nothing
    }

    /**
     * find views
     */
    private void findViews() {

        //视频播放
        mSurfaceViewContainer = findViewById(ResourceUtil.getId(this, "ty_reward_surface_view_container"));
        //图片播放
        mIvBmp = findViewById(ResourceUtil.getId(this, "ty_reward_iv_bmp"));
        // Views are looked up by resource name through ResourceUtil. The full-screen click area
        // opens the jump URL, while the close button asks for confirmation first.
        View clickView = findViewById(ResourceUtil.getId(this, "ty_reward_click_view"));
        mCloseView = findViewById(ResourceUtil.getId(this, "ty_reward_close"));
        mTvCountdown = findViewById(ResourceUtil.getId(this, "ty_reward_tv_countdown"));
        mInfoViewContainer = findViewById(ResourceUtil.getId(this, "ty_reward_close_container"));

        clickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickJumpUI();
            }
        });

        mCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickCloseUI(true);
            }
        });

        // All start hidden: onCreate reveals the container for the chosen mode, and the countdown
        // bar appears with the first progress update or timer tick.
        mInfoViewContainer.setVisibility(View.GONE);
        mSurfaceViewContainer.setVisibility(View.GONE);
        mIvBmp.setVisibility(View.GONE);
    }

    /**
     * 初始化播放器：
     * 播放器的生命周期与activity保持一致
     */
    private void initPlayer() {
        // One player per activity, released in onDestroy; every callback comes back to this
        // activity.
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setOnCompletionListener(this);
        mMediaPlayer.setOnErrorListener(this);
        mMediaPlayer.setOnPreparedListener(this);
        mMediaPlayer.setOnInfoListener(this);
        mMediaPlayer.setOnVideoSizeChangedListener(this);
        mMediaPlayer.setOnBufferingUpdateListener(this);
    }

    /**
     * 判断是否为无法继续播放的错误。
     */
    private boolean isUnrecoverableError(int what, int extra) {
        // Server death or an unknown error in what, or malformed or unsupported media in extra,
        // count as fatal; other codes are only tracked and reported by onError.
        return what == MediaPlayer.MEDIA_ERROR_SERVER_DIED
                || what == MediaPlayer.MEDIA_ERROR_UNKNOWN
                || extra == MediaPlayer.MEDIA_ERROR_MALFORMED
                || extra == MediaPlayer.MEDIA_ERROR_UNSUPPORTED;
    }

    /**
     * Playback is paused first. If confirm is true, a dialog shows the seconds still left: one
     * button finishes, the other resumes. If false, the activity finishes at once, as the error
     * view uses it.
     */
    private void onClickCloseUI(boolean confirm) {
        //如果视频正在播放，则先暂停
        pauseRewardAd();
        // The flag keeps playRewardAd, including the call from onResume, idle while the dialog is
        // up; both buttons clear it before acting.
        if (confirm) {
            // The message carries the current rewardCountDownInSeconds, i.e. the value from the
            // last progress update or tick.
            RewardExitConfirmDialog exitConfirmDialog = new RewardExitConfirmDialog(this,
                    "奖励还有" + rewardCountDownInSeconds + "s即可到账",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mBShowingExitDialog = false;
                            finish();
                        }
                    }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mBShowingExitDialog = false;
                    // Resume button: playRewardAd restarts the video, or a new image timer for the
                    // seconds left.
                    playRewardAd();
                }
            });
            exitConfirmDialog.show();
            mBShowingExitDialog = true;
        } else {
            finish();
        }
    }

    /**
     * Tracks the click, including whether playback had completed, tells the ad's callback, then
     * opens mJumpUrl with ACTION_VIEW. A failed launch is tried once more and then only logged, so
     * the activity stays open either way.
     */
    private void onClickJumpUI() {
        RewardAd rewardAd = RewardAdSDK.getsIns().getShowingRewardAd();
        if (rewardAd != null) {
            GASDKManager.getGASDK().track("sdk_c_ad_click_event", rewardAd.getParamsBuilder(true)
                    .append("clip_type", mBIsVideo ? "video" : "photo")
                    .append("is_whole", String.valueOf(isCompleted)));

            if (rewardAd.getShowAdCallback() != null) {
                rewardAd.getShowAdCallback().onClickAd(rewardAd.getRewardData());
            }
        }

        // startActivity throws ActivityNotFoundException when no app can handle the URL.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mJumpUrl));
            startActivity(intent);
        } catch (Exception e) {
            Log.e("SDKLOG", "jump fail, e:" + e.getMessage());
            try {
                Log.e("SDKLOG", "jump new intent");
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mJumpUrl));
                startActivity(intent);
            } catch (Exception e2) {
                Log.e("SDKLOG", "jump new intent fail:" + e2.getMessage());
            }
        }
    }

    /**
     * 解析传过来的参数
     */
    private void parseData() {
        // Missing URLs stay null; mBIsVideo defaults to true when the extra is absent.
        mSourceUrl = getIntent().getStringExtra(KEY_SOURCE_URL);
        mJumpUrl = getIntent().getStringExtra(KEY_JUMP_URL);
        mBIsVideo = getIntent().getBooleanExtra(KEY_IS_VIDEO, true);
    }


    /**
     * Video pauses only if it is actually playing, and its progress loop stops too. An image
     * cancels its timer; onTick has already stored the seconds left.
     */
    private void pauseRewardAd() {
        if (mBIsVideo) {
            if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                SDKLog.d("RewardAdActivity, pauseRewardAd");
                mMediaPlayer.pause();
                stopUpdatingProgress();
            }
        } else {
            pauseShowBmp();
        }
    }

    private void pauseShowBmp() {
        if (mBmpCountDown != null) {
            SDKLog.d("pauseBmpCountDown");
            mBmpCountDown.cancel();
        }
    }

    /**
     * Set when preparing the source fails or onError sees a fatal code; it makes onCompletion
     * return before granting the reward.
     */
    private boolean mPlayerCaughtError = false;

    /**
     * Resumes only when not completed and no exit dialog is open. A video also needs isPrepared;
     * onPrepared calls this once it is set.
     */
    private void playRewardAd() {

        if (mBIsVideo) {
            if (mMediaPlayer != null) {
                SDKLog.d("RewardAdActivity, playRewardAd, isPrepared:" + isPrepared + ",isCompleted:" + isCompleted);
                if (isPrepared && !isCompleted && !mBShowingExitDialog) {
                    SDKLog.d("RewardAdActivity, doStart in playRewardAd");
                    mMediaPlayer.start();
                    startUpdatingProgress();
                }
            }
        } else {
            // Image mode restarts the timer from rewardCountDownInSeconds, which holds the seconds
            // left at the last tick.
            if (!isCompleted && !mBShowingExitDialog) {
                startShowBmp();
            }
        }
    }

    /**
     * Called only in video mode, from onDestroy; nulling the field makes the other null checks
     * skip a released player.
     */
    private void releaseMediaPlayer() {
        if (mMediaPlayer != null) {
            SDKLog.d("RewardAdActivity, releaseMediaPlayer");
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * Dismissing the complete dialog finishes the activity; the countdown bar is hidden under it.
     */
    private void showCompleteView() {
        SDKLog.d("showCompleteView");
        RewardCompleteDialog completeDialog = new RewardCompleteDialog(this);
        completeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                SDKLog.d("showCompleteView, onDismiss");
                finish();
            }
        });
        completeDialog.show();
        mInfoViewContainer.setVisibility(View.GONE);
    }

    /**
     * Swaps in the load-failure image. The info bar, countdown text and close button now exit at
     * once, replacing the confirm-first listener that findViews set on the close button.
     */
    private void showErrorView() {
        mIvBmp.setImageResource(ResourceUtil.getDrawableId(this, "ty_sdk_reward_load_fail_bg"));
        mIvBmp.setVisibility(View.VISIBLE);
        mInfoViewContainer.setVisibility(View.VISIBLE);

        mInfoViewContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickCloseUI(false);
            }
        });

        mTvCountdown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickCloseUI(false);
            }
        });
        mCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickCloseUI(false);
            }
        });
        mTvCountdown.setText("关闭");
    }

    /**
     * 启动页面
     */
    public static void startActivity(Activity context, String sourceUrl, String jumpUrl, boolean isVideo) {
        // Launch entry point: parseData reads back these three extras, and isVideo picks the
        // player or the image path.
        Intent intent = new Intent(context, RewardAdActivity.class);
        intent.putExtra(KEY_SOURCE_URL, sourceUrl);
        intent.putExtra(KEY_JUMP_URL, jumpUrl);
        intent.putExtra(KEY_IS_VIDEO, isVideo);

        context.startActivity(intent);
    }

    /**
     * Cancels any earlier timer before creating a new one, so two timers never tick together.
     */
    private void startShowBmp() {
        if (mBmpCountDown != null) {
            mBmpCountDown.cancel();
        }

        // The length comes from the seconds left, so a resume after a pause continues from there
        // instead of starting again at BMP_COUNT_DOWN.
        mBmpCountDown = new CountDownTimer(rewardCountDownInSeconds * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                SDKLog.d("startBmpCountDown, onTick, millisUntilFinished:" + millisUntilFinished);
                mInfoViewContainer.setVisibility(View.VISIBLE);
                mTvCountdown.setVisibility(View.VISIBLE);
                // Rounds to the nearest second: with 4990 ms left, (int)(4.99 + 0.5) = 5, so a 5 s
                // timer first shows 5.
                rewardCountDownInSeconds = (int) (millisUntilFinished / 1000f + 0.5f);
                mTvCountdown.setText(rewardCountDownInSeconds + "s后获得奖励");
            }

            @Override
            public void onFinish() {
                SDKLog.d("startBmpCountDown, onFinish.");
                // Completion is set before the dialog, so any later playRewardAd call does
                // nothing.
                isCompleted = true;
                showCompleteView();
                RewardAd rewardAd = RewardAdSDK.getsIns().getShowingRewardAd();
                // The completion event is tracked and reported only when the ad has a callback.
                if (rewardAd != null && rewardAd.getShowAdCallback() != null) {
                    GASDKManager.getGASDK().track("sdk_c_ad_whole_play_event", rewardAd.getParamsBuilder(true)
                            .append("clip_type", mBIsVideo ? "video" : "photo"));
                    rewardAd.getShowAdCallback().onPlayCompletion(rewardAd.getRewardData());
                }
            }

        };
        mBmpCountDown.start();
    }

    /**
     * reset puts the player back in the idle state so setDataSource is accepted. Preparation is
     * asynchronous and continues in onPrepared or onError; a failure thrown here shows the error
     * view at once and sets mPlayerCaughtError.
     */
    private void startShowVideo() {
        try {
            SDKLog.d("RewardAdActivity, startShowVideo,mVideoUrl:" + mSourceUrl);
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(this, Uri.parse(mSourceUrl));
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            SDKLog.e("RewardAdActivity, startShowVideo error, e:" + e + ", " + e.getMessage());
            mPlayerCaughtError = true;
            showErrorView();
        }
    }

    /**
     * 记录视频分辨率
     */
    private int videoWidth;

    /**
     * Last size from onVideoSizeChanged; onConfigurationChanged reuses both values to refit after
     * rotation, and adjustSurfaceView skips them while they are zero.
     */
    private int videoHeight;

    /**
     * The current progress loop, kept so stopUpdatingProgress can remove it from the handler.
     */
    private Runnable updateProgressRunnable;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Refits the surface after rotation. Posting runs the refit later on the main thread
        // instead of inside this callback.
        if (mSurfaceView != null && mMediaPlayer != null) {
            mSurfaceView.post(new Runnable() {
                @Override
                public void run() {
                    adjustSurfaceView(mSurfaceView, videoWidth, videoHeight);
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题栏
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN // Layout behind the status bar
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION // Layout behind the nav bar
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // Hide nav bar
                | View.SYSTEM_UI_FLAG_FULLSCREEN // Hide status bar
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        setContentView(ResourceUtil.getLayoutId(this, "ty_sdk_reward_layout"));
        mHandler = new Handler();
        parseData();
        findViews();
        if (mBIsVideo) {
            // 99 is shown, for example in the exit dialog, until the progress loop computes the
            // time actually left.
            rewardCountDownInSeconds = 99;
            mSurfaceViewContainer.setVisibility(View.VISIBLE);
            initPlayer();
            startShowVideo();
        } else {
            rewardCountDownInSeconds = BMP_COUNT_DOWN;
            mIvBmp.setVisibility(View.VISIBLE);
            // The image is decoded from the URL's path as a local file; if decoding fails,
            // decodeFile returns null and the view stays empty.
            mIvBmp.setImageBitmap(BitmapFactory.decodeFile(Uri.parse(mSourceUrl).getPath()));
            startShowBmp();
        }

        // Start tracking and onStartShow fire once per creation, after playback preparation or the
        // timer has begun.
        RewardAd rewardAd = RewardAdSDK.getsIns().getShowingRewardAd();

        if (rewardAd != null) {
            GASDKManager.getGASDK().track("sdk_c_ad_start_play_event", rewardAd.getParamsBuilder(true)
                    .append("clip_type", mBIsVideo ? "video" : "photo"));
            if (rewardAd.getShowAdCallback() != null) {
                rewardAd.getShowAdCallback().onStartShow(rewardAd.getRewardData());
            }
        }
    }


    /**
     * Polls every 200 ms and always reschedules itself until stopUpdatingProgress removes it, but
     * updates the countdown only while the video is actually playing.
     */
    private void startUpdatingProgress() {
        updateProgressRunnable = new Runnable() {
            @Override
            public void run() {
                if (mBIsVideo && mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                    int currentPosition = mMediaPlayer.getCurrentPosition();
                    int totalDuration = mMediaPlayer.getDuration();
                    SDKLog.d("RewardAdActivity, 播放进度：" + currentPosition + "/" + totalDuration);

                    // Rounded seconds left: duration 30000 and position 12400 give (int)(17.6 +
                    // 0.5) = 18; values below zero are clamped to 0.
                    rewardCountDownInSeconds = (int) ((totalDuration - currentPosition) / 1000f + 0.5f);
                    if (rewardCountDownInSeconds <= 0) {
                        rewardCountDownInSeconds = 0;
                    }

                    mTvCountdown.setText(rewardCountDownInSeconds + "s后获得奖励");
                    mTvCountdown.setVisibility(View.VISIBLE);
                    mInfoViewContainer.setVisibility(View.VISIBLE);
                }

                mHandler.postDelayed(this, 200);
            }
        };
        mHandler.post(updateProgressRunnable);
    }


    private void stopUpdatingProgress() {
        if (mHandler != null && updateProgressRunnable != null) {
            mHandler.removeCallbacks(updateProgressRunnable);
        }
    }

    @Override
    public void onDestroy() {
        // Stopping the loop first means no more polls are queued while the player is released.
        stopUpdatingProgress();
        if (mBIsVideo) {
            releaseMediaPlayer();
        }
        super.onDestroy();
        // Close tracking and callbacks run however the activity ended; clearing the showing ad
        // afterwards lets RewardAdSDK.canShowAd accept the next ad.
        RewardAd rewardAd = RewardAdSDK.getsIns().getShowingRewardAd();
        if (rewardAd != null) {
            GASDKManager.getGASDK().track("sdk_c_ad_exit_event", rewardAd.getParamsBuilder(true).append("clip_type", mBIsVideo ? "video" : "photo"));
            rewardAd.onClose();
            if (rewardAd.getShowAdCallback() != null) {
                rewardAd.getShowAdCallback().onClosed(rewardAd.getRewardData());
            }
        }
        RewardAdSDK.getsIns().setShowingRewardAd(null);
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
        SDKLog.d("RewardAdActivity, onBufferingUpdate, percent:" + percent);
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        SDKLog.d("RewardAdActivity, onCompletion, mPlayerCaughtError:" + mPlayerCaughtError);
        if (mPlayerCaughtError) {
            //在错误时，mediaPlayer还是会回调到这里。
            return;
        }
        // Completion is marked and the loop stopped before the dialog appears; then
        // onPlayCompletion grants the reward.
        isCompleted = true;
        stopUpdatingProgress();
        showCompleteView();
        RewardAd rewardAd = RewardAdSDK.getsIns().getShowingRewardAd();
        if (rewardAd != null) {
            GASDKManager.getGASDK().track("sdk_c_ad_whole_play_event", rewardAd.getParamsBuilder(true)
                    .append("clip_type", mBIsVideo ? "video" : "photo"));
            if (rewardAd.getShowAdCallback() != null) {
                rewardAd.getShowAdCallback().onPlayCompletion(rewardAd.getRewardData());
            }
        }
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        SDKLog.d("RewardAdActivity, onError what:" + what + ", extra:" + extra);
        // Only fatal codes switch to the error view; every error is tracked and reported either
        // way.
        if (isUnrecoverableError(what, extra)) {
            mPlayerCaughtError = true;
            showErrorView();
        }
        RewardAd rewardAd = RewardAdSDK.getsIns().getShowingRewardAd();
        if (rewardAd != null) {
            GASDKManager.getGASDK().track("sdk_c_ad_error_play_event", rewardAd.getParamsBuilder(true)
                    .append("sdk_error_code", String.valueOf(what))
                    .append("sdk_error_msg", String.valueOf(extra))
                    .append("clip_type", mBIsVideo ? "video" : "photo"));
            if (rewardAd.getShowAdCallback() != null) {
                rewardAd.getShowAdCallback().onPlayError(rewardAd.getRewardData(), what, extra);
            }
        }
        // Returning false makes MediaPlayer also call onCompletion, which mPlayerCaughtError turns
        // into an early return after a fatal error.
        return false;
    }

    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        SDKLog.d("RewardAdActivity, onInfo, what:" + what + ", extra:" + extra);
        // Info events are only logged.
        return false;
    }

    /**
     * 重载以下方法以阻止后退键的操作
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming back here keeps the system from finishing the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared before pausing, so a video prepared in the background waits for onResume to
        // start.
        mBResumed = false;
        pauseRewardAd();
    }

    /**
     * Set once in onPrepared and never cleared; until then playRewardAd leaves the video alone.
     */
    private boolean isPrepared = false;

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        SDKLog.d("RewardAdActivity, onPrepared");
        isPrepared = true;
        // PlaybackParams needs API 23 (M); the speed is pinned to normal.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mMediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(1.0f));
        }
        // The surface is created only now, so the container stays empty until the video is ready;
        // the holder callback attaches and detaches the display as the surface comes and goes.
        mSurfaceView = new SurfaceView(this);
        mSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                //link the display to mediaPlayer
                SDKLog.d("RewardAdActivity, surfaceCreated");
                mMediaPlayer.setDisplay(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                SDKLog.d("RewardAdActivity, surfaceChanged");

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                SDKLog.d("RewardAdActivity, surfaceDestroyed");
                mMediaPlayer.setDisplay(null);
            }
        });
        mSurfaceViewContainer.removeAllViews();
        mSurfaceViewContainer.addView(mSurfaceView);

        // Attaches at once if the surface is already valid; otherwise surfaceCreated does it.
        if (mSurfaceView.getHolder().getSurface().isValid()) {
            mMediaPlayer.setDisplay(mSurfaceView.getHolder());
        }
        mSurfaceView.setKeepScreenOn(true);
        mMediaPlayer.setScreenOnWhilePlaying(true);

        SDKLog.d("RewardAdActivity, doStart in onPrepared");
        // Seeks to the start before the first start call.
        mMediaPlayer.seekTo(0);
        // Started through playRewardAd, so not behind the exit dialog; in the background onResume
        // starts it.
        if (mBResumed) {
            playRewardAd();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is set before playRewardAd so a video prepared later starts in onPrepared; a
        // video already prepared, or an image, resumes here.
        mBResumed = true;
        playRewardAd();
        // Reapplies the immersive full-screen flags, which the system can clear while the activity
        // is away.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mediaPlayer, final int width, final int height) {
        SDKLog.d("RewardAdActivity, onVideoSizeChanged, width:" + width + ",height:" + height);
        // Stored for later refits on rotation. The refit here uses the reported size directly, and
        // before onPrepared creates the surface the size is only stored.
        this.videoWidth = width;
        this.videoHeight = height;
        if (mSurfaceView != null) {
            mSurfaceView.post(new Runnable() {
                @Override
                public void run() {
                    adjustSurfaceView(mSurfaceView, width, height);
                }
            });
        }
    }
}

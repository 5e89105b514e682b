/*
 * Plays back a device's recordings through an EZOpenSDK player drawn on a TextureView, one file
 * after another. searchCloud fetches the record files on a background thread and takes the first
 * file's start and the last file's stop as the seek range. playVideo then starts the file at index
 * on the main thread. Player messages reach mHandler: the first frame sizes the view, applies the
 * sound setting and starts a 300 ms timer that maps OSD time onto both bars, and a finish moves to
 * the next file. createPlayer or createPlayerWithUrl must run first, and the surface follows the
 * TextureView's texture lifecycle.
 */
package com.melvidex.everyenjoy.tenement.widget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.library.http.utils.GsonUtils;
import com.melvidex.everyenjoy.library.util.ClickProxy;
import com.melvidex.everyenjoy.tenement.R;
import com.videogo.errorlayer.ErrorInfo;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EZPlayer;
import com.videogo.openapi.bean.EZDeviceRecordFile;
import com.videogo.openapi.bean.EZPlayURLParams;
import com.videogo.util.LocalInfo;
import com.videogo.util.Utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class MyVideoView extends FrameLayout implements TextureView.SurfaceTextureListener {

    private static final String TAG = "MyVideoView";

    public static final int STATUS_INIT = 0;
    public static final int STATUS_START = 1;
    public static final int STATUS_STOP = 2;
    public static final int STATUS_PLAY = 3;
    public static final int STATUS_PAUSE = 4;

    /**
     * Null until createPlayer or createPlayerWithUrl runs; both keep an existing instance instead
     * of creating a second one.
     */
    public EZPlayer player;
    private String deviceSerial;
    private int cameraNo;
    private String deviceUrl;

    /**
     * Filled by searchCloud; playVideo and onComplete read it, so list playback only starts after
     * a search has returned files.
     */
    private List<EZDeviceRecordFile> mEZDeviceFileList = null;
    private EZDeviceRecordFile mAlarmRecordDeviceFile = null;

    private Handler mHandler;
    private VideoCompleteListener listener;

    public TextureView textureView;
    private SeekBar seekBar;              // 视频播放进度条
    private ProgressBar progressBar;      // 进度条放在底部
    private TextView currentLabel;        // 当前播放时间
    private TextView endLabel;            // 结束时间

    private Calendar startTime;           // 开始时间
    private Calendar endTime;             // 结束时间

    private LinearLayout videoTitle;
    private Handler dismissHandler;
    private Runnable dismissRunnable;

    /**
     * Ratio arg2 / arg1 from the first-frame message, passed to Utils.getPlayViewLp; it stays 0
     * until a message with a nonzero arg1 arrives.
     */
    private float mRealRatio;

    private Timer videoTimer;
    private ProgressTimerTask timerTask;
    private LocalInfo localInfo;

    /**
     * The timer task refreshes the UI only in STATUS_PLAY or STATUS_PAUSE; handleFirstFrame sets
     * STATUS_PLAY.
     */
    private int mStatus = STATUS_INIT;

    /**
     * Scale shared by seekBar and progressBar, where 0 to 1000 spans startTime to endTime. On a
     * 24-hour range each step is 86,400 ms.
     */
    private int PROGRESS_MAX_VALUE = 1000;

    /**
     * Position in mEZDeviceFileList of the file to play; it starts at 0 and grows only in
     * onComplete.
     */
    private int index;
    private int progressLength;

    public MyVideoView(Context context) {
        super(context);
        initView(context);
    }

    public MyVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MyVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public MyVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    public void setListener(VideoCompleteListener listener) {
        this.listener = listener;
    }

    /**
     * Every constructor calls this, so each instance has its layout, title toggle, seek bar and
     * message handler wired before any player exists.
     */
    private void initView(Context context) {
        inflate(context, R.layout.view_video_back, this);
        textureView = findViewById(R.id.view_video_back_texture_view);
        videoTitle = findViewById(R.id.view_video_back_title);
        dismissHandler = new Handler();
        // Hides the title bar; exitFullScreen schedules it so a shown title goes away on its own.
        dismissRunnable = new Runnable() {
            @Override
            public void run() {
                enterFullScreen();
            }
        };
        textureView.setOnClickListener(new ClickProxy(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFull();
            }
        }));

        currentLabel = findViewById(R.id.current);
        endLabel = findViewById(R.id.total);

        seekBar = findViewById(R.id.bottom_seek_progress);
        seekBar.setMax(PROGRESS_MAX_VALUE);
        seekBar.setProgress(0);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // 录像列表未加载时没有时间范围
                if (startTime == null || endTime == null) {
                    return;
                }
                // Shows the time under the thumb while dragging. With a range of 00:00 to 24:00
                // and progress 500, 86,400,000 × 500 / 1000 = 43,200,000 ms, so the label reads
                // 12:00:00.
                long startTimeLong = startTime.getTimeInMillis();
                long endTimeLong = endTime.getTimeInMillis();
                long currentTimeLong = startTimeLong + (int) ((endTimeLong - startTimeLong) * progress / 1000L);

                currentLabel.setText(new SimpleDateFormat("HH:mm:ss", Locale.SIMPLIFIED_CHINESE).format(new Date(currentTimeLong)));
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                // At the maximum, playback stops and the segment ends with no seek. This check
                // comes before the range check, so it also works when no range is loaded.
                if (progress == PROGRESS_MAX_VALUE) {
                    stopRemoteListPlayer();
                    handlePlaySegmentOver();
                    return;
                }
                if (startTime == null || endTime == null) {
                    return;
                }
                long startTimeLong = startTime.getTimeInMillis();
                long endTimeLong = endTime.getTimeInMillis();
                // Whole-millisecond step length. For example, 86,400,000 / 1000 = 86,400 ms, so
                // progress 250 seeks 21,600,000 ms past the start, which is 06:00:00; the dropped
                // remainder can leave the last step just short of endTime.
                long avg = (endTimeLong - startTimeLong) / PROGRESS_MAX_VALUE;

                long todayTimeLong = startTimeLong + (progress * avg);
                // The bottom bar jumps to the drop point at once, and the timer later sets both
                // bars from the OSD time.
                progressBar.setProgress(progress);
                Trace.i(TAG, "onSeekBarStopTracking, begin time:" + startTimeLong + " endtime:" + endTimeLong + " avg:" + avg + " MAX:" + PROGRESS_MAX_VALUE + " tracktime:" + todayTimeLong);

                if (player != null) {
                    Calendar todayTime = Calendar.getInstance();
                    todayTime.setTime(new Date(todayTimeLong));
                    player.seekPlayback(todayTime);
                }
            }
        });
        progressBar = findViewById(R.id.bottom_progress);

        // Only the first-frame, finish, UI-update and stop cases change anything; the failure,
        // timeout and other cases only log.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 205:
                        Trace.e(TAG, "MSG_REMOTEPLAYBACK_PLAY_SUCCUSS");
                        handleFirstFrame(msg);
                        break;
                    case 201:
                        Trace.e(TAG, "MSG_REMOTEPLAYBACK_PLAY_FINISH");
                        // With a listener set, each finish tells it and advances index. Playback
                        // restarts until index reaches the list size.
                        if (listener != null) {
                            listener.onComplete();
                            onComplete();
                        }
                        break;
                    case 5000:
                        Trace.e(TAG, "MSG_REMOTELIST_UI_UPDATE");
                        updateRemotePlayUI();
                        break;
                    case 221:
                        Trace.e(TAG, "MSG_REMOTEPLAYBACK_STOP_SUCCESS");
                        handleStopPlayback();
                        break;
                    case 206:
                        Trace.e(TAG, "MSG_REMOTEPLAYBACK_PLAY_FAIL");
                        // The error is logged as JSON only; there is no retry and no UI change.
                        ErrorInfo errorInfo = (ErrorInfo) msg.obj;
                        Trace.e(TAG, "errorInfo : " + GsonUtils.gsonString(errorInfo));
                        break;
                    case 6000:
                        Trace.e(TAG, "MSG_REMOTELIST_STREAM_TIMEOUT");
                        break;
                    case 4012:
                        Trace.e(TAG, "MSG_REMOTELIST_CONNECTION_EXCEPTION");
                        int errorCode = msg.arg1;
                        break;
                    case 380061:
                        Trace.e(TAG, "ERROR_CAS_RECORD_SEARCH_START_TIME_ERROR");
                        break;
                    case 222:
                        Trace.e(TAG, "MSG_REMOTEPLAYBACK_RATE_LOWER");
                        break;
                    default:
                        break;
                }
            }
        };

        localInfo = LocalInfo.getInstance();

        textureView.setSurfaceTextureListener(this);
    }

    /**
     * Ends the periodic OSD reads, so both bars stay where they last were.
     */
    private void handleStopPlayback() {
        cancelProgressTimer();
    }

    /**
     * A cancelled Timer cannot be scheduled again, so each start builds a new Timer and task.
     */
    private void initTimer() {
        videoTimer = new Timer();
        timerTask = new MyVideoView.ProgressTimerTask();
    }

    /**
     * Skips the update while the player reports no OSD time.
     */
    private void updateRemotePlayUI() {
        if (player != null) {
            final Calendar osdTime = player.getOSDTime();
            if (osdTime != null) {
                handlePlayProgress(osdTime);
            }
        }
    }

    /**
     * Needs startTime and endTime set by searchCloud. With OSD at 06:00 in a 00:00 to 24:00 range,
     * (21,600,000 × 1000) / 86,400,000 = 250, and the product is taken in long before the double
     * division.
     */
    private void handlePlayProgress(final Calendar osdTime) {
        long timeOsd = osdTime.getTimeInMillis();
        long beginTimeLong = startTime.getTimeInMillis();
        long endTimeLong = endTime.getTimeInMillis();
        int progress = (int) ((double) ((timeOsd - beginTimeLong) * PROGRESS_MAX_VALUE) / (endTimeLong - beginTimeLong));
        seekBar.setProgress(progress);
        // 同进度
        progressBar.setProgress(progress);
        Trace.i(TAG, "handlePlayProgress, begin time:" + beginTimeLong + " endtime:" + endTimeLong + " osdTime:" + osdTime.getTimeInMillis() + " progress:" + progress);
        currentLabel.setText(new SimpleDateFormat("HH:mm:ss", Locale.SIMPLIFIED_CHINESE).format(new Date(timeOsd)));
    }

    private void seekInit(boolean bSettingStart, boolean bProgressStart) {
        newSeekPlayUIInit();
    }

    private void newSeekPlayUIInit() {

    }

    /**
     * Stops both playback and local recording; any exception from either is printed and swallowed
     * so the caller carries on.
     */
    private void stopRemoteListPlayer() {
        try {
            if (player != null) {
                player.stopPlayback();
                player.stopLocalRecord();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reached when the seek bar is dropped at its end; besides stopping, it hides the bottom
     * progress bar.
     */
    private void handlePlaySegmentOver() {
        Trace.e(TAG, "handlePlaySegmentOver");
        stopRemoteListPlayer();
        progressBar.setVisibility(View.GONE);
    }

    private void setProgressData() {
        seekBar.setMax(PROGRESS_MAX_VALUE);
    }

    /**
     * A tap on the video hides a visible title at once, or shows a hidden one, which then hides
     * itself after 5 seconds.
     */
    protected void toggleFull() {
        if (videoTitle == null) {
            return;
        }
        if (videoTitle.getVisibility() == View.VISIBLE) {
            enterFullScreen();
        } else {
            exitFullScreen();
        }
    }

    protected void exitFullScreen() {
        if (videoTitle == null) {
            return;
        }
        videoTitle.setVisibility(View.VISIBLE);
        // Removing first leaves a single pending hide, so repeated taps restart the 5000 ms
        // countdown instead of stacking.
        dismissHandler.removeCallbacks(dismissRunnable);
        dismissHandler.postDelayed(dismissRunnable, 5000);
    }

    protected void enterFullScreen() {
        if (videoTitle == null) {
            return;
        }
        // Cancels a pending hide so it cannot fire after a manual hide.
        dismissHandler.removeCallbacks(dismissRunnable);
        videoTitle.setVisibility(View.GONE);
    }

    /**
     * With three files, finishing index 0 starts file 1 and finishing index 1 starts file 2. After
     * the third file index becomes 3, and playVideo starts nothing.
     */
    private void onComplete() {
        index += 1;
        playVideo();
    }

    /**
     * 处理播放成功消息
     */
    private void handleFirstFrame(Message msg) {
        // Guards against division by zero; mRealRatio keeps its previous value when arg1 is 0.
        if (msg.arg1 != 0) {
            mRealRatio = (float) msg.arg2 / (float) msg.arg1;
        }
        setRemoteListSvLayout();
        // Sound follows the setting saved in LocalInfo each time a file starts.
        if (localInfo.isSoundOpen()) {
            if (player != null) {
                player.openSound();
            }
        } else {
            if (player != null) {
                player.closeSound();
            }
        }
        mStatus = STATUS_PLAY;
        startProgressTimer();
    }

    private void startProgressTimer() {
        initTimer();
        Trace.e(TAG, "startTimer");
        // The first run is immediate and later runs come every 300 ms on the timer thread.
        videoTimer.schedule(timerTask, 0, 300);
    }

    /**
     * The null checks let this run before any timer has been started.
     */
    public void cancelProgressTimer() {
        if (videoTimer != null) {
            videoTimer.cancel();
        }
        if (timerTask != null) {
            timerTask.cancel();
        }
    }

    /**
     * The base size is the screen width by 0.5625 of it, so a width of 1080 gives 607.
     * Utils.getPlayViewLp fits this using mRealRatio and the screen size, and the result is
     * centered.
     */
    private void setRemoteListSvLayout() {
        int width = localInfo.getScreenWidth();
        int height = (int) (localInfo.getScreenWidth() * 0.5625f);
        int screenWidth = localInfo.getScreenWidth();
        int screenHeight = localInfo.getScreenHeight();
        RelativeLayout.LayoutParams lp = Utils.getPlayViewLp(mRealRatio, 2, width, height, screenWidth, screenHeight);
        Trace.e(TAG, "width : " + lp.width);
        Trace.e(TAG, "height : " + lp.height);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(lp.width, lp.height);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        textureView.setLayoutParams(layoutParams);
    }

    /**
     * The serial and camera number are stored only when a new player is made, and searchCloud uses
     * them. The handler and surface are set on every call; if the texture is not ready yet,
     * onSurfaceTextureAvailable attaches it later.
     */
    public void createPlayer(String deviceSerial, int cameraNo) {
        if (player == null) {
            player = EZOpenSDK.getInstance().createPlayer(deviceSerial, cameraNo);
            this.deviceSerial = deviceSerial;
            this.cameraNo = cameraNo;
        }
        player.setHandler(mHandler);
        player.setSurfaceEx(textureView.getSurfaceTexture());
    }

    /**
     * The serial and camera number come from the parsed URL. If parsing returns null they keep
     * their old values, and a non-numeric camera number makes Integer.parseInt throw
     * NumberFormatException.
     */
    public void createPlayerWithUrl(String url) {
        if (player == null) {
            player = EZOpenSDK.getInstance().createPlayerWithUrl(url);
            this.deviceUrl = url;
            EZPlayURLParams params = Utils.getEZPlayURLParams(url);
            if (params != null) {
                this.deviceSerial = params.deviceSerial;
                this.cameraNo = Integer.parseInt(params.cameraNo);
            }
        }
        player.setHandler(mHandler);
        player.setSurfaceEx(textureView.getSurfaceTexture());
    }

    /**
     * The end is the current time minus 24 h, moved back to midnight, and the start is 24 h before
     * that. At 15:30 on day D the search covers D-2 00:00 to D-1 00:00. A BaseException is printed
     * and leaves mEZDeviceFileList as it was.
     */
    public void searchCloud() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                long currentTime = System.currentTimeMillis();
                Calendar calendar = Calendar.getInstance(Locale.SIMPLIFIED_CHINESE);
                calendar.setTimeInMillis(currentTime - 1000 * 60 * 60 * 24);
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);

                Calendar startCalendar = Calendar.getInstance(Locale.SIMPLIFIED_CHINESE);
                startCalendar.setTimeInMillis(calendar.getTimeInMillis() - 1000 * 60 * 60 * 24);
                try {
                    mEZDeviceFileList = EZOpenSDK.getInstance().searchRecordFileFromDevice(deviceSerial, cameraNo, startCalendar, calendar);
                } catch (BaseException e) {
                    e.printStackTrace();
                }
                if (mEZDeviceFileList != null && mEZDeviceFileList.size() > 0) {
                    // The range runs from the first file's start to the last file's stop, in the
                    // order the list arrives.
                    startTime = mEZDeviceFileList.get(0).getStartTime();
                    endTime = mEZDeviceFileList.get(mEZDeviceFileList.size() - 1).getStopTime();
                    setProgressData();

                    for (EZDeviceRecordFile file : mEZDeviceFileList) {
                        file.getStartTime();
                        Trace.e("ez cloud file : " + GsonUtils.gsonString(file));
                    }
                    // Called from the worker thread; playVideo moves the actual start to the main
                    // thread.
                    playVideo();
                }
            }
        }.start();
    }

    /**
     * Needs mEZDeviceFileList to be non-null. Plays the record at index while index is within the
     * list.
     */
    private void playVideo() {
        runOnUi(new Runnable() {
            @Override
            public void run() {
                if (index < mEZDeviceFileList.size()) {
                    player.startPlayback(mEZDeviceFileList.get(index));
                }
            }
        });
    }

    /**
     * Queues the runnable on the main looper even when already on the main thread, so it runs
     * later instead of inline.
     */
    private void runOnUi(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * Plays the given file directly, bypassing index and the list; needs a player to exist.
     */
    public void startPlayback(EZDeviceRecordFile file) {
        player.startPlayback(file);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (player != null) {
            player.setSurfaceEx(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Detaches the surface from the player. Returning false tells the TextureView not to
        // release the SurfaceTexture itself.
        if (player != null) {
            player.setSurfaceEx(null);
        }
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    /**
     * Runs on the Timer thread; post moves the UI refresh onto the view's thread.
     */
    public class ProgressTimerTask extends TimerTask {

        @Override
        public void run() {
            if (mStatus == STATUS_PLAY || mStatus == STATUS_PAUSE) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        updateRemotePlayUI();
                    }
                });
            }
        }
    }

    /**
     * Called on each finish message before the view moves to the next file; with no listener set,
     * a finish does not advance index.
     */
    public interface VideoCompleteListener {
        void onComplete();
    }
}

/*
 * Records microphone audio into a cache file while a press is held, then uploads the file to a
 * speech-recognition endpoint and inserts the returned text at the EditText cursor. State is
 * shared through three fields: recorder is non-null exactly while recording, recordFile is the
 * current output file, and startTime marks when recording began. Call order is startRecord, then
 * either stopRecord or cancelRecord. The hosting page calls onActivityStart to fetch a token ahead
 * of time and onActivityStop to drop any open recording. Network callbacks run off the UI thread,
 * so every toast and text edit goes through the main-looper handler.
 */
package com.melvidex.everyenjoy.tenement.util.iflytek;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.melvidex.everyenjoy.library.base.util.ToastUtils;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.ConnectionPool;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 语音输入：按住录音（MediaRecorder 录成 AMR 文件），松开后送阿里一句话识别，
 * 识别出的文字插入到输入框光标处。
 */
public class RecordUtil {
    private static final String ALI_APP_KEY = "YOUR_ALI_NLS_APP_KEY";
    /**
     * The query asks for AMR at 8000 Hz, which matches the recorder setup in startRecord; changing
     * the format or rate on one side means changing it on the other.
     */
    private static final String ASR_URL = "https://nls-gateway.cn-shanghai.aliyuncs.com/stream/v1/asr"
            + "?appkey=" + ALI_APP_KEY + "&format=amr&sample_rate=8000";
    /**
     * 录音最短时长（毫秒）
     */
    private static final long MIN_DURATION = 1000;
    /**
     * When permission is missing, startRecord returns false after asking for it, so the user has
     * to press again once access is granted.
     */
    private static final int REQUEST_RECORD_AUDIO = 0x520;

    private final Context context;
    private final EditText editText;
    /**
     * Bound to the main looper, so the network callbacks can show toasts and edit the EditText on
     * the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Non-null exactly while recording: isRecording, stopRecord and cancelRecord all test this
     * field, and releaseRecorder sets it back to null.
     */
    private MediaRecorder recorder;
    private File recordFile;
    /**
     * Taken from elapsedRealtime, so changes to the wall clock do not affect the measured
     * duration.
     */
    private long startTime;

    public RecordUtil(Context context, EditText editText) {
        this.context = context;
        this.editText = editText;
    }

    /**
     * 所在页面 onStart 时调用：提前取好识别用的令牌
     */
    public void onActivityStart() {
        AliRecordTokenUtil.requestExpireTime(context);
    }

    /**
     * 所在页面 onStop 时调用：放弃正在进行的录音
     */
    public void onActivityStop() {
        cancelRecord();
    }

    public boolean isRecording() {
        return recorder != null;
    }

    /**
     * 开始录音；没有录音权限时申请权限并返回 false
     */
    public boolean startRecord() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            if (context instanceof Activity) {
                ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_RECORD_AUDIO);
            } else {
                ToastUtils.showToastShort("请开启录音权限");
            }
            return false;
        }
        // A recording that is still open is discarded first, which releases its recorder and
        // deletes its file before the fields are reused.
        if (recorder != null) {
            cancelRecord();
        }
        // getExternalCacheDir can return null when external storage is unavailable; in that case
        // the app's internal cache directory is used.
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        recordFile = new File(dir, "record_" + System.currentTimeMillis() + ".amr");
        recorder = new MediaRecorder();
        try {
            // MediaRecorder requires source, then output format, then encoder, then prepare and
            // start. Calling these out of order throws IllegalStateException, which is caught
            // below as a RuntimeException.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setAudioSamplingRate(8000);
            recorder.setOutputFile(recordFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            // Recorded only after start succeeds, so the duration measures time actually spent
            // recording.
            startTime = SystemClock.elapsedRealtime();
            return true;
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            releaseRecorder();
            deleteFile();
            ToastUtils.showToastShort("录音失败");
            return false;
        }
    }

    /**
     * 结束录音并识别
     */
    public void stopRecord() {
        if (recorder == null) {
            return;
        }
        // Example: a 600 ms press gives 600 < 1000, so the recording is rejected as too short and
        // its file is deleted.
        long duration = SystemClock.elapsedRealtime() - startTime;
        // MediaRecorder.stop throws when no valid audio was captured, which happens on very short
        // presses, so that case gets the same "too short" handling.
        boolean stopped = releaseRecorder();
        if (!stopped || duration < MIN_DURATION) {
            ToastUtils.showToastShort("说话时间太短");
            deleteFile();
            return;
        }
        // From here recognize owns the file and deletes it once the attempt ends.
        recognize(recordFile);
    }

    /**
     * 放弃录音
     */
    public void cancelRecord() {
        if (recorder == null) {
            return;
        }
        releaseRecorder();
        deleteFile();
    }

    /**
     * @return 录音是否正常结束
     */
    private boolean releaseRecorder() {
        // The recorder is always released and nulled, even when stop throws. Callers must check
        // that recorder is non-null before calling this.
        boolean stopped = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            stopped = false;
        }
        recorder.release();
        recorder = null;
        return stopped;
    }

    private void deleteFile() {
        if (recordFile != null && recordFile.exists()) {
            recordFile.delete();
        }
        recordFile = null;
    }

    private void recognize(final File file) {
        // With no token, this recording is dropped and a new token is requested, so the user has
        // to record again once the service is ready.
        String token = AliRecordTokenUtil.getToken();
        if (TextUtils.isEmpty(token)) {
            AliRecordTokenUtil.requestExpireTime(context);
            ToastUtils.showToastShort("语音服务未就绪，请稍后再试");
            file.delete();
            return;
        }
        // The raw AMR bytes are the request body, and the token travels in the X-NLS-Token header.
        Request request = new Request.Builder()
                .url(ASR_URL)
                .addHeader("X-NLS-Token", token)
                .post(RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        // 识别请求用自己的连接池：文件没送出的请求不会留在其他请求的连接上
        OkHttpUtils.getInstance().getOkHttpClient().newBuilder().connectionPool(new ConnectionPool()).build().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Runs on an OkHttp background thread. The file is deleted on both failure and
                // response, and the toast is posted back to the main thread.
                file.delete();
                handler.post(() -> ToastUtils.showToastShort("语音识别失败"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                file.delete();
                String text = null;
                try {
                    // Any read or parse failure leaves text null. optString returns an empty
                    // string when "result" is missing, so both cases end in the "nothing
                    // recognized" toast.
                    JSONObject json = new JSONObject(response.body().string());
                    text = json.optString("result");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final String result = text;
                handler.post(() -> {
                    if (TextUtils.isEmpty(result)) {
                        ToastUtils.showToastShort("未识别到内容");
                    } else {
                        insertText(result);
                    }
                });
            }
        });
    }

    /**
     * 把文字插入到输入框光标处
     */
    private void insertText(String text) {
        if (editText == null) {
            return;
        }
        Editable editable = editText.getText();
        // getSelectionStart and getSelectionEnd return -1 when there is no cursor; clamping that
        // to 0 inserts the text at the start.
        int start = Math.max(editText.getSelectionStart(), 0);
        int end = Math.max(editText.getSelectionEnd(), 0);
        // Min and max handle a selection dragged backwards. Example: start 5 and end 2 replace the
        // range 2 to 5, and a bare cursor at 3 inserts at 3.
        editable.replace(Math.min(start, end), Math.max(start, end), text);
    }
}

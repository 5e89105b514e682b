/*
 * Downloads one URL to a local file on a background thread and reports progress, completion,
 * failure or lack of space to a listener on the main thread. The caller builds the thread with the
 * source URL, target path and listener, then calls start. run first checks free space against the
 * reported content length and recreates the target file. It then streams the body into the file in
 * 4 KB chunks and finishes with one final event. The listener's methods are empty by default, so
 * callers override only the events they need.
 */
package com.melvidex.everyenjoy.tenement.util.uni;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.melvidex.everyenjoy.library.base.util.FileUtil;
import com.melvidex.everyenjoy.library.base.util.Trace;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

public class UniDownloadThread extends Thread {

    private String urlStr;
    private String storagePath;
    private UniDownLoadListener mListener;
    private final Context mContext;

    /**
     * Running count of bytes written, compared against the content length to decide when the
     * download is finished.
     */
    private int completeSize;
    /**
     * Bound to the main looper so every listener method runs on the UI thread, not on this
     * download thread.
     */
    private Handler handler;

    public UniDownloadThread(Context context,String urlStr, String storagePath, UniDownLoadListener listener) {
        mContext = context;
        this.urlStr = urlStr;
        this.storagePath = storagePath;
        mListener = listener;
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void run() {
        HttpURLConnection conn = null;
        RandomAccessFile randomAccessFile = null;
        InputStream is = null;
        try {
            URL url = new URL(urlStr);
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(5 * 1000);
            conn.setRequestMethod("GET");
            // Reading the length forces the connection; the value is -1 when the server sends no
            // length, and that case is handled as "finish at end of stream" below.
            long fileLength = conn.getContentLength();
            // 判断空间大小
            if (((int) FileUtil.getSDFreeSize(mContext)) < (int) (fileLength / 1024 / 1024 * 1.1)) {
                // 空间不足
                postNoSize();
                return;
            }
            File file = createFile();
            // Mode "rwd" writes file content to storage synchronously on every write call.
            randomAccessFile = new RandomAccessFile(file, "rwd");
            // The status is only logged; for error statuses getInputStream throws IOException,
            // which ends in postError through the catch below.
            Trace.e("status : " + conn.getResponseCode());
            is = conn.getInputStream();
            byte[] b = new byte[1024 * 4];
            int ch;
            while ((ch = is.read(b)) != -1) {
                randomAccessFile.write(b, 0, ch);
                completeSize += ch;
                // Posts the size of this chunk, not the running total, so a listener that shows
                // overall progress must add the values up itself.
                postProgress(ch);
                // With a known length, completion is posted as soon as that many bytes are
                // written, without waiting for the stream to close.
                if (fileLength >= 0 && completeSize >= fileLength) {
                    postComplete();
                    return;
                }
            }
            // End of stream reached: an unknown length counts as success, while fewer bytes than
            // declared counts as an error.
            if (fileLength < 0 || completeSize >= fileLength) {
                postComplete();
            } else {
                postError();
            }
        } catch (Exception e) {
            e.printStackTrace();
            postError();
        } finally {
            // Runs on every exit, including the early return for lack of space and the early
            // return after completion.
            try {
                if (is != null) {
                    is.close();
                }
                if (randomAccessFile != null) {
                    randomAccessFile.close();
                }
                if (conn != null) {
                    conn.disconnect();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Always starts from an empty file so a half-finished earlier download at the same path is not
     * appended to. A failed createNewFile is only logged, and the RandomAccessFile opened
     * afterwards then tries to create the file itself.
     */
    private File createFile() {
        // 获取文件路径
        File file = new File(storagePath);
        // 判断文件是否存在
        if (file.exists()) {
            // 存在则删除
            file.delete();
        }
        // 创建目录
        File parent = file.getParentFile();
        if (!parent.exists()) {
            parent.mkdirs();
        }
        // 创建文件
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    // 下载出现异常
    private void postError() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                mListener.onError();
            }
        });
    }

    // 下载完成
    private void postComplete() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                mListener.onComplete();
            }
        });
    }

    // 下载进度
    private void postProgress(int length) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // length is captured per call, so each posted Runnable reports its own chunk even
                // when several are queued.
                mListener.onProgress(length);
            }
        });
    }

    // 空间不足
    private void postNoSize() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                mListener.onNoSize();
            }
        });
    }

    /**
     * Callbacks that arrive on the main thread; each has an empty body so subclasses override only
     * what they use.
     */
    public static abstract class UniDownLoadListener{
        public void onProgress(int length) {
        }

        public void onComplete() {
        }

        public void onError() {
        }

        public void onNoSize() {
        }
    }
}

/*
 * Downloads an update APK to the app's external files directory in three byte ranges on parallel
 * threads, saving each range's progress through DownloadDao so an interrupted download can resume,
 * then opens the system installer. downLoadApk starts the chain. getDownloaderInfoList either
 * resets the table and has init size and preallocate the file, or reloads the saved ranges. Both
 * paths end in beforeStart on the UI thread, which shows the progress dialog, sets its handler and
 * calls download. Each DownloadThread reports chunk sizes through that handler, and the shared
 * state field set by pause and over makes the threads stop.
 */
package com.melvidex.everyenjoy.tenement.download;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.melvidex.everyenjoy.library.base.util.BaseAppManager;
import com.melvidex.everyenjoy.library.base.util.FileUtil;
import com.melvidex.everyenjoy.library.base.util.ToastUtils;
import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.library.db.NiceDB;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ApkDownloadUtil {
   /**
    * Content length read in init. On the resume path init does not run and this stays 0, so every
    * thread sends an explicit end position.
    */
   private int fileSize;
   /**
    * One entry per range thread. It is null until createLoadInfo or the resume path fills it, and
    * download refuses to start threads while it is null.
    */
   private List<DownloadInfo> infoList;
   private final DownloadDao dao;
   // 下载的url地址
   private final String downloadUrl;
   /**
    * Progress handler taken from ShowDownloadDialog. It must be set before download starts,
    * because every thread posts to it.
    */
   private Handler mHandler;

   private ShowDownloadDialog progressDialog;

   private static final String APK_DIR = "everyEnjoyT" + File.separator + "cache";
   private static final String APK_NAME = "everyEnjoyWY_update_.apk";

   private final String str_storagePath;
   /**
    * False while init sizes and preallocates the file; each DownloadThread polls it every 500 ms
    * before opening the file for writing.
    */
   private boolean RandomAccessFileUseState;

   // 初始化，正常下载，暂停，下载完成的状态
   private final int INIT = 1;
   private final int DOWNLOADING = 2;
   private final int PAUSE = 3;
   private final int OVER = 4;
   /**
    * Written by download, pause and over, and read by every DownloadThread after each chunk; any
    * value other than DOWNLOADING makes the threads return.
    */
   private int state = INIT;

   private final Activity context;

   /**
    * 获取当前的下载状态
    */
   public boolean isDownloading() {
      return state == DOWNLOADING;
   }

   /**
    * 初始化
    *
    * @param downloadUrl
    * @param activity
    */
   public ApkDownloadUtil(String downloadUrl, Activity activity) {
      this.RandomAccessFileUseState = true;
      this.downloadUrl = downloadUrl;
      // A fixed path under the Downloads files directory, so every URL downloads to the same file.
      this.str_storagePath = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) +
              File.separator + APK_DIR + File.separator + APK_NAME;
      dao = new DownloadDao(activity);
      context = activity;
   }

   // 获取文件大小
   private void init(final DownListener downListener) {
      new Thread() {
         public void run() {
            try {
               URL url = new URL(downloadUrl);
               HttpURLConnection conn = (HttpURLConnection) url.openConnection();
               conn.setConnectTimeout(5 * 1000);
               conn.setRequestMethod("GET");
               RandomAccessFileUseState = false;
               fileSize = conn.getContentLength();
               final int fileSize_mb = fileSize / 1024 / 1024;

               int sdFreeSize = (int) FileUtil.getSDFreeSize(context);


               // Requires free space of at least the size in whole megabytes plus 10%, truncated.
               // A 25 MB file needs 27; a file under 1 MB rounds to 0, so the check passes for any
               // non-negative free size.
               if (sdFreeSize < (int) (fileSize_mb * 1.1)) {
                  context.runOnUiThread(() -> new AlertDialog.Builder(context)
                          .setTitle("空间不足")
                          .setMessage("请先清理空间，然后重启App更新")
                          .setCancelable(false)
                          .setPositiveButton("朕知道了", (dialogInterface, i) -> {
                             dialogInterface.dismiss();
                          })
                          .show());
                  // Returns without calling beforeStart, so no progress dialog appears and nothing
                  // downloads.
                  return;
               }

               //创建文件所在的文件夹
               final File file = new File(str_storagePath);
               Trace.d("WordDownloadUtil", "createZipFile");
               if (!file.exists()) {
                  File dir = file.getParentFile();
                  Trace.d("WordDownloadUtil", "NoZipFile");
                  if (null != dir && !dir.exists()) {
                     Trace.d("WordDownloadUtil", "NoParentFile");
                     dir.mkdirs();
                  }
                  try {
                     file.createNewFile();
                     Trace.d("WordDownloadUtil", "createFile");
                  } catch (IOException e) {
                     Trace.d("WordDownloadUtil", "createFailed");
                     showDialog(e);
                  }
               }
               // If creating the file failed, the error dialog has already been shown and
               // beforeStart is never reached.
               if (!file.exists()) {
                  return;
               }
               RandomAccessFile accessFile = null;
               try {
                  accessFile = new RandomAccessFile(file, "rwd");
               } catch (FileNotFoundException e) {
                  Trace.d("WordDownloadUtil", "new Failed-------->>>>>RandomAccessFile");
                  showDialog(e);
               }
               // Preallocating the full length lets each thread seek to its own offset and write
               // without waiting for earlier bytes.
               if (accessFile != null) {
                  try {
                     //预先将文件长度设为fileSize
                     accessFile.setLength(fileSize);
                  } catch (IOException e) {
                     Trace.d("WordDownloadUtil", "setLength Failed");
                     showDialog(e);
                  }
               }
               if (accessFile != null) {
                  try {
                     accessFile.close();
                  } catch (IOException e) {
                     Trace.d("WordDownloadUtil", "close Failed");
                     showDialog(e);
                  }
               }
               conn.disconnect();
               RandomAccessFileUseState = true;

            } catch (Exception e) {
               RandomAccessFileUseState = true;
               showDialog(e);
               return;
            }
            Trace.d("WordDownloadUtil", "init Finish");
            // createLoadInfo runs inside the UI-thread callback, so its space check, range split
            // and database save all happen on the main thread.
            context.runOnUiThread(() -> downListener.beforeStart(createLoadInfo()));

            super.run();
         }
      }.start();
   }

   /**
    * 获取下载的相关信息
    *
    * @return
    */
   private LoadInfo createLoadInfo() {
      Trace.e("DownloadUtil", "createLoadInfo");
      int sdFreeSize = (int) FileUtil.getSDFreeSize(context);
      int tempFileSize = fileSize / 1024 / 1024;
      Trace.e("DownloadUtil", "tempFileSize " + tempFileSize);
      // Repeats init's space check. When it fails infoList is not rebuilt, and on a fresh instance
      // download then shows the info is Empty dialog instead of starting threads.
      if (sdFreeSize < (int) (tempFileSize * 1.1)) {
         ToastUtils.showToastGravityCenter("空间不足");
      } else {
         // 将文件分为三段，由三个线程分别下载，最后一段下载到文件末尾
         int range = fileSize / 3;
         infoList = new ArrayList<DownloadInfo>();

         // Example for fileSize 10,000,000: range 3,333,333 gives 0 to 3,333,332, then 3,333,333
         // to 6,666,665, and the last range 6,666,666 to 9,999,999 takes the remainder so no byte
         // is lost to integer division.
         for (int i = 0; i < 2; i++) {
            DownloadInfo info = new DownloadInfo(i, i * range, (i + 1) * range - 1, 0, downloadUrl);
            infoList.add(info);
         }
         DownloadInfo info = new DownloadInfo(2, 2 * range, fileSize - 1, 0, downloadUrl);
         infoList.add(info);
         // 保存infoList中的数据到数据库
         dao.saveInfoList(infoList);
      }
      // 创建一个LoadInfo对象记载下载器的具体信息
      return new LoadInfo(fileSize, 0, downloadUrl);
   }

   public void getDownloaderInfoList(final DownListener downListener) {
      // No saved rows for this URL means a fresh start: the whole table is truncated, the old file
      // is deleted, and init sizes the file. Otherwise the saved rows are summed on a worker
      // thread.
      if (isFirst(downloadUrl)) {
         //如果是第一次下载的话，删除数据库记录
         deleteInfoList(new NiceDB.OnOperationListener() {
            @Override
            public void onSuccess() {
               //如果有在外置文件有这样一样名的文件则删除
               deleteOldApk();

               init(downListener);
            }
         });

      } else {
         new Thread() {
            @Override
            public void run() {
               super.run();
               int range = 0;
               int completeSize = 0;
               infoList = dao.getInfos(downloadUrl);
               // The total is the sum of range lengths and the progress is the sum of
               // completeSize; for the three ranges above the total is 10,000,000.
               for (DownloadInfo info : infoList) {
                  completeSize += info.getCompleteSize();
                  int endPos = info.getEndPos();
                  int startPos = info.getStartPos();
                  range += endPos - startPos + 1;
               }
               int finalRange = range;
               int finalCompleteSize = completeSize;
               context.runOnUiThread(() -> downListener.beforeStart(new LoadInfo(finalRange, finalCompleteSize, downloadUrl)));
            }
         }.start();
      }
   }

   private void deleteOldApk() {
      File aimFile = new File(str_storagePath);

      if (aimFile.exists()) {
         aimFile.delete();
      }
   }

   // 判断是否是第一次下载
   private boolean isFirst(String downloadUrl) {
      return dao.hasNoInfo(downloadUrl);
   }

   private void download() {
      Trace.e("DownloadUtil", "download");
      if (infoList != null) {
         Trace.e("DownloadUtil", "infoList not empty");
         // Stops a second set of threads from starting if beforeStart runs again during a
         // download.
         if (state == DOWNLOADING) {
            return;
         }
         state = DOWNLOADING;
         // 利用线程开始下载数据
         for (DownloadInfo info : infoList) {
            // Each thread resumes at its start position plus its saved completeSize.
            DownloadThread thread = new DownloadThread(info.getThreadId(), info.getStartPos(), info.getEndPos(), info.getCompleteSize(),
                    info.getUrl());
            thread.start();
         }
      } else {
         new AlertDialog.Builder(context).setMessage("info is Empty").show();
      }
   }

   /**
    * 下载线程
    */
   public class DownloadThread extends Thread {
      private final int threadId;
      private final int startPos;
      private final int endPos;
      private int completeSize;
      private final String urlStr;

      public DownloadThread(int threadId, int startPos, int endPos, int completeSize, String urlStr) {
         this.threadId = threadId;
         this.startPos = startPos;
         this.endPos = endPos;
         this.completeSize = completeSize;
         this.urlStr = urlStr;
      }

      @Override
      public void run() {
         HttpURLConnection conn = null;
         RandomAccessFile randomAccessFile = null;
         InputStream is = null;
         int code = 0;
         try {
            URL url = new URL(urlStr);
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(5 * 1000);
            // The local startPos shadows the field and already includes saved progress. For
            // example, thread 1 with 1,000 bytes saved requests bytes=3,334,333-6,666,665. When
            // endPos equals fileSize - 1, no end is sent and the request runs to the end of the
            // file.
            conn.setRequestMethod("GET");
            // 设置下载位置
            int startPos = this.startPos + completeSize;
            // 设置下载范围，最后一段不指定结束位置
            conn.setRequestProperty("Range", "bytes=" + startPos + "-" + (endPos == fileSize - 1 ? "" : endPos));
            conn.setRequestProperty("Connection", "Keep-Alive");

            // Waits until init has finished preallocating and has closed its handle.
            while (!RandomAccessFileUseState) {
               Thread.sleep(500);
            }
            // 获取下载的文件存储目录
            randomAccessFile = new RandomAccessFile(str_storagePath, "rwd");

            // 设置从什么位置开始写入数据
            randomAccessFile.seek(this.startPos + completeSize);

            // Stays false only if the stream ends before any data is read, and that case shows the
            // not Run dialog.
            boolean needRunOnce = false;

            code = conn.getResponseCode();
            is = conn.getInputStream();
            // 4 KB buffer; each chunk is written, saved to the database and reported before the
            // state check.
            byte[] buffer = new byte[1024 << 2];
            int length = -1;
            while ((length = is.read(buffer)) != -1) {
               // 写入文件
               randomAccessFile.write(buffer, 0, length);

               // 计算当前完成的总长度
               completeSize += length;

               // 更新数据库,记录在数据库里数据的当前进度
               dao.updateInfoList(threadId, completeSize, urlStr);

               // 用消息将下载信息传给进度条，对进度条进行更新
               Message message = Message.obtain();
               message.what = 1;
               message.obj = urlStr;
               // arg1 carries this chunk's byte count, not the running total; obj carries the URL.
               message.arg1 = length;
               mHandler.sendMessage(message);
               // 下载暂停时，让线程停止
               if (state != DOWNLOADING) {
                  // A pause takes effect only after the current chunk has been saved, so a later
                  // resume continues exactly from completeSize.
                  return;
               }

               needRunOnce = true;
            }

            if (!needRunOnce) {
               showDialog("not Run");
            }

         } catch (Exception e) {
            // HttpURLConnection also throws FileNotFoundException on a 404 response. In either
            // case the table and the file are cleared so the next attempt starts fresh.
            if (e instanceof FileNotFoundException) {
               deleteInfoList(new NiceDB.OnOperationListener() {
                  @Override
                  public void onSuccess() {
                     deleteOldApk();
                     showDialog("下载文件丢失，请重启后再次尝试");
                  }
               });
            } else {
               showDialog(code, e);
            }

         } finally {
            // Errors while closing are also shown, with the response code captured earlier.
            try {
               // 关闭资源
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
               showDialog(code, e);
            }
         }
      }
   }

   public void downLoadApk() {

      getDownloaderInfoList(new DownListener() {
         @Override
         public void beforeStart(LoadInfo loadInfo) {
            Trace.e("DownloadUtil", "beforeStart");
            if (progressDialog == null) {
               // The dialog is built only once and receives this util and this listener; later
               // calls only reset its max and progress.
               progressDialog = new ShowDownloadDialog(context, loadInfo.getFileSize(), loadInfo.getComplete(), ApkDownloadUtil.this, this);
               setHandler(progressDialog.getDownloadHandler());
            } else {
               progressDialog.setMax(loadInfo.getFileSize());
               progressDialog.setProgress(loadInfo.getComplete());
            }
            progressDialog.showDownloadDialog();
            // Runs after setHandler, because threads post to mHandler from their first chunk.
            download();
         }

         @Override
         public void onComplete() {
            Trace.e("DownloadUtil", "onComplete");
            // Clears all rows before installing, so the next update is treated as a first
            // download.
            deleteInfoList(new NiceDB.OnOperationListener() {
               @Override
               public void onSuccess() {
                  checkIsAndroidO();
               }
            });

         }
      });
   }

   private void checkIsAndroidO() {
      // 系统安装器会在需要时提示用户允许安装未知应用
      publicApk();
   }

   private void publicApk() {
      Intent intent = new Intent(Intent.ACTION_VIEW);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      Uri uri;
      // From Android N a file URI cannot be passed to another app, so a FileProvider content URI
      // with a read grant is used instead.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
         uri = FileProvider.getUriForFile(context, "com.melvidex.everyenjoy.tenement.provider", new File(str_storagePath));
         intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      } else {
         uri = Uri.fromFile(new File(str_storagePath));
      }
      intent.setDataAndType(uri, "application/vnd.android.package-archive");
      context.startActivity(intent);
      BaseAppManager.getInstance().clear();
   }

   private void showDialog(int code, Exception e) {
      e.printStackTrace();
      showDialog(code + " : " + getLogInfo(e));
   }

   private void showDialog(Exception e) {
      e.printStackTrace();
      showDialog(getLogInfo(e));
   }

   private void showDialog(String message) {
      context.runOnUiThread(() -> new AlertDialog.Builder(context).setTitle("错误日志").setMessage(message).show());
   }

   /**
    * Returns the full stack trace as text for the error dialog.
    */
   private String getLogInfo(Exception e) {
      StringWriter sw = new StringWriter();
      PrintWriter pw = new PrintWriter(sw, true);
      e.printStackTrace(pw);
      return sw.toString();
   }

   /**
    * 下载暂停
    */
   public void pause() {
      // Threads notice this only after finishing their current chunk.
      state = PAUSE;
   }

   /**
    * 下载完成
    */
   public void over() {
      state = OVER;
   }

   /**
    * 删除数据库中的数据
    */
   public void deleteInfoList(final NiceDB.OnOperationListener listener) {
      // Truncates the whole table, not only this URL's rows.
      dao.deleteAll(listener);
   }

   public String getStr_storagePath() {
      return str_storagePath;
   }

   /**
    * view的handler
    *
    * @param mHandler
    */
   public void setHandler(Handler mHandler) {
      this.mHandler = mHandler;
   }

   public String getFileName() {
      return APK_NAME;
   }

   public interface DownListener {
      void beforeStart(LoadInfo loadInfo);

      void onComplete();
   }
}

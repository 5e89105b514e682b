/*
 * Stores per-thread download progress as DownloadInfo rows in the download_apk NiceDB database,
 * keyed by URL and thread id. Every query is built as an SQL where string with single quotes
 * doubled.
 */
package com.melvidex.everyenjoy.tenement.download;

import android.content.Context;

import com.melvidex.everyenjoy.library.db.NiceDB;
import com.melvidex.everyenjoy.tenement.db.NiceDBUtil;

import java.util.List;

public class DownloadDao {
  private NiceDB niceDB;

  public DownloadDao(Context context) {
    niceDB = NiceDBUtil.create(context, "download_apk");
  }

  /**
   * 判断是否有一个文件存在与数据库中了就说明不是第一次下载
   * <p>
   * 此处应判断url
   *
   * @param downLoadUrl
   * @return
   */
  public boolean hasNoInfo(String downLoadUrl) {
    // Counts the rows for this URL; a count of zero makes ApkDownloadUtil start a fresh download.
    int count = niceDB.findCountByWhere(DownloadInfo.class, "url='" + escape(downLoadUrl) + "'");
    return count == 0;
  }

  /**
   * 保存数据
   *
   * @param infoList
   */
  public void saveInfoList(List<DownloadInfo> infoList) {
    niceDB.save(infoList);
  }

  /**
   * 获取下载器具体线程的下载信息
   *
   * @param urlStr
   * @return
   */
  public List<DownloadInfo> getInfos(String urlStr) {
    return niceDB.findAllByWhere(DownloadInfo.class, "url='" + escape(urlStr) + "'");
  }

  /**
   * 更新数据库中信息
   *
   * @param threadId
   * @param completeSize
   * @param urlStr
   */
  public void updateInfoList(int threadId, int completeSize, String urlStr) {
    String[] cols = {"completeSize"};
    Object[] values = {completeSize};
    // Matches the row for one URL and thread id and rewrites only completeSize; it is called after
    // every chunk.
    niceDB.update(DownloadInfo.class, "url=" + "'" + escape(urlStr) + "'" + " and threadId=" + threadId, cols, values);
  }

  /**
   * 正常是按文件的url删除数据库内容
   */
  public void delete(String url) {
    niceDB.deleteByWhere(DownloadInfo.class, "url=" + "'" + escape(url) + "'");
  }

  /**
   * 删除数据库中的所有数据
   */
  public void deleteAll(final NiceDB.OnOperationListener listener) {
    deleteAllData(listener);
  }

  private void deleteAllData(final NiceDB.OnOperationListener listener) {
    // Removes the rows for every URL and passes the listener on to truncate.
    niceDB.truncate(DownloadInfo.class, listener);
  }

  // 转义SQL字符串中的单引号
  private static String escape(String value) {
    // Doubles single quotes, so a'b becomes a''b; null is returned as null.
    return value == null ? null : value.replace("'", "''");
  }
}

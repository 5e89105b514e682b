/*
 * Plain data holder for one download thread's share of a file. It records the byte range from
 * startPos to endPos, how much of that range is done, the URL it belongs to and a row id, and it
 * has no logic beyond getters and setters.
 */
package com.melvidex.everyenjoy.tenement.download;

/**
 * 分段下载中一个线程的进度，按 url 与 threadId 存入数据库以便断点续传
 */
public class DownloadInfo {
    /**
     * 数据库主键
     */
    private int id;
    private int threadId;
    private int startPos;
    private int endPos;
    private int completeSize;
    private String url;

    /**
     * Used when the fields are filled one by one through the setters.
     */
    public DownloadInfo() {
    }

    /**
     * Leaves id at 0; the id is set separately through setId.
     */
    public DownloadInfo(int threadId, int startPos, int endPos, int completeSize, String url) {
        this.threadId = threadId;
        this.startPos = startPos;
        this.endPos = endPos;
        this.completeSize = completeSize;
        this.url = url;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getThreadId() {
        return threadId;
    }

    public void setThreadId(int threadId) {
        this.threadId = threadId;
    }

    public int getStartPos() {
        return startPos;
    }

    public void setStartPos(int startPos) {
        this.startPos = startPos;
    }

    public int getEndPos() {
        return endPos;
    }

    public void setEndPos(int endPos) {
        this.endPos = endPos;
    }

    public int getCompleteSize() {
        return completeSize;
    }

    public void setCompleteSize(int completeSize) {
        this.completeSize = completeSize;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

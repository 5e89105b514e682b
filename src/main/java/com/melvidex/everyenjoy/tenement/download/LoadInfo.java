/*
 * Fixed after construction: the constructor sets the file size, the completed amount and the URL,
 * and only the size and the completed amount have getters.
 */
package com.melvidex.everyenjoy.tenement.download;

/**
 * 下载器的整体信息：文件总大小、已完成大小和下载地址
 */
public class LoadInfo {
    private int fileSize;
    private int complete;
    private String urlString;

    public LoadInfo(int fileSize, int complete, String urlString) {
        this.fileSize = fileSize;
        this.complete = complete;
        this.urlString = urlString;
    }

    public int getFileSize() {
        return fileSize;
    }

    public int getComplete() {
        return complete;
    }
}

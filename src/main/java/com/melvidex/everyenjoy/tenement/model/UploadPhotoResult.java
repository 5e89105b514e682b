/*
 * Upload response whose error code arrives as errno; the getErrCode override makes errno the value
 * that callers of getErrCode receive, while data holds a list of strings.
 */
package com.melvidex.everyenjoy.tenement.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UploadPhotoResult extends EmptyResult {

    @SerializedName("errno")
    public int          errno;
    @SerializedName("data")
    public List<String> data;

    @Override
    public int getErrCode() {
        return errno;
    }

}

/*
 * Maps a network shortcut entry, reading its id and reading its code from the capitalised Code
 * key.
 */
package com.melvidex.everyenjoy.tenement.model.shortcut;

import com.google.gson.annotations.SerializedName;

/**
 * 描述：快捷方式  网络入口扫描类型
 */
public class NetShortCut extends ShortCutModel {

    /**
     * Gson also calls this constructor, so every instance, parsed or not, has type 2.
     */
    public NetShortCut() {
        setType(2);
    }

    @SerializedName("id")
    public int id;
    @SerializedName("Code")
    public String code;
}

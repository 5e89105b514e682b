/*
 * Adds the RepairScoreBean entries read from the list key to EmptyResult. The list is null when
 * the key is absent.
 */
package com.melvidex.everyenjoy.tenement.model.credit;

import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 获取绿色信用分变更记录
 */
public class RepairScoreResult extends EmptyResult {

    @SerializedName("list")
    public List<RepairScoreBean> list;

}

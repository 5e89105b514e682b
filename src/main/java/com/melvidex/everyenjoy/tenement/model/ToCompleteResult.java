/*
 * Gson response that sorts repair items into three lists of RepairList.ListBean, under the keys
 * list, toCallBackMaintains and toEvaluateMaintains.
 */
package com.melvidex.everyenjoy.tenement.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ToCompleteResult extends EmptyResult {

    @SerializedName("list")
    public List<RepairList.ListBean> list; // 待完成之一
    @SerializedName("toCallBackMaintains")
    public List<RepairList.ListBean> toCallBackMaintains;
    @SerializedName("toEvaluateMaintains")
    public List<RepairList.ListBean> toEvaluateMaintains; // 待评价

}

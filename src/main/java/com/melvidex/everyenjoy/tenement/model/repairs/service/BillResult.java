/*
 * Holds a parsed repair bill reply with an id, a price, descriptive text, attached files of
 * RepairDetail's file type, and a numeric price-confirmation flag.
 */
package com.melvidex.everyenjoy.tenement.model.repairs.service;

import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.melvidex.everyenjoy.tenement.model.repairs.RepairDetail;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BillResult extends EmptyResult {

    @SerializedName("id")
    public int id;
    @SerializedName("price")
    public float price;
    @SerializedName("info")
    public String info;
    @SerializedName("files")
    public List<RepairDetail.FilesBean> files;
    /**
     * Gson leaves this at 0 when the reply has no isSurePrice key.
     */
    @SerializedName("isSurePrice")
    public int isSurePrice;
    /*0 未确认
    1 已确认*/
}

/*
 * Gson response for a review check, with an isCheck integer, a checkInfo text and attached files
 * that reuse RepairDetail.FilesBean, besides EmptyResult's fields.
 */
package com.melvidex.everyenjoy.tenement.model;

import com.melvidex.everyenjoy.tenement.model.repairs.RepairDetail;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReviewResult extends EmptyResult {

    @SerializedName("isCheck")
    public int                            isCheck;
    @SerializedName("checkInfo")
    public String                         checkInfo;
    @SerializedName("files")
    public List<RepairDetail.FilesBean> files;

}

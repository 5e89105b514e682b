/*
 * Holds the parsed reply for a monthly repair check: a numeric check flag, its text, and attached
 * files that reuse RepairDetail's file entry type, on top of EmptyResult.
 */
package com.melvidex.everyenjoy.tenement.model.repairs.month;

import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.melvidex.everyenjoy.tenement.model.repairs.RepairDetail;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MonthRepairResult extends EmptyResult {
    @SerializedName("isMonthCheck")
    public int isMonthCheck;
    @SerializedName("monthCheckInfo")
    public String monthCheckInfo;
    @SerializedName("files")
    public List<RepairDetail.FilesBean> files;
}

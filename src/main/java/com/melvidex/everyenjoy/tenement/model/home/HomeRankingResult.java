/*
 * Holds the home ranking response: the user's current rank as a string, total and pending counts,
 * the processed count and a list of RankingBean rows.
 */
package com.melvidex.everyenjoy.tenement.model.home;

import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HomeRankingResult extends EmptyResult {
    //我的排名(本周工作)
    @SerializedName("CurrentRank")
    public String CurrentRank;
    //总店数量
    @SerializedName("totalMainCounts")
    public int totalMainCounts;
    //待维修数量
    @SerializedName("mainCounts")
    public int mainCounts;

    /**
     * Declared as ArrayList, so Gson builds that concrete type.
     */
    @SerializedName("list")
    public ArrayList<RankingBean> list;

    @SerializedName("processedCount")
    public int processedCount;
}

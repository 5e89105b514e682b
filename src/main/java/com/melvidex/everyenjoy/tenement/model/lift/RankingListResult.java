/*
 * Gson response wrapper carrying two RankingBean lists from separate keys, "list" and
 * "maintainRanks"; either is left null when its key is absent.
 */
package com.melvidex.everyenjoy.tenement.model.lift;

import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.melvidex.everyenjoy.tenement.model.home.RankingBean;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RankingListResult extends EmptyResult {

	@SerializedName("list")
	public ArrayList<RankingBean> list;

	@SerializedName("maintainRanks") public List<RankingBean> maintainRanks;

}

/*
 * Gson model for one reply, holding the reply id and name, content, creation time and a
 * complainId.
 */
package com.melvidex.everyenjoy.tenement.model.praise;

import com.google.gson.annotations.SerializedName;

public class PraiseReplyModel {

	@SerializedName("id") public int id;
	@SerializedName("replyName") public String replyName;
	@SerializedName("replyId") public int replyId;
	@SerializedName("createTime") public String createTime;
	@SerializedName("content") public String content;
	@SerializedName("complainId") public int complainId;
}

/*
 * Gson response for one reply's detail: its text, author id and name, time, and attached files.
 */
package com.melvidex.everyenjoy.tenement.model.praise;

import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReplyDetailResult extends EmptyResult {

	@SerializedName("content") public String content;
	@SerializedName("replyId") public int replyId;
	@SerializedName("replyName") public String replyName;
	@SerializedName("createTime") public String createTime;
	@SerializedName("complainReplyFileList") public List<ComplainReplyFile> complainReplyFileList;

	/**
	 * Static nested, so Gson can build it without an enclosing instance; each file carries a uri
	 * and a complainReplyId.
	 */
	public static class ComplainReplyFile {

		@SerializedName("uri") public String uri;
		@SerializedName("id") public int id;
		@SerializedName("createTime") public String createTime;
		@SerializedName("complainReplyId") public int complainReplyId;
	}
}

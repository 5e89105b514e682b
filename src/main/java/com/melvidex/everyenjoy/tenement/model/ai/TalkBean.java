/*
 * Lombok generates accessors, equals, hashCode, toString, a no-argument constructor and an
 * inheritance-aware builder. The result field holds a DashScope ApplicationResult, which Gson
 * fills from the result key.
 */
package com.melvidex.everyenjoy.tenement.model.ai;

import com.alibaba.dashscope.app.ApplicationResult;
import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.SuperBuilder;

@Data
@SuperBuilder
@NoArgsConstructor
public class TalkBean {

    int type;

    long timeStamp;

    String question;

    @SerializedName(value = "result")
    ApplicationResult result;

    String system;
}

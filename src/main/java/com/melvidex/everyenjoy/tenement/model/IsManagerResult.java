/*
 * Gson response holding one integer, result, that marks the user's role.
 */
package com.melvidex.everyenjoy.tenement.model;

import com.google.gson.annotations.SerializedName;

public class IsManagerResult extends EmptyResult {

    @SerializedName("result")
    public int result; // 1 管理员 2 普通员工

}

/*
 * Gson response holding a list of UserIncomeModel entries under the key list.
 */
package com.melvidex.everyenjoy.tenement.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserIncomeResult extends EmptyResult {

    @SerializedName("list")
    public List<UserIncomeModel> list;

}

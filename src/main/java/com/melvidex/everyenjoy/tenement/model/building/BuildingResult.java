package com.melvidex.everyenjoy.tenement.model.building;

import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 获取楼栋列表实体类
 */
public class BuildingResult extends EmptyResult {

    //小区楼列表
    @SerializedName(value = "list")
    public List<BuildingModel> list;
}

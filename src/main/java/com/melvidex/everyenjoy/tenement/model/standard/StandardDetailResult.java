/*
 * Holds one patrol standard's detail reply. It includes its points, three type names, five
 * maintain types, a name, a point score, standard and general info, a video link and image links,
 * each read from the key named in its annotation.
 */
package com.melvidex.everyenjoy.tenement.model.standard;

import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.melvidex.everyenjoy.tenement.model.standard.point.StandardPoint;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class StandardDetailResult extends EmptyResult {
    /**
     * Declared as a concrete ArrayList, the same type StandardModel uses for its points, so Gson
     * fills an ArrayList here.
     */
    @SerializedName("patrolStandardPoint")
    public ArrayList<StandardPoint> patrolStandardPoint;
    @SerializedName("typeName1")
    public String typeName1;
    @SerializedName("typeName2")
    public String typeName2;
    @SerializedName("typeName3")
    public String typeName3;
    @SerializedName("maintainType1")
    public String maintainType1;
    @SerializedName("maintainType2")
    public String maintainType2;
    @SerializedName("maintainType3")
    public String maintainType3;
    @SerializedName("maintainType4")
    public String maintainType4;
    @SerializedName("maintainType5")
    public String maintainType5;
    @SerializedName("name")
    public String name;
    /**
     * An int here, while StandardModel keeps its point as a String.
     */
    @SerializedName("point")
    public int point;
    @SerializedName("standardInfo")
    public String standardInfo;
    @SerializedName("info")
    public String info;
    @SerializedName("videoUrl")
    public String videoUrl;
    @SerializedName("urls")
    public List<String> urls;
}

/*
 * Holds the full descriptive record of one device as read from JSON: identifiers, placement,
 * ratings, test dates, and free-form notes and parameters. Nearly every field is a String,
 * including numeric-looking ones such as count, speed, pressure and weight. Those values therefore
 * arrive as text, and any comparison or arithmetic needs parsing first. Only gardenId and id are
 * ints; they default to 0 when their keys are missing, while absent strings stay null.
 */
package com.melvidex.everyenjoy.tenement.model.device;

import com.google.gson.annotations.SerializedName;

/**
 * 设备信息基类
 */
public class DeviceInfo {
    @SerializedName("carSize")
    public String carSize;

    @SerializedName("carrying")
    public String carrying;

    @SerializedName("controlMode")
    public String controlMode;

    @SerializedName("count")
    public String count;

    @SerializedName("cubage")
    public String cubage;

    @SerializedName("current")
    public String current;

    @SerializedName("deviceModel")
    public String deviceModel;

    @SerializedName("deviceNo")
    public String deviceNo;

    @SerializedName("deviceOutNo")
    public String deviceOutNo;

    @SerializedName("deviceRegNo")
    public String deviceRegNo;

    @SerializedName("flow")
    public String flow;

    /**
     * gardenId is an int, while houseId, unitId and roomId are Strings. Comparing those with int
     * ids from other models needs a conversion.
     */
    @SerializedName("gardenId")
    public int gardenId;

    @SerializedName("houseId")
    public String houseId;

    @SerializedName("id")
    public int id;

    @SerializedName("keepUnit")
    public String keepUnit;

    @SerializedName("landing")
    public String landing;

    @SerializedName("lift")
    public String lift;

    @SerializedName("madeIn")
    public String madeIn;

    @SerializedName("name")
    public String name;

    /**
     * Test dates such as this one and yearTestDate are kept as unparsed strings. Sorting them as
     * text matches date order only if every value uses the same fixed-width format.
     */
    @SerializedName("nextYearTestDate")
    public String nextYearTestDate;

    /**
     * note1 to note3 and param1 to param3 are generic text slots. Nothing in this class gives them
     * a fixed meaning.
     */
    @SerializedName("note1")
    public String note1;

    @SerializedName("note2")
    public String note2;

    @SerializedName("note3")
    public String note3;

    @SerializedName("npsh")
    public String npsh;

    @SerializedName("outDate")
    public String outDate;

    @SerializedName("param1")
    public String param1;

    @SerializedName("param2")
    public String param2;

    @SerializedName("param3")
    public String param3;

    @SerializedName("position")
    public String position;

    @SerializedName("powerFactor")
    public String powerFactor;

    @SerializedName("pressure")
    public String pressure;

    @SerializedName("productNo")
    public String productNo;

    @SerializedName("purpose")
    public String purpose;

    @SerializedName("ratedOutput")
    public String ratedOutput;

    @SerializedName("ratedVoltage")
    public String ratedVoltage;

    @SerializedName("roomId")
    public String roomId;

    @SerializedName("scope")
    public String scope;

    @SerializedName("speed")
    public String speed;

    @SerializedName("standardNo")
    public String standardNo;

    @SerializedName("startDate")
    public String startDate;

    @SerializedName("testUnit")
    public String testUnit;

    @SerializedName("turnCount")
    public String turnCount;

    /**
     * unit is a String here, unlike the int unit in BuildingModel.
     */
    @SerializedName("unit")
    public String unit;

    @SerializedName("unitId")
    public String unitId;

    @SerializedName("usePosition")
    public String usePosition;

    @SerializedName("useRegInNo")
    public String useRegInNo;

    @SerializedName("useUnitCode")
    public String useUnitCode;

    @SerializedName("useUnitNo")
    public String useUnitNo;

    @SerializedName("weight")
    public String weight;

    @SerializedName("yearTestDate")
    public String yearTestDate;
}

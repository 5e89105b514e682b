/*
 * Holds one fee record decoded by Gson from JSON. Each field is bound to its JSON key through
 * @SerializedName, so Java names can change without changing the wire format. The private fields
 * are reached only through getter and setter pairs that just store and return the value. Field
 * declarations and accessors are interleaved rather than grouped, which Java allows because a
 * method may use a field declared further down. Numeric fields come in two kinds: int fields fall
 * back to 0 when a key is missing, while Double and Long fields stay null.
 */
package com.melvidex.everyenjoy.tenement.model.fee;

import com.google.gson.annotations.SerializedName;

/**
 * No constructor is declared, so Gson and callers use the implicit no-argument one, and every
 * field starts at null or 0 until set.
 */
public class FeeHistory {
    /**
     * Because operPerson is an int, Gson leaves it at 0 both when the key is absent and when its
     * value is JSON null, so 0 cannot be told apart from a missing value; the same holds for every
     * int field below.
     */
    @SerializedName("operPerson")
    private int operPerson;
    @SerializedName("detailId")
    private String detailId;
    @SerializedName("cycles")
    private int cycles;
    @SerializedName("cityId")
    private int cityId;
    @SerializedName("idNo")
    private String idNo;
    /**
     * ownerName is declared much further down the class; a field's position has no effect on the
     * methods that use it.
     */
    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    /**
     * Gson reads and writes the fields directly, so these accessors play no part in parsing; only
     * the annotated keys decide which JSON value lands in which field.
     */
    public int getOperPerson() {
        return operPerson;
    }

    public void setOperPerson(int operPerson) {
        this.operPerson = operPerson;
    }

    public String getDetailId() {
        return detailId;
    }

    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }

    public int getCycles() {
        return cycles;
    }

    public void setCycles(int cycles) {
        this.cycles = cycles;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    @SerializedName("roomId")
    private int roomId;
    @SerializedName("stateName")
    private String stateName;
    @SerializedName("payMethod")
    private String payMethod;
    @SerializedName("state")
    private String state;
    /**
     * area is a Double, so it is null when the response omits it, and unboxing it to double before
     * a null check throws NullPointerException; buildArea and the amount fields behave the same
     * way.
     */
    @SerializedName("area")
    private Double area;
    @SerializedName("unitName")
    private String unitName;

    public Double getReceivableAmount() {
        return receivableAmount;
    }

    public void setReceivableAmount(Double receivableAmount) {
        this.receivableAmount = receivableAmount;
    }

    /**
     * receivableAmount, receivedAmount and receivedAmountCount are filled each from its own key,
     * and nothing in this class computes one from another or checks that they agree.
     */
    @SerializedName("receivableAmount")
    private Double receivableAmount;  //应收金额
    @SerializedName("rId")
    private int rId;
    @SerializedName("roomName")
    private String roomName;
    /**
     * Because bId is typed Object, Gson fills it with a String, Double, Boolean, map or list
     * depending on the JSON value; a number such as 5 arrives as the Double 5.0, so callers must
     * check the type before casting.
     */
    @SerializedName("bId")
    private Object bId;
    @SerializedName("feeId")
    private String feeId;
    @SerializedName("gardenId")
    private int gardenId;
    /**
     * The JSON key here is the upper-case "NO" while the field is no; Gson matches keys
     * case-sensitively, so a lower-case "no" in the response leaves the field at 0.
     */
    @SerializedName("NO")
    private int no;
    @SerializedName("houseId")
    private int houseId;
    /**
     * deliveryTime, startTime, endTime and createTime are Long, not long, so each stays null when
     * its key is missing, and code that compares or subtracts them must handle null first.
     */
    @SerializedName("deliveryTime")
    private Long deliveryTime;
    @SerializedName("feeTypeCd")
    private String feeTypeCd;
    /**
     * Like bId, remark and url are Object, so their runtime type depends on what the JSON holds at
     * that key.
     */
    @SerializedName("remark")
    private Object remark;
    @SerializedName("houseName")
    private String houseName;
    @SerializedName("ownerName")
    private String ownerName;
    @SerializedName("feeFlag")
    private String feeFlag;
    @SerializedName("unitId")
    private int unitId;
    @SerializedName("startTime")
    private Long startTime;

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    @SerializedName("endTime")
    private Long endTime;
    @SerializedName("gardenName")
    private String gardenName;
    @SerializedName("receivedAmountCount")
    private Double receivedAmountCount;
    @SerializedName("btn")
    private int btn;
    @SerializedName("receiptNumber")
    private String receiptNumber;
    @SerializedName("address")
    private String address;
    /**
     * Gson reads int fields as whole numbers, so a fractional value such as 1.5 for primeRate or
     * any other int field fails the whole parse with a JsonSyntaxException instead of being
     * truncated.
     */
    @SerializedName("primeRate")
    private int primeRate;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("statusCd")
    private String statusCd;
    @SerializedName("receivedAmount")
    private Double receivedAmount;
    @SerializedName("buildArea")
    private Double buildArea;
    @SerializedName("url")
    private Object url;
    @SerializedName("createTime")
    private Long createTime;
    @SerializedName("feeName")
    private String feeName;

    public String getFeeName() {
        return feeName;
    }

    public void setFeeName(String feeName) {
        this.feeName = feeName;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public Object getUrl() {
        return url;
    }

    public void setUrl(Object url) {
        this.url = url;
    }

    public Double getBuildArea() {
        return buildArea;
    }

    public void setBuildArea(Double buildArea) {
        this.buildArea = buildArea;
    }

    public Double getReceivedAmount() {
        return receivedAmount;
    }

    public void setReceivedAmount(Double receivedAmount) {
        this.receivedAmount = receivedAmount;
    }

    public String getStatusCd() {
        return statusCd;
    }

    public void setStatusCd(String statusCd) {
        this.statusCd = statusCd;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getPrimeRate() {
        return primeRate;
    }

    public void setPrimeRate(int primeRate) {
        this.primeRate = primeRate;
    }

    public String getReceiptNumber() {
        return receiptNumber;
    }

    public void setReceiptNumber(String receiptNumber) {
        this.receiptNumber = receiptNumber;
    }


    public int getBtn() {
        return btn;
    }

    public void setBtn(int btn) {
        this.btn = btn;
    }

    public Double getReceivedAmountCount() {
        return receivedAmountCount;
    }

    public void setReceivedAmountCount(Double receivedAmountCount) {
        this.receivedAmountCount = receivedAmountCount;
    }

    public String getGardenName() {
        return gardenName;
    }

    public void setGardenName(String gardenName) {
        this.gardenName = gardenName;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public int getUnitId() {
        return unitId;
    }

    public void setUnitId(int unitId) {
        this.unitId = unitId;
    }

    public String getFeeFlag() {
        return feeFlag;
    }

    public void setFeeFlag(String feeFlag) {
        this.feeFlag = feeFlag;
    }

    public String getHouseName() {
        return houseName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public Object getRemark() {
        return remark;
    }

    public void setRemark(Object remark) {
        this.remark = remark;
    }

    public String getFeeTypeCd() {
        return feeTypeCd;
    }

    public void setFeeTypeCd(String feeTypeCd) {
        this.feeTypeCd = feeTypeCd;
    }

    public Long getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(Long deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public int getHouseId() {
        return houseId;
    }

    public void setHouseId(int houseId) {
        this.houseId = houseId;
    }

    public int getNo() {
        return no;
    }

    public void setNo(int no) {
        this.no = no;
    }

    public int getGardenId() {
        return gardenId;
    }

    public void setGardenId(int gardenId) {
        this.gardenId = gardenId;
    }

    public String getFeeId() {
        return feeId;
    }

    public void setFeeId(String feeId) {
        this.feeId = feeId;
    }

    /**
     * The accessor names capitalise the first letter, giving getBId and getRId, but the JSON keys
     * stay "bId" and "rId" because Gson uses the annotation on the field, not the method name.
     */
    public Object getBId() {
        return bId;
    }

    public void setBId(Object bId) {
        this.bId = bId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public int getRId() {
        return rId;
    }

    public void setRId(int rId) {
        this.rId = rId;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public Double getArea() {
        return area;
    }

    public void setArea(Double area) {
        this.area = area;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }
}

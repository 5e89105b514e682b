/*
 * Mutable bean for a person record whose private fields are reached only through paired getters
 * and setters that store and return each value as given. Nothing in the class reads one field to
 * derive another, so setters can be called in any order and none validates its argument. Unlike
 * the Gson models beside it, it declares no SerializedName keys. Until set, int and long fields
 * hold 0 and reference fields hold null.
 */
package com.melvidex.everyenjoy.tenement.model.repairs;

public class EndPerson {

    private int id;
    private String userName;
    private String mobile;
    private String avatarUri;
    /**
     * Held as a long, while CheckImage and CheckRepairItem keep their times as Strings, so values
     * moving between these classes need conversion.
     */
    private long createTime;
    private String idNo;
    private int gender;
    /**
     * These Object fields carry no type constraint: a setter accepts any value, including null,
     * and the getter hands it back as Object, so callers must check and cast before use.
     */
    private Object privacy;
    private Object costTime;
    /**
     * isLeave, review, recFlag and type are plain ints whose setters store any value with no range
     * check.
     */
    private int isLeave;
    private Object updatePasswordTime;
    private Object sendCount;
    private Object dept;
    private Object floverName;
    private Object isEvaluate;
    private Object satisfaction;
    private Object evaluateCount;
    private int review;
    private int recFlag;
    private int type;
    private Object note;
    /**
     * Kept as a plain String and returned unchanged by getPassword.
     */
    private String password;

    public int getId() {
        return id;
    }

    /**
     * Direct reference assignment with no copy, check or side effect, the same pattern every
     * setter in this class follows.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAvatarUri() {
        return avatarUri;
    }

    public void setAvatarUri(String avatarUri) {
        this.avatarUri = avatarUri;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public Object getPrivacy() {
        return privacy;
    }

    public void setPrivacy(Object privacy) {
        this.privacy = privacy;
    }

    public Object getCostTime() {
        return costTime;
    }

    public void setCostTime(Object costTime) {
        this.costTime = costTime;
    }

    public int getIsLeave() {
        return isLeave;
    }

    public void setIsLeave(int isLeave) {
        this.isLeave = isLeave;
    }

    public Object getUpdatePasswordTime() {
        return updatePasswordTime;
    }

    public void setUpdatePasswordTime(Object updatePasswordTime) {
        this.updatePasswordTime = updatePasswordTime;
    }

    public Object getSendCount() {
        return sendCount;
    }

    public void setSendCount(Object sendCount) {
        this.sendCount = sendCount;
    }

    public Object getDept() {
        return dept;
    }

    public void setDept(Object dept) {
        this.dept = dept;
    }

    public Object getFloverName() {
        return floverName;
    }

    public void setFloverName(Object floverName) {
        this.floverName = floverName;
    }

    public Object getIsEvaluate() {
        return isEvaluate;
    }

    public void setIsEvaluate(Object isEvaluate) {
        this.isEvaluate = isEvaluate;
    }

    public Object getSatisfaction() {
        return satisfaction;
    }

    public void setSatisfaction(Object satisfaction) {
        this.satisfaction = satisfaction;
    }

    public Object getEvaluateCount() {
        return evaluateCount;
    }

    public void setEvaluateCount(Object evaluateCount) {
        this.evaluateCount = evaluateCount;
    }

    public int getReview() {
        return review;
    }

    public void setReview(int review) {
        this.review = review;
    }

    public int getRecFlag() {
        return recFlag;
    }

    public void setRecFlag(int recFlag) {
        this.recFlag = recFlag;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Object getNote() {
        return note;
    }

    public void setNote(Object note) {
        this.note = note;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}

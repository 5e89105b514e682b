/*
 * Serializable bean for one general repair record, holding five MaintainTypeBean slots, the
 * reporting user and garden, state and timing values, and three per-state counters. Every field is
 * private and reached through a matching getter and setter that assign or return the stored value
 * with no checks. No field is derived from another. Because the class implements Serializable,
 * serializing an instance also writes the referenced MaintainTypeBean, UserBean and GardenBean
 * objects.
 */
package com.melvidex.everyenjoy.tenement.model.repairs;

import com.melvidex.everyenjoy.tenement.model.GardenBean;
import com.melvidex.everyenjoy.tenement.model.UserBean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape; adding, removing
 * or retyping a field changes it and stops earlier serialized copies from being read back.
 */
public class GeneralRepair implements Serializable {

    /**
     * Five separate slots rather than a list, each of which may be null on its own; serializing a
     * non-null one needs MaintainTypeBean to be Serializable, or writeObject throws
     * NotSerializableException.
     */
    private MaintainTypeBean maintainType1;
    private MaintainTypeBean maintainType2;
    private MaintainTypeBean maintainType3;
    private MaintainTypeBean maintainType4;
    private MaintainTypeBean maintainType5;
    /**
     * The same serialization rule applies here: a non-null user or garden must be Serializable for
     * writeObject to succeed.
     */
    private UserBean user;
    private GardenBean garden;

    /**
     * Set apart from state: setState never touches it, so code that changes state must also set a
     * matching name wherever the name is shown.
     */
    private String stateName;

    private int state;        // 状态
    private long createTime;      // 创建时间
    private String mobile;        // 手机号
    private String userName;      // 用户名称
    private int nowType;
    /**
     * nowTime, like createTime, is a raw long; the class neither formats nor converts it.
     */
    private long nowTime;
    private int beginSource;
    private int beginId;
    private int property;
    private String evaluate;
    private int normal;
    private int id;        // 主键
    private int isCollect;
    /**
     * The three counters are set separately, and nothing here keeps allStateCount at or above
     * finishStateCount plus errorStateCount.
     */
    private int finishStateCount;
    private int errorStateCount;
    private int allStateCount;

    public MaintainTypeBean getMaintainType1() {
        return maintainType1;
    }

    public void setMaintainType1(MaintainTypeBean maintainType1) {
        this.maintainType1 = maintainType1;
    }

    public MaintainTypeBean getMaintainType2() {
        return maintainType2;
    }

    public void setMaintainType2(MaintainTypeBean maintainType2) {
        this.maintainType2 = maintainType2;
    }

    public MaintainTypeBean getMaintainType3() {
        return maintainType3;
    }

    public void setMaintainType3(MaintainTypeBean maintainType3) {
        this.maintainType3 = maintainType3;
    }

    public MaintainTypeBean getMaintainType4() {
        return maintainType4;
    }

    public void setMaintainType4(MaintainTypeBean maintainType4) {
        this.maintainType4 = maintainType4;
    }

    public MaintainTypeBean getMaintainType5() {
        return maintainType5;
    }

    public void setMaintainType5(MaintainTypeBean maintainType5) {
        this.maintainType5 = maintainType5;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public GardenBean getGarden() {
        return garden;
    }

    public void setGarden(GardenBean garden) {
        this.garden = garden;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getNowType() {
        return nowType;
    }

    public void setNowType(int nowType) {
        this.nowType = nowType;
    }

    public long getNowTime() {
        return nowTime;
    }

    public void setNowTime(long nowTime) {
        this.nowTime = nowTime;
    }

    public int getBeginSource() {
        return beginSource;
    }

    public void setBeginSource(int beginSource) {
        this.beginSource = beginSource;
    }

    public int getBeginId() {
        return beginId;
    }

    public void setBeginId(int beginId) {
        this.beginId = beginId;
    }

    public int getProperty() {
        return property;
    }

    public void setProperty(int property) {
        this.property = property;
    }

    public String getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(String evaluate) {
        this.evaluate = evaluate;
    }

    public int getNormal() {
        return normal;
    }

    public void setNormal(int normal) {
        this.normal = normal;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    /**
     * Returns null until setStateName is called, whatever state holds.
     */
    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public int getFinishStateCount() {
        return finishStateCount;
    }

    public void setFinishStateCount(int finishStateCount) {
        this.finishStateCount = finishStateCount;
    }

    public int getErrorStateCount() {
        return errorStateCount;
    }

    public void setErrorStateCount(int errorStateCount) {
        this.errorStateCount = errorStateCount;
    }

    public int getAllStateCount() {
        return allStateCount;
    }

    public void setAllStateCount(int allStateCount) {
        this.allStateCount = allStateCount;
    }
}

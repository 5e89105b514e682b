/*
 * Holds one access-control door as both a Gson-mapped server record and a Realm-persisted object.
 * Each public getter and setter goes through a realmGet$ or realmSet$ accessor. In this class
 * those accessors read or write the plain field, and a Realm proxy subclass that overrides them is
 * used in their place. Child doors live in a RealmList, and getSonNameList turns them into display
 * labels, caching the result in a field Realm does not store. Equality is keyed on doorMacName.
 */
package com.melvidex.everyenjoy.tenement.model.door;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.Ignore;
import io.realm.annotations.RealmClass;
import io.realm.com_melvidex_everyenjoy_tenement_model_door_DoorModelRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * 门禁信息
 */
@RealmClass
public class DoorModel implements RealmModel, com_melvidex_everyenjoy_tenement_model_door_DoorModelRealmProxyInterface {

    /**
     * 创建门禁的用户Id
     */
    @SerializedName("userId")
    public int userId;

    /**
     * 门禁创建的日期
     */
    @SerializedName("createTime")
    public String createTime;

    /**
     * 到期时间
     */
    @SerializedName("endDate")
    public long endDate;

    /**
     * 门禁的设备Id
     */
    @SerializedName("doorDeviceId")
    public String doorDeviceId;

    /**
     * 门禁最后使用的日期
     */
    @SerializedName("operTime")
    public String operTime;

    /**
     * 门禁名称
     */
    @SerializedName("doorName")
    public String doorName;

    /**
     * 门禁的类型
     */
    @SerializedName("type")
    public String type;

    /**
     * 门禁Id
     */
    @SerializedName("id")
    public int id;

    /**
     * This is the identity key used by equals; when it is empty or null, the door equals nothing
     * but itself.
     */
    @SerializedName("doorMacName")
    public String doorMacName;

    /**
     * 门禁的子项如：车库门
     */
    @SerializedName("doorDeviceSons")
    public RealmList<SonOfDoor> doorDeviceSons;

    /**
     * Only proxy instances, which are subclasses of this class, get their Realm object context
     * injected; a plain new DoorModel skips the call.
     */
    public DoorModel() {
        // Realm 代理对象需要注入上下文
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Reads through the accessor rather than the field, so a proxy override returns the stored
     * value; every getter and setter below follows the same pattern.
     */
    public int getUserId() {
        return realmGet$userId();
    }

    public void setUserId(int userId) {
        realmSet$userId(userId);
    }

    public String getCreateTime() {
        return realmGet$createTime();
    }

    public void setCreateTime(String createTime) {
        realmSet$createTime(createTime);
    }

    public long getEndDate() {
        return realmGet$endDate();
    }

    public void setEndDate(long endDate) {
        realmSet$endDate(endDate);
    }

    public String getDoorDeviceId() {
        return realmGet$doorDeviceId();
    }

    public void setDoorDeviceId(String doorDeviceId) {
        realmSet$doorDeviceId(doorDeviceId);
    }

    public String getOperTime() {
        return realmGet$operTime();
    }

    public void setOperTime(String operTime) {
        realmSet$operTime(operTime);
    }

    public String getDoorName() {
        return realmGet$doorName();
    }

    public void setDoorName(String doorName) {
        realmSet$doorName(doorName);
    }

    public String getType() {
        return realmGet$type();
    }

    public void setType(String type) {
        realmSet$type(type);
    }

    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public String getDoorMacName() {
        return realmGet$doorMacName();
    }

    public void setDoorMacName(String doorMacName) {
        realmSet$doorMacName(doorMacName);
    }

    public RealmList<SonOfDoor> getDoorDeviceSons() {
        return realmGet$doorDeviceSons();
    }

    public void setDoorDeviceSons(RealmList<SonOfDoor> doorDeviceSons) {
        realmSet$doorDeviceSons(doorDeviceSons);
    }

    @Ignore
    public List<String> sonNameList;

    /**
     * 根据子门名称的数量返回要显示的门名称
     *
     * @param count 子门的数量
     */
    public List<String> getSonNameList(int count) {
        // The list is built only on the first call, and later calls return the cached list
        // whatever count they pass. A first call with count 3 fixes three labels even if a later
        // call passes 0.
        if (sonNameList == null) {
            sonNameList = new ArrayList<>();
            if (count == 0) {
                sonNameList.add("进入");
                sonNameList.add("外出");
            } else if (count == 1) {
                // A single sub-door gets no labels, and the empty list stays cached in sonNameList
                // for later calls.
                return sonNameList;
            } else {
                // For count 3 with two stored sons named A and B, the labels become A, B and the
                // fallback 3.
                for (int i = 0; i < count; i++) {
                    sonNameList.add(getDoorName(i));
                }

            }
        }
        return sonNameList;
    }

    /**
     * Returns the name of the son at index i. It falls back to the 1-based position as text when
     * the list is null, too short or holds null at that index; for i = 2 the fallback is 3. A son
     * whose name is null still returns null.
     */
    protected String getDoorName(int i) {
        if (getDoorDeviceSons() != null && getDoorDeviceSons().size() > i && getDoorDeviceSons().get(i) != null) {
            return getDoorDeviceSons().get(i).getName();
        }
        return String.valueOf(i + 1);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // This is an exact class match, so a subclass instance such as a Realm proxy never equals
        // a plain DoorModel, even with the same doorMacName.
        if (getClass() != obj.getClass())
            return false;
        DoorModel door = (DoorModel) obj;
        // Only doorMacName counts and id is ignored; a null or empty doorMacName on this side
        // gives false.
        return !TextUtils.isEmpty(realmGet$doorMacName()) && realmGet$doorMacName().equals(door.realmGet$doorMacName());
    }

    /**
     * Field-backed accessors for the Realm proxy interface; a proxy subclass overrides them.
     */
    @Override
    public String realmGet$createTime() {
        return createTime;
    }

    @Override
    public String realmGet$doorDeviceId() {
        return doorDeviceId;
    }

    @Override
    public RealmList realmGet$doorDeviceSons() {
        return doorDeviceSons;
    }

    @Override
    public String realmGet$doorMacName() {
        return doorMacName;
    }

    @Override
    public String realmGet$doorName() {
        return doorName;
    }

    @Override
    public long realmGet$endDate() {
        return endDate;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$operTime() {
        return operTime;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public int realmGet$userId() {
        return userId;
    }

    @Override
    public void realmSet$createTime(String createTime) {
        this.createTime = createTime;
    }

    @Override
    public void realmSet$doorDeviceId(String doorDeviceId) {
        this.doorDeviceId = doorDeviceId;
    }

    @Override
    public void realmSet$doorDeviceSons(RealmList doorDeviceSons) {
        this.doorDeviceSons = doorDeviceSons;
    }

    @Override
    public void realmSet$doorMacName(String doorMacName) {
        this.doorMacName = doorMacName;
    }

    @Override
    public void realmSet$doorName(String doorName) {
        this.doorName = doorName;
    }

    @Override
    public void realmSet$endDate(long endDate) {
        this.endDate = endDate;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$operTime(String operTime) {
        this.operTime = operTime;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }

    @Override
    public void realmSet$userId(int userId) {
        this.userId = userId;
    }
}

/*
 * Describes one sub-door of a door as a Gson-mapped, Realm-persisted object, reached through the
 * doorDeviceSons list of DoorModel. Getters and setters delegate to realmGet$ and realmSet$
 * accessors that read the plain fields here, so a Realm proxy subclass can take them over.
 * Instances sort by their num field.
 */
package com.melvidex.everyenjoy.tenement.model.door;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmModel;
import io.realm.annotations.RealmClass;
import io.realm.com_melvidex_everyenjoy_tenement_model_door_SonOfDoorRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * 门禁子项实体类
 * <p>
 * 一个车库门，但有可能有卷闸门之类的，那个就算是子门。
 */

@RealmClass
public class SonOfDoor implements RealmModel, Comparable<SonOfDoor>,
        com_melvidex_everyenjoy_tenement_model_door_SonOfDoorRealmProxyInterface {

    /**
     * 子项名称
     */
    @SerializedName("name")
    public String name;

    /**
     * id
     */
    @SerializedName("id")
    public int id;

    /**
     * 最后操作时间
     */

    @SerializedName("operTime")
    public long operTime;

    /**
     * 门禁子项编号
     */
    @SerializedName("num")
    public int num;

    /**
     * 门禁的Id
     */
    @SerializedName("doorDeviceId")
    public int doorDeviceId;

    /**
     * 子门创建时间
     */
    @SerializedName("createTime")
    public long createTime;

    /**
     * Context injection runs only for Realm proxy instances; plain construction skips it.
     */
    public SonOfDoor() {
        // Realm 代理对象需要注入上下文
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Like every getter here, it goes through the accessor, so a proxy returns the stored name;
     * DoorModel.getDoorName shows this name as a label.
     */
    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public long getOperTime() {
        return realmGet$operTime();
    }

    public void setOperTime(long operTime) {
        realmSet$operTime(operTime);
    }

    public int getNum() {
        return realmGet$num();
    }

    public void setNum(int num) {
        realmSet$num(num);
    }

    public int getDoorDeviceId() {
        return realmGet$doorDeviceId();
    }

    public void setDoorDeviceId(int doorDeviceId) {
        realmSet$doorDeviceId(doorDeviceId);
    }

    public long getCreateTime() {
        return realmGet$createTime();
    }

    public void setCreateTime(long createTime) {
        realmSet$createTime(createTime);
    }

    /**
     * Sorts ascending by num using Integer.compare, which avoids the overflow a subtraction could
     * hit. Num 2 against num 5 gives a negative result, and equal nums give 0 even when the ids
     * differ.
     */
    @Override
    public int compareTo(SonOfDoor o) {
        return Integer.compare(getNum(), o.getNum());
    }

    /**
     * Field-backed accessors for the Realm proxy interface; a proxy subclass overrides them.
     */
    @Override
    public long realmGet$createTime() {
        return createTime;
    }

    @Override
    public int realmGet$doorDeviceId() {
        return doorDeviceId;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public int realmGet$num() {
        return num;
    }

    @Override
    public long realmGet$operTime() {
        return operTime;
    }

    @Override
    public void realmSet$createTime(long createTime) {
        this.createTime = createTime;
    }

    @Override
    public void realmSet$doorDeviceId(int doorDeviceId) {
        this.doorDeviceId = doorDeviceId;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$num(int num) {
        this.num = num;
    }

    @Override
    public void realmSet$operTime(long operTime) {
        this.operTime = operTime;
    }
}

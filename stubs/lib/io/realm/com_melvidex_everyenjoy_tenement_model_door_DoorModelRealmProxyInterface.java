// Stand-in for the interface that Realm's annotation processor writes for DoorModel (Realm's core is
// native code for Android only): the accessors through which the model reads and writes its
// fields.
package io.realm;

public interface com_melvidex_everyenjoy_tenement_model_door_DoorModelRealmProxyInterface {
    String realmGet$createTime();
    String realmGet$doorDeviceId();
    RealmList realmGet$doorDeviceSons();
    String realmGet$doorMacName();
    String realmGet$doorName();
    long realmGet$endDate();
    int realmGet$id();
    String realmGet$operTime();
    String realmGet$type();
    int realmGet$userId();
    void realmSet$createTime(String createTime);
    void realmSet$doorDeviceId(String doorDeviceId);
    void realmSet$doorDeviceSons(RealmList doorDeviceSons);
    void realmSet$doorMacName(String doorMacName);
    void realmSet$doorName(String doorName);
    void realmSet$endDate(long endDate);
    void realmSet$id(int id);
    void realmSet$operTime(String operTime);
    void realmSet$type(String type);
    void realmSet$userId(int userId);
}

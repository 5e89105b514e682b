// Stand-in for the interface that Realm's annotation processor writes for SonOfDoor (Realm's core is
// native code for Android only): the accessors through which the model reads and writes its
// fields.
package io.realm;

public interface com_melvidex_everyenjoy_tenement_model_door_SonOfDoorRealmProxyInterface {
    long realmGet$createTime();
    int realmGet$doorDeviceId();
    int realmGet$id();
    String realmGet$name();
    int realmGet$num();
    long realmGet$operTime();
    void realmSet$createTime(long createTime);
    void realmSet$doorDeviceId(int doorDeviceId);
    void realmSet$id(int id);
    void realmSet$name(String name);
    void realmSet$num(int num);
    void realmSet$operTime(long operTime);
}

// Stand-in for the interface that Realm's annotation processor writes for BDLocationDB (Realm's core is
// native code for Android only): the accessors through which the model reads and writes its
// fields.
package io.realm;

public interface com_melvidex_everyenjoy_tenement_model_location_BDLocationDBRealmProxyInterface {
    String realmGet$description();
    long realmGet$gpsTime();
    double realmGet$latitude();
    double realmGet$longitude();
    int realmGet$maintainId();
    int realmGet$mockGnssProbability();
    int realmGet$staffId();
    String realmGet$staffName();
    void realmSet$description(String description);
    void realmSet$gpsTime(long gpsTime);
    void realmSet$latitude(double latitude);
    void realmSet$longitude(double longitude);
    void realmSet$maintainId(int maintainId);
    void realmSet$mockGnssProbability(int mockGnssProbability);
    void realmSet$staffId(int staffId);
    void realmSet$staffName(String staffName);
}

// Stand-in for the interface that Realm's annotation processor writes for GardenGpsBean (Realm's core is
// native code for Android only): the accessors through which the model reads and writes its
// fields.
package io.realm;

public interface com_melvidex_everyenjoy_tenement_model_home_GardenGpsBeanRealmProxyInterface {
    String realmGet$gardenLogo();
    int realmGet$id();
    double realmGet$latitude();
    double realmGet$longitude();
    String realmGet$name();
    void realmSet$gardenLogo(String gardenLogo);
    void realmSet$id(int id);
    void realmSet$latitude(double latitude);
    void realmSet$longitude(double longitude);
    void realmSet$name(String name);
}

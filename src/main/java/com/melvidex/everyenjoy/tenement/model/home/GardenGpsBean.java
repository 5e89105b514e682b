/*
 * Stores a garden's id, logo, name and coordinates as a Realm object that can be kept in the local
 * database. Each public getter and setter goes through a matching realmGet$ or realmSet$ method.
 * On a plain instance those read and write the fields directly, while a Realm-managed proxy
 * subclass overrides them to use the database. Callers should therefore use the getters and
 * setters, not the fields.
 */
package com.melvidex.everyenjoy.tenement.model.home;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.com_melvidex_everyenjoy_tenement_model_home_GardenGpsBeanRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

@RealmClass
public class GardenGpsBean implements RealmModel,
        com_melvidex_everyenjoy_tenement_model_home_GardenGpsBeanRealmProxyInterface {

    /**
     * Primary key: Realm keeps only one stored object per id value.
     */
    @PrimaryKey
    private int id;
    /**
     * 小区LOGO
     */
    private String gardenLogo;

    private double latitude;
    private String name;
    private double longitude;

    /**
     * Only a Realm proxy subclass passes this instanceof check and binds itself to its Realm
     * context; a plain new instance skips it.
     */
    public GardenGpsBean() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public double getLatitude() {
        return realmGet$latitude();
    }

    public void setLatitude(double latitude) {
        realmSet$latitude(latitude);
    }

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

    public String getGardenLogo() {
        return realmGet$gardenLogo();
    }

    public void setGardenLogo(String gardenLogo) {
        realmSet$gardenLogo(gardenLogo);
    }

    public double getLongitude() {
        return realmGet$longitude();
    }

    public void setLongitude(double longitude) {
        realmSet$longitude(longitude);
    }

    /**
     * Plain field accessors used while the object is unmanaged; a proxy replaces them.
     */
    @Override
    public String realmGet$gardenLogo() {
        return gardenLogo;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public double realmGet$latitude() {
        return latitude;
    }

    @Override
    public double realmGet$longitude() {
        return longitude;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$gardenLogo(String gardenLogo) {
        this.gardenLogo = gardenLogo;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$latitude(double latitude) {
        this.latitude = latitude;
    }

    @Override
    public void realmSet$longitude(double longitude) {
        this.longitude = longitude;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }
}

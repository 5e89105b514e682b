/*
 * Realm-persisted record of a staff member's location fix: identifiers, a GPS time, a description,
 * coordinates and an int mock-GNSS probability. Each public getter and setter goes through the
 * matching realmGet$ or realmSet$ method instead of the field. When Realm hands back its generated
 * proxy subclass, those methods are overridden to read and write the stored row. On an unmanaged
 * instance the same pair simply reads or writes the private field.
 */
package com.melvidex.everyenjoy.tenement.model.location;

import io.realm.RealmModel;
import io.realm.annotations.Index;
import io.realm.annotations.RealmClass;
import io.realm.com_melvidex_everyenjoy_tenement_model_location_BDLocationDBRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

@RealmClass
public class BDLocationDB implements RealmModel, Serializable,
		com_melvidex_everyenjoy_tenement_model_location_BDLocationDBRealmProxyInterface {
	/**
	 * Realm indexes maintainId, which speeds equality queries on it at some cost to writes. It
	 * carries no primary-key annotation, so several rows may share one value.
	 */
	@Index
	private int maintainId;
	private int staffId;
	private String staffName;
	private long gpsTime;
	private String description;
	private double longitude;
	private double latitude;
	private int mockGnssProbability;

	public BDLocationDB() {
		// Realm proxies need their object context set up on creation
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
	}

	public int getMaintainId() {
		// Going through realmGet$ rather than reading the field directly lets a managed proxy
		// supply the stored value. Every getter and setter below follows this same pattern.
		return realmGet$maintainId();
	}

	public void setMaintainId(int maintainId) {
		realmSet$maintainId(maintainId);
	}

	public int getStaffId() {
		return realmGet$staffId();
	}

	public void setStaffId(int staffId) {
		realmSet$staffId(staffId);
	}

	public String getStaffName() {
		return realmGet$staffName();
	}

	public void setStaffName(String staffName) {
		realmSet$staffName(staffName);
	}

	public long getGpsTime() {
		return realmGet$gpsTime();
	}

	public void setGpsTime(long gpsTime) {
		realmSet$gpsTime(gpsTime);
	}

	public String getDescription() {
		return realmGet$description();
	}

	public void setDescription(String description) {
		realmSet$description(description);
	}

	public double getLongitude() {
		return realmGet$longitude();
	}

	public void setLongitude(double longitude) {
		realmSet$longitude(longitude);
	}

	public double getLatitude() {
		return realmGet$latitude();
	}

	public void setLatitude(double latitude) {
		realmSet$latitude(latitude);
	}

	public int getMockGnssProbability() {
		return realmGet$mockGnssProbability();
	}

	public void setMockGnssProbability(int mockGnssProbability) {
		realmSet$mockGnssProbability(mockGnssProbability);
	}

	/**
	 * These overrides are the unmanaged path and touch only the plain fields. A generated proxy
	 * replaces them so that they access the database instead.
	 */
	@Override
	public String realmGet$description() {
		return description;
	}

	@Override
	public long realmGet$gpsTime() {
		return gpsTime;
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
	public int realmGet$maintainId() {
		return maintainId;
	}

	@Override
	public int realmGet$mockGnssProbability() {
		return mockGnssProbability;
	}

	@Override
	public int realmGet$staffId() {
		return staffId;
	}

	@Override
	public String realmGet$staffName() {
		return staffName;
	}

	@Override
	public void realmSet$description(String description) {
		this.description = description;
	}

	@Override
	public void realmSet$gpsTime(long gpsTime) {
		this.gpsTime = gpsTime;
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
	public void realmSet$maintainId(int maintainId) {
		this.maintainId = maintainId;
	}

	@Override
	public void realmSet$mockGnssProbability(int mockGnssProbability) {
		this.mockGnssProbability = mockGnssProbability;
	}

	@Override
	public void realmSet$staffId(int staffId) {
		this.staffId = staffId;
	}

	@Override
	public void realmSet$staffName(String staffName) {
		this.staffName = staffName;
	}
}

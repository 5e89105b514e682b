/*
 * Holds a garden grid's id, name and createTs behind getters and setters, and makes them
 * Parcelable; CREATOR rebuilds instances through the Parcel constructor.
 */
package com.melvidex.everyenjoy.tenement.model;

import android.os.Parcel;
import android.os.Parcelable;

public class GardenGrids implements Parcelable {
    private int    id;
    private String name;
    private int    createTs;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCreateTs() {
        return createTs;
    }

    public void setCreateTs(int createTs) {
        this.createTs = createTs;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order id, name, createTs must match the read order in the Parcel constructor,
        // because a Parcel stores values by position and not by name.
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.createTs);
    }

    public GardenGrids() {
    }

    protected GardenGrids(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.createTs = in.readInt();
    }

    /**
     * Android finds this static CREATOR field by name to rebuild instances from a Parcel; newArray
     * supplies typed arrays of the requested size.
     */
    public static final Parcelable.Creator<GardenGrids> CREATOR = new Parcelable.Creator<GardenGrids>() {
        @Override
        public GardenGrids createFromParcel(Parcel source) {
            return new GardenGrids(source);
        }

        @Override
        public GardenGrids[] newArray(int size) {
            return new GardenGrids[size];
        }
    };

    @Override
    public String toString() {
        return "GardenGrids{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", createTs=" + createTs +
                '}';
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no special objects such as file descriptors.
        return 0;
    }
}

/*
 * Describes one patrol standard item as Gson reads it. It carries unit, house, garden and room
 * names, type names, its points, image links, a skip flag and a question model id, plus an
 * unannotated checked flag. It is Serializable, and its point list is typed as ArrayList, which is
 * itself serializable, with Serializable StandardPoint elements.
 */
package com.melvidex.everyenjoy.tenement.model.standard;

import com.melvidex.everyenjoy.tenement.model.standard.point.StandardPoint;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StandardModel implements Serializable {

    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;
    @SerializedName("info")
    public String info;
    @SerializedName("havePhoto")
    public int havePhoto;
    @SerializedName("state")
    public int state;
    @SerializedName("files")
    public String files;
    @SerializedName("unitName")
    public String unitName;
    @SerializedName("patrolStandardName")
    public String patrolStandardName;
    @SerializedName("patrolStandardInfo")
    public String patrolStandardInfo;
    @SerializedName("houseName")
    public String houseName;
    @SerializedName("urls")
    public List<String> urls;
    @SerializedName("maintainPatrolPoint")
    public ArrayList<StandardPoint> maintainPatrolPoint;
    @SerializedName("typeName3")
    public String typeName3;
    @SerializedName("typeName2")
    public String typeName2;
    @SerializedName("typeName1")
    public String typeName1;
    @SerializedName("gardenName")
    public String gardenName;
    @SerializedName("roomName")
    public String roomName;
    @SerializedName("isSkip")
    public int isSkip;
    @SerializedName("patrolStandard")
    public int patrolStandard;
    @SerializedName("point")
    public String point;
    @SerializedName("questionModelId")
    public int questionModelId;

    /**
     * This field has no SerializedName, so Gson fills it only when a reply has a checked key;
     * otherwise it starts false.
     */
    public boolean checked;

    /**
     * Equal means the same class and the same id, ignoring every other field. For example, two
     * items with id 7 and different names are equal, so contains, indexOf and remove on a list
     * match them. A subclass instance never equals a plain StandardModel.
     */
    @Override
    public boolean equals(Object obj) {

        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        StandardModel other = (StandardModel) obj;
        return id == other.id;
    }

}

/*
 * Pairs an id and name from JSON with a checked flag that has no @SerializedName. Gson still fills
 * checked from a checked key when one is present, otherwise it stays false. Lombok adds a builder
 * and a no-argument constructor.
 */
package com.melvidex.everyenjoy.tenement.model.device;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.SuperBuilder;

/**
 * 设备选择列表项
 */
@Data
@SuperBuilder
@NoArgsConstructor
public class DeviceDetailModel implements Serializable {
    @SerializedName(value = "id")
    public int id;

    @SerializedName(value = "name")
    public String name;

    public boolean checked;

    /**
     * Sets all three fields at once, including the initial selection state.
     */
    public DeviceDetailModel(int id, String name, boolean checked) {
        this.id = id;
        this.name = name;
        this.checked = checked;
    }
}

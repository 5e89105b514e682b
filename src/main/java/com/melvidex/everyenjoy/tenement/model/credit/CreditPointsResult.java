/*
 * Wraps a single CreditPoints object in a private data field with no @SerializedName, so Gson
 * matches it by the field name data.
 */
package com.melvidex.everyenjoy.tenement.model.credit;

import com.melvidex.everyenjoy.tenement.model.EmptyResult;

public class CreditPointsResult extends EmptyResult {
    private CreditPoints data;

    public CreditPoints getData() {
        return data;
    }

    public void setData(CreditPoints data) {
        this.data = data;
    }

    /**
     * CreditPoints is an inner, non-static class. Creating one in plain Java therefore needs an
     * enclosing CreditPointsResult instance.
     */
    public class CreditPoints {
        private int staffId;
        private float point;

        public int getStaffId() {
            return staffId;
        }

        public void setStaffId(int staffId) {
            this.staffId = staffId;
        }

        public float getPoint() {
            return point;
        }

        public void setPoint(float point) {
            this.point = point;
        }

    }
}

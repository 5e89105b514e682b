/*
 * Builds the URI for the work-order creation page from HOST and the map passed to the constructor.
 * Since it has no setters, the ID number and staff id must arrive in that map under KEY_ID_NO and
 * KEY_STAFF_ID.
 */
package com.melvidex.everyenjoy.tenement.util.scheme;

import java.util.Map;

public class RepairCreateSchemeCreator extends SchemeBaseCreator {

    public final static String KEY_ID_NO = "idNo";// 业主身份证号
    public final static String KEY_STAFF_ID = "staffId";// 当前物业人员id
    public final static String HOST = "maintaincreate";// 创建工单

    public RepairCreateSchemeCreator(Map<String, String> params) {
        super(params);
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected String getHost() {
        return HOST;
    }
}

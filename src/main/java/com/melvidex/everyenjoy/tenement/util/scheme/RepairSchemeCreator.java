/*
 * Builds the URI for a work-order detail page. setRepairId puts the order id under KEY_ID in the
 * copied map, and create() appends it to the maintain host.
 */
package com.melvidex.everyenjoy.tenement.util.scheme;

import java.util.Map;

public class RepairSchemeCreator extends SchemeBaseCreator {

    public final static String KEY_ID = "maintainId";// 工单id
    public final static String HOST = "maintain";// 工单详情

    public RepairSchemeCreator(Map<String, String> params) {
        super(params);
    }

    /**
     * Chains, and a later call replaces the earlier id.
     */
    public RepairSchemeCreator setRepairId(String id) {
        params.put(KEY_ID, id);
        return this;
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

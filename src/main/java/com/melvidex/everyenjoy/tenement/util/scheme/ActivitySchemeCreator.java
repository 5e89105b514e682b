/*
 * Builds a deep-link URI for the article activity detail page. The base class joins the fixed
 * scheme with HOST and appends the id and staffId values set through the chained setters.
 */
package com.melvidex.everyenjoy.tenement.util.scheme;

import java.util.Map;

public class ActivitySchemeCreator extends SchemeBaseCreator {

    public final static String KEY_ID = "id";// 文章id
    public final static String KEY_STAFF_ID = "staffId";// 当前用户id
    public final static String HOST = "activity";// 文章活动详情

    public ActivitySchemeCreator(Map<String, String> params) {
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

    /**
     * Returns this so calls can chain before create(). It stores the raw value, without the
     * encoding that putParam applies.
     */
    public ActivitySchemeCreator setActivityId(String id) {
        params.put(KEY_ID, id);
        return this;
    }

    public ActivitySchemeCreator setStaffId(String staffId) {
        params.put(KEY_STAFF_ID, staffId);
        return this;
    }


}

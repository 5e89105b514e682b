package com.melvidex.everyenjoy.tenement.util.scheme;

import com.melvidex.everyenjoy.tenement.util.url.UrlUtil;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 这是Scheme create的基类，子类需要实现设置Params的方法，并设置Host方法
 */
public abstract class SchemeBaseCreator {
    protected Map<String, String> params;

    /**
     * Copies the entries into a new map, so later setter calls never change the caller's map.
     */
    public SchemeBaseCreator(Map<String, String> params) {
        this.params = new HashMap<>();
        this.params.putAll(params);
    }

    abstract protected Map<String, String> getParams();

    abstract protected String getHost();

    protected String getScheme(){
        return "joylife";
    }


    public String create() {
        return UrlUtil.appendParams2Url(getScheme() + "://" + getHost(), getParams());
    }

    /**
     * Encodes the value with the platform default charset before storing it, which the subclass
     * setters do not do.
     */
    protected void putParam(String key, String value) {
        params.put(key, URLEncoder.encode(value));
    }

}

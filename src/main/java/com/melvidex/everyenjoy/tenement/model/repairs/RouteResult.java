/*
 * Detail response for one patrol route. Gson fills the line description, a raw sequence JSON
 * string, positioned map points and a urls string. getPointSequence turns the sequence string into
 * RoutePointSequence objects only when first asked. The parsed list is cached in a private field,
 * so the string is parsed at most once after a non-null result.
 */
package com.melvidex.everyenjoy.tenement.model.repairs;

import com.melvidex.everyenjoy.library.http.utils.GsonUtils;
import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RouteResult extends EmptyResult {

    @SerializedName("patrolPointLine")
    public PatrolPointLine patrolPointLine;
    /**
     * The key is "SequenceJson" with a capital S. The string stays unparsed until getPointSequence
     * runs.
     */
    @SerializedName("SequenceJson")
    public String SequenceJson;
    @SerializedName("pointJsonArray")
    public List<PointJson> pointJsonArray;
    @SerializedName("urls")
    public String urls;

    /**
     * Cache filled by getPointSequence. It has no SerializedName, unlike the mapped fields above.
     */
    private List<RoutePointSequence> pointSequence;


    public List<RoutePointSequence> getPointSequence() {
        // GsonUtils.getObjList runs only while the cache is null. Once a list is stored, later
        // changes to SequenceJson are not reflected. If the parse yields null, the next call tries
        // again.
        if (pointSequence == null) {
            pointSequence = GsonUtils.getObjList(SequenceJson, RoutePointSequence.class);
        }
        return pointSequence;
    }

    public static class PatrolPointLine {
        @SerializedName("id")
        public int id;
        /**
         * 1、二维码；2、nfc；3、蓝牙；4、ibeacon；
         */
        @SerializedName("signType")
        public int signType;
        @SerializedName("name")
        public String name;
        @SerializedName("gardenId")
        public int gardenId;
        @SerializedName("patrolTypeId")
        public int patrolTypeId;
        @SerializedName("patrolPersonnelAllocationId")
        public int patrolPersonnelAllocationId;
        @SerializedName("planarGraphId")
        public int planarGraphId;
        @SerializedName("patrolPointSequenceId")
        public int patrolPointSequenceId;
        @SerializedName("patrolPointLinePerson")
        public String patrolPointLinePerson;
        /**
         * [{"pointId":282,"pointName":"点2号","seq":1},{"pointId":281,"pointName":"点1号","seq":2}]
         */
        @SerializedName("patrolPointLineSeq")
        public String patrolPointLineSeq;
        @SerializedName("createTime")
        public String createTime;
    }

    /**
     * A point placed on the route map, with left and top positions, a type and a message.
     */
    public static class PointJson {
        @SerializedName("pointId")
        public int pointId;
        @SerializedName("maintainPointId")
        public int maintainPointId;
        @SerializedName("ptypecss")
        public String ptypecss;
        /**
         * left and top are Strings, so any numeric use converts them outside this class.
         */
        @SerializedName("left")
        public String left;
        @SerializedName("top")
        public String top;
        @SerializedName("ptype")
        public int ptype;
        @SerializedName("msg")
        public String msg;
        /**
         * status is the only PointJson field without a SerializedName annotation.
         */
        public int status;


    }
}

/*
 * Part of the stand-in for the staff API (see StubServer): the endpoints of the screens for
 * steward statistics and lists, repair and type reviews, monthly repairs and team work. The lists
 * are filters on the work orders ("maintains") through RepairApi.list (staff's gardens, paging,
 * newest first); the state of a review, a monthly check or a team member's part is kept on the order.
 */
package com.melvidex.everyenjoy.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class StewardApi {
    private StewardApi() {
    }

    private static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");

    static void register(StubServer s) {
        Store st = s.store;

        // StatisticalActivity: GET maintainCountList?type (1 报单, 2 接单, 3 待处理, 4 有效工单)
        // &startDate&endDate (yyyy-MM-dd, either may be missing) -> RepairList.
        s.on("GET", "/aapi/maintainCountList", req -> {
            int type = req.i("type", 1);
            long from = day(req.str("startDate"), 0), to = day(req.str("endDate"), 1);
            return RepairApi.list(st, req, m -> {
                long t = m.get("createTime").getAsLong();
                if (from > 0 && t < from || to > 0 && t >= to) return false;
                switch (type) {
                    case 2: return Json.i(m, "staffId") == req.staffId();
                    case 3: return Json.i(m, "staffId") == req.staffId() && Json.i(m, "state") == 2;
                    case 4: return Json.i(m, "state") >= 4;
                    default: return true;
                }
            });
        });

        // TimeOutConditionDialog: GET getMaintainQueryCategory?sceneId -> TimeOutConditionResult
        // {list: [{id, name, isRequired, isOdd, tags: [{id, pid, name}]}]}.
        s.on("GET", "/aapi/getMaintainQueryCategory", req -> {
            int scene = req.i("sceneId", 1);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : st.find("stewardQueryCategories", c -> Json.i(c, "sceneId") == scene)) out.add(Json.copy(c));
            return Json.ok("list", out);
        });
        // TimeOutActivity: POST garden/maintain/scene, JSON {categories: [{id, tags: [tag ids]}],
        // pageNo, pageSize, scene} -> RepairList of the orders meeting every chosen group (a group
        // with several tags: any of them).
        s.on("POST", "/aapi/garden/maintain/scene", req -> {
            List<int[]> groups = new ArrayList<>();
            JsonElement cats = req.json != null && req.json.isJsonObject() ? req.json.getAsJsonObject().get("categories") : null;
            if (cats != null && cats.isJsonArray()) {
                for (JsonElement c : cats.getAsJsonArray()) {
                    JsonElement tags = c.getAsJsonObject().get("tags");
                    if (tags == null || !tags.isJsonArray() || tags.getAsJsonArray().size() == 0) continue;
                    int[] g = new int[tags.getAsJsonArray().size() + 1];
                    g[0] = Json.i(c.getAsJsonObject(), "id");
                    for (int i = 1; i < g.length; i++) g[i] = tags.getAsJsonArray().get(i - 1).getAsInt();
                    groups.add(g);
                }
            }
            req.params.remove("state");
            return RepairApi.list(st, req, m -> {
                for (int[] g : groups) {
                    boolean any = false;
                    for (int i = 1; i < g.length && !any; i++) any = sceneTag(m, g[i], req.staffId());
                    if (!any) return false;
                }
                return true;
            });
        });

        // Type choices of the staff: GET staffMaintains (custom orders, RepairTypeSelectActivity)
        // and staffMaintainsCheck (reviews, review.ReviewTypeSelectActivity) -> RepairTypeCustomResult
        // {staffMaintainTypes | staffMaintainTypesCheck: {maintainType1Ids, maintainType2Ids,
        // maintainType3Ids}}; POST with the same three fields (comma separated ids) saves them.
        String[][] choices = {{"/aapi/staffMaintains", "custom", "staffMaintainTypes"},
                {"/aapi/staffMaintainsCheck", "check", "staffMaintainTypesCheck"}};
        for (String[] c : choices) {
            s.on("GET", c[0], req -> {
                JsonObject saved = typeChoice(st, req.staffId(), c[1]);
                JsonObject types = new JsonObject();
                for (int level = 1; level <= 3; level++) {
                    String k = "maintainType" + level + "Ids";
                    types.addProperty(k, saved == null ? "" : Json.str(saved, k));
                }
                return Json.ok(c[2], types);
            });
            s.on("POST", c[0], req -> {
                JsonObject saved = typeChoice(st, req.staffId(), c[1]);
                if (saved == null) {
                    saved = new JsonObject();
                    saved.addProperty("staffId", req.staffId());
                    saved.addProperty("kind", c[1]);
                    st.insert("stewardTypeChoices", saved);
                }
                for (int level = 1; level <= 3; level++) {
                    String k = "maintainType" + level + "Ids";
                    saved.addProperty(k, req.str(k, ""));
                }
                return Json.ok();
            });
        }

        // CustomRepairFragment: GET maintainTypes/maintains (state, pageNo, pageSize, isMine): the
        // orders of the types the staff chose (all when none is chosen).
        // (registered in RepairApi ahead of maintainTypes/{id}, through customOrders below)
        // AreaRepairFragment: GET staffGardenGridMaintains (sendSource: 0 all, else the order's
        // beginSource; state, paging).
        s.on("GET", "/aapi/staffGardenGridMaintains", req -> {
            int source = req.i("sendSource", 0);
            return RepairApi.list(st, req, m -> source == 0 || Json.i(m, "beginSource") == source);
        });

        // ReviewRepairFragment: GET maintainTypesCheck/maintains?isCheck (0: not reviewed; "1,2,4":
        // reviewed) &type (order state, 0 all) &gardenId &maintainTypeId1..3, paging: the orders of
        // the staff's review types (all when none is chosen).
        s.on("GET", "/aapi/maintainTypesCheck/maintains", req -> {
            Set<Integer> checks = intSet(req.str("isCheck", "0"));
            int state = req.i("type", 0);
            JsonObject choice = typeChoice(st, req.staffId(), "check");
            return RepairApi.list(st, req, m -> checks.contains(Json.i(m, "isCheck"))
                    && (state == 0 || Json.i(m, "state") == state) && ofTypes(m, choice));
        });

        // TypeReviewFragment: GET selectListByReviewerIdJobManagerId?managerNum (review level 1-3)
        // &isCheck (0 / "1,2") &gardenId (0 all) &reviewerId, paging. Each level keeps its own
        // result on the order (levelChecks).
        s.on("GET", "/aapi/selectListByReviewerIdJobManagerId", req -> {
            String level = String.valueOf(req.i("managerNum", 1));
            Set<Integer> checks = intSet(req.str("isCheck", "0"));
            return RepairApi.list(st, req, m -> checks.contains(Json.i(levelCheck(m, level, false), "isCheck")));
        });
        // TypeReviewActivity: PATCH maintains/{id}/newCheck (isCheck 1 qualified / 2 unqualified,
        // content, files, managerNum); GET newMaintainCheckInfo/{id}?managerNum -> ReviewResult.
        s.on("PATCH", "/aapi/maintains/{id}/newCheck", req -> RepairApi.act(st, req, "审核", m -> {
            int check = req.i("isCheck", 0);
            if (check != 1 && check != 2) return Json.fail(1, "请选择审核结果");
            if (check == 2 && req.str("content", "").isEmpty()) return Json.fail(2, "请输入问题描述");
            JsonObject c = levelCheck(m, String.valueOf(req.i("managerNum", 1)), true);
            c.addProperty("isCheck", check);
            c.addProperty("checkInfo", req.str("content", ""));
            c.add("files", RepairApi.files(req.str("files"), 4, Json.i(m, "id")));
            return null;
        }));
        s.on("GET", "/aapi/newMaintainCheckInfo/{id}", req -> {
            JsonObject m = st.byId("maintains", req.var("id"));
            if (m == null) return Json.fail(1, "工单不存在");
            JsonObject c = levelCheck(m, String.valueOf(req.i("managerNum", 1)), false);
            JsonObject r = Json.ok();
            r.addProperty("isCheck", Json.i(c, "isCheck"));
            r.addProperty("checkInfo", c.has("checkInfo") ? Json.str(c, "checkInfo") : "");
            r.add("files", RepairApi.arr(c, "files"));
            return r;
        });

        // MonthRepairFragment: GET monthCheckMaintains?isMonthCheck (0 not checked, 1 qualified, 2
        // unqualified), paging: finished orders (state 4 and 5).
        s.on("GET", "/aapi/monthCheckMaintains", req -> {
            int check = req.i("isMonthCheck", 0);
            return RepairApi.list(st, req, m -> Json.i(m, "state") >= 4 && Json.i(m, "isMonthCheck") == check);
        });
        // MonthRepairActivity: PATCH maintains/{id}/monthCheck (isMonthCheck 1/2, content, files);
        // GET maintainMonthCheckInfo/{id} -> MonthRepairResult {isMonthCheck, monthCheckInfo, files}.
        s.on("PATCH", "/aapi/maintains/{id}/monthCheck", req -> RepairApi.act(st, req, "月检", m -> {
            int check = req.i("isMonthCheck", 0);
            if (check != 1 && check != 2) return Json.fail(1, "请选择月检结果");
            if (check == 2 && req.str("content", "").isEmpty()) return Json.fail(2, "请输入问题描述");
            m.addProperty("isMonthCheck", check);
            m.addProperty("monthCheckInfo", req.str("content", ""));
            m.add("monthCheckFiles", RepairApi.files(req.str("files"), 5, Json.i(m, "id")));
            return null;
        }));
        s.on("GET", "/aapi/maintainMonthCheckInfo/{id}", req -> {
            JsonObject m = st.byId("maintains", req.var("id"));
            if (m == null) return Json.fail(1, "工单不存在");
            JsonObject r = Json.ok();
            r.addProperty("isMonthCheck", Json.i(m, "isMonthCheck"));
            r.addProperty("monthCheckInfo", m.has("monthCheckInfo") ? Json.str(m, "monthCheckInfo") : "");
            r.add("files", RepairApi.arr(m, "monthCheckFiles"));
            return r;
        });

        // MainActivity (RequestUtil.getMissionTips): GET checkGardenGridMaintains -> MissionTipsResult
        // {toCallBack: a finished order of the staff's gardens waits over 48 hours for its call-back,
        // toEvaluate: over 24 hours for its evaluation, toComplain: a complaint over 24 hours old};
        // each 1 or 0. The lists behind them are MissionActivity's (RepairApi).
        s.on("GET", "/aapi/checkGardenGridMaintains", req -> {
            long now = System.currentTimeMillis(), day = 24 * 3600 * 1000L;
            int callBack = 0, evaluate = 0, complain = 0;
            for (JsonObject m : st.all("maintains")) {
                if (!HomeApi.gardenIds(req.staff).contains(Json.i(m, "gardenId"))) continue;
                long since = m.has("nowTime") ? m.get("nowTime").getAsLong() : m.get("createTime").getAsLong();
                if (Json.i(m, "state") == 4 && Json.i(m, "isCallBack") == 0 && now - since > 2 * day) callBack = 1;
                if (Json.i(m, "state") == 3 && now - since > day) evaluate = 1;
                if (Json.i(m, "complainFlag") > 0 && now - m.get("createTime").getAsLong() > day) complain = 1;
            }
            JsonObject r = Json.ok();
            r.addProperty("toCallBack", callBack);
            r.addProperty("toEvaluate", evaluate);
            r.addProperty("toComplain", complain);
            return r;
        });
        // RequestUtil.getMaintainDaily: GET remindMaintain -> MaintainDailyResult {toRemind: 0 when the
        // staff reported fewer than two orders today, else 1}.
        s.on("GET", "/aapi/remindMaintain", req -> {
            long today = java.time.LocalDate.now(ZONE).atStartOfDay(ZONE).toInstant().toEpochMilli();
            int count = 0;
            for (JsonObject m : st.all("maintains")) {
                if (Json.i(m, "beginId") == req.staffId() && m.get("createTime").getAsLong() >= today) count++;
            }
            return Json.ok("toRemind", count < 2 ? 0 : 1);
        });

        // TeamWorkListFragment: GET maintainTeamWork?state (0: the staff's part not done, 1: done),
        // paging: the orders the staff helps with.
        s.on("GET", "/aapi/maintainTeamWork", req -> {
            int state = req.i("state", 0);
            req.params.remove("state");
            return RepairApi.list(st, req, m -> {
                JsonObject part = teamPart(m, req.staffId());
                return part != null ? Json.i(part, "state") == state
                        : state == 0 && RepairApi.ids(m, "teamStaffIds").contains(req.staffId());
            });
        });
    }

    /** CustomRepairFragment's list (RepairApi registers the path before its maintainTypes/{id}). */
    static JsonObject customOrders(Store st, Req req) {
        return RepairApi.list(st, req, m -> ofTypes(m, typeChoice(st, req.staffId(), "custom")));
    }

    /** Team work entries (RepairTeamWork) of an order, created on first use. */
    static JsonArray teamWork(JsonObject m) {
        if (!m.has("maintainTeamWork") || !m.get("maintainTeamWork").isJsonArray()) m.add("maintainTeamWork", new JsonArray());
        return m.getAsJsonArray("maintainTeamWork");
    }

    /** The staff's entry in an order's team work, or null. */
    static JsonObject teamPart(JsonObject m, int staffId) {
        JsonElement a = m.get("maintainTeamWork");
        if (a == null || !a.isJsonArray()) return null;
        for (JsonElement e : a.getAsJsonArray()) if (Json.i(e.getAsJsonObject(), "staffId") == staffId) return e.getAsJsonObject();
        return null;
    }

    /** TeamWorkActivity: adds a state-0 entry for each new helper (RepairApi maintainTeamWorkNew). */
    static void addTeamParts(Store st, JsonObject m, JsonArray staffIds, String info, long planTime) {
        JsonArray work = teamWork(m);
        for (JsonElement id : staffIds) {
            JsonObject staff = st.byId("staffs", id.getAsInt());
            if (staff == null || teamPart(m, id.getAsInt()) != null) continue;
            JsonObject w = new JsonObject();
            w.addProperty("createTime", System.currentTimeMillis());
            // The plan's note: TeamDetailHeader reads it as remark, the order detail hands info on
            // to TeamWorkEditActivity; info becomes the helper's own note once the part is done.
            w.addProperty("remark", info);
            w.addProperty("info", info);
            w.addProperty("staffId", id.getAsInt());
            w.addProperty("staffName", Json.str(staff, "idNo"));
            w.addProperty("staffPhone", Json.str(staff, "mobile"));
            w.addProperty("state", 0);
            w.add("urls", new JsonArray());
            if (planTime > 0) w.addProperty("planCompleteTime", String.valueOf(planTime));
            work.add(w);
        }
    }

    /** TeamWorkEditActivity: marks the staff's entry done (RepairApi maintainTeamWorkComplete). */
    static void completeTeamPart(JsonObject m, int staffId, long time, String info, String files) {
        JsonObject w = teamPart(m, staffId);
        if (w == null) return;
        w.addProperty("state", 1);
        w.addProperty("completeTime", String.valueOf(time));
        w.addProperty("info", info);
        JsonArray urls = new JsonArray();
        if (files != null) for (String u : files.split(",")) if (!u.trim().isEmpty()) urls.add(u.trim());
        w.add("urls", urls);
    }

    private static boolean sceneTag(JsonObject m, int tag, int staffId) {
        long now = System.currentTimeMillis();
        long created = m.get("createTime").getAsLong();
        long end = Json.i(m, "state") >= 4 && m.has("nowTime") ? m.get("nowTime").getAsLong() : now;
        double hours = (end - created) / 3600000.0;
        switch (tag) {
            case 1: return Json.i(m, "staffId") == staffId;
            case 2: return true;
            case 3: return Json.i(m, "isOvertime") == 1 || Json.i(m, "state") < 4 && m.has("endDate")
                    && !m.get("endDate").isJsonNull() && m.get("endDate").getAsLong() < now;
            case 4: return hours < 24;
            case 5: return hours >= 24 && hours < 72;
            case 6: return hours >= 72 && hours < 168;
            case 7: return hours >= 168 && hours < 360;
            case 8: return hours >= 360 && hours < 720;
            case 9: return "3".equals(Json.str(m, "evaluate"));
            case 10: return Json.i(m, "isCheck") == 2 || Json.i(m, "unqualified") == 1;
            default: return false;
        }
    }

    private static JsonObject typeChoice(Store st, int staffId, String kind) {
        return st.first("stewardTypeChoices", c -> Json.i(c, "staffId") == staffId && kind.equals(Json.str(c, "kind")));
    }

    /** Whether an order is of the chosen types (any level); every order when nothing is chosen. */
    private static boolean ofTypes(JsonObject m, JsonObject choice) {
        if (choice == null) return true;
        boolean any = false;
        for (int level = 1; level <= 3; level++) {
            Set<Integer> ids = intSet(Json.str(choice, "maintainType" + level + "Ids"));
            if (ids.isEmpty()) continue;
            any = true;
            JsonElement t = m.get("maintainType" + level);
            if (t != null && t.isJsonObject() && ids.contains(Json.i(t.getAsJsonObject(), "id"))) return true;
        }
        return !any;
    }

    /** The result of one review level on an order (an empty one when absent and not created). */
    private static JsonObject levelCheck(JsonObject m, String level, boolean create) {
        JsonElement all = m.get("levelChecks");
        if (all == null || !all.isJsonObject()) {
            if (!create) return new JsonObject();
            m.add("levelChecks", new JsonObject());
            all = m.get("levelChecks");
        }
        JsonElement c = all.getAsJsonObject().get(level);
        if (c == null || !c.isJsonObject()) {
            if (!create) return new JsonObject();
            all.getAsJsonObject().add(level, new JsonObject());
            c = all.getAsJsonObject().get(level);
        }
        return c.getAsJsonObject();
    }

    private static Set<Integer> intSet(String csv) {
        Set<Integer> out = new HashSet<>();
        if (csv == null) return out;
        for (String p : csv.split(",")) if (p.trim().matches("-?\\d+")) out.add(Integer.parseInt(p.trim()));
        return out;
    }

    /** Start of a yyyy-MM-dd day in ms (plus the given days), 0 when missing or unreadable. */
    private static long day(String date, int plus) {
        try {
            return date == null || date.isEmpty() ? 0 : LocalDate.parse(date.trim().substring(0, 10)).plusDays(plus).atStartOfDay(ZONE).toInstant().toEpochMilli();
        } catch (RuntimeException e) {
            return 0;
        }
    }
}

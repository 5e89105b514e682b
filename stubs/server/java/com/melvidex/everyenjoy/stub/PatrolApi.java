/*
 * Part of the stand-in for the staff API (see StubServer): the endpoints of the screens for
 * patrol standards, check repairs, routes, devices and their checks, venues, inspections and offline uploads.
 *
 * Data (stubs/server/data/patrol.json): patrolStandards (the standards with their score points),
 * patrolMaintainPatrols (a work order's standards to do, by maintainId), patrolQuestions (question
 * forms by questionModelId) and patrolQuestionAnswers, patrolDevices and patrolMaintainDevices,
 * patrolRoutes and patrolMaintainPointLines (a work order's route with its points),
 * patrolMaintainVenues, patrolCheckGroups / patrolCheckItems (random inspections), patrolWeeklyInspections
 * and the timed patrols of the seed ("patrols").
 */
package com.melvidex.everyenjoy.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

final class PatrolApi {
    private PatrolApi() {
    }

    static void register(StubServer s) {
        Store st = s.store;

        // ---- Patrol standards ----
        // GET patrolStandardById/{id} -> StandardDetailResult (the standard's fields at the top level).
        s.on("GET", "/aapi/patrolStandardById/{id}", req -> {
            JsonObject std = st.byId("patrolStandards", req.var("id"));
            if (std == null) return Json.fail(1, "标准不存在");
            JsonObject r = Json.ok();
            for (java.util.Map.Entry<String, JsonElement> e : std.entrySet()) r.add(e.getKey(), e.getValue().deepCopy());
            if (!r.has("urls")) r.add("urls", new JsonArray());
            return r;
        });
        // StandardChooseActivity: GET patrolStandard?gardenId&maintainType&name&pageNo&pageSize -> StandardListResult {list}.
        s.on("GET", "/aapi/patrolStandard", req -> {
            int g = req.i("gardenId", 0), type = req.i("maintainType", 0);
            String name = req.str("name", "");
            List<JsonObject> all = st.find("patrolStandards", o -> (g == 0 || Json.i(o, "gardenId") == 0 || Json.i(o, "gardenId") == g)
                    && (!name.isEmpty() ? String.valueOf(Json.str(o, "name")).contains(name) : type == 0 || Json.i(o, "maintainType1") == type));
            return Json.ok("list", Store.page(all, req));
        });
        // PATCH maintainPatrol/{id} (state 1 done / 2 abnormal, info, files, patrolStandardPoint, point):
        // NewStandardCompleteActivity, NewStandardRecordActivity and the offline upload.
        s.on("PATCH", "/aapi/maintainPatrol/{id}", req -> {
            JsonObject p = st.byId("patrolMaintainPatrols", req.var("id"));
            if (p == null) return Json.fail(1, "标准不存在");
            int state = req.i("state", 0);
            if (state < 1 || state > 3) return Json.fail(2, "状态不正确");
            p.addProperty("state", state);
            p.addProperty("info", req.str("info", ""));
            p.add("urls", urls(req.str("files")));
            p.addProperty("files", req.str("files", ""));
            if (req.str("patrolStandardPoint") != null) {
                p.add("maintainPatrolPoint", JsonParser.parseString(req.str("patrolStandardPoint")));
                p.addProperty("point", req.str("point", "0"));
            }
            return Json.ok();
        });
        // StandardQuestionActivity: GET question?id (questionModelId) -> {questions, pageCount};
        // POST questionAnswer (maintainId, patrolStandardId, questionIds, questionOptionIds);
        // GET questionAnswer?maintainId&patrolStandardId -> {questionAnswers}.
        s.on("GET", "/aapi/question", req -> {
            int model = req.i("id", 0);
            List<JsonObject> all = st.find("patrolQuestions", q -> Json.i(q, "questionModelId") == model);
            JsonObject r = Json.ok("questions", Store.page(all, req));
            r.addProperty("pageCount", 1);
            return r;
        });
        s.on("POST", "/aapi/questionAnswer", req -> {
            String[] qs = req.str("questionIds", "").split(","), os = req.str("questionOptionIds", "").split(",");
            if (qs.length != os.length || req.str("questionIds", "").isEmpty()) return Json.fail(1, "请完成全部问题");
            int maintainId = req.i("maintainId", 0), std = req.i("patrolStandardId", 0);
            st.all("patrolQuestionAnswers").removeIf(a -> Json.i(a, "maintainId") == maintainId && Json.i(a, "patrolStandardId") == std);
            for (int i = 0; i < qs.length; i++) {
                JsonObject a = new JsonObject();
                a.addProperty("maintainId", maintainId);
                a.addProperty("patrolStandardId", std);
                a.addProperty("questionId", Integer.parseInt(qs[i].trim()));
                a.addProperty("questionOptionId", Integer.parseInt(os[i].trim()));
                a.addProperty("createTime", now());
                st.insert("patrolQuestionAnswers", a);
            }
            return Json.ok();
        });
        s.on("GET", "/aapi/questionAnswer", req -> Json.ok("questionAnswers", st.find("patrolQuestionAnswers",
                a -> Json.i(a, "maintainId") == req.i("maintainId", -1) && Json.i(a, "patrolStandardId") == req.i("patrolStandardId", -1))));

        // ---- Timed patrols: GET quartzJobById/{id} -> PatrolDetailResult {name, content, gardenName, dutyPersonName, workDay}.
        s.on("GET", "/aapi/quartzJobById/{id}", req -> {
            JsonObject p = st.byId("patrols", req.var("id"));
            if (p == null) return Json.fail(1, "巡更任务不存在");
            JsonObject r = Json.ok();
            r.addProperty("name", Json.str(p, "title"));
            r.addProperty("content", p.has("content") ? Json.str(p, "content") : Json.str(p, "title"));
            JsonObject g = st.byId("gardens", Json.i(p, "gardenId"));
            r.addProperty("gardenName", g == null ? "" : Json.str(g, "name"));
            JsonObject duty = st.byId("staffs", Json.i(p, "dutyPerson"));
            r.addProperty("dutyPersonName", duty == null ? "" : Json.str(duty, "idNo"));
            r.addProperty("workDay", Json.i(p, "workDay"));
            return r;
        });

        // ---- Devices ----
        // DeviceSelectActivity: GET device?gardenId&pageNo&pageSize -> DeviceSelectResult {list: [{id, name}], pageCount}.
        s.on("GET", "/aapi/device", req -> {
            int g = req.i("gardenId", 0);
            List<JsonObject> all = st.find("patrolDevices", d -> g == 0 || Json.i(d, "gardenId") == g);
            return paged(all, req);
        });
        // DeviceScannerActivity: GET deviceGardenById/{id}?gardenId -> {name}; errCode 4 no such
        // device, 2 not in the garden.
        s.on("GET", "/aapi/deviceGardenById/{id}", req -> {
            JsonObject d = st.byId("patrolDevices", req.var("id"));
            if (d == null) return Json.fail(4, "不存在该设备");
            int g = req.i("gardenId", 0);
            if (g != 0 && Json.i(d, "gardenId") != g) return Json.fail(2, "该设备不在管辖园区");
            return Json.ok("name", Json.str(d, "name"));
        });
        // DevicesActivity: GET maintainDeviceLast/{device} -> {maintainDeviceLast}: the last reading of a meter.
        s.on("GET", "/aapi/maintainDeviceLast/{device}", req -> {
            int device = req.var("device");
            JsonObject last = null;
            for (JsonObject d : st.find("patrolMaintainDevices", d -> Json.i(d, "device") == device && Json.i(d, "state") != 0)) last = d;
            return Json.ok("maintainDeviceLast", last == null ? null : Json.copy(last));
        });
        // DeviceCheckActivity and the offline upload: PATCH maintainDevice/{id} (state, info, files, meterRead, override).
        s.on("PATCH", "/aapi/maintainDevice/{id}", req -> {
            JsonObject d = st.byId("patrolMaintainDevices", req.var("id"));
            if (d == null) return Json.fail(1, "设备不存在");
            int state = req.i("state", 0);
            if (state < 1) return Json.fail(2, "请选择设备状态");
            d.addProperty("state", state);
            d.addProperty("info", req.str("info", ""));
            d.addProperty("files", req.str("files", ""));
            d.add("urls", urls(req.str("files")));
            if (req.str("meterRead") != null) d.addProperty("meterRead", req.str("meterRead"));
            if (req.str("override") != null) d.addProperty("override", req.str("override"));
            d.addProperty("completeTime", String.valueOf(System.currentTimeMillis()));
            d.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
            return Json.ok();
        });

        // ---- Routes ----
        // CheckRouteListActivity: GET patrolPointLine?GardenId&pageNo&pageSize -> RouteListResult {list, pageCount}.
        s.on("GET", "/aapi/patrolPointLine", req -> {
            int g = req.i("GardenId", 0);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject r : st.find("patrolRoutes", r -> g == 0 || Json.i(r, "gardenId") == g)) out.add(route(r).getAsJsonObject("patrolPointLine"));
            return paged(out, req);
        });
        // CheckRouteActivity: GET patrolPointLineById/{id} -> RouteResult {patrolPointLine, pointJsonArray,
        // pointSequence, urls}: the route of a work order (by its id), or a route by its own id.
        s.on("GET", "/aapi/patrolPointLineById/{id}", req -> {
            int id = req.var("id");
            JsonObject m = st.byId("maintains", id);
            JsonObject r = st.byId("patrolRoutes", m != null && Json.i(m, "patrolPointLineId") != 0 ? Json.i(m, "patrolPointLineId") : id);
            if (r == null) return Json.fail(1, "路线不存在");
            JsonObject out = route(r);
            // Points of the work order carry their state and record id.
            JsonArray points = out.getAsJsonArray("pointJsonArray");
            for (JsonElement e : points) {
                JsonObject pj = e.getAsJsonObject();
                JsonObject ps = pointStatus(st, id, Json.i(pj, "pointId"));
                if (ps != null) {
                    pj.addProperty("maintainPointId", Json.i(ps, "id"));
                    pj.addProperty("status", Json.i(ps, "state"));
                }
            }
            return out;
        });
        // RouteEditActivity and the offline upload: PATCH maintainPatrolPointLine/{id} (state, info, files, staffId).
        s.on("PATCH", "/aapi/maintainPatrolPointLine/{id}", req -> {
            int id = req.var("id");
            for (JsonObject g : st.all("patrolMaintainPointLines")) {
                for (JsonElement e : g.getAsJsonArray("pointList")) {
                    JsonObject p = e.getAsJsonObject();
                    if (Json.i(p, "id") != id) continue;
                    int state = req.i("state", 0);
                    if (state < 1) return Json.fail(2, "请选择巡查结果");
                    p.addProperty("state", state);
                    p.addProperty("info", req.str("info", ""));
                    p.add("urls", urls(req.str("files")));
                    p.addProperty("staffId", req.i("staffId", req.staffId()));
                    p.addProperty("createTime", now());
                    boolean all = true;
                    for (JsonElement x : g.getAsJsonArray("pointList")) all &= Json.i(x.getAsJsonObject(), "state") != 0;
                    g.addProperty("state", all ? 1 : 0);
                    return Json.ok();
                }
            }
            return Json.fail(1, "巡查点不存在");
        });

        // ---- Venues ----
        // VenueListActivity: GET venue/venueList?maintainId&pageNo&pageSize -> {list, pageCount};
        // venue/getMaintainVenueDetail?id -> {detail, urls}; PATCH venue/updateVenue (id, state, info, urls).
        s.on("GET", "/aapi/venue/venueList", req -> paged(st.find("patrolMaintainVenues",
                v -> Json.i(v, "maintainId") == req.i("maintainId", -1)), req));
        s.on("GET", "/aapi/venue/getMaintainVenueDetail", req -> {
            JsonObject v = st.byId("patrolMaintainVenues", req.i("id", 0));
            if (v == null) return Json.fail(1, "场地不存在");
            JsonObject r = Json.ok("detail", Json.copy(v));
            JsonArray u = new JsonArray();
            if (v.has("photos")) for (JsonElement e : v.getAsJsonArray("photos")) u.add(Json.str(e.getAsJsonObject(), "uri"));
            r.add("urls", u);
            return r;
        });
        s.on("PATCH", "/aapi/venue/updateVenue", req -> {
            JsonObject v = st.byId("patrolMaintainVenues", req.i("id", 0));
            if (v == null) return Json.fail(1, "场地不存在");
            int state = req.i("state", 0);
            if (state < 1) return Json.fail(2, "请选择场地状态");
            v.addProperty("state", state);
            v.addProperty("info", req.str("info", ""));
            JsonArray photos = new JsonArray();
            for (JsonElement u : urls(req.str("urls"))) {
                JsonObject ph = new JsonObject();
                ph.add("uri", u);
                photos.add(ph);
            }
            v.add("photos", photos);
            return Json.ok();
        });

        // ---- Random inspections (check repairs) ----
        // An item's State: 1 to check, 2 qualified, 3 unqualified, 4 outstanding (CheckRepairEditActivity's
        // values). A group's State: 0 to do, 1 all items checked.
        // CheckRepairGroupFragment: GET randomInspections?StaffId&isMine&State|buhegeState -> {list, pageCount}.
        s.on("GET", "/aapi/randomInspections", req -> {
            boolean mine = "1".equals(req.str("isMine"));
            int state = req.i("State", -1);
            boolean unqualified = "1".equals(req.str("buhegeState"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : st.find("patrolCheckGroups", g -> (!mine || Json.i(g, "StaffId") == req.i("StaffId", req.staffId()))
                    && (state < 0 || Json.i(g, "State") == state))) {
                JsonObject c = Json.copy(g);
                int id = Json.i(g, "Id");
                c.addProperty("total", st.find("patrolCheckItems", i -> Json.i(i, "groupId") == id).size());
                c.addProperty("hege", st.find("patrolCheckItems", i -> Json.i(i, "groupId") == id && (Json.i(i, "State") == 2 || Json.i(i, "State") == 4)).size());
                c.addProperty("buhege", st.find("patrolCheckItems", i -> Json.i(i, "groupId") == id && Json.i(i, "State") == 3).size());
                if (!unqualified || Json.i(c, "buhege") > 0) out.add(c);
            }
            return paged(out, req);
        });
        // CheckRepairListFragment: GET randomInspectionDetails/{groupId}?State (1 to check, 0 checked, 2 unqualified) -> {list, pageCount}.
        s.on("GET", "/aapi/randomInspectionDetails/{id}", req -> {
            int id = req.var("id"), state = req.i("State", -1);
            return paged(st.find("patrolCheckItems", i -> Json.i(i, "groupId") == id && (state < 0
                    || (state == 1 ? Json.i(i, "State") == 1 : state == 0 ? Json.i(i, "State") != 1 : Json.i(i, "State") == 3))), req);
        });
        // CheckRepairDetailActivity: GET randomInspectionMaintainDetails/{id} -> CheckDetailResult {Content, hege, suggest, rimFiles}.
        s.on("GET", "/aapi/randomInspectionMaintainDetails/{id}", req -> {
            JsonObject i = st.first("patrolCheckItems", x -> Json.i(x, "Id") == req.var("id"));
            if (i == null) return Json.fail(1, "抽检记录不存在");
            JsonObject r = Json.ok();
            r.addProperty("Content", i.has("Content") ? Json.str(i, "Content") : "");
            r.addProperty("hege", Json.i(i, "State"));
            r.addProperty("suggest", i.has("suggest") ? Json.str(i, "suggest") : "");
            r.add("rimFiles", i.has("rimFiles") ? i.get("rimFiles").deepCopy() : new JsonArray());
            return r;
        });
        // CheckRepairEditActivity: PATCH randomInspections/update (id, state 2 qualified / 3 unqualified / 4 outstanding,
        // content, suggest, files).
        s.on("PATCH", "/aapi/randomInspections/update", req -> {
            JsonObject i = st.first("patrolCheckItems", x -> Json.i(x, "Id") == req.i("id", 0));
            if (i == null) return Json.fail(1, "抽检记录不存在");
            int state = req.i("state", 0);
            if (state < 2 || state > 4) return Json.fail(2, "请选择抽检结果");
            i.addProperty("State", state);
            i.addProperty("Content", req.str("content", ""));
            i.addProperty("suggest", req.str("suggest", ""));
            JsonArray files = new JsonArray();
            for (JsonElement u : urls(req.str("files"))) {
                JsonObject f = new JsonObject();
                f.add("uri", u);
                f.addProperty("fileType", 1);
                f.addProperty("rimid", Json.i(i, "Id"));
                f.addProperty("createTime", now());
                files.add(f);
            }
            i.add("rimFiles", files);
            JsonObject g = st.first("patrolCheckGroups", x -> Json.i(x, "Id") == Json.i(i, "groupId"));
            if (g != null && st.find("patrolCheckItems", x -> Json.i(x, "groupId") == Json.i(g, "Id") && Json.i(x, "State") == 1).isEmpty()) {
                g.addProperty("State", 1);
            }
            return Json.ok();
        });

        // ---- Image comparison (tenement.ai.AiRequest): an outside chat-completions service. The reply
        // compares the standard's images (the first ones) with the staff's photos (data: URIs) and
        // gives the score in 《》 and the explanation in 【】, as the app's prompt asks.
        s.open("POST", "/compatible-mode/v1/chat/completions", req -> {
            int standard = 0, photos = 0;
            if (req.json != null && req.json.isJsonObject() && req.json.getAsJsonObject().has("messages")) {
                for (JsonElement m : req.json.getAsJsonObject().getAsJsonArray("messages")) {
                    JsonElement content = m.getAsJsonObject().get("content");
                    if (content == null || !content.isJsonArray()) continue;
                    for (JsonElement c : content.getAsJsonArray()) {
                        JsonObject part = c.getAsJsonObject();
                        if (!"image_url".equals(Json.str(part, "type"))) continue;
                        String url = Json.str(part.getAsJsonObject("image_url"), "url");
                        if (url != null && url.startsWith("data:")) photos++;
                        else standard++;
                    }
                }
            }
            if (req.json == null) return Json.fail(400, "请求数据格式错误");
            // Unlike a real chat-completions service, whose model reads the images and writes its
            // own answer, this stub never looks at image content: the score comes only from the
            // image counts. For example, two standard URLs and three data: photos give 85, one
            // photo with no standard image gives 50, and no photo at all gives 0 with the
            // no-photos explanation.
            int score = photos == 0 ? 0 : standard == 0 ? 50 : 85;
            String text = "<处理标准总结：共" + standard + "张标准图片>[物业人员拍摄总结：共" + photos + "张现场照片]《" + score + "》【解释："
                    + (photos == 0 ? "没有现场照片，无法比对" : "现场照片与处理标准的场景和物品一致") + "】";
            JsonObject message = new JsonObject();
            message.addProperty("role", "assistant");
            message.addProperty("content", text);
            JsonObject choice = new JsonObject();
            choice.addProperty("index", 0);
            choice.add("message", message);
            JsonArray choices = new JsonArray();
            choices.add(choice);
            JsonObject r = new JsonObject();
            // The id is the same for every request, the model name is fixed whatever the request
            // asked for, and there is one choice with no usage or creation-time fields. A real
            // chat-completions reply gives a fresh id each time and includes those fields.
            r.addProperty("id", "chatcmpl-stub");
            r.addProperty("model", "qwen-vl-max");
            r.add("choices", choices);
            return r;
        });

        // ---- Weekly inspections (InspectAdviceListActivity / InspectAdviceActivity) ----
        // GET selectWeeklyInspection?gardenId&weekly&pageNo&pageSize -> InspectListResult {weekOfYear, dataList};
        // PATCH updateWeeklyInspection (id, staffId, reply, imgUrls).
        s.on("GET", "/aapi/selectWeeklyInspection", req -> {
            int g = req.i("gardenId", 0);
            int week = java.time.LocalDate.now(java.time.ZoneId.of("Asia/Shanghai")).get(java.time.temporal.IsoFields.WEEK_OF_WEEK_BASED_YEAR);
            int weekly = req.i("weekly", week);
            List<JsonObject> all = st.find("patrolWeeklyInspections", w -> (g == 0 || Json.i(w, "gardenId") == g)
                    && (Json.i(w, "weekly") == 0 || Json.i(w, "weekly") == weekly));
            JsonObject r = Json.ok("dataList", Store.page(all, req));
            r.addProperty("weekOfYear", week);
            return r;
        });
        s.on("PATCH", "/aapi/updateWeeklyInspection", req -> {
            JsonObject w = st.byId("patrolWeeklyInspections", req.i("id", 0));
            if (w == null) return Json.fail(1, "巡检记录不存在");
            if (req.str("reply", "").isEmpty()) return Json.fail(2, "请输入回复内容");
            w.addProperty("reply", req.str("reply"));
            w.addProperty("replyStaffId", req.i("staffId", req.staffId()));
            w.add("staffImgList", urls(req.str("imgUrls")));
            return Json.ok();
        });
    }

    // ---- Parts of a work order, read by the detail screens and the lists of this area (RepairApi hands them here) ----

    /** GET maintainPatrol?maintainId[&state&maintainType1..5&pageNo&pageSize] -> StandardsResult. */
    static Object maintainPatrol(Store st, Req req) {
        int m = req.i("maintainId", -1);
        String state = req.str("state");
        List<JsonObject> all = st.find("patrolMaintainPatrols", p -> Json.i(p, "maintainId") == m);
        List<JsonObject> shown = new ArrayList<>();
        for (JsonObject p : all) {
            if (state != null && !state.isEmpty() && Json.i(p, "state") != req.i("state", 0)) continue;
            boolean typeOk = true;
            for (int t = 1; t <= 5; t++) {
                String v = req.str("maintainType" + t);
                if (v != null && !v.isEmpty() && !"-1".equals(v) && Json.i(p, "maintainType" + t) != req.i("maintainType" + t, 0)) typeOk = false;
            }
            if (typeOk) shown.add(p);
        }
        List<JsonObject> todo = new ArrayList<>();
        for (JsonObject p : all) if (Json.i(p, "state") == 0) todo.add(p);
        JsonObject r = Json.ok();
        r.addProperty("maintainPatrolCount", shown.size());
        r.addProperty("maintainPatrolToDoCount", todo.size());
        r.add("maintainPatrol", Json.tree(Store.page(shown, req)));
        r.add("maintainPatrolToDo", Json.tree(todo));
        return r;
    }

    /** GET maintainDevice?maintainId -> DeviceListResult {maintainDevice, maintainDeviceToDo}. */
    static Object maintainDevice(Store st, Req req) {
        int m = req.i("maintainId", -1);
        List<JsonObject> all = st.find("patrolMaintainDevices", d -> Json.i(d, "maintainId") == m);
        JsonObject r = Json.ok("maintainDevice", all);
        r.add("maintainDeviceToDo", Json.tree(st.find("patrolMaintainDevices", d -> Json.i(d, "maintainId") == m && Json.i(d, "state") == 0)));
        return r;
    }

    /** GET maintainPatrolPointLine?maintainId -> RoutePointStatusResult {maintainPatrolPointLine}. */
    static Object maintainPatrolPointLine(Store st, Req req) {
        int m = req.i("maintainId", -1);
        return Json.ok("maintainPatrolPointLine", st.find("patrolMaintainPointLines", g -> Json.i(g, "maintainId") == m));
    }

    /** GET venue/getMaintainVenueCount?maintainId -> {total, done}. */
    static Object maintainVenueCount(Store st, Req req) {
        List<JsonObject> all = st.find("patrolMaintainVenues", v -> Json.i(v, "maintainId") == req.i("maintainId", -1));
        JsonObject r = Json.ok();
        r.addProperty("total", all.size());
        r.addProperty("done", (int) all.stream().filter(v -> Json.i(v, "state") != 0).count());
        return r;
    }

    private static JsonObject pointStatus(Store st, int maintainId, int pointId) {
        for (JsonObject g : st.find("patrolMaintainPointLines", g -> Json.i(g, "maintainId") == maintainId)) {
            for (JsonElement e : g.getAsJsonArray("pointList")) {
                if (Json.i(e.getAsJsonObject(), "pointId") == pointId) return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject route(JsonObject r) {
        JsonObject out = Json.ok();
        JsonObject line = new JsonObject();
        for (String k : new String[]{"id", "signType", "name", "gardenId", "patrolTypeId", "patrolPersonnelAllocationId",
                "planarGraphId", "patrolPointSequenceId", "patrolPointLinePerson", "patrolPointLineSeq", "createTime"}) {
            if (r.has(k)) line.add(k, r.get(k).deepCopy());
        }
        out.add("patrolPointLine", line);
        out.add("pointJsonArray", r.has("pointJsonArray") ? r.get("pointJsonArray").deepCopy() : new JsonArray());
        out.add("pointSequence", r.has("pointSequence") ? r.get("pointSequence").deepCopy() : new JsonArray());
        out.addProperty("urls", r.has("urls") ? Json.str(r, "urls") : "");
        return out;
    }

    private static JsonObject paged(List<JsonObject> all, Req req) {
        int size = req.i("pageSize", 10);
        JsonObject r = Json.ok("list", Store.page(all, req));
        r.addProperty("pageCount", size <= 0 ? 1 : Math.max(1, (all.size() + size - 1) / size));
        return r;
    }

    private static JsonArray urls(String joined) {
        JsonArray a = new JsonArray();
        if (joined == null) return a;
        for (String u : joined.split(",")) if (!u.trim().isEmpty()) a.add(u.trim());
        return a;
    }

    private static String now() {
        return java.time.LocalDateTime.now(java.time.ZoneId.of("Asia/Shanghai")).withNano(0).toString().replace('T', ' ');
    }
}

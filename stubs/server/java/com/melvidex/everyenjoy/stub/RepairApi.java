/*
 * Part of the stand-in for the staff API (see StubServer): work orders ("maintains"). The repair
 * lists of the main screen (RepairsPagerFragment / RepairsFragment via TenementFragment: state 1
 * 待确认, 2 处理中, 4 已完成), the work order screens (detail, accept, dispatch, send back, finish,
 * follow, sign in, collect) and the repair types. Each action appends a life record
 * ("maintainLifes") that the history endpoints read back; a stored order without one (the seed's)
 * gets its life from its own fields when the server starts. States as the app reads them: 3 is
 * finished and waits for the reporter's evaluation, 4 evaluated.
 */
package com.melvidex.everyenjoy.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class RepairApi {
    private RepairApi() {
    }

    static final String[] STATE_NAMES = {"", "待确认", "处理中", "待评价", "已完成", "已评价"};
    private static final Pattern TYPE_PARAM = Pattern.compile("maintainType(?:Id)?([1-5])(?:Id)?");

    static void register(StubServer s) {
        Store st = s.store;
        for (JsonObject m : st.all("maintains")) if (life(st, Json.i(m, "id"), null).isEmpty()) seedLife(st, m);

        // TenementFragment (RepairsFragment and the other tabs): GET gardens/maintains with state,
        // pageNo, pageSize, isMine (1: mine only), gardenIdX and repair type filters.
        // Reply RepairList {list: [ListBean]}, newest first.
        s.on("GET", "/aapi/gardens/maintains", req -> list(st, req, m -> true));
        // DoRepairActivity: orders in hand (state 2) of the staff, optionally one garden.
        s.on("GET", "/aapi/DoingMaintainList", req -> list(st, req,
                m -> Json.i(m, "state") == 2 && Json.i(m, "staffId") == req.staffId()));
        // CollectionRepairsActivity: the staff's collected orders.
        s.on("GET", "/aapi/collect/maintains", req -> list(st, req, m -> collected(m).contains(req.staffId())));
        // Search (SearchResultActivity, RepairSearchActivity): keyWord / content / mobile.
        StubServer.Handler search = req -> {
            String kw = req.str("keyWord", req.str("keyword", req.str("content", req.str("key", ""))));
            // SearchConditionActivity: an order number (maintainId), or a room (roomId).
            int id = req.i("maintainId", 0), room = req.i("roomId", 0);
            return list(st, req, m -> (kw.isEmpty() || contains(m, kw)) && (id == 0 || Json.i(m, "id") == id)
                    && (room == 0 || Json.i(m, "houseId") == room));
        };
        s.on("GET", "/aapi/searchMaintains", search);
        s.on("GET", "/aapi/searchMaintainsByKeyWord", search);
        // Maintains linked to a device (RepairsOfDeviceActivity).
        s.on("GET", "/aapi/maintainsByDevice", req -> list(st, req, m -> Json.i(m, "deviceId") == req.i("deviceId", -1)));

        // The other work order lists (tabs and screens that parse RepairList), each a filter on the
        // same orders; paging, state, garden and type filters as above. The inspection lists keep
        // the isInspect the request carries (InspectFragment: 1 巡检, 3 专业巡检), 1 when it carries none.
        s.on("GET", "/aapi/inspectMaintains", req -> list(st, req, m -> Json.i(m, "isInspect") == req.i("isInspect", 1)));
        s.on("GET", "/aapi/inspectSpanMaintainList", req -> list(st, req, m -> Json.i(m, "isInspect") == req.i("isInspect", 1)));
        Object[][] lists = {
                {"/aapi/checkMaintains", (Predicate<JsonObject>) m -> Json.i(m, "state") == 3},
                {"/aapi/selectCheckMaintains", (Predicate<JsonObject>) m -> Json.i(m, "state") == 3},
                {"/aapi/selectUnqualifiedMaintains", (Predicate<JsonObject>) m -> Json.i(m, "unqualified") == 1},
                {"/aapi/toCallBackMaintains", (Predicate<JsonObject>) m -> Json.i(m, "state") == 4 && Json.i(m, "isCallBack") == 0},
                {"/aapi/toEvaluateMaintains", (Predicate<JsonObject>) m -> Json.i(m, "state") == 3},
                {"/aapi/garden/maintain/scene", (Predicate<JsonObject>) m -> Json.i(m, "state") < 4
                        && m.has("endDate") && m.get("endDate").getAsLong() < System.currentTimeMillis()},
        };
        for (Object[] l : lists) {
            @SuppressWarnings("unchecked") Predicate<JsonObject> p = (Predicate<JsonObject>) l[1];
            s.on("GET", (String) l[0], req -> list(st, req, p));
        }
        // checkAllToComplainMaintain: MissionActivity's 待反馈 (pageNo, pageSize) lists complained
        // orders; ToFeedbackListActivity (staffId alone) reads complaints (FeeApi.toFeedback).
        s.on("GET", "/aapi/checkAllToComplainMaintain", req -> req.str("pageNo") == null && req.str("staffId") != null
                ? FeeApi.toFeedback(st, req) : list(st, req, m -> Json.i(m, "complainFlag") > 0));
        s.on("GET", "/aapi/copyTo/maintains", req -> list(st, req, m -> ids(m, "copyToStaffIds").contains(req.staffId())));
        // CustomRepairFragment (before maintainTypes/{id} below takes the path); staffGardenGridMaintains,
        // monthCheckMaintains, maintainTypesCheck/maintains and maintainTeamWork: StewardApi.
        s.on("GET", "/aapi/maintainTypes/maintains", req -> StewardApi.customOrders(st, req));
        s.on("GET", "/aapi/childMaintains", req -> list(st, req, m -> Json.i(m, "parentId") == req.i("parentId", -1)));
        s.on("GET", "/aapi/correlationMaintains", req -> list(st, req, m -> ids(m, "correlationIds").contains(req.i("maintainId", -1))));
        // Counts before the check/unqualified lists (ServiceUtil): UnqualifiedCountResult {count}.
        s.on("GET", "/aapi/selectUnqualifiedMaintainsCount", req -> Json.ok("count",
                Json.i(list(st, req, m -> Json.i(m, "unqualified") == 1), "total")));
        s.on("GET", "/aapi/selectCheckMaintainsCount", req -> Json.ok("count",
                Json.i(list(st, req, m -> Json.i(m, "state") == 3), "total")));

        // Detail: GET maintains/{id} (NewRepairsDetailActivity and others). Reply RepairDetail,
        // the order's fields at the top level of the envelope.
        s.on("GET", "/aapi/maintains/{id}", req -> {
            JsonObject m = st.byId("maintains", req.var("id"));
            if (m == null) return Json.fail(1, "工单不存在");
            JsonObject out = Json.ok();
            for (Map.Entry<String, JsonElement> e : m.entrySet()) out.add(e.getKey(), e.getValue().deepCopy());
            out.addProperty("username", Json.str(m, "userName"));
            out.addProperty("createTs", m.get("createTime").getAsLong());
            out.addProperty("isCollect", collected(m).contains(req.staffId()) ? 1 : 0);
            out.addProperty("property", property(m, req.staffId()));
            for (String k : new String[]{"files", "filesBefore", "filesAfter", "withFilesBefore", "withFilesAfter", "filesEvaluate"}) {
                if (!out.has(k)) out.add(k, new JsonArray());
            }
            return out;
        });

        // RepairStateActivity: PATCH maintains/{id} with state.
        s.on("PATCH", "/aapi/maintains/{id}", req -> act(st, req, "修改状态", m -> {
            int state = req.i("state", 0);
            if (state < 1 || state > 5) return Json.fail(1, "状态不正确");
            setState(m, state);
            return null;
        }));

        // AcceptWorkActivity: PATCH maintains/{id}/result (result 1 accept, 2 refuse; types).
        s.on("PATCH", "/aapi/maintains/{id}/result", req -> act(st, req, "接单", m -> {
            if (Json.i(m, "state") != 1) return Json.fail(1, "该工单已被处理");
            setTypes(st, m, req);
            if ("1".equals(req.str("result", "1"))) {
                assign(st, m, req.staff);
                setState(m, 2);
            }
            return null;
        }));

        // ToOtherActivity: PATCH maintains/{id}/dispatch (staffid, staffname, types).
        s.on("PATCH", "/aapi/maintains/{id}/dispatch", req -> act(st, req, "派单", m -> {
            JsonObject to = st.byId("staffs", req.i("staffid", req.i("staffId", 0)));
            if (to == null) return Json.fail(1, "请选择维修人员");
            setTypes(st, m, req);
            assign(st, m, to);
            if (Json.i(m, "state") == 1) setState(m, 2);
            return null;
        }));

        // SendBackActivity: PATCH maintains/{id}/cancel (content, staffId of the next worker, or
        // none to return the order to the pool).
        s.on("PATCH", "/aapi/maintains/{id}/cancel", req -> act(st, req, "转单", m -> {
            JsonObject to = st.byId("staffs", req.i("staffId", 0));
            if (req.str("digitalSignature") != null) m.addProperty("digitalSignature", req.str("digitalSignature"));
            setTypes(st, m, req);
            if (to != null) {
                assign(st, m, to);
            } else {
                m.addProperty("staffId", 0);
                m.add("staff", null);
                setState(m, 1);
            }
            return null;
        }));

        // WorkOrderAppointActivity / WorkOrderOfflineRequest: PATCH maintains/{id}/worker (type 3:
        // work done, files and withFiles as comma separated urls).
        s.on("PATCH", "/aapi/maintains/{id}/worker", req -> act(st, req, "完工", m -> {
            if (Json.i(m, "state") == 1) return Json.fail(1, "请先接单");
            m.add("filesAfter", files(req.str("files"), 2, Json.i(m, "id")));
            if (req.str("withFiles") != null) m.add("withFilesAfter", files(req.str("withFiles"), 2, Json.i(m, "id")));
            if (req.str("digitalSignature") != null) m.addProperty("digitalSignature", req.str("digitalSignature"));
            setState(m, 3);
            m.addProperty("endDate", System.currentTimeMillis());
            return null;
        }));

        // RepairSignInActivity: PATCH maintains/{id}/sign (content, files, isTel).
        s.on("PATCH", "/aapi/maintains/{id}/sign", req -> act(st, req, "签到", m -> {
            m.add("filesBefore", files(req.str("files"), 1, Json.i(m, "id")));
            m.addProperty("isSign", 1);
            return null;
        }));
        // Follow-up, call-back, prolong (normal: expectFinishTime), evaluation and type change: recorded in the life.
        for (String[] a : new String[][]{{"follow", "跟进"}, {"callBack", "回访"}, {"normal", "延期"},
                {"evaluateStaff", "评价"}, {"updateTypeMaintains", "修改类型"}}) {
            s.on("PATCH", "/aapi/maintains/{id}/" + a[0], req -> act(st, req, a[1], m -> {
                long until = req.l("expectFinishTime", 0);
                if (a[0].equals("normal") && until > 0) m.addProperty("endDate", until);
                if (a[0].equals("updateTypeMaintains")) setTypes(st, m, req);
                if (a[0].equals("callBack")) m.addProperty("isCallBack", 1);
                // NewEvaluationActivity: evaluate (1 good, 2 normal, 3 bad), evaluation text, twoEvaluationList;
                // a finished order (3) is then evaluated (4).
                if (a[0].equals("evaluateStaff")) {
                    if (Json.i(m, "state") == 3) setState(m, 4);
                    m.addProperty("evaluate", req.str("evaluate", "1"));
                    m.addProperty("evaluation", req.str("evaluation", ""));
                    m.addProperty("twoEvaluationList", req.str("twoEvaluationList", ""));
                }
                return null;
            }));
        }

        // Life records: maintainLife/{id} (all), and per kind.
        s.on("GET", "/aapi/maintainLife/{id}", req -> Json.ok("list", life(st, req.var("id"), null)));
        String[][] kinds = {{"maintainLifeFollow", "跟进"}, {"maintainLifeDelayed", "延期"},
                {"maintainLifeCallBack", "回访"}, {"maintainLifeSign", "签到"}};
        for (String[] k : kinds) {
            s.on("GET", "/aapi/" + k[0] + "/{id}", req -> Json.ok("list", life(st, req.var("id"), k[1])));
        }

        // Detail screen extras (NewRepairsDetailActivity): the order's patrol standards, venues,
        // devices and route points (kept by PatrolApi, data/patrol.json), the bill.
        s.on("GET", "/aapi/maintainPatrol", req -> PatrolApi.maintainPatrol(st, req));
        s.on("GET", "/aapi/venue/getMaintainVenueCount", req -> PatrolApi.maintainVenueCount(st, req));
        s.on("GET", "/aapi/maintainDevice", req -> PatrolApi.maintainDevice(st, req));
        s.on("GET", "/aapi/maintainPatrolPointLine", req -> PatrolApi.maintainPatrolPointLine(st, req));
        // Bill: GET maintainsPrice/{id} -> BillResult {id, price, info, files, isSurePrice};
        // PATCH maintainLifePrice/{id} (price, info, files) saves it; PATCH sureMaintainsPriceStaff/{id}
        // confirms it.
        s.on("GET", "/aapi/maintainsPrice/{id}", req -> {
            JsonObject m = st.byId("maintains", req.var("id"));
            if (m == null) return Json.fail(1, "工单不存在");
            JsonObject r = Json.ok();
            r.addProperty("id", Json.i(m, "id"));
            r.addProperty("price", m.has("price") ? m.get("price").getAsFloat() : 0f);
            r.addProperty("info", m.has("priceInfo") ? Json.str(m, "priceInfo") : "");
            r.add("files", arr(m, "priceFiles"));
            r.addProperty("isSurePrice", Json.i(m, "isSurePrice"));
            return r;
        });
        s.on("PATCH", "/aapi/maintainLifePrice/{id}", req -> act(st, req, "报价", m -> {
            float price;
            try {
                price = Float.parseFloat(req.str("price", ""));
            } catch (NumberFormatException e) {
                return Json.fail(1, "请填写正确的金额");
            }
            m.addProperty("price", price);
            m.addProperty("priceInfo", req.str("info", ""));
            m.add("priceFiles", files(req.str("files"), 3, Json.i(m, "id")));
            m.addProperty("isSurePrice", 0);
            return null;
        }));
        s.on("PATCH", "/aapi/sureMaintainsPriceStaff/{id}", req -> act(st, req, "确认报价", m -> {
            if (!m.has("price")) return Json.fail(1, "该工单还没有报价");
            m.addProperty("isSurePrice", 1);
            return null;
        }));
        // AcceptWorkActivity: GET getMaintainInfo?maintainId&type -> ScriptingResult {data}: the
        // reply script shown to the staff.
        s.on("GET", "/aapi/getMaintainInfo", req -> {
            JsonObject m = st.byId("maintains", req.i("maintainId", 0));
            if (m == null) return Json.fail(1, "工单不存在");
            return Json.ok("data", "您好，您反映的“" + Json.str(m, "content") + "”已收到，我们会尽快安排处理。");
        });
        s.on("GET", "/aapi/getIsGardenManager", req -> {
            JsonObject staff = HomeApi.staffOf(st, req, "staffId");
            boolean manager = Json.i(staff, "type") == 1 && HomeApi.gardenIds(staff).contains(req.i("gardenId", 0));
            return Json.ok("result", manager ? 1 : 2);
        });

        // RepairsCreateActivity: POST roomOwnerWy (roomId, as AESUtil.encryptRequestParam hands it:
        // AES/CBC with the app's request key as key and IV, in hex; plain when that fails) ->
        // RoomOwner {userName, mobileMask}, both encrypted the same way (the app's decryptResponse
        // reads them), or errCode 101 when the room has no owner.
        s.on("POST", "/aapi/roomOwnerWy", req -> {
            String room = req.str("roomId", "");
            JsonObject house = st.first("houses", h -> room.equals(String.valueOf(Json.i(h, "id")))
                    || room.equalsIgnoreCase(encrypt(String.valueOf(Json.i(h, "id")))));
            JsonObject owner = house == null ? null : st.byId("owners", Json.i(house, "ownerId"));
            if (owner == null) return Json.fail(101, "此房屋没有业主");
            String mobile = Json.str(owner, "mobile");
            JsonObject r = Json.ok();
            r.addProperty("userName", encrypt(Json.str(owner, "nickName")));
            r.addProperty("mobileMask", encrypt(mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4)));
            return r;
        });
        // RepairsCreateActivity: GET maintainTypes/{id} -> RepairTypeResult {name}.
        s.on("GET", "/aapi/maintainTypes/{id}", req -> {
            JsonObject t = st.byId("maintainTypes", req.var("id"));
            if (t == null) return Json.fail(1, "报事类型不存在");
            JsonObject r = Json.ok();
            for (Map.Entry<String, JsonElement> e : t.entrySet()) r.add(e.getKey(), e.getValue().deepCopy());
            return r;
        });

        // ToOtherListActivity: GET staffsList?gardenId&type&staffId -> PersonListBean {list: [{id,
        // idNo}]}: the other staff of the garden, to hand an order to.
        s.on("GET", "/aapi/staffsList", req -> {
            int g = req.i("gardenId", 0);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : st.find("staffs", o -> (g == 0 || HomeApi.gardenIds(o).contains(g))
                    && Json.i(o, "id") != req.i("staffId", 0))) {
                JsonObject c = new JsonObject();
                c.add("id", o.get("id"));
                c.add("idNo", o.get("idNo"));
                c.add("mobile", o.get("mobile"));
                out.add(c);
            }
            return Json.ok("list", Store.page(out, req));
        });
        // DistributePeopleAvtivity: GET staffs (maintainTypeId) -> Staffs {list: [{id, userName, idNo}]}:
        // the staff sharing a garden with the caller.
        s.on("GET", "/aapi/staffs", req -> {
            Set<Integer> mine = HomeApi.gardenIds(req.staff);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : st.find("staffs", o -> HomeApi.gardenIds(o).stream().anyMatch(mine::contains))) {
                JsonObject c = new JsonObject();
                c.add("id", o.get("id"));
                c.add("userName", o.get("userName"));
                c.add("idNo", o.get("idNo"));
                out.add(c);
            }
            return Json.ok("list", out);
        });
        // DistributeActivity: POST tasks (maintainId, maintainTypeId, staffId, state 1 待确认, 2 处理中,
        // 3 已完成, 4 已撤销) assigns the order to the staff; 4 leaves the state.
        s.on("POST", "/aapi/tasks", req -> {
            JsonObject m = st.byId("maintains", req.i("maintainId", 0));
            if (m == null) return Json.fail(1, "工单不存在");
            JsonObject to = st.byId("staffs", req.i("staffId", 0));
            if (to == null) return Json.fail(1, "请选择处理人员");
            assign(st, m, to);
            JsonObject t = st.byId("maintainTypes", req.i("maintainTypeId", 0));
            if (t != null) {
                JsonObject ref = new JsonObject();
                ref.addProperty("id", Json.i(t, "id"));
                ref.addProperty("name", Json.str(t, "name"));
                m.add("maintainType1", ref);
            }
            int state = req.i("state", 0);
            if (state >= 1 && state <= 3) setState(m, state);
            addLife(st, m, req.staff, "派单", "");
            return Json.ok();
        });
        // RepairsCreateActivity: can the garden take paid service orders (ServiceAbleResult
        // {enable}), and the service hours (ServiceTimeResult {opened, nowTime}).
        s.on("GET", "/aapi/gardensPaidStaff", req -> {
            JsonObject g = st.byId("gardens", req.i("gardenId", 0));
            return Json.ok("enable", g != null && Json.i(g, "paidService") == 1);
        });
        s.on("GET", "/aapi/maintainsTimeOrder", req -> {
            java.time.LocalTime t = java.time.LocalTime.now(java.time.ZoneId.of("Asia/Shanghai"));
            JsonObject r = Json.ok("opened", t.getHour() >= 8 && t.getHour() < 20);
            r.addProperty("nowTime", java.time.LocalDateTime.now(java.time.ZoneId.of("Asia/Shanghai")).withNano(0).toString().replace('T', ' '));
            return r;
        });
        // Positions of the staff on an order: POST maintainTrack stores one, GET maintainTrack?maintainId
        // lists them (MaintainTrackResult {list}).
        s.on("POST", "/aapi/maintainTrack", req -> {
            // BDLocationUtil posts the order's whole track as a JSON array of BDLocationDB.
            if (req.json != null && req.json.isJsonArray()) {
                for (JsonElement e : req.json.getAsJsonArray()) {
                    if (!e.isJsonObject()) continue;
                    JsonObject rec = e.getAsJsonObject().deepCopy();
                    rec.remove("id");
                    if (st.first("tracks", t -> Json.i(t, "maintainId") == Json.i(rec, "maintainId")
                            && rec.has("gpsTime") && rec.get("gpsTime").equals(t.get("gpsTime"))) == null) st.insert("tracks", rec);
                }
                return Json.ok();
            }
            JsonObject rec = new JsonObject();
            for (Map.Entry<String, String> e : req.params.entrySet()) if (!e.getKey().equals("SUID")) Json.putParam(rec, e.getKey(), e.getValue());
            rec.addProperty("staffId", req.staffId());
            st.insert("tracks", rec);
            return Json.ok();
        });
        s.on("GET", "/aapi/maintainTrack", req -> Json.ok("list",
                st.find("tracks", t -> Json.i(t, "maintainId") == req.i("maintainId", -1))));

        // Review (ReviewRepairActivity): PATCH maintains/{id}/check with isCheck (1 qualified, 2
        // unqualified, 4 outstanding), content, files. An order waiting for its check (state 3) is
        // finished by a pass. maintainCheckInfo/{id} reads it back: ReviewResult {isCheck, checkInfo,
        // files}. The type reviews (newCheck, newMaintainCheckInfo) are in StewardApi.
        for (String path : new String[]{"check"}) {
            s.on("PATCH", "/aapi/maintains/{id}/" + path, req -> act(st, req, "审核", m -> {
                int check = req.i("isCheck", 0);
                if (check != 1 && check != 2 && check != 4) return Json.fail(1, "请选择审核结果");
                if (check == 2 && req.str("content", "").isEmpty()) return Json.fail(2, "请输入问题描述");
                m.addProperty("isCheck", check);
                m.addProperty("checkInfo", req.str("content", ""));
                m.add("checkFiles", files(req.str("files"), 4, Json.i(m, "id")));
                m.addProperty("unqualified", check == 2 ? 1 : 0);
                if (check != 2 && Json.i(m, "state") == 3) setState(m, 4);
                return null;
            }));
        }
        StubServer.Handler checkInfo = req -> {
            JsonObject m = st.byId("maintains", req.var("id"));
            if (m == null) return Json.fail(1, "工单不存在");
            JsonObject r = Json.ok();
            r.addProperty("isCheck", Json.i(m, "isCheck"));
            r.addProperty("checkInfo", m.has("checkInfo") ? Json.str(m, "checkInfo") : "");
            r.add("files", arr(m, "checkFiles"));
            return r;
        };
        s.on("GET", "/aapi/maintainCheckInfo/{id}", checkInfo);

        // Team work: POST maintainTeamWorkNew (maintainId, staffId list, staffName, info,
        // planCompleteTime) adds helpers to an order; POST maintainTeamWorkComplete (maintainId,
        // completeTime, info) records their part as done.
        s.on("POST", "/aapi/maintainTeamWorkNew", req -> {
            JsonObject m = st.byId("maintains", req.i("maintainId", 0));
            if (m == null) return Json.fail(1, "工单不存在");
            JsonArray team = new JsonArray();
            for (String id : req.str("staffId", "").split(",")) {
                if (id.trim().matches("\\d+") && st.byId("staffs", Integer.parseInt(id.trim())) != null) team.add(Integer.parseInt(id.trim()));
            }
            if (team.size() == 0) return Json.fail(2, "请选择协同人员");
            // A later invite adds its staff to those already on the order.
            JsonArray all = arr(m, "teamStaffIds");
            for (JsonElement id : team) if (!all.contains(id)) all.add(id);
            m.add("teamStaffIds", all);
            m.addProperty("teamInfo", req.str("info", ""));
            m.addProperty("planCompleteTime", req.l("planCompleteTime", 0));
            StewardApi.addTeamParts(st, m, team, req.str("info", ""), req.l("planCompleteTime", 0));
            addLife(st, m, req.staff, "协同", req.str("staffName", ""));
            return Json.ok();
        });
        s.on("POST", "/aapi/maintainTeamWorkComplete", req -> {
            JsonObject m = st.byId("maintains", req.i("maintainId", 0));
            if (m == null) return Json.fail(1, "工单不存在");
            if (!ids(m, "teamStaffIds").contains(req.staffId())) return Json.fail(2, "您不是该工单的协同人员");
            m.addProperty("teamCompleteTime", req.l("completeTime", System.currentTimeMillis()));
            StewardApi.completeTeamPart(m, req.staffId(), req.l("completeTime", System.currentTimeMillis()), req.str("info", ""), req.str("files"));
            addLife(st, m, req.staff, "协同完成", req.str("info", ""));
            return Json.ok();
        });

        // Elevator fault kinds (ElevatorErrorActivity): GET elevatorErrorSystem / elevatorErrorParts
        // ?type (level) &pid -> ElevatorErrorResult {list: [{id, name}], pageCount}.
        String[][] elevator = {{"/aapi/elevatorErrorSystem", "elevatorErrorSystems"}, {"/aapi/elevatorErrorParts", "elevatorErrorParts"}};
        for (String[] e : elevator) {
            s.on("GET", e[0], req -> {
                int level = req.i("type", 1), pid = req.i("pid", 0);
                List<JsonObject> all = st.find(e[1], o -> Json.i(o, "level") == level && (pid == 0 || Json.i(o, "parentId") == pid));
                int size = req.i("pageSize", 10);
                JsonObject r = Json.ok("list", Store.page(all, req));
                r.addProperty("pageCount", size <= 0 ? 1 : (all.size() + size - 1) / size);
                return r;
            });
        }
        // NewEvaluationActivity: GET getEvaluationDetailByGrade?grade&pageNo&pageSize -> SecondEvaluateResult
        // {list: [{id, oneEvaluationLevel, twoEvaluation, flag, createTime}], pageCount}.
        s.on("GET", "/aapi/getEvaluationDetailByGrade", req -> {
            int grade = req.i("grade", 0);
            List<JsonObject> all = st.find("evaluationDetails", o -> grade == 0 || Json.i(o, "oneEvaluationLevel") == grade);
            int size = req.i("pageSize", 0);
            JsonObject r = Json.ok("list", Store.page(all, req));
            r.addProperty("pageCount", size <= 0 ? 1 : (all.size() + size - 1) / size);
            return r;
        });
        // Payment code of a garden: GET getPaymentByGardenId?gardenId -> PayCodeResult {qrcodeImgUrl}.
        // A seed code is a path of this server's file server: sent with the address the client used.
        s.on("GET", "/aapi/getPaymentByGardenId", req -> {
            JsonObject g = st.byId("gardens", req.i("gardenId", 0));
            if (g == null || !g.has("qrcodeImgUrl")) return Json.fail(1, "该小区未设置收款码");
            String code = Json.str(g, "qrcodeImgUrl");
            return Json.ok("qrcodeImgUrl", code.startsWith("/") ? req.base() + code : code);
        });

        // UserResultActivity (SearchUserActivity): GET UserGatekeeper with a room (gardenId, houseId,
        // unitId, roomId) or a mobile -> UserResult {list: [], roomOwnerList: [RoomOwnerModel]}.
        s.on("GET", "/aapi/UserGatekeeper", req -> {
            int room = req.i("roomId", 0);
            String mobile = req.str("mobile", "");
            List<JsonObject> owners = new ArrayList<>();
            for (JsonObject o : st.find("owners", o -> room > 0 ? Json.i(o, "houseId") == room
                    : !mobile.isEmpty() && Json.str(o, "mobile").contains(mobile))) {
                JsonObject h = st.byId("houses", Json.i(o, "houseId"));
                JsonObject g = st.byId("gardens", Json.i(o, "gardenId"));
                if (h == null || !HomeApi.gardenIds(req.staff).contains(Json.i(h, "gardenId"))) continue;
                JsonObject r = new JsonObject();
                r.addProperty("Id", Json.i(o, "id"));
                r.addProperty("GardenId", Json.i(h, "gardenId"));
                r.addProperty("GardenName", Json.str(g, "name"));
                r.addProperty("HouseId", Json.i(h, "buildingId"));
                r.addProperty("HouseName", Json.str(h, "houseName"));
                r.addProperty("UnitId", Json.i(h, "unitId"));
                r.addProperty("UnitName", Json.str(h, "unitName"));
                r.addProperty("RoomId", Json.i(h, "id"));
                r.addProperty("RoomName", Json.str(h, "roomName"));
                r.addProperty("roomOwnerName", Json.str(o, "nickName"));
                r.addProperty("roomOwnerMobile", Json.str(o, "mobile"));
                owners.add(r);
            }
            JsonObject r = Json.ok("list", new JsonArray());
            r.add("roomOwnerList", Json.tree(owners));
            return r;
        });

        // Collect / uncollect: POST staffMaintain (maintainId), DELETE staffMaintain?maintainId.
        s.on("POST", "/aapi/staffMaintain", req -> {
            JsonObject m = st.byId("maintains", req.i("maintainId", 0));
            if (m == null) return Json.fail(1, "工单不存在");
            JsonArray c = collectedArray(m);
            if (!collected(m).contains(req.staffId())) c.add(req.staffId());
            return Json.ok();
        });
        s.on("DELETE", "/aapi/staffMaintain", req -> {
            JsonObject m = st.byId("maintains", req.i("maintainId", 0));
            if (m == null) return Json.fail(1, "工单不存在");
            JsonArray c = collectedArray(m);
            for (int i = c.size() - 1; i >= 0; i--) if (c.get(i).getAsInt() == req.staffId()) c.remove(i);
            return Json.ok();
        });

        // Repair types: MAINTAINTYPES (Pid = parent id, Type = level), allMaintainTypes.
        // Reply Maintaintypes {list: [{id, name}]}.
        s.on("GET", "/aapi/maintainTypes", req -> {
            int pid = req.i("Pid", req.i("pid", 0));
            int level = req.i("Type", req.i("type", 0));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : st.find("maintainTypes", t -> level > 1 ? Json.i(t, "parentId") == pid
                    : level == 1 ? Json.i(t, "level") == 1 : Json.i(t, "parentId") == pid)) out.add(Json.copy(t));
            return Json.ok("list", out);
        });
        // RepairTypeSelectActivity reads each as RepairTypeModel {id, pid, type (level), name}.
        s.on("GET", "/aapi/allMaintainTypes", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : st.all("maintainTypes")) {
                JsonObject c = Json.copy(t);
                c.addProperty("pid", Json.i(t, "parentId"));
                c.addProperty("type", Json.i(t, "level"));
                out.add(c);
            }
            return Json.ok("list", out);
        });

        // Create an order: POST maintains (RepairsCreateActivity, CreateUserRepairActivity): gardenId,
        // roomId/houseId, content, maintainTypeId1..5, files, withFiles, mobile, userName, staffId (a
        // worker to hand it to), copyToStaff. Reply IDResult {id}.
        s.on("POST", "/aapi/maintains", req -> {
            int gid = req.i("gardenId", 0);
            JsonObject g = st.byId("gardens", gid);
            if (g == null) return Json.fail(1, "请选择小区");
            String content = req.str("content", "");
            // A visitor registration (CreateUserRepairActivity, gatekeeper) may come without a remark.
            if (content.isEmpty() && req.str("gatekeeper") == null) return Json.fail(2, "请填写报事内容");
            JsonObject m = new JsonObject();
            long now = System.currentTimeMillis();
            m.addProperty("gardenId", gid);
            JsonObject house = st.byId("houses", req.i("roomId", req.i("houseId", 0)));
            m.addProperty("houseId", house == null ? 0 : Json.i(house, "id"));
            m.addProperty("content", content);
            m.addProperty("createTime", now);
            m.addProperty("nowTime", now);
            JsonObject garden = new JsonObject();
            garden.addProperty("id", gid);
            garden.addProperty("name", Json.str(g, "name"));
            if (house != null) {
                JsonObject grids = new JsonObject();
                for (String k : new String[]{"houseName", "unitName", "roomName"}) grids.add(k, house.get(k));
                garden.add("grids", grids);
            }
            m.add("garden", garden);
            // The reporter: the form's userName/mobile, else the room's owner.
            JsonObject owner = house == null ? null : st.byId("owners", Json.i(house, "ownerId"));
            String name = req.str("userName", owner == null ? "" : Json.str(owner, "nickName"));
            String mobile = req.str("mobile", owner == null ? "" : Json.str(owner, "mobile"));
            JsonObject user = new JsonObject();
            user.addProperty("id", owner == null ? 0 : Json.i(owner, "id"));
            user.addProperty("nickName", name);
            user.addProperty("mobile", mobile);
            m.add("user", user);
            m.addProperty("userName", name);
            m.addProperty("mobile", mobile);
            m.addProperty("evaluate", "0");
            m.addProperty("normal", req.i("normal", 0));
            // Reported from this app (beginSource 3, 物业APP报事) by the staff, unless the form names
            // another source (sendSource, as AreaRepairFragment filters them).
            m.addProperty("beginSource", req.i("sendSource", 3));
            m.addProperty("beginId", req.staffId());
            m.addProperty("quartzJobId", 0);
            m.addProperty("staffId", 0);
            m.add("files", files(req.str("files"), 0, 0));
            m.add("withFiles", files(req.str("withFiles"), 0, 0));
            m.addProperty("orderTime", req.str("orderTime", ""));
            // Reported from an inspection (isInspect), a device check (parentId, device), a standard or a venue.
            m.addProperty("isInspect", req.i("isInspect", 0));
            m.addProperty("parentId", req.i("parentId", 0));
            m.addProperty("deviceId", req.i("device", 0));
            for (String k : new String[]{"visitorsName", "visitorsMobile", "gatekeeper", "patrolStandardId", "venueId"}) {
                if (req.str(k) != null) m.addProperty(k, req.str(k));
            }
            // device: the reported devices' ids, comma-separated; lists read them as [{id, name}].
            JsonArray devices = new JsonArray();
            for (String d : req.str("device", "").split(",")) {
                if (!d.trim().matches("\\d+")) continue;
                JsonObject known = st.byId("patrolDevices", Integer.parseInt(d.trim()));
                JsonObject dev = new JsonObject();
                dev.addProperty("id", Integer.parseInt(d.trim()));
                dev.addProperty("name", known == null ? "" : Json.str(known, "name"));
                devices.add(dev);
            }
            if (devices.size() > 0) m.add("device", devices);
            for (String k : new String[]{"isNeedSignIn", "isRequireDigitalSignature", "isThirdMaintain", "isEagleEye"}) {
                m.addProperty(k, req.i(k, 0));
            }
            JsonArray copyTo = new JsonArray();
            for (String id : req.str("copyToStaff", "").split(",")) if (id.trim().matches("\\d+")) copyTo.add(Integer.parseInt(id.trim()));
            m.add("copyToStaffIds", copyTo);
            setTypes(st, m, req);
            setState(m, 1);
            st.insert("maintains", m);
            // patrolStandard: the standards picked for the order, comma-separated; each becomes a
            // standard to do on it (PatrolApi.maintainPatrol).
            for (String p : req.str("patrolStandard", "").split(",")) {
                JsonObject std = p.trim().matches("\\d+") ? st.byId("patrolStandards", Integer.parseInt(p.trim())) : null;
                if (std == null) continue;
                JsonObject todo = new JsonObject();
                todo.addProperty("maintainId", Json.i(m, "id"));
                todo.addProperty("patrolStandard", Json.i(std, "id"));
                for (String k : new String[]{"name", "havePhoto", "questionModelId", "typeName1", "maintainType1"}) todo.add(k, std.get(k));
                todo.add("patrolStandardName", std.get("name"));
                todo.addProperty("state", 0);
                todo.addProperty("info", "");
                todo.add("urls", new JsonArray());
                todo.addProperty("gardenName", Json.str(g, "name"));
                todo.add("maintainPatrolPoint", new JsonArray());
                st.insert("patrolMaintainPatrols", todo);
            }
            addLife(st, m, req.staff, "报单", content);
            // A worker chosen at creation gets the order at once.
            JsonObject worker = st.byId("staffs", req.i("staffId", 0));
            if (worker != null) {
                assign(st, m, worker);
                setState(m, 2);
                addLife(st, m, req.staff, "派单", Json.str(worker, "idNo"));
            }
            JsonObject r = Json.ok("id", Json.i(m, "id"));
            r.addProperty("maintainId", Json.i(m, "id"));
            return r;
        });
    }

    /** A list reply: the staff's gardens, the common filters, paging; newest first. */
    static JsonObject list(Store st, Req req, Predicate<JsonObject> extra) {
        Set<Integer> gardens = HomeApi.gardenIds(req.staff);
        int state = req.i("state", 0);
        int gardenId = req.i("gardenIdX", req.i("gardenId", 0));
        // isMine=1 (TenementFragment's 我的 sort, InspectFragment's 我发起 tab): in the staff's hands or reported by the staff.
        boolean mine = "1".equals(req.str("isMine"));
        // PlannedFragment (计划任务): patrolStandard=1 keeps the orders that carry patrol standards.
        boolean planned = "1".equals(req.str("patrolStandard"));
        List<int[]> types = new ArrayList<>();
        for (Map.Entry<String, String> e : req.params.entrySet()) {
            Matcher mt = TYPE_PARAM.matcher(e.getKey());
            int v = req.i(e.getKey(), 0);
            if (mt.matches() && v > 0) types.add(new int[]{Integer.parseInt(mt.group(1)), v});
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : st.all("maintains")) {
            if (!gardens.contains(Json.i(m, "gardenId"))) continue;
            if (state > 0 && Json.i(m, "state") != state) continue;
            if (gardenId > 0 && Json.i(m, "gardenId") != gardenId) continue;
            if (mine && Json.i(m, "staffId") != req.staffId() && !reported(m, req.staffId())) continue;
            if (planned && st.first("patrolMaintainPatrols", p -> Json.i(p, "maintainId") == Json.i(m, "id")) == null) continue;
            // NewPraiseListFragment (complainFlagType 1: complained orders) and RepairEnergyFragment
            // (posOrNegType: orders given positive 1 / negative 2 energy, see FeeApi addPosAndNegEnergy).
            if (req.i("complainFlagType", 0) == 1 && Json.i(m, "complainFlag") == 0) continue;
            if (req.i("posOrNegType", 0) > 0 && Json.i(m, "posOrNegType") != req.i("posOrNegType", 0)) continue;
            boolean typeOk = true;
            for (int[] t : types) {
                JsonElement mtp = m.get("maintainType" + t[0]);
                if (mtp == null || !mtp.isJsonObject() || Json.i(mtp.getAsJsonObject(), "id") != t[1]) typeOk = false;
            }
            if (!typeOk || !extra.test(m)) continue;
            JsonObject c = Json.copy(m);
            c.addProperty("isCollect", collected(m).contains(req.staffId()) ? 1 : 0);
            c.addProperty("property", property(m, req.staffId()));
            c.remove("collectedBy");
            out.add(c);
        }
        out.sort(Comparator.comparingLong((JsonObject m) -> m.get("createTime").getAsLong()).reversed());
        JsonObject r = Json.ok("list", Store.page(out, req));
        r.addProperty("total", out.size());
        return r;
    }

    /** The app's request and reply encryption (AESUtil: AES/CBC, PKCS#7 padding, key and IV the same), in lower-case hex. */
    static String encrypt(String text) {
        try {
            byte[] key = "YOUR_AES_KEY_16B".getBytes(java.nio.charset.StandardCharsets.UTF_8);
            javax.crypto.Cipher c = javax.crypto.Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(javax.crypto.Cipher.ENCRYPT_MODE, new javax.crypto.spec.SecretKeySpec(key, "AES"), new javax.crypto.spec.IvParameterSpec(key));
            StringBuilder hex = new StringBuilder();
            for (byte b : c.doFinal(text.getBytes(java.nio.charset.StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Whether the staff reported the order: beginId is a staff's id for the staff sources 1 (后台) and 3 (物业APP). */
    static boolean reported(JsonObject m, int staffId) {
        int source = Json.i(m, "beginSource");
        return (source == 1 || source == 3) && staffId > 0 && Json.i(m, "beginId") == staffId;
    }

    /**
     * The staff's relation to the order, as the detail, its header and menu read "property": 1 in
     * the staff's hands (works it, may invite helpers), 3 reported by the staff (confirms the bill of
     * a paid service), 4 in another's hands (a helper finishes only the own part), 0 in nobody's.
     */
    static int property(JsonObject m, int staffId) {
        if (Json.i(m, "staffId") == staffId) return 1;
        if (reported(m, staffId)) return 3;
        return Json.i(m, "staffId") == 0 ? 0 : 4;
    }

    interface Action {
        JsonObject apply(JsonObject m);
    }

    /** Runs an action on the order of the path's {id} and records it in the order's life. */
    static JsonObject act(Store st, Req req, String what, Action a) {
        JsonObject m = st.byId("maintains", req.var("id"));
        if (m == null) return Json.fail(1, "工单不存在");
        if (!HomeApi.gardenIds(req.staff).contains(Json.i(m, "gardenId"))) return Json.fail(2, "无权处理该工单");
        JsonObject err = a.apply(m);
        if (err != null) return err;
        m.addProperty("nowTime", System.currentTimeMillis());
        addLife(st, m, req.staff, what, req.str("content", ""));
        List<JsonObject> lives = st.all("maintainLifes");
        JsonObject last = lives.get(lives.size() - 1);
        last.addProperty("isTel", req.i("isTel", 0));
        JsonArray urls = new JsonArray();
        for (JsonElement f : files(req.str("files"), 0, 0)) urls.add(f.getAsJsonObject().get("uri"));
        last.add("urls", urls);
        return Json.ok();
    }

    static void setState(JsonObject m, int state) {
        m.addProperty("state", state);
        m.addProperty("nowType", state);
        m.addProperty("stateName", STATE_NAMES[state]);
    }

    static void assign(Store st, JsonObject m, JsonObject staff) {
        m.addProperty("staffId", Json.i(staff, "id"));
        JsonObject s = new JsonObject();
        s.addProperty("id", Json.i(staff, "id"));
        s.addProperty("idNo", Json.str(staff, "idNo"));
        s.addProperty("mobile", Json.str(staff, "mobile"));
        m.add("staff", s);
    }

    /** Applies maintainTypeId1..5 of the request (0 or missing leaves a level as it is). */
    static void setTypes(Store st, JsonObject m, Req req) {
        for (int level = 1; level <= 5; level++) {
            int id = req.i("maintainTypeId" + level, 0);
            JsonObject t = id > 0 ? st.byId("maintainTypes", id) : null;
            if (t == null) continue;
            JsonObject ref = new JsonObject();
            ref.addProperty("id", id);
            ref.addProperty("name", Json.str(t, "name"));
            m.add("maintainType" + level, ref);
        }
    }

    static JsonArray files(String urls, int type, int maintainId) {
        JsonArray a = new JsonArray();
        if (urls == null) return a;
        for (String u : urls.split(",")) {
            if (u.trim().isEmpty()) continue;
            JsonObject f = new JsonObject();
            f.addProperty("type", type);
            f.addProperty("maintainId", maintainId);
            f.addProperty("uri", u.trim());
            a.add(f);
        }
        return a;
    }

    /** A copy of an array field of an object (empty when missing). */
    static JsonArray arr(JsonObject m, String key) {
        JsonElement a = m == null ? null : m.get(key);
        return a != null && a.isJsonArray() ? a.getAsJsonArray().deepCopy() : new JsonArray();
    }

    static Set<Integer> ids(JsonObject m, String key) {
        Set<Integer> ids = new java.util.HashSet<>();
        JsonElement a = m.get(key);
        if (a != null && a.isJsonArray()) for (JsonElement e : a.getAsJsonArray()) ids.add(e.getAsInt());
        return ids;
    }

    static JsonArray collectedArray(JsonObject m) {
        if (!m.has("collectedBy") || !m.get("collectedBy").isJsonArray()) m.add("collectedBy", new JsonArray());
        return m.getAsJsonArray("collectedBy");
    }

    static Set<Integer> collected(JsonObject m) {
        Set<Integer> ids = new java.util.HashSet<>();
        for (JsonElement e : collectedArray(m)) ids.add(e.getAsInt());
        return ids;
    }

    static boolean contains(JsonObject m, String kw) {
        String text = Json.str(m, "content") + " " + Json.str(m, "userName") + " " + Json.str(m, "mobile") + " "
                + Json.i(m, "id") + " " + m.get("garden");
        return text.contains(kw);
    }

    /** Action names of the life records and their type codes. */
    static final String[] ACTIONS = {"", "报单", "接单", "派单", "转单", "完工", "签到", "跟进", "回访", "延期",
            "评价", "修改类型", "修改状态", "报价", "确认报价", "审核", "协同", "协同完成"};

    /** A life record of a staff's action in this app (source 3), now. */
    static void addLife(Store st, JsonObject m, JsonObject staff, String action, String content) {
        addLife(st, m, action, 3, Json.i(staff, "id"), Json.str(staff, "idNo"), Json.str(staff, "mobile"), content,
                System.currentTimeMillis(), Json.i(m, "state"));
    }

    /** A life record as WorkOrderBean.ListBean and FollowHistoryModel read it. */
    static void addLife(Store st, JsonObject m, String action, int source, int operId, String name, String mobile,
                        String content, long time, int state) {
        JsonObject l = new JsonObject();
        l.addProperty("maintainid", Json.i(m, "id"));
        l.addProperty("maintainId", Json.i(m, "id"));
        l.addProperty("action", action);
        l.addProperty("type", java.util.Arrays.asList(ACTIONS).indexOf(action));
        l.addProperty("source", source);
        l.addProperty("content", content == null ? "" : content);
        l.addProperty("operUserid", operId);
        l.addProperty("operUserName", name);
        l.addProperty("operUserMobile", mobile);
        l.addProperty("state", state);
        l.addProperty("isTel", 0);
        l.add("urls", new JsonArray());
        l.addProperty("createtime", time);
        st.insert("maintainLifes", l);
    }

    /**
     * The life of a stored order that has none, from its fields: reported (createTime, by its reporter
     * through its beginSource), taken by its staff, finished (state 3 on) and evaluated (4 on), the
     * later steps at nowTime.
     */
    static void seedLife(Store st, JsonObject m) {
        JsonObject by = reported(m, Json.i(m, "beginId")) ? st.byId("staffs", Json.i(m, "beginId")) : null;
        JsonObject user = m.get("user") != null && m.get("user").isJsonObject() ? m.getAsJsonObject("user") : null;
        String name = by != null ? Json.str(by, "idNo") : Json.str(user, "nickName");
        String mobile = by != null ? Json.str(by, "mobile") : Json.str(user, "mobile");
        int source = Json.i(m, "beginSource"), state = Json.i(m, "state");
        long then = m.has("nowTime") ? m.get("nowTime").getAsLong() : m.get("createTime").getAsLong();
        addLife(st, m, "报单", source, Json.i(m, "beginId"), name, mobile, Json.str(m, "content"), m.get("createTime").getAsLong(), 1);
        JsonObject staff = st.byId("staffs", Json.i(m, "staffId"));
        if (staff == null) return;
        addLife(st, m, "接单", 3, Json.i(staff, "id"), Json.str(staff, "idNo"), Json.str(staff, "mobile"), "", then, 2);
        if (state >= 3) addLife(st, m, "完工", 3, Json.i(staff, "id"), Json.str(staff, "idNo"), Json.str(staff, "mobile"), "", then, 3);
        if (state >= 4) addLife(st, m, "评价", source, Json.i(m, "beginId"), name, mobile, Json.str(m, "evaluation"), then, 4);
    }

    static List<JsonObject> life(Store st, int maintainId, String kind) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : st.find("maintainLifes", l -> Json.i(l, "maintainid") == maintainId
                && (kind == null || kind.equals(Json.str(l, "action"))))) {
            JsonObject c = Json.copy(l);
            // WorkOrderBean reads createtime as a number, FollowHistoryModel as text: both parse a number.
            out.add(c);
        }
        return out;
    }
}

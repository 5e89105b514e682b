/*
 * Part of the stand-in for the staff API (see StubServer): the calls of the main screen and its
 * tabs: MainActivity (services the staff may use, shortcuts), NewHomeFragment (notices, message
 * point, project calendar, rankings, garden positions), the home cards (mood, income, credit
 * score), ServicesFragment (via ServiceUtil), MineFragment, the message centre and gardens.
 */
package com.melvidex.everyenjoy.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class HomeApi {
    private HomeApi() {
    }

    static Set<Integer> gardenIds(JsonObject staff) {
        Set<Integer> ids = new HashSet<>();
        JsonElement a = staff == null ? null : staff.get("gardenIds");
        if (a != null && a.isJsonArray()) for (JsonElement e : a.getAsJsonArray()) ids.add(e.getAsInt());
        return ids;
    }

    /** The staff named by a staffId/userId/sendId parameter, else the session's staff. */
    static JsonObject staffOf(Store st, Req req, String param) {
        int id = req.i(param, 0);
        JsonObject s = id > 0 ? st.byId("staffs", id) : null;
        return s != null ? s : req.staff;
    }

    static void register(StubServer s) {
        Store st = s.store;

        // MainActivity: GET getMunuListByStafffId?staffId. Reply ServiceAuthResult {result: [ServiceAuth
        // {Code, label, imageUrl, url, intro}]}, the services the staff has.
        s.on("GET", "/aapi/getMunuListByStafffId", req -> {
            JsonObject staff = staffOf(st, req, "staffId");
            Set<String> codes = new HashSet<>();
            JsonElement a = staff.get("services");
            if (a != null && a.isJsonArray()) for (JsonElement e : a.getAsJsonArray()) codes.add(e.getAsString());
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject sv : st.all("services")) if (codes.contains(Json.str(sv, "Code"))) out.add(Json.copy(sv));
            return Json.ok("result", out);
        });

        // ServiceUtil.requestNetShortCut: GET configuration/appModule?gardenId. Reply NetShortCutResult
        // {list: [{id, Code, number, label, imageUrl, url, type}]}.
        s.on("GET", "/aapi/configuration/appModule", req -> {
            int g = req.i("gardenId", 0);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : st.find("shortcuts", o -> g == 0 || Json.i(o, "gardenId") == g)) {
                JsonObject c = Json.copy(o);
                c.addProperty("Code", String.valueOf(Json.i(o, "number")));
                out.add(c);
            }
            return Json.ok("list", out);
        });

        // NewHomeFragment: GET staff/garden/all?staffId. Reply GardenGpsResult {list: [{id, name,
        // gardenLogo, latitude, longitude}]}.
        s.on("GET", "/aapi/staff/garden/all", req -> {
            Set<Integer> ids = gardenIds(staffOf(st, req, "staffId"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : st.find("gardens", g -> ids.contains(Json.i(g, "id")))) {
                JsonObject c = new JsonObject();
                for (String k : new String[]{"id", "name", "gardenLogo", "latitude", "longitude"}) c.add(k, g.get(k));
                out.add(c);
            }
            return Json.ok("list", out);
        });

        // Gardens of the staff: GARDENS, NEW_GARDENS (SelectPlotActivity, VideoGardenListActivity).
        StubServer.Handler gardens = req -> Json.ok("list", AuthApi.gardensOf(st, staffOf(st, req, "staffId")));
        s.on("GET", "/aapi/gardens", gardens);
        s.on("GET", "/aapi/staffGardens", gardens);

        // BuildingListActivity: POST setDefaultGarden (gardenId, staffId).
        s.on("POST", "/aapi/setDefaultGarden", req -> {
            JsonObject staff = staffOf(st, req, "staffId");
            int g = req.i("gardenId", 0);
            if (!gardenIds(staff).contains(g)) return Json.fail(1, "无权设置该小区");
            staff.addProperty("defaultGardenId", g);
            return Json.ok();
        });

        // BuildingListActivity: GET getStaffGardenGrid?gardenId&staffId. Reply BuildingResult {list:
        // [BuildingModel {id, garden, house, unit, houseName, unitName, staffId}]}, one per unit.
        s.on("GET", "/aapi/getStaffGardenGrid", req -> {
            int g = req.i("gardenId", 0);
            JsonObject staff = staffOf(st, req, "staffId");
            if (!gardenIds(staff).contains(g)) return Json.fail(30, "无权查看该小区");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : st.find("units", u -> Json.i(u, "gardenId") == g)) {
                JsonObject b = st.byId("buildings", Json.i(u, "buildingId"));
                JsonObject m = new JsonObject();
                m.addProperty("id", Json.i(u, "id"));
                m.addProperty("garden", g);
                m.addProperty("house", Json.i(u, "buildingId"));
                m.addProperty("unit", Json.i(u, "id"));
                m.addProperty("houseName", b == null ? "" : Json.str(b, "name"));
                m.addProperty("unitName", Json.str(u, "name"));
                m.addProperty("staffId", Json.i(staff, "id"));
                out.add(m);
            }
            return Json.ok("list", out);
        });

        // GardenGridActivity: GET gardenGrids?type&parentId (type 1: buildings of garden parentId,
        // 2: units of building parentId, 3: rooms of unit parentId, with a keyword). Reply
        // GardenGridsResult {list: [{id, name}]}.
        s.on("GET", "/aapi/gardenGrids", req -> {
            int type = req.i("type", 1), parent = req.i("parentId", 0);
            String kw = req.str("keyWord", req.str("keyword", req.str("name", "")));
            List<JsonObject> src = type == 1 ? st.find("buildings", b -> Json.i(b, "gardenId") == parent)
                    : type == 2 ? st.find("units", u -> Json.i(u, "buildingId") == parent)
                    : st.find("houses", h -> Json.i(h, "unitId") == parent && Json.str(h, "name").contains(kw));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : src) {
                JsonObject c = new JsonObject();
                c.add("id", o.get("id"));
                c.add("name", o.get("name"));
                out.add(c);
            }
            return Json.ok("list", Store.page(out, req));
        });

        // NewHomeFragment / NoticeListFragment: GET staffNotices?staffId&type (type 0: every kind).
        // Reply NoticeListResult {list: [NoticeModel]}, newest first, for the staff's gardens.
        s.on("GET", "/aapi/staffNotices", req -> {
            Set<Integer> ids = gardenIds(staffOf(st, req, "staffId"));
            int type = req.i("type", 0);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject n : st.find("notices", n -> (Json.i(n, "gardenId") == 0 || ids.contains(Json.i(n, "gardenId")))
                    && (type == 0 || Json.i(n, "type") == type))) out.add(Json.copy(n));
            out.sort(Comparator.comparingLong((JsonObject n) -> n.get("createTime").getAsLong()).reversed());
            return Json.ok("list", Store.page(out, req));
        });

        // Message centre (NewHomeFragment, MessagesCenterActivity): GET messagesCenter?sendId&pageNo&pageSize.
        // Reply MessagesCenterResult {list: [{id, maintainId, state (0 unread), title, content, createTime}]}.
        s.on("GET", "/aapi/messagesCenter", req -> {
            int sid = Json.i(staffOf(st, req, "sendId"), "id");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : st.find("messages", m -> Json.i(m, "sendId") == sid)) out.add(Json.copy(m));
            out.sort(Comparator.comparingLong((JsonObject m) -> m.get("createTime").getAsLong()).reversed());
            JsonObject r = Json.ok("list", Store.page(out, req));
            r.addProperty("total", out.size());
            return r;
        });
        // Marks messages read: PATCH messagesCenter (ids, comma separated).
        s.on("PATCH", "/aapi/messagesCenter", req -> {
            Set<String> ids = new HashSet<>(List.of(req.str("ids", "").split(",")));
            for (JsonObject m : st.all("messages")) if (ids.contains(String.valueOf(Json.i(m, "id")))) m.addProperty("state", 1);
            return Json.ok();
        });
        // Marks all read: PATCH messagesCenter/{sendId}.
        s.on("PATCH", "/aapi/messagesCenter/{sendId}", req -> {
            int sid = req.var("sendId");
            for (JsonObject m : st.find("messages", m -> Json.i(m, "sendId") == sid)) m.addProperty("state", 1);
            return Json.ok();
        });
        // AppUrl.messageList / tasks: the session staff's messages.
        s.on("GET", "/aapi/self/messages", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : st.find("messages", m -> Json.i(m, "sendId") == req.staffId())) out.add(Json.copy(m));
            // MessageListFragment (MessageModel) opens the order of a row by its sourceId.
            for (JsonObject m : out) {
                m.addProperty("sourceId", Json.i(m, "maintainId"));
                JsonObject sender = new JsonObject();
                sender.addProperty("name", "系统");
                m.add("sender", sender);
                m.addProperty("senderType", 2);
            }
            return Json.ok("list", Store.page(out, req));
        });
        // MyTasksFragment (MyTaskModel {sourceId, state, title, createTime}): the staff's orders in hand.
        s.on("GET", "/aapi/self/tasks", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : st.find("maintains", m -> Json.i(m, "staffId") == req.staffId() && Json.i(m, "state") == 2)) {
                JsonObject c = Json.copy(m);
                c.addProperty("sourceId", Json.i(m, "id"));
                c.addProperty("title", Json.str(m, "content"));
                out.add(c);
            }
            out.sort(java.util.Comparator.comparingLong((JsonObject m) -> m.get("createTime").getAsLong()).reversed());
            return Json.ok("list", Store.page(out, req));
        });

        // MineFragment: GET demoMessage?staffId pushes a test message to the staff.
        s.on("GET", "/aapi/demoMessage", req -> {
            JsonObject m = new JsonObject();
            m.addProperty("sendId", Json.i(staffOf(st, req, "staffId"), "id"));
            m.addProperty("maintainId", 0);
            m.addProperty("state", 0);
            m.addProperty("title", "测试消息");
            m.addProperty("content", "这是一条测试推送消息");
            m.addProperty("type", 0);
            m.addProperty("createTime", System.currentTimeMillis());
            st.insert("messages", m);
            return Json.ok();
        });

        // NewHomeFragment: GET patrol?date=YYYY-M-1&dutyPerson. Reply PatrolResult {eventsJsonArray:
        // [{id, title, start (y-m-d), workDay}]} of that month.
        s.on("GET", "/aapi/patrol", req -> {
            int duty = req.i("dutyPerson", req.staffId());
            String[] d = req.str("date", "").split("-");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : st.find("patrols", p -> Json.i(p, "dutyPerson") == duty)) {
                String[] ps = Json.str(p, "start").split("-");
                if (d.length >= 2 && !(Integer.parseInt(ps[0]) == parse(d[0]) && Integer.parseInt(ps[1]) == parse(d[1]))) continue;
                JsonObject c = new JsonObject();
                for (String k : new String[]{"id", "title", "start", "workDay"}) c.add(k, p.get(k));
                out.add(c);
            }
            return Json.ok("eventsJsonArray", out);
        });

        // NewHomeFragment: GET maintainRankByGroupRedis. Reply HomeRankingResult {processedCount
        // (the staff's orders in hand), totalMainCounts, mainCounts, list: [RankingBean]}.
        s.on("GET", "/aapi/maintainRankByGroupRedis", req -> {
            int me = req.staffId();
            JsonObject r = Json.ok();
            r.addProperty("processedCount", st.find("maintains", m -> Json.i(m, "staffId") == me && Json.i(m, "state") == 2).size());
            r.addProperty("totalMainCounts", st.all("maintains").size());
            r.addProperty("mainCounts", st.find("maintains", m -> Json.i(m, "staffId") == me).size());
            r.add("list", Json.tree(rankings(st, 0)));
            return r;
        });
        s.on("GET", "/aapi/maintainRankByGroup", req -> Json.ok("list", rankings(st, req.i("gardenId", 0))));
        // RankingActivity (not the sale ranking): reply RankingListResult {maintainRanks}.
        s.on("GET", "/aapi/maintainRankByGroupLimit", req -> Json.ok("maintainRanks", rankings(st, req.i("gardenId", 0))));
        // NewHomeFragment: GET getSklRankByGroup?gardenId&limit. Reply HomeRankingResult {list}.
        s.on("GET", "/aapi/getSklRankByGroup", req -> {
            List<JsonObject> all = rankings(st, req.i("gardenId", 0));
            int limit = req.i("limit", all.size());
            return Json.ok("list", all.subList(0, Math.min(limit, all.size())));
        });

        // UserIncomeFragment / MineFragment: GET getServiceCommission?staffId. Reply UserIncomeResult
        // {list: [{StaffId, IdNo, sumLabor, waitLabor}]}.
        s.on("GET", "/aapi/getServiceCommission", req -> {
            JsonObject staff = staffOf(st, req, "staffId");
            JsonObject c = new JsonObject();
            c.addProperty("StaffId", Json.i(staff, "id"));
            c.addProperty("IdNo", Json.str(staff, "idNo"));
            c.add("sumLabor", staff.get("sumLabor"));
            c.add("waitLabor", staff.get("waitLabor"));
            JsonArray a = new JsonArray();
            a.add(c);
            return Json.ok("list", a);
        });

        // UserMoodFragment: GET getFeelingState?staffId. Reply UserMoodResult {isInsert, feeling}.
        s.on("GET", "/aapi/getFeelingState", req -> {
            int sid = Json.i(staffOf(st, req, "staffId"), "id");
            JsonObject mood = st.first("moods", m -> Json.i(m, "staffId") == sid);
            JsonObject r = Json.ok();
            r.addProperty("isInsert", mood != null);
            // Without a mood told, the feeling is the so-so state with no remark (the card asks).
            JsonObject f = new JsonObject();
            f.addProperty("feelingState", mood == null ? 0 : Json.i(mood, "feelingState"));
            f.addProperty("remark", mood == null ? "" : Json.str(mood, "remark"));
            r.add("feeling", f);
            return r;
        });
        // UserMoodFragment: POST updateStaffFeelingState (staffId, feelingState 0 so-so, 1 depressed,
        // 2 happy, remark).
        s.on("POST", "/aapi/updateStaffFeelingState", req -> {
            int sid = Json.i(staffOf(st, req, "staffId"), "id");
            int state = req.i("feelingState", 0);
            if (state < 0 || state > 2) return Json.fail(1, "心情状态不正确");
            JsonObject mood = st.first("moods", m -> Json.i(m, "staffId") == sid);
            if (mood == null) {
                mood = new JsonObject();
                mood.addProperty("staffId", sid);
                st.insert("moods", mood);
            }
            mood.addProperty("feelingState", state);
            mood.addProperty("remark", req.str("remark", ""));
            return Json.ok();
        });

        // UserScoreFragment: POST getCreditScoreById/{id}. Reply UserScoreResult {result: {id,
        // staffId, creditScore, createTime}}.
        s.on("POST", "/aapi/getCreditScoreById/{id}", req -> {
            JsonObject staff = st.byId("staffs", req.var("id"));
            if (staff == null) return Json.fail(1, "用户不存在");
            JsonObject r = new JsonObject();
            r.addProperty("id", Json.i(staff, "id"));
            r.addProperty("staffId", Json.i(staff, "id"));
            r.add("creditScore", staff.get("creditScore"));
            r.addProperty("createTime", System.currentTimeMillis());
            return Json.ok("result", r);
        });

        // NewHomeFragment (XLUtil): GET getXlTokenByUser/{staffId}/{type}. Reply XLKeyResult {data:
        // [{GardenName, GardenId, XLToken}]}, one key per garden of the staff.
        s.on("GET", "/aapi/getXlTokenByUser/{id}/{type}", req -> {
            JsonObject staff = st.byId("staffs", req.var("id"));
            if (staff == null) return Json.fail(1, "用户不存在");
            List<JsonObject> out = new ArrayList<>();
            for (int g : gardenIds(staff)) {
                JsonObject garden = st.byId("gardens", g);
                if (garden == null) continue;
                JsonObject k = new JsonObject();
                k.addProperty("GardenName", Json.str(garden, "name"));
                k.addProperty("GardenId", g);
                k.addProperty("XLToken", "xl-" + Json.i(staff, "id") + "-" + g);
                out.add(k);
            }
            return Json.ok("data", out);
        });
        // XLUtil.getUserCount: GET getXlNumberByPhoneStaff/{mobile}/{n}. Reply XLCountResult {number}.
        s.on("GET", "/aapi/getXlNumberByPhoneStaff/{mobile}/{n}", req -> Json.ok("number", 0));
        // AliRecordTokenUtil: GET getAudioToWordToken. Reply AliAccessTokenResult {token, expireTime
        // (seconds)}, valid for a day.
        s.on("GET", "/aapi/getAudioToWordToken", req -> {
            JsonObject r = Json.ok();
            r.addProperty("token", "ali-" + req.staffId() + "-" + System.currentTimeMillis());
            r.addProperty("expireTime", System.currentTimeMillis() / 1000 + 86400);
            return r;
        });
        // RecordUtil: POST stream/v1/asr, the speech gateway (the app's client sends it here when
        // tenement.api.base is set). A stand-in with no recogniser: every recording gets an empty
        // result, which the app shows as 未识别到内容.
        s.open("POST", "/stream/v1/asr", req -> {
            JsonObject r = new JsonObject();
            r.addProperty("status", 40000000);
            r.addProperty("message", "no speech recogniser in the stand-in");
            r.addProperty("result", "");
            return r;
        });

        // ActivitiesActivity: GET activity1?gardenId&pageNo&pageSize. Reply ActivitiesResult {list:
        // [ActivityModel]}, the garden's activities (homeActivities), newest first.
        s.on("GET", "/aapi/activity1", req -> {
            int g = req.i("gardenId", 0);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : st.find("homeActivities", a -> Json.i(a, "gardenId") == g)) out.add(Json.copy(a));
            out.sort(Comparator.comparing((JsonObject a) -> Json.str(a, "createTime")).reversed());
            return Json.ok("list", Store.page(out, req));
        });
        // ActivityCommentsActivity: GET appletsActivityCommentsList?activityId&pageNo&pageSize. Reply
        // ActivityCommentsResult {list (level 1), list1 (level 2), list2 (level 3, where staff
        // comment)}: the activity's comments (homeActivityComments), newest first.
        s.on("GET", "/aapi/appletsActivityCommentsList", req -> {
            int aid = req.i("activityId", 0);
            JsonObject r = Json.ok();
            for (int level = 1; level <= 3; level++) {
                final int lv = level;
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject c : st.find("homeActivityComments", c -> Json.i(c, "activityId") == aid && Json.i(c, "level") == lv)) {
                    out.add(Json.copy(c));
                }
                out.sort(Comparator.comparingLong((JsonObject c) -> Long.parseLong(Json.str(c, "commentsTime"))).reversed());
                r.add(level == 1 ? "list" : level == 2 ? "list1" : "list2", Json.tree(Store.page(out, req)));
            }
            return r;
        });
        // ActivityCommentsActivity: POST appletsActivityComment2 (activityId, userId, comments,
        // commentsFiles: uploaded urls, comma separated). Kept as a level-3 comment of the staff.
        s.on("POST", "/aapi/appletsActivityComment2", req -> {
            int aid = req.i("activityId", 0);
            if (st.byId("homeActivities", aid) == null) return Json.fail(1, "活动不存在");
            String text = req.str("comments", "");
            if (text.isEmpty()) return Json.fail(2, "评论内容不能为空");
            JsonObject staff = staffOf(st, req, "userId");
            JsonObject c = new JsonObject();
            c.addProperty("activityId", aid);
            c.addProperty("level", 3);
            c.addProperty("userId", Json.i(staff, "id"));
            c.addProperty("userName", Json.str(staff, "userName"));
            c.addProperty("nickName", Json.str(staff, "nickName"));
            c.addProperty("avatarUri", Json.str(staff, "avatarUri"));
            c.addProperty("gender", 0);
            c.addProperty("comments", text);
            c.addProperty("commentsFiles", req.str("commentsFiles", ""));
            c.addProperty("commentsTime", String.valueOf(System.currentTimeMillis()));
            st.insert("homeActivityComments", c);
            c.addProperty("commentsId", Json.i(c, "id"));
            return Json.ok();
        });

        // MyQrCodeActivity / ShareCodeActivity: POST printMaintainQRcode (gardenId, multipart "file":
        // the QR image). Kept as a print job of the garden's printer in homePrintJobs.
        s.on("POST", "/aapi/printMaintainQRcode", req -> {
            int g = req.i("gardenId", 0);
            if (st.byId("gardens", g) == null) return Json.fail(1, "该项目未配置打印机");
            Req.Part file = req.files.stream().filter(p -> "file".equals(p.field)).findFirst().orElse(null);
            if (file == null || file.bytes.length == 0) return Json.fail(2, "请上传二维码图片");
            JsonObject job = new JsonObject();
            job.addProperty("gardenId", g);
            job.addProperty("staffId", req.staffId());
            job.addProperty("fileKey", st.putFile(file.fileName, file.contentType, file.bytes));
            job.addProperty("fileName", file.fileName);
            job.addProperty("createTime", System.currentTimeMillis());
            st.insert("homePrintJobs", job);
            return Json.ok();
        });

        // OwnerInfoActivity: GET getPerInfo?dataId&type=2 (an owner). Reply OwnerInfoResult {result:
        // {id, nickName, gander, avatarUri, mobile, gardenList: [{gardenName, houseList: [{houseName,
        // unitList: [{unitName, roomList}]}]}]}}, the owner's houses grouped by garden, building, unit.
        s.on("GET", "/aapi/getPerInfo", req -> {
            int oid = req.i("dataId", 0);
            JsonObject owner = st.byId("owners", oid);
            if (owner == null) return Json.fail(1, "业主不存在");
            java.util.Map<String, java.util.Map<String, java.util.Map<String, JsonArray>>> tree = new java.util.LinkedHashMap<>();
            for (JsonObject h : st.find("houses", h -> Json.i(h, "ownerId") == oid || Json.i(h, "id") == Json.i(owner, "houseId"))) {
                JsonObject g = st.byId("gardens", Json.i(h, "gardenId"));
                tree.computeIfAbsent(g == null ? "" : Json.str(g, "name"), k -> new java.util.LinkedHashMap<>())
                        .computeIfAbsent(Json.str(h, "houseName"), k -> new java.util.LinkedHashMap<>())
                        .computeIfAbsent(Json.str(h, "unitName"), k -> new JsonArray()).add(Json.str(h, "roomName"));
            }
            JsonArray gardenList = new JsonArray();
            tree.forEach((garden, houses) -> {
                JsonArray houseList = new JsonArray();
                houses.forEach((house, units) -> {
                    JsonArray unitList = new JsonArray();
                    units.forEach((unit, rooms) -> {
                        JsonObject u = new JsonObject();
                        u.addProperty("unitName", unit);
                        u.add("roomList", rooms);
                        unitList.add(u);
                    });
                    JsonObject ho = new JsonObject();
                    ho.addProperty("houseName", house);
                    ho.add("unitList", unitList);
                    houseList.add(ho);
                });
                JsonObject go = new JsonObject();
                go.addProperty("gardenName", garden);
                go.add("houseList", houseList);
                gardenList.add(go);
            });
            JsonObject r = new JsonObject();
            r.addProperty("id", oid);
            r.addProperty("nickName", Json.str(owner, "nickName"));
            r.addProperty("gander", Json.i(owner, "gender"));
            r.addProperty("avatarUri", Json.str(owner, "avatarUri"));
            r.addProperty("mobile", Json.str(owner, "mobile"));
            r.add("gardenList", gardenList);
            return Json.ok("result", r);
        });

        // Records the app posts and reads no data back from: door and lift records, network state,
        // positions, shares, error reports. Each POST is kept in its collection with the sender.
        String[][] records = {{"/aapi/doorRecord", "doorRecords"}, {"/aapi/doorRecordOffline", "doorRecords"},
                {"/aapi/liftRecord", "liftRecords"}, {"/aapi/staffNetOper", "netRecords"},
                {"/aapi/addPosition", "positions"}, {"/aapi/insertMaintainShare", "shares"},
                {"/aapi/insertMaintainError", "errorReports"}, {"/aapi/doorDeviceSign", "clockIns"}};
        for (String[] r : records) {
            s.on("POST", r[0], req -> {
                JsonObject rec = new JsonObject();
                for (java.util.Map.Entry<String, String> e : req.params.entrySet()) {
                    if (!e.getKey().equals("SUID")) Json.putParam(rec, e.getKey(), e.getValue());
                }
                rec.addProperty("senderId", req.staffId());
                rec.addProperty("receivedTime", System.currentTimeMillis());
                st.insert(r[1], rec);
                return Json.ok();
            });
        }
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** Staff ranked by the work orders they finished (state 3 to 5), optionally in one garden. */
    static List<JsonObject> rankings(Store st, int gardenId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject staff : st.all("staffs")) {
            if (gardenId != 0 && !gardenIds(staff).contains(gardenId)) continue;
            int id = Json.i(staff, "id");
            int done = st.find("maintains", m -> Json.i(m, "staffId") == id && Json.i(m, "state") >= 3
                    && (gardenId == 0 || Json.i(m, "gardenId") == gardenId)).size();
            JsonObject r = new JsonObject();
            r.addProperty("id", id);
            r.addProperty("StaffId", id);
            r.addProperty("name", Json.str(staff, "nickName"));
            r.addProperty("image", Json.str(staff, "avatarUri"));
            r.addProperty("type", 1);
            r.addProperty("maintainName", "维修之星");
            r.addProperty("maintainCount", done);
            r.addProperty("count", done);
            r.addProperty("saleAmount", String.valueOf(done));
            out.add(r);
        }
        out.sort(Comparator.comparingInt((JsonObject r) -> Json.i(r, "count")).reversed());
        for (int i = 0; i < out.size(); i++) {
            out.get(i).addProperty("rank", String.valueOf(i + 1));
            out.get(i).addProperty("CurrentRank", String.valueOf(i + 1));
        }
        return out;
    }
}

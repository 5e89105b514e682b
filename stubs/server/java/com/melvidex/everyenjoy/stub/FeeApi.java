/*
 * Part of the stand-in for the staff API (see StubServer): the endpoints of the screens for
 * fees, energy, praise and complaints, negatives, classes, lending, credit, ranking and tutorials.
 * Data: stubs/server/data/fees.json (collections prefixed "fee").
 */
package com.melvidex.everyenjoy.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class FeeApi {
    private FeeApi() {
    }

    static void register(StubServer s) {
        Store st = s.store;

        // ---- Fee assistant -------------------------------------------------------------------
        // FeeFragment: GET levyFeesUser?type (1 待缴费, 2 已欠费, 3 已缴费)&pageNo&pageSize. FeeResult {list}.
        s.on("GET", "/aapi/levyFeesUser", req -> {
            String type = req.str("type", "1");
            return Json.ok("list", Store.page(copies(st.find("feeUsers", u -> type.equals(Json.str(u, "type")))), req));
        });
        // FeeResultActivity: GET searchLevyFeesUser with mobile, or gardenId + houseId (building)
        // + unitId + roomId. FeeResult {list}.
        s.on("GET", "/aapi/searchLevyFeesUser", req -> {
            String mobile = req.str("mobile", "");
            Predicate<JsonObject> p = mobile.isEmpty()
                    ? u -> Json.i(u, "gardenId") == req.i("gardenId", -1) && Json.i(u, "houseId") == req.i("houseId", -1)
                    && Json.i(u, "unitId") == req.i("unitId", -1) && Json.i(u, "roomId") == req.i("roomId", -1)
                    : u -> String.valueOf(Json.str(u, "mobile")).contains(mobile);
            return Json.ok("list", Store.page(copies(st.find("feeUsers", p)), req));
        });
        // FeePayHistoryActivity: GET payFeeDetailHistory?feeId. FeeHistoryResult {list}, newest first.
        s.on("GET", "/aapi/payFeeDetailHistory", req -> {
            String feeId = req.str("feeId", "");
            List<JsonObject> l = copies(st.find("feeHistories", h -> feeId.equals(Json.str(h, "feeId"))));
            l.sort(Comparator.comparingLong((JsonObject h) -> h.get("createTime").getAsLong()).reversed());
            return Json.ok("list", Store.page(l, req));
        });
        // FeeTipRecordActivity: GET userLevyFeesRecord?userId&roomId. FeeTipResult {list}, newest first.
        s.on("GET", "/aapi/userLevyFeesRecord", req -> {
            List<JsonObject> l = copies(st.find("feeTips", t -> Json.i(t, "userId") == req.i("userId", -1)
                    && Json.i(t, "roomId") == req.i("roomId", -1)));
            l.sort(Comparator.comparingLong((JsonObject t) -> Long.parseLong(Json.str(t, "createTime"))).reversed());
            return Json.ok("list", Store.page(l, req));
        });
        // FeeClickUtil / FeeTipEditActivity: POST contactFeesUser (userId, roomId, type, contact
        // 2 call / 3 note with info / 4 QR code). Kept as a reminder record.
        s.on("POST", "/aapi/contactFeesUser", req -> {
            if (req.i("contact", 0) == 3 && req.str("info", "").trim().isEmpty()) return Json.fail(1, "记录内容不能为空");
            JsonObject t = new JsonObject();
            t.addProperty("userId", req.i("userId", 0));
            t.addProperty("roomId", req.i("roomId", 0));
            t.addProperty("type", req.str("type", "1"));
            t.addProperty("contact", req.i("contact", 2));
            t.addProperty("info", req.str("info"));
            t.addProperty("createPerson", req.staffId());
            t.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
            st.insert("feeTips", t);
            return Json.ok();
        });

        // ---- Positive and negative energy ----------------------------------------------------
        // CustomEnergyFragment (linkSource 3) and the old lists: GET queryPosAndNegEnergy?type
        // (1 positive, 2 negative)&linkSource. EnergyListResult {result}, newest first.
        s.on("GET", "/aapi/queryPosAndNegEnergy", req -> {
            int type = req.i("type", 0), source = req.i("linkSource", 0);
            List<JsonObject> l = copies(st.find("feeEnergies", e -> (type == 0 || Json.i(e, "type") == type)
                    && (source == 0 || Json.i(e, "linkSource") == source)));
            l.sort(Comparator.comparingLong((JsonObject e) -> e.get("createTime").getAsLong()).reversed());
            return Json.ok("result", Store.page(l, req));
        });
        // EnergyDetailActivity: GET queryPosAndNegEnergyUrl?id. EnergyDetailResult {info, urlInfo}.
        s.on("GET", "/aapi/queryPosAndNegEnergyUrl", req -> {
            JsonObject e = st.byId("feeEnergies", req.i("id", 0));
            if (e == null) return Json.fail(1, "记录不存在");
            JsonObject r = Json.ok("info", Json.copy(e));
            JsonArray urls = new JsonArray();
            int n = 1;
            for (JsonElement u : arr(e, "urls")) {
                JsonObject img = new JsonObject();
                img.addProperty("id", n++);
                img.addProperty("uri", u.getAsString());
                img.addProperty("posAndNegEnergyId", Json.i(e, "id"));
                urls.add(img);
            }
            r.add("urlInfo", urls);
            return r;
        });
        // EnergyEditActivity: POST addPosAndNegEnergy (remark, linkSource 1 work order / 2
        // complaint / 3 self, type, linkId, imgUrls). The linked order or complaint gets its pneId.
        s.on("POST", "/aapi/addPosAndNegEnergy", req -> {
            if (req.str("remark", "").trim().isEmpty()) return Json.fail(1, "请输入描述信息");
            int type = req.i("type", 0);
            if (type != 1 && type != 2) return Json.fail(1, "请选择类型");
            JsonObject e = new JsonObject();
            e.addProperty("type", type);
            e.addProperty("linkSource", req.i("linkSource", 3));
            e.addProperty("linkId", req.i("linkId", 0));
            e.addProperty("remark", req.str("remark"));
            e.addProperty("staffId", req.staffId());
            e.addProperty("createTime", System.currentTimeMillis());
            e.add("urls", split(req.str("imgUrls")));
            st.insert("feeEnergies", e);
            JsonObject linked = Json.i(e, "linkSource") == 1 ? st.byId("maintains", Json.i(e, "linkId"))
                    : Json.i(e, "linkSource") == 2 ? st.byId("feeComplains", Json.i(e, "linkId")) : null;
            if (linked != null) {
                linked.addProperty("pneId", String.valueOf(Json.i(e, "id")));
                linked.addProperty("posOrNegType", type);
            }
            return Json.ok();
        });

        // ---- Praise and complaints -----------------------------------------------------------
        // PraiseListFragment: GET complainListByStaff?staffId&index (0 待反馈, 1 已反馈) or
        // posOrNegType (the energy page). PraiseResult {pageCount, list}, newest first.
        s.on("GET", "/aapi/complainListByStaff", req -> {
            int staffId = req.i("staffId", req.staffId());
            int pn = req.i("posOrNegType", 0);
            int index = req.i("index", 0);
            List<JsonObject> l = copies(st.find("feeComplains", c -> Json.i(c, "staffId") == staffId
                    && (pn > 0 ? Json.i(c, "posOrNegType") == pn : Json.i(c, "feedback") == index)));
            l.sort(Comparator.comparingLong((JsonObject c) -> Long.parseLong(Json.str(c, "createTime"))).reversed());
            for (JsonObject c : l) c.addProperty("files", String.join(",", strings(arr(c, "urls"))));
            JsonObject r = Json.ok("list", Store.page(l, req));
            r.addProperty("pageCount", (l.size() + 9) / 10);
            return r;
        });
        // PraiseDetailActivity: GET complain/{id}. PraiseDetailResult fields at the top level.
        s.on("GET", "/aapi/complain/{id}", req -> {
            JsonObject c = st.byId("feeComplains", req.var("id"));
            if (c == null) return Json.fail(1, "该记录不存在");
            JsonObject r = Json.ok();
            for (String k : new String[]{"info", "maintainTypeName", "createTime", "isCancel", "isPraise", "weeklyInspectionId", "complainTypes", "urls", "pneId"}) {
                if (c.has(k)) r.add(k, c.get(k).deepCopy());
            }
            r.addProperty("gardenId", String.valueOf(Json.i(c, "gardenId")));
            return r;
        });
        // PraiseDetailActivity: GET complainReplyList?complainId. PraiseReplyResult {list}, oldest first.
        s.on("GET", "/aapi/complainReplyList", req -> Json.ok("list", Store.page(copies(st.find("feeComplainReplies",
                r -> Json.i(r, "complainId") == req.i("complainId", -1))), req)));
        // PraiseReplyActivity: POST complainReply (content, complainId, replyId, files). The
        // complaint moves to 已反馈.
        s.on("POST", "/aapi/complainReply", req -> {
            JsonObject c = st.byId("feeComplains", req.i("complainId", 0));
            if (c == null) return Json.fail(1, "该记录不存在");
            if (req.str("content", "").trim().isEmpty()) return Json.fail(1, "请输入回复内容");
            JsonObject staff = st.byId("staffs", req.i("replyId", req.staffId()));
            JsonObject r = new JsonObject();
            r.addProperty("complainId", Json.i(c, "id"));
            r.addProperty("replyId", Json.i(staff, "id"));
            r.addProperty("replyName", Json.str(staff, "nickName"));
            r.addProperty("content", req.str("content"));
            r.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
            r.add("files", split(req.str("files")));
            st.insert("feeComplainReplies", r);
            c.addProperty("feedback", 1);
            return Json.ok();
        });
        // PraiseReplyDetailActivity: GET complainReply/{id}. ReplyDetailResult at the top level.
        s.on("GET", "/aapi/complainReply/{id}", req -> {
            JsonObject r = st.byId("feeComplainReplies", req.var("id"));
            if (r == null) return Json.fail(1, "回复不存在");
            JsonObject out = Json.ok();
            for (String k : new String[]{"content", "replyId", "replyName", "createTime"}) out.add(k, r.get(k).deepCopy());
            JsonArray files = new JsonArray();
            int n = 1;
            for (String u : strings(arr(r, "files"))) {
                JsonObject f = new JsonObject();
                f.addProperty("id", n++);
                f.addProperty("uri", u);
                f.addProperty("createTime", Json.str(r, "createTime"));
                f.addProperty("complainReplyId", Json.i(r, "id"));
                files.add(f);
            }
            out.add("complainReplyFileList", files);
            return out;
        });
        // PraiseDetailActivity: GET getIsGardenManager?staffId&gardenId. IsManagerResult {result
        // 1 manager / 2 staff}: a manager (type 1) of that garden.
        s.on("GET", "/aapi/getIsGardenManager", req -> {
            JsonObject staff = st.byId("staffs", req.i("staffId", req.staffId()));
            boolean manager = Json.i(staff, "type") == 1 && ints(arr(staff, "gardenIds")).contains(req.i("gardenId", -1));
            return Json.ok("result", manager ? 1 : 2);
        });
        // PraiseDetailActivity: GET convertToWeeklyInspection?complainId.
        s.on("GET", "/aapi/convertToWeeklyInspection", req -> {
            JsonObject c = st.byId("feeComplains", req.i("complainId", 0));
            if (c == null) return Json.fail(1, "该记录不存在");
            c.addProperty("weeklyInspectionId", Json.i(c, "id"));
            return Json.ok();
        });

        // ---- Negatives -----------------------------------------------------------------------
        // MyNegativeActivity: GET selectIsManagerAudit?staffId. HasManagerResult {isShowButton}.
        s.on("GET", "/aapi/selectIsManagerAudit", req -> Json.ok("isShowButton",
                Json.i(st.byId("staffs", req.i("staffId", req.staffId())), "type") == 1));
        // MyNegativeFragment: GET getNegativeDataByStaffId?staffId&isExplain (0 待解释, 1 已解释).
        // SelfNegativeResult {negativeData, managerGarden}.
        s.on("GET", "/aapi/getNegativeDataByStaffId", req -> {
            int staffId = req.i("staffId", req.staffId());
            boolean explained = req.i("isExplain", 0) == 1;
            JsonObject r = Json.ok("negativeData", Store.page(copies(st.find("feeNegatives",
                    n -> Json.i(n, "staffId") == staffId && explained(n) == explained)), req));
            r.add("managerGarden", managerGardens(st, st.byId("staffs", staffId)));
            return r;
        });
        // CheckNegativeFragment: GET auditExplanationList?staffId&isExplain (0 待解释, 1 待审核,
        // 2 已审核): the negatives of the gardens the manager runs.
        s.on("GET", "/aapi/auditExplanationList", req -> {
            JsonObject staff = st.byId("staffs", req.i("staffId", req.staffId()));
            List<Integer> gardens = Json.i(staff, "type") == 1 ? ints(arr(staff, "gardenIds")) : new ArrayList<>();
            int state = req.i("isExplain", 0);
            return Json.ok("negativeData", Store.page(copies(st.find("feeNegatives", n -> gardens.contains(Json.i(n, "gardenId"))
                    && (state == 0 ? !explained(n) : state == 1 ? explained(n) && Json.i(n, "audited") == 0 : Json.i(n, "audited") == 1))), req));
        });
        // NegativeFragment (GardenNegativeActivity): GET getNegativeExplainByGardenId?gardenId&isExplain.
        // LeaderNegativeResult {leaderViewData}.
        s.on("GET", "/aapi/getNegativeExplainByGardenId", req -> {
            boolean explained = req.i("isExplain", 0) == 1;
            return Json.ok("leaderViewData", Store.page(copies(st.find("feeNegatives", n -> Json.i(n, "gardenId") == req.i("gardenId", -1)
                    && explained(n) == explained)), req));
        });
        // NegativeCompleteActivity: POST addNegativeDataAddLife (id, staffId, negativeType,
        // explainStatement, imgUrls).
        s.on("POST", "/aapi/addNegativeDataAddLife", req -> {
            JsonObject n = st.byId("feeNegatives", req.i("id", 0));
            if (n == null) return Json.fail(1, "该记录不存在");
            if (explained(n)) return Json.fail(1, "该记录已解释");
            if (req.str("explainStatement", "").trim().isEmpty()) return Json.fail(1, "请添加描述");
            n.addProperty("ExplainStatement", req.str("explainStatement"));
            JsonArray imgs = new JsonArray();
            for (String u : strings(split(req.str("imgUrls")))) {
                JsonObject img = new JsonObject();
                img.addProperty("ImgUrl", u);
                imgs.add(img);
            }
            n.add("imgList", imgs);
            return Json.ok();
        });
        // ManagerCheckNegativeActivity: POST managerReviewNegativeData (id, staffId, content, files).
        s.on("POST", "/aapi/managerReviewNegativeData", req -> {
            JsonObject n = st.byId("feeNegatives", req.i("id", 0));
            if (n == null) return Json.fail(1, "该记录不存在");
            if (Json.i(n, "audited") == 1) return Json.fail(1, "该记录已审核");
            n.addProperty("audited", 1);
            n.addProperty("auditContent", req.str("content"));
            n.addProperty("auditStaffId", req.i("staffId", req.staffId()));
            n.add("auditFiles", split(req.str("files")));
            return Json.ok();
        });

        // ---- Class videos ----------------------------------------------------------------------
        // ClassVideoFilterActivity: GET trainingVideoType. VideoFilterResult {list} (a tree).
        s.on("GET", "/aapi/trainingVideoType", req -> Json.ok("list", copies(st.all("feeVideoTypes"))));
        // ClassVideosFragment: GET trainingVideo?state (0 待完成, 1 已完成)&type (chosen type ids,
        // comma separated; a chosen parent takes in its children)&gardenId.
        s.on("GET", "/aapi/trainingVideo", req -> {
            int me = req.staffId();
            boolean done = req.i("state", 0) == 1;
            List<Integer> types = new ArrayList<>();
            for (String t : req.str("type", "").split(",")) {
                if (t.trim().matches("\\d+")) types.addAll(typeAndChildren(st, Integer.parseInt(t.trim())));
            }
            int garden = req.i("gardenId", 0);
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject v : st.all("feeVideos")) {
                if (ints(arr(v, "doneBy")).contains(me) != done) continue;
                if (!types.isEmpty() && !types.contains(Json.i(v, "type"))) continue;
                if (garden > 0 && Json.i(v, "gardenId") != garden) continue;
                l.add(video(v, me));
            }
            return Json.ok("list", Store.page(l, req));
        });
        // ClassVideosFragment: GET trainingVideo/link/{id}. VideoLinkResult {url}.
        s.on("GET", "/aapi/trainingVideo/link/{id}", req -> {
            JsonObject v = st.byId("feeVideos", req.var("id"));
            return v == null ? Json.fail(1, "视频不存在") : Json.ok("url", Json.str(v, "videoURL"));
        });
        // ClassVideoActivity: PATCH trainingVideo/{id} (state 1: watched to the end).
        s.on("PATCH", "/aapi/trainingVideo/{id}", req -> {
            JsonObject v = st.byId("feeVideos", req.var("id"));
            if (v == null) return Json.fail(1, "视频不存在");
            if (req.i("state", 0) == 1) addOnce(v, "doneBy", req.staffId());
            return Json.ok();
        });
        // ClassVideoActivity: GET trainingVideoDetail/{id}. VideoDetailResult {good, isGood, reply}.
        s.on("GET", "/aapi/trainingVideoDetail/{id}", req -> {
            JsonObject v = st.byId("feeVideos", req.var("id"));
            if (v == null) return Json.fail(1, "视频不存在");
            JsonObject r = Json.ok("reply", arr(v, "replies").deepCopy());
            r.addProperty("good", arr(v, "goodBy").size());
            r.addProperty("isGood", ints(arr(v, "goodBy")).contains(req.staffId()) ? 1 : 0);
            return r;
        });
        // ClassVideoActivity: POST trainingVideoGood (videoId, isGood 1 / 0).
        s.on("POST", "/aapi/trainingVideoGood", req -> {
            JsonObject v = st.byId("feeVideos", req.i("videoId", 0));
            if (v == null) return Json.fail(1, "视频不存在");
            JsonArray good = arr(v, "goodBy");
            if (req.i("isGood", 1) == 1) addOnce(v, "goodBy", req.staffId());
            else good.remove(Json.tree(req.staffId()));
            return Json.ok();
        });
        // ClassVideoActivity: POST trainingVideoReply (videoId, content).
        s.on("POST", "/aapi/trainingVideoReply", req -> {
            JsonObject v = st.byId("feeVideos", req.i("videoId", 0));
            if (v == null) return Json.fail(1, "视频不存在");
            if (req.str("content", "").trim().isEmpty()) return Json.fail(1, "请输入评论内容");
            JsonObject reply = new JsonObject();
            reply.addProperty("content", req.str("content"));
            reply.addProperty("createTime", System.currentTimeMillis());
            reply.addProperty("staffId", req.staffId());
            arr(v, "replies").add(reply);
            return Json.ok();
        });
        // ClassTestActivity: GET lecturerScore/getByVideoId?videoId. TestResult {list}.
        s.on("GET", "/aapi/lecturerScore/getByVideoId", req -> {
            JsonObject v = st.byId("feeVideos", req.i("videoId", 0));
            if (v == null || arr(v, "questions").size() == 0) return Json.fail(1, "该视频没有问卷");
            return Json.ok("list", arr(v, "questions").deepCopy());
        });
        // ClassTestActivity: POST lecturerScore/saveLecturerScore (JSON: paperId, staffId,
        // videoId, scoreReceive [{questionId, questionType, userAnswer, optionsContent}]).
        s.on("POST", "/aapi/lecturerScore/saveLecturerScore", req -> {
            JsonObject v = st.byId("feeVideos", req.i("videoId", 0));
            if (v == null) return Json.fail(1, "视频不存在");
            JsonObject body = req.json != null && req.json.isJsonObject() ? req.json.getAsJsonObject() : new JsonObject();
            JsonArray answers = body.has("scoreReceive") && body.get("scoreReceive").isJsonArray() ? body.getAsJsonArray("scoreReceive") : new JsonArray();
            if (answers.size() < arr(v, "questions").size()) return Json.fail(1, "请完成问卷");
            JsonObject score = new JsonObject();
            score.addProperty("videoId", Json.i(v, "id"));
            score.addProperty("paperId", req.i("paperId", 0));
            score.addProperty("staffId", req.i("staffId", req.staffId()));
            score.add("scoreReceive", answers.deepCopy());
            st.insert("feeLecturerScores", score);
            addOnce(v, "testedBy", req.i("staffId", req.staffId()));
            return Json.ok();
        });

        // ---- Lending ---------------------------------------------------------------------------
        // LendRecordsFragment: GET borrowingRecordByStaff?gardenId&isSure (0 未确认, 1 已确认). LendRecordResult {list}.
        s.on("GET", "/aapi/borrowingRecordByStaff", req -> {
            List<JsonObject> l = copies(st.find("feeLendRecords", r -> Json.i(r, "gardenId") == req.i("gardenId", -1)
                    && Json.i(r, "isSure") == req.i("isSure", 0)));
            l.sort(Comparator.comparingLong((JsonObject r) -> r.get("createTime").getAsLong()).reversed());
            return Json.ok("list", Store.page(l, req));
        });
        // ReturnConfirmActivity: POST borrowingSure (borrowingRecordId, returnInfo, files).
        s.on("POST", "/aapi/borrowingSure", req -> {
            JsonObject r = st.byId("feeLendRecords", req.i("borrowingRecordId", 0));
            if (r == null) return Json.fail(1, "借用记录不存在");
            if (Json.i(r, "isSure") == 1) return Json.fail(1, "该记录已确认");
            JsonObject staff = req.staff;
            long now = System.currentTimeMillis();
            r.addProperty("isSure", 1);
            r.addProperty("sureTime", String.valueOf(now));
            r.addProperty("sureInfo", req.str("returnInfo"));
            r.add("sureUrls", split(req.str("files")));
            r.addProperty("staffId", String.valueOf(Json.i(staff, "id")));
            r.addProperty("staffIdNo", Json.str(staff, "idNo"));
            r.addProperty("staffName", Json.str(staff, "mobile"));
            if (Json.i(r, "state") == 0) {
                r.addProperty("state", 1);
                r.addProperty("returnTime", String.valueOf(now));
                r.addProperty("returnInfo", req.str("returnInfo"));
            }
            return Json.ok();
        });

        // ---- Credit points and score records ---------------------------------------------------
        // CreditPointsRecordActivity: GET selectMaintainSenceByStaff?staffId. CreditPointsResult {data: {staffId, point}}.
        s.on("GET", "/aapi/selectMaintainSenceByStaff", req -> {
            JsonObject staff = st.byId("staffs", req.i("staffId", req.staffId()));
            if (staff == null) return Json.fail(1, "员工不存在");
            JsonObject d = new JsonObject();
            d.addProperty("staffId", Json.i(staff, "id"));
            d.add("point", staff.has("creditScore") ? staff.get("creditScore") : Json.tree(100));
            return Json.ok("data", d);
        });
        // RepairCreditPointsListFragment: GET selectMaintainSence?staffId. RepairScoreResult {list}.
        s.on("GET", "/aapi/selectMaintainSence", req -> Json.ok("list", Store.page(copies(st.find("feeCreditRepairs",
                r -> Json.i(r, "staffId") == req.i("staffId", req.staffId()))), req)));
        // ActionCreditPointsListFragment: GET selectSenceAction?staffId. ActionScoreResult {list}.
        s.on("GET", "/aapi/selectSenceAction", req -> Json.ok("list", Store.page(copies(st.find("feeCreditActions",
                r -> Json.i(r, "staffId") == req.i("staffId", req.staffId()))), req)));
        // ScoreRecordActivity: GET getCreditScoreRecordNewById/{staffId}. ScoreRecordResult {result}.
        s.on("GET", "/aapi/getCreditScoreRecordNewById/{id}", req -> Json.ok("result", Store.page(copies(st.find("feeScoreRecords",
                r -> Json.i(r, "staffId") == req.var("id"))), req)));
    }

    // ---- helpers ------------------------------------------------------------------------------

    static List<JsonObject> copies(List<JsonObject> l) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : l) out.add(o.deepCopy());
        return out;
    }

    static JsonArray arr(JsonObject o, String k) {
        if (o == null) return new JsonArray();
        if (!o.has(k) || !o.get(k).isJsonArray()) o.add(k, new JsonArray());
        return o.getAsJsonArray(k);
    }

    static List<Integer> ints(JsonArray a) {
        List<Integer> out = new ArrayList<>();
        for (JsonElement e : a) if (e.isJsonPrimitive()) out.add(e.getAsInt());
        return out;
    }

    static List<String> strings(JsonArray a) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : a) if (e.isJsonPrimitive()) out.add(e.getAsString());
        return out;
    }

    /** Comma separated urls as a JSON array (empty for none). */
    static JsonArray split(String csv) {
        JsonArray a = new JsonArray();
        if (csv == null) return a;
        for (String p : csv.split(",")) if (!p.trim().isEmpty()) a.add(p.trim());
        return a;
    }

    static void addOnce(JsonObject o, String k, int id) {
        if (!ints(arr(o, k)).contains(id)) arr(o, k).add(id);
    }

    /**
     * ToFeedbackListActivity: GET checkAllToComplainMaintain?staffId (the path is shared with
     * MissionActivity's work orders, see RepairApi). ToFeedbackResult {list}: the staff's
     * complaints still waiting for a reply (not cancelled), newest first.
     */
    static JsonObject toFeedback(Store st, Req req) {
        int staffId = req.i("staffId", req.staffId());
        List<JsonObject> l = copies(st.find("feeComplains", c -> Json.i(c, "staffId") == staffId
                && Json.i(c, "isPraise") == 0 && Json.i(c, "feedback") == 0 && Json.i(c, "isCancel") == 0));
        l.sort(Comparator.comparingLong((JsonObject c) -> Long.parseLong(Json.str(c, "createTime"))).reversed());
        for (JsonObject c : l) c.addProperty("files", String.join(",", strings(arr(c, "urls"))));
        return Json.ok("list", Store.page(l, req));
    }

    static boolean explained(JsonObject n) {
        String e = Json.str(n, "ExplainStatement");
        return e != null && !e.isEmpty();
    }

    static JsonArray managerGardens(Store st, JsonObject staff) {
        JsonArray out = new JsonArray();
        if (Json.i(staff, "type") != 1) return out;
        for (int id : ints(arr(staff, "gardenIds"))) {
            JsonObject g = st.byId("gardens", id);
            JsonObject m = new JsonObject();
            m.addProperty("gardenId", id);
            m.addProperty("gardenName", Json.str(g, "name"));
            out.add(m);
        }
        return out;
    }

    /** A video type id and the ids of all types below it. */
    static List<Integer> typeAndChildren(Store st, int id) {
        List<Integer> out = new ArrayList<>();
        for (JsonObject root : st.all("feeVideoTypes")) collect(root, id, false, out);
        if (out.isEmpty()) out.add(id);
        return out;
    }

    private static void collect(JsonObject node, int id, boolean under, List<Integer> out) {
        boolean in = under || Json.i(node, "id") == id;
        if (in) out.add(Json.i(node, "id"));
        if (node.has("children") && node.get("children").isJsonArray()) {
            for (JsonElement c : node.getAsJsonArray("children")) collect(c.getAsJsonObject(), id, in, out);
        }
    }

    /** A video as the list shows it to one staff: state 1 once watched, finishState 2 once tested. */
    static JsonObject video(JsonObject v, int staffId) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> e : v.entrySet()) {
            if (!e.getKey().matches("doneBy|testedBy|goodBy|replies|questions")) o.add(e.getKey(), e.getValue().deepCopy());
        }
        o.addProperty("state", ints(arr(v, "doneBy")).contains(staffId) ? 1 : 0);
        o.addProperty("finishState", ints(arr(v, "testedBy")).contains(staffId) ? 2 : 1);
        return o;
    }
}

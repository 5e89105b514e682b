/*
 * Part of the stand-in for the staff API (see StubServer): login, sessions, version check and
 * the other calls the start and login screens make (LoginActivity, StartActivity, UploadInfoUtil,
 * AdDownloadUtil, RefreshSessionUtil, password change).
 */
package com.melvidex.everyenjoy.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class AuthApi {
    private AuthApi() {
    }

    static void register(StubServer s) {
        Store st = s.store;

        // LoginActivity / RefreshSessionUtil: form fields userName, password (+ macKey, phoneType).
        // Reply: UserResponse {fsToken, isFirstLogin, isDispatch, supplyVideoAuthority, self, gardens}
        // and a Set-Cookie header that the app stores and sends back as "Cookie".
        s.open("POST", "/aapi/staff/auths", req -> {
            String user = req.str("userName", "");
            String pwd = req.str("password", "");
            if (user.isEmpty() || pwd.isEmpty()) return Json.fail(1, "请输入账号和密码");
            JsonObject staff = st.first("staffs", o -> user.equals(Json.str(o, "userName"))
                    || user.equals(Json.str(o, "mobile")));
            if (staff == null) return Json.fail(2, "账号不存在");
            if (!pwd.equals(Json.str(staff, "password"))) return Json.fail(3, "密码错误，请重新输入");
            String token = Json.str(staff, "token");
            s.sessions.put(token, Json.i(staff, "id"));
            s.lastToken = token;
            req.exchange.getResponseHeaders().add("Set-Cookie", "SESSION=" + token + "; Path=/; HttpOnly");
            if (req.str("macKey") != null) staff.addProperty("macKey", req.str("macKey"));
            JsonObject out = userResponse(st, staff);
            // A seed avatar is a path of this server's file server: sent with the address the client used.
            String avatar = Json.str(staff, "avatarUri");
            if (avatar != null && avatar.startsWith("/")) out.getAsJsonObject("self").addProperty("avatarUri", req.base() + avatar);
            return out;
        });

        // LoginActivity: PATCH /aapi/jpush/{userId} with jpushId, userType, openIdType.
        s.on("PATCH", "/aapi/jpush/{id}", req -> {
            JsonObject staff = st.byId("staffs", req.var("id"));
            if (staff == null) return Json.fail(1, "用户不存在");
            staff.addProperty("jpushId", req.str("jpushId", ""));
            return Json.ok();
        });

        // LoginActivity, MineFragment, AppUrl.VERSION_INFO: GET /aapi/upgrade?appId&platform&versionCode.
        // Reply: Version {upgradeLevel (0 none, 3 forced), versionName, uri, detailUri, tips{content}}.
        StubServer.Handler upgrade = req -> {
            JsonObject v = st.first("version", o -> req.str("appId", "2").equals(Json.str(o, "appId"))
                    && req.str("platform", "1").equals(Json.str(o, "platform")));
            JsonObject out = Json.ok();
            if (v == null) {
                out.addProperty("upgradeLevel", 0);
                return out;
            }
            for (String k : v.keySet()) if (!k.equals("id")) out.add(k, v.get(k).deepCopy());
            // No upgrade when the app already has this version or a newer one.
            if (req.i("versionCode", 0) >= Json.i(v, "versionCode")) out.addProperty("upgradeLevel", 0);
            return out;
        };
        s.open("GET", "/aapi/upgrade", upgrade);
        s.open("GET", "/aapi/upgradeByUniapp", upgrade);
        // UPDATE_USERINFO has the same address as VERSION_INFO; a POST stores the profile fields.
        s.on("POST", "/aapi/upgrade", req -> {
            for (String k : new String[]{"nickName", "mobile", "avatarUri"}) {
                if (req.str(k) != null) req.staff.addProperty(k, req.str(k));
            }
            return Json.ok();
        });
        // TutorialListActivity: the version notes and tutorials (title, url, times) of data/fees.json.
        s.open("GET", "/aapi/upgradeWiki", req -> Json.ok("list", Store.page(st.all("feeTutorials"), req)));

        // StartActivity / LoginActivity (UploadInfoUtil): POST userId, type, versionName, phoneType.
        s.open("POST", "/aapi/version/uploadUserVersion", req -> {
            JsonObject staff = st.byId("staffs", req.i("userId", 0));
            if (staff != null) staff.addProperty("appVersion", req.str("versionName", ""));
            return Json.ok();
        });

        // AdDownloadUtil: GET /aapi/logo/getInfo?staffId. Reply: AdBean {logo}. An empty logo
        // means no start-screen ad.
        StubServer.Handler ad = req -> {
            JsonObject a = st.first("ads", o -> true);
            JsonObject out = Json.ok();
            out.addProperty("logo", a == null ? "" : Json.str(a, "logo"));
            return out;
        };
        // Open: StartActivity asks for it before any login of this server's life.
        s.open("GET", "/aapi/logo/getInfo", ad);
        s.open("GET", "/aapi/logo/get", ad);

        // AvatarClipActivity (from MineFragment): PATCH staffs/updateAvatarUri (avatarUri, an
        // uploaded file's url). The next login reply carries it in self.avatarUri.
        s.on("PATCH", "/aapi/staffs/updateAvatarUri", req -> {
            String uri = req.str("avatarUri", "");
            if (uri.isEmpty()) return Json.fail(1, "请上传头像");
            req.staff.addProperty("avatarUri", uri);
            return Json.ok();
        });

        // MainActivity: POST /aapi/addStaffRecord (phoneType, staffId): a login record.
        s.on("POST", "/aapi/addStaffRecord", req -> {
            JsonObject rec = new JsonObject();
            rec.addProperty("staffId", req.staffId());
            rec.addProperty("phoneType", req.str("phoneType", ""));
            rec.addProperty("createTime", System.currentTimeMillis());
            st.insert("staffRecords", rec);
            return Json.ok();
        });

        // Password change: PATCH_RESET_PWD and UPDATE_PASSWORD (old/new password fields).
        StubServer.Handler changePwd = req -> {
            String oldPwd = firstOf(req, "oldPassword", "oldPwd", "password");
            String newPwd = firstOf(req, "newPassword", "newPwd", "passwd");
            if (newPwd == null || newPwd.length() < 6) return Json.fail(1, "新密码长度为6~20位");
            if (oldPwd != null && !oldPwd.equals(Json.str(req.staff, "password"))) return Json.fail(2, "原密码错误");
            req.staff.addProperty("password", newPwd);
            req.staff.addProperty("isFirstLogin", 0);
            return Json.ok();
        };
        // FindPwdActivity: POST smsCaptchasStaff (mobile) sends a six-digit code to a staff's phone;
        // the code is kept in homeSmsCodes {mobile, code, createTime} (what the phone would receive).
        s.open("POST", "/aapi/smsCaptchasStaff", req -> {
            String mobile = req.str("mobile", "");
            if (st.first("staffs", o -> mobile.equals(Json.str(o, "mobile"))) == null) return Json.fail(2, "该手机号未注册");
            st.all("homeSmsCodes").removeIf(o -> mobile.equals(Json.str(o, "mobile")));
            JsonObject c = new JsonObject();
            c.addProperty("mobile", mobile);
            c.addProperty("code", String.format("%06d", new java.util.Random().nextInt(1000000)));
            c.addProperty("createTime", System.currentTimeMillis());
            st.insert("homeSmsCodes", c);
            return Json.ok();
        });
        // FindPwdActivity: PATCH staffForSelfPasswd (mobile, newPasswd, smsCaptcha) resets the
        // password of the staff with that phone when the code matches the one sent to it.
        s.open("PATCH", "/aapi/staffForSelfPasswd", req -> {
            String mobile = req.str("mobile");
            if (mobile == null) return req.staff == null ? Json.fail(6, "请重新登录") : changePwd.handle(req);
            JsonObject staff = st.first("staffs", o -> mobile.equals(Json.str(o, "mobile")));
            if (staff == null) return Json.fail(2, "该手机号未注册");
            JsonObject code = st.first("homeSmsCodes", o -> mobile.equals(Json.str(o, "mobile")));
            if (code == null || !Json.str(code, "code").equals(req.str("smsCaptcha", ""))) return Json.fail(4, "验证码错误");
            String pwd = req.str("newPasswd", "");
            if (pwd.length() < 6 || pwd.length() > 20) return Json.fail(1, "新密码长度为6~20位");
            staff.addProperty("password", pwd);
            st.all("homeSmsCodes").remove(code);
            return Json.ok();
        });
        s.on("POST", "/aapi/staffs/updatePassword", changePwd);
        s.on("PATCH", "/aapi/staffs/updatePassword", changePwd);

        // Privacy agreement state (AppUrl.GET_PRIVACY_STATE / POST_PRIVACY_AGREE).
        s.open("GET", "/aapi/getUserPrivacy", req -> {
            JsonObject out = Json.ok();
            JsonObject p = st.first("privacy", o -> Json.i(o, "userId") == req.i("userId", req.i("staffId", -1)));
            out.addProperty("state", p == null ? 0 : Json.i(p, "state"));
            return out;
        });
        s.open("POST", "/aapi/userPrivacy", req -> {
            int uid = req.i("userId", req.i("staffId", 0));
            JsonObject p = st.first("privacy", o -> Json.i(o, "userId") == uid);
            if (p == null) {
                p = new JsonObject();
                p.addProperty("userId", uid);
                st.insert("privacy", p);
            }
            p.addProperty("state", 1);
            return Json.ok();
        });

        s.open("GET", "/aapi/getUTCTime", req -> Json.ok("time", System.currentTimeMillis()));
    }

    private static String firstOf(Req req, String... names) {
        for (String n : names) if (req.str(n) != null) return req.str(n);
        return null;
    }

    /** The login reply: UserResponse as the app reads it. */
    static JsonObject userResponse(Store st, JsonObject staff) {
        JsonObject out = Json.ok();
        out.addProperty("fsToken", Json.str(staff, "token"));
        out.addProperty("isFirstLogin", Json.i(staff, "isFirstLogin"));
        out.addProperty("isDispatch", Json.i(staff, "isDispatch"));
        out.addProperty("supplyVideoAuthority", Json.i(staff, "supplyVideoAuthority"));
        out.addProperty("nickName", Json.str(staff, "nickName"));
        out.addProperty("id", Json.i(staff, "id"));
        out.add("self", self(staff));
        out.add("gardens", gardensOf(st, staff));
        return out;
    }

    static JsonObject self(JsonObject staff) {
        JsonObject self = new JsonObject();
        for (String k : new String[]{"id", "userName", "password", "nickName", "idNo", "mobile", "avatarUri",
                "type", "review", "recFlag", "jobName"}) {
            JsonElement v = staff.get(k);
            if (v != null) self.add(k, v.deepCopy());
        }
        return self;
    }

    /** The gardens a staff member serves, with isDefault "1" on the staff's default garden. */
    static JsonArray gardensOf(Store st, JsonObject staff) {
        JsonArray out = new JsonArray();
        JsonElement ids = staff.get("gardenIds");
        int def = Json.i(staff, "defaultGardenId");
        if (ids == null || !ids.isJsonArray()) return out;
        for (JsonElement id : ids.getAsJsonArray()) {
            JsonObject g = Json.copy(st.byId("gardens", id.getAsInt()));
            if (g == null) continue;
            if (def != 0) g.addProperty("isDefault", def == id.getAsInt() ? "1" : "0");
            out.add(g);
        }
        return out;
    }
}

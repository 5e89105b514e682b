/*
 * Part of the stand-in for the staff API (see StubServer): the endpoints of the screens for
 * doors, lifts, elevator calls, controllers, machine-room and fire devices, video. Seed data in
 * data/doors.json (collections prefixed "doors"). Door and lift records that the app posts are
 * kept by HomeApi.
 */
package com.melvidex.everyenjoy.stub;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class DoorApi {
    private DoorApi() {
    }

    private static List<JsonObject> copies(List<JsonObject> list) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list) out.add(Json.copy(o));
        return out;
    }

    private static boolean offline(JsonObject o) {
        return o.has("offline") && o.get("offline").getAsBoolean();
    }

    /** The stored readings (coll) of one attribute of a device between startTs and endTs (default: the last 30 days), oldest first. */
    private static List<JsonObject> readings(Store st, String coll, String owner, int id, String key, Req req) {
        long end = req.l("endTs", System.currentTimeMillis()), start = req.l("startTs", end - 30 * 86400_000L);
        List<JsonObject> out = copies(st.find(coll, r -> Json.i(r, owner) == id && key.equals(Json.str(r, "key"))
                && r.get("createTime").getAsLong() >= start && r.get("createTime").getAsLong() <= end));
        out.sort(java.util.Comparator.comparingLong(r -> r.get("createTime").getAsLong()));
        return out;
    }

    static void register(StubServer s) {
        Store st = s.store;

        // NetOpenDoorActivity: GET openDoorRightList?userId&gardenId&type. Reply NetDoorListResult
        // {data: [NetDoor]}, the remote doors of the garden (only a garden of the staff).
        s.on("GET", "/aapi/openDoorRightList", req -> {
            int g = req.i("gardenId", 0);
            if (!HomeApi.gardenIds(HomeApi.staffOf(st, req, "userId")).contains(g)) return Json.fail(30, "无权查看该小区");
            return Json.ok("data", copies(st.find("doorsNetDoors", d -> Json.i(d, "GardenId") == g)));
        });
        // Open requests: POST openDoor / openDoorMqtt (deviceName, doorId, type, userId). The state
        // calls answer openDoorState 1 once an open of that door was accepted, unless the door is offline.
        Set<String> opened = new HashSet<>();
        for (String path : new String[]{"/aapi/openDoor", "/aapi/openDoorMqtt"}) {
            s.on("POST", path, req -> {
                JsonObject door = st.first("doorsNetDoors", d -> Json.i(d, "YcDoorId") == req.i("doorId", -1)
                        && Json.str(d, "YcDeviceName").equals(req.str("deviceName")));
                if (door == null) return Json.fail(1, "门禁设备不存在");
                if (!offline(door)) opened.add(Json.str(door, "YcDeviceName") + "/" + Json.i(door, "YcDoorId"));
                return Json.ok();
            });
            s.on("POST", path + "State", req -> {
                JsonObject r = Json.ok();
                r.addProperty("openDoorState", opened.remove(req.str("deviceName") + "/" + req.i("doorId", -1)) ? 1 : 0);
                return r;
            });
        }

        // Bluetooth door rights (MainActivity, MineFragment through AuthUtil; GLSearch, OpenDoorNoRes):
        // GET doorDeviceRight?userId&type. Reply DoorResult {doors: [DoorModel]}, the doors of the
        // staff's gardens; errCode 21 when there are none.
        s.on("GET", "/aapi/doorDeviceRight", req -> {
            Set<Integer> gardens = HomeApi.gardenIds(HomeApi.staffOf(st, req, "userId"));
            List<JsonObject> doors = new ArrayList<>();
            for (JsonObject d : st.find("doorsDoorRights", d -> gardens.contains(Json.i(d, "gardenId")))) {
                JsonObject c = Json.copy(d);
                c.addProperty("userId", Json.i(HomeApi.staffOf(st, req, "userId"), "id"));
                doors.add(c);
            }
            if (doors.isEmpty()) return Json.fail(21, "暂无门禁权限");
            return Json.ok("doors", doors);
        });

        // Bluetooth lift rights (LiftUtil, TakeLiftActivity, FloorListActivity): GET liftRight?userId&type.
        // Reply LiftResult {lifts: [{id, liftMacName, liftName}]}, the lifts of the staff's gardens;
        // errCode 21 when there are none.
        s.on("GET", "/aapi/liftRight", req -> {
            Set<Integer> gardens = HomeApi.gardenIds(HomeApi.staffOf(st, req, "userId"));
            List<JsonObject> lifts = copies(st.find("doorsLiftRights", d -> gardens.contains(Json.i(d, "gardenId"))));
            if (lifts.isEmpty()) return Json.fail(21, "需补充权限，请联系管家");
            return Json.ok("lifts", lifts);
        });

        // NetCallElevatorActivity: GET getLiftDevice?gardenId&houseId&unitId (0: any). Reply
        // CallElevatorResult {data: [{liftName, macName}]}.
        s.on("GET", "/aapi/getLiftDevice", req -> {
            int g = req.i("gardenId", 0), h = req.i("houseId", 0), u = req.i("unitId", 0);
            return Json.ok("data", copies(st.find("doorsLiftDevices", d -> Json.i(d, "gardenId") == g
                    && (h == 0 || Json.i(d, "houseId") == h) && (u == 0 || Json.i(d, "unitId") == u))));
        });
        // NetCallElevatorFloorActivity: POST liftCallingMqtt (deviceName, floor, staffId), then
        // liftCallingMqttState until data.items.ret is given: 200 called, 400 the device did not
        // answer (offline), 401 no such floor.
        s.on("POST", "/aapi/liftCallingMqtt", req -> {
            JsonObject lift = st.first("doorsLiftDevices", d -> Json.str(d, "macName").equals(req.str("deviceName")));
            if (lift == null) return Json.fail(1, "梯控设备不存在");
            JsonObject call = new JsonObject();
            call.addProperty("deviceName", req.str("deviceName"));
            Json.putParam(call, "floor", req.str("floor"));
            call.addProperty("staffId", req.i("staffId", req.staffId()));
            call.addProperty("createTime", System.currentTimeMillis());
            st.insert("doorsLiftCalls", call);
            return Json.ok();
        });
        s.on("POST", "/aapi/liftCallingMqttState", req -> {
            JsonObject lift = st.first("doorsLiftDevices", d -> Json.str(d, "macName").equals(req.str("deviceName")));
            if (lift == null) return Json.fail(1, "梯控设备不存在");
            int floor = req.i("floor", 0);
            JsonObject items = new JsonObject();
            items.addProperty("ret", offline(lift) ? 400 : floor == 0 || floor < -3 || floor > 39 ? 401 : 200);
            JsonObject data = new JsonObject();
            data.add("items", items);
            return Json.ok("data", data);
        });

        // GBADevicesActivity, DeviceSwitchActivity: GET machineDevice?pageNo&pageSize&gardenId.
        // Reply DevicesResult / DeviceSwitchResult {list, pageCount}.
        s.on("GET", "/aapi/machineDevice", req -> {
            int g = req.i("gardenId", 0);
            List<JsonObject> all = copies(st.find("doorsMachineDevices", d -> Json.i(d, "gardenId") == g));
            JsonObject r = Json.ok("list", Store.page(all, req));
            int size = req.i("pageSize", 10);
            r.addProperty("pageCount", size <= 0 ? 1 : (all.size() + size - 1) / size);
            return r;
        });
        // DeviceSwitchActivity: PATCH machineDevice/{id} (id, state).
        s.on("PATCH", "/aapi/machineDevice/{id}", req -> {
            JsonObject d = st.byId("doorsMachineDevices", req.var("id"));
            if (d == null) return Json.fail(1, "设备不存在");
            d.addProperty("state", req.i("state", Json.i(d, "state")));
            return Json.ok();
        });
        // GBADetailActivity: GET rbaDataByMachineDeviceId?machineDeviceId. Reply {rbaDatas: [DeviceAttribute]}.
        s.on("GET", "/aapi/rbaDataByMachineDeviceId", req -> {
            int id = req.i("machineDeviceId", -1);
            return Json.ok("rbaDatas", copies(st.find("doorsRbaDatas", a -> Json.i(a, "deviceId") == id)));
        });
        // GBADetailChartActivity: GET rbaDataListByKey?machineDeviceId&key&startTs&endTs[&pageNo&pageSize].
        // Reply AttributesResult {rbaDatas: [{id, value, state, stateName, createTime, machineDeviceId}]}: the
        // device's stored readings of that key (doorsRbaReadings; MPa values in thousandths, as the chart reads them).
        s.on("GET", "/aapi/rbaDataListByKey", req -> {
            int id = req.i("machineDeviceId", -1);
            String key = req.str("key", "");
            JsonObject attr = st.first("doorsRbaDatas", a -> Json.i(a, "deviceId") == id && key.equals(Json.str(a, "key")));
            if (attr == null) return Json.fail(1, "暂无该属性的数据");
            List<JsonObject> out = readings(st, "doorsRbaReadings", "machineDeviceId", id, key, req);
            return Json.ok("rbaDatas", req.str("pageSize") == null ? out : Store.page(out, req));
        });

        // LiftDevicesActivity: GET lift?pageNo&pageSize&gardenId. Reply LiftDeviceResult {list}.
        s.on("GET", "/aapi/lift", req -> {
            int g = req.i("gardenId", 0);
            return Json.ok("list", Store.page(copies(st.find("doorsLifts", d -> Json.i(d, "gardenId") == g)), req));
        });
        // LiftDetailActivity: GET liftDataByLiftId?liftId. Reply LiftDetailResult {rbaDatas: [LiftDetail]}.
        s.on("GET", "/aapi/liftDataByLiftId", req -> {
            int id = req.i("liftId", -1);
            return Json.ok("rbaDatas", copies(st.find("doorsLiftDatas", a -> Json.i(a, "liftId") == id)));
        });
        // LiftHistoryActivity: GET liftDataListByKey?key&LiftId&startTs&endTs&pageNo&pageSize. Reply
        // LiftHistoryResult {list: [{id, stateName, liftId, createTime, value (0 normal)}]}: the lift's
        // stored readings of that key (doorsLiftReadings), newest first.
        s.on("GET", "/aapi/liftDataListByKey", req -> {
            int id = req.i("LiftId", -1);
            String key = req.str("key", "");
            if (st.first("doorsLiftDatas", a -> Json.i(a, "liftId") == id && key.equals(Json.str(a, "key"))) == null) {
                return Json.fail(1, "暂无该属性的数据");
            }
            List<JsonObject> out = readings(st, "doorsLiftReadings", "liftId", id, key, req);
            java.util.Collections.reverse(out);
            return Json.ok("list", Store.page(out, req));
        });

        // FireDevicesListActivity: GET getFireMachineDeviceByGardenId?pageNo&pageSize&gardenId. Reply DevicesResult {list}.
        s.on("GET", "/aapi/getFireMachineDeviceByGardenId", req -> {
            int g = req.i("gardenId", 0);
            return Json.ok("list", Store.page(copies(st.find("doorsFireMachines", d -> Json.i(d, "gardenId") == g)), req));
        });
        // FireLoopDeviceActivity: GET getFireLoopDeviceByMachineId?pageNo&pageSize&machineDeviceId. Reply {list: [FireLoopDevice]}.
        s.on("GET", "/aapi/getFireLoopDeviceByMachineId", req -> {
            int m = req.i("machineDeviceId", -1);
            return Json.ok("list", Store.page(copies(st.find("doorsFireLoops", d -> Json.i(d, "machineDeviceId") == m)), req));
        });
        // FireLoopDeviceActivity: PATCH updateFireLoopDeviceNameById/{id} (devName).
        s.on("PATCH", "/aapi/updateFireLoopDeviceNameById/{id}", req -> {
            JsonObject d = st.byId("doorsFireLoops", req.var("id"));
            if (d == null) return Json.fail(1, "设备不存在");
            String name = req.str("devName", "");
            if (name.isEmpty()) return Json.fail(2, "设备名称不能为空");
            d.addProperty("devName", name);
            return Json.ok();
        });
        // FireDeviceRecordActivity: GET getFireDevByLoopId?pageNo&pageSize&machineDeviceId&loopDeviceId. Reply {list}.
        s.on("GET", "/aapi/getFireDevByLoopId", req -> {
            int m = req.i("machineDeviceId", -1), l = req.i("loopDeviceId", -1);
            return Json.ok("list", Store.page(copies(st.find("doorsFireRecords",
                    d -> Json.i(d, "machineDeviceId") == m && Json.i(d, "loopDeviceId") == l)), req));
        });

        // VideoListActivity: GET getVideoMonitorInterfaceByGardenId (EZVIZ cameras, videoType 1) and
        // ...GardenId1 (stream cameras, videoType 2) ?gardenId&staffId. Reply VideoResult {result}.
        for (int type = 1; type <= 2; type++) {
            final int t = type;
            s.on("GET", "/aapi/getVideoMonitorInterfaceByGardenId" + (type == 1 ? "" : "1"), req -> {
                int g = req.i("gardenId", 0);
                if (!HomeApi.gardenIds(HomeApi.staffOf(st, req, "staffId")).contains(g)) return Json.fail(30, "无权查看该小区");
                return Json.ok("result", copies(st.find("doorsVideos", v -> Json.i(v, "gardenId") == g && Json.i(v, "videoType") == t)));
            });
        }

        // CodeScannerActivity: GET getUrlByEncryption?encryption. Reply QRCodeUrlResult {url}: the real
        // address behind an encrypted code (https://shop.tenement.example/qrCode?id=<encryption>).
        s.on("GET", "/aapi/getUrlByEncryption", req -> {
            String code = req.str("encryption", "");
            JsonObject q = st.first("doorsQrCodes", o -> code.equals(Json.str(o, "encryption")));
            if (q == null) return Json.fail(1, "二维码无效");
            return Json.ok("url", Json.str(q, "url"));
        });

        // DevicesResetActivity: GET deviceById/{id} (the scanned id). Reply DeviceInfoResult {device}.
        s.on("GET", "/aapi/deviceById/{id}", req -> {
            JsonObject d = st.byId("doorsDeviceInfos", req.var("id"));
            if (d == null) return Json.fail(1, "设备不存在");
            return Json.ok("device", Json.copy(d));
        });
        // The device's latest reading (GET maintainDeviceLast/{device}) is served by PatrolApi from
        // patrolMaintainDevices (records with state != 0); a reset adds such a record.
        // POST maintainDeviceFirst/{deviceId} (override, meterRead): records a reset.
        s.on("POST", "/aapi/maintainDeviceFirst/{id}", req -> {
            JsonObject d = st.byId("doorsDeviceInfos", req.var("id"));
            if (d == null) return Json.fail(1, "设备不存在");
            JsonObject m = new JsonObject();
            m.addProperty("device", Json.i(d, "id"));
            m.addProperty("deviceType", Json.str(d, "note3"));
            m.addProperty("override", req.str("override", ""));
            m.addProperty("meterRead", req.str("meterRead", ""));
            m.addProperty("state", 1);
            String now = String.valueOf(System.currentTimeMillis());
            m.addProperty("createTime", now);
            m.addProperty("completeTime", now);
            m.addProperty("staffId", req.staffId());
            st.insert("patrolMaintainDevices", m);
            return Json.ok();
        });

        // DoorCtrlActivity: GET doorDevice?doorMacName. Reply DoorBindInfoResult {list: [DoorBind]}.
        s.on("GET", "/aapi/doorDevice", req -> {
            String mac = req.str("doorMacName", "");
            return Json.ok("list", copies(st.find("doorsDoorDevices", d -> mac.equalsIgnoreCase(Json.str(d, "doorMacName")))));
        });
        // DoorBindActivity: POST doorDevice (garden, house, unit, doorName, doorMacName, type): binds
        // the controller to the place, replacing an earlier binding of the same controller.
        s.on("POST", "/aapi/doorDevice", req -> {
            String mac = req.str("doorMacName", "");
            int g = req.i("garden", 0);
            if (mac.isEmpty()) return Json.fail(1, "门禁MAC不能为空");
            JsonObject garden = st.byId("gardens", g);
            if (garden == null) return Json.fail(2, "小区不存在");
            st.all("doorsDoorDevices").removeIf(d -> mac.equalsIgnoreCase(Json.str(d, "doorMacName")));
            JsonObject b = new JsonObject();
            b.addProperty("doorMacName", mac);
            b.addProperty("doorName", req.str("doorName", ""));
            b.addProperty("gardenId", String.valueOf(g));
            b.addProperty("gardenName", Json.str(garden, "name"));
            JsonObject house = st.byId("buildings", req.i("house", 0)), unit = st.byId("units", req.i("unit", 0));
            if (house != null) {
                b.addProperty("house", String.valueOf(Json.i(house, "id")));
                b.addProperty("houseName", Json.str(house, "name"));
            }
            if (unit != null) {
                b.addProperty("unit", String.valueOf(Json.i(unit, "id")));
                b.addProperty("unitName", Json.str(unit, "name"));
            }
            b.addProperty("type", req.str("type", "1"));
            String now = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
            b.addProperty("createTime", now);
            b.addProperty("operTime", now);
            st.insert("doorsDoorDevices", b);
            return Json.ok();
        });
    }
}

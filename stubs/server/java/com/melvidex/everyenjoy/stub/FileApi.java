/*
 * Part of the stand-in for the file server (http://203.0.113.10:8090/fileServer/...; see
 * StubServer). POST /fileServer/file/upload and /fileServer/file/uploadFiles take multipart files
 * (any field name) and reply {"errno":0,"errCode":0,"data":[url, ...]} as UploadPhotoResult and
 * PhotoUploadUtil read it; the files are kept in memory and GET of a returned url gives the bytes
 * (or those of a seed file, seedFiles).
 */
package com.melvidex.everyenjoy.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class FileApi {
    private FileApi() {
    }

    static void register(StubServer s) {
        Store st = s.store;
        StubServer.Handler upload = req -> {
            if (req.files.isEmpty()) {
                JsonObject r = Json.fail(1, "未选择文件");
                r.addProperty("errno", 1);
                return r;
            }
            JsonArray urls = new JsonArray();
            for (Req.Part p : req.files) {
                String key = st.putFile(p.fileName, p.contentType, p.bytes);
                urls.add(req.base() + "/fileServer/file/get/" + key);
            }
            JsonObject r = Json.ok("data", urls);
            r.addProperty("errno", 0);
            return r;
        };
        s.open("POST", "/fileServer/file/upload", upload);
        s.open("POST", "/fileServer/file/uploadFiles", upload);
        s.open("GET", "/fileServer/file/get/{key}", req -> {
            Store.StoredFile f = st.file(req.vars.get("key"));
            if (f != null) return new StubServer.Raw(200, f.contentType, f.bytes);
            // Files of the seed (seedFiles: key, contentType, base64), such as a staff's avatar.
            JsonObject seed = st.first("seedFiles", o -> req.vars.get("key").equals(Json.str(o, "key")));
            if (seed == null) return new StubServer.Raw(404, "text/plain;charset=UTF-8", "文件不存在".getBytes("UTF-8"));
            return new StubServer.Raw(200, Json.str(seed, "contentType"), java.util.Base64.getDecoder().decode(Json.str(seed, "base64")));
        });
    }
}

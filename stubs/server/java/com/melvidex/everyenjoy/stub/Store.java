/*
 * Part of the stand-in for the staff API (see StubServer): the in-memory data store. Named
 * collections of JsonObjects, each with an integer "id", seeded from stubs/server/data/seed.json
 * (relative to the working directory; -Dtenement.stub.seed=PATH overrides). Writes made by the
 * handlers change these objects, so later reads show them. Uploaded files are kept here too.
 */
package com.melvidex.everyenjoy.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class Store {

    /** A file kept from an upload. */
    public static final class StoredFile {
        public final String name;
        public final String contentType;
        public final byte[] bytes;

        StoredFile(String name, String contentType, byte[] bytes) {
            this.name = name;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    private final Map<String, List<JsonObject>> collections = new LinkedHashMap<>();
    private final Map<String, StoredFile> files = new LinkedHashMap<>();
    private int nextId = 100000;
    private int nextFile = 1;

    public static Store load() throws IOException {
        String p = System.getProperty("tenement.stub.seed", "stubs/server/data/seed.json");
        Path path = Paths.get(p).toAbsolutePath();
        if (!Files.exists(path)) {
            throw new IOException("seed file not found: " + path.toAbsolutePath()
                    + " (run from the project directory or set -Dtenement.stub.seed)");
        }
        Store s = fromJson(new String(Files.readAllBytes(path), StandardCharsets.UTF_8));
        // Each screen area keeps its own data beside the seed (data/<area>.json): their collections are added.
        try (java.util.stream.Stream<Path> others = Files.list(path.toAbsolutePath().getParent())) {
            for (Path other : (Iterable<Path>) others.filter(o -> o.toString().endsWith(".json") && !o.equals(path.toAbsolutePath())).sorted()::iterator) {
                s.add(new String(Files.readAllBytes(other), StandardCharsets.UTF_8));
            }
        }
        return s;
    }

    public static Store fromJson(String text) {
        Store s = new Store();
        s.add(text);
        return s;
    }

    private void add(String text) {
        JsonObject root = JsonParser.parseString(text).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : root.entrySet()) {
            if (!e.getValue().isJsonArray()) continue;
            List<JsonObject> list = all(e.getKey());
            for (JsonElement x : e.getValue().getAsJsonArray()) {
                JsonObject o = x.getAsJsonObject();
                list.add(o);
                if (o.has("id") && o.get("id").isJsonPrimitive()) {
                    nextId = Math.max(nextId, Json.i(o, "id") + 1);
                }
            }
        }
    }

    /** The live list of a collection (created empty on first use). */
    public List<JsonObject> all(String name) {
        return collections.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public List<JsonObject> find(String name, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : all(name)) if (p.test(o)) out.add(o);
        return out;
    }

    public JsonObject first(String name, Predicate<JsonObject> p) {
        for (JsonObject o : all(name)) if (p.test(o)) return o;
        return null;
    }

    public JsonObject byId(String name, int id) {
        return first(name, o -> Json.i(o, "id") == id);
    }

    /** Adds an object, giving it a new id when it has none. Returns the stored object. */
    public JsonObject insert(String name, JsonObject o) {
        if (!o.has("id") || Json.i(o, "id") == 0) o.addProperty("id", nextId++);
        all(name).add(o);
        return o;
    }

    public boolean delete(String name, int id) {
        return all(name).removeIf(o -> Json.i(o, "id") == id);
    }

    public String putFile(String fileName, String contentType, byte[] bytes) {
        String name = fileName == null || fileName.isEmpty() ? "file" : fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        String key = (nextFile++) + "_" + name;
        files.put(key, new StoredFile(name, contentType, bytes));
        return key;
    }

    public StoredFile file(String key) {
        return files.get(key);
    }

    /** One page of a list. pageNo counts from 1; pageSize 0 or less returns everything. */
    public static <T> List<T> page(List<T> list, int pageNo, int pageSize) {
        if (pageSize <= 0) return list;
        int from = Math.max(0, (Math.max(pageNo, 1) - 1) * pageSize);
        if (from >= list.size()) return new ArrayList<>();
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + pageSize)));
    }

    /** Page of a list by the paging parameters the app sends (pageNo/page/pageNum, pageSize/size/limit). */
    public static <T> List<T> page(List<T> list, Req req) {
        int pageNo = req.i("pageNo", req.i("page", req.i("pageNum", req.i("currentPage", 1))));
        int pageSize = req.i("pageSize", req.i("size", req.i("limit", req.i("rows", 0))));
        return page(list, pageNo, pageSize);
    }
}

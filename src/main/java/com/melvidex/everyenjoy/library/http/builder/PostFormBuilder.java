/*
 * Builds a POST RequestCall from string parameters and optional files. When no file was added,
 * build sends a url-encoded form; otherwise it sends a multipart form. Either way it adds the same
 * parameters and passes the body to the shared request builder.
 */
package com.melvidex.everyenjoy.library.http.builder;

import com.melvidex.everyenjoy.library.http.request.RequestCall;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * POST表单请求：没有文件时发送普通表单，有文件时发送multipart表单。
 */
public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {
    private Map<String, String> params;
    /**
     * Final and only ever appended to; any added file switches build to multipart.
     */
    private final List<FileInput> files = new ArrayList<>();

    public PostFormBuilder params(Map<String, String> params) {
        // Keeps the caller's map itself, so later addParams calls write into it.
        this.params = params;
        return this;
    }

    public PostFormBuilder addParams(String key, String val) {
        if (this.params == null) {
            params = new LinkedHashMap<>();
        }
        params.put(key, val);
        return this;
    }

    public PostFormBuilder addFile(String name, String filename, File file) {
        files.add(new FileInput(name, filename, file));
        return this;
    }

    @Override
    public RequestCall build() {
        RequestBody body;
        if (files.isEmpty()) {
            FormBody.Builder builder = new FormBody.Builder();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    // Entries with a null key or value are dropped rather than sent.
                    if (entry.getKey() != null && entry.getValue() != null) {
                        builder.add(entry.getKey(), entry.getValue());
                    }
                }
            }
            body = builder.build();
        } else {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    if (entry.getKey() != null && entry.getValue() != null) {
                        builder.addFormDataPart(entry.getKey(), entry.getValue());
                    }
                }
            }
            for (FileInput input : files) {
                // The file is read when the request body is written, not here, so it must still
                // exist when the call runs.
                RequestBody fileBody = RequestBody.create(MediaType.parse(guessMimeType(input.filename)), input.file);
                // The part carries the field name and the file name; its content type comes from
                // the file name's extension.
                builder.addFormDataPart(input.key, input.filename, fileBody);
            }
            body = builder.build();
        }
        return new RequestCall(newRequestBuilder().post(body).build());
    }

    private static String guessMimeType(String path) {
        String contentType = null;
        try {
            // An unknown extension gives null, and an exception, such as one from a null name, is
            // printed; both fall back to application/octet-stream.
            contentType = URLConnection.getFileNameMap().getContentTypeFor(path);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return contentType != null ? contentType : "application/octet-stream";
    }

    /**
     * One file part: the form field name, the file name sent to the server and the file to read.
     */
    private static final class FileInput {
        final String key;
        final String filename;
        final File file;

        FileInput(String key, String filename, File file) {
            this.key = key;
            this.filename = filename;
            this.file = file;
        }
    }
}

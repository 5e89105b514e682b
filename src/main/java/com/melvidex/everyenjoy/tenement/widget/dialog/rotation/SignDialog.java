/*
 * A dialog fragment on which the user draws a signature. The close icon dismisses it, the left
 * button clears the drawing and the right button saves the drawing as a PNG in the external cache
 * directory and starts an upload. The upload is a multipart POST, and its reply is parsed as JSON
 * with an errno code and a data array. The first URL in data goes to the OnSaveListener and then
 * the dialog closes. Every failure shows a toast and leaves the dialog open so the user can try
 * again.
 */
package com.melvidex.everyenjoy.tenement.widget.dialog.rotation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melvidex.everyenjoy.library.base.util.ToastUtils;
import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.library.http.callback.Callback;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.util.BitmapUtil;
import com.melvidex.everyenjoy.tenement.widget.LinePathView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SignDialog extends BaseCustomContentDialog implements View.OnClickListener {

    private LinePathView mSign_view;
    private TextView mBtn_left;
    private TextView mBtn_right;
    private ImageView mIv_close;
    private OnSaveListener mOnSaveListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate, before the dialog is built, so the window gets no title
        // bar and a light theme.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Light_NoTitleBar);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_sign, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are looked up only after onCreateView has inflated the layout.
        initView(view);
        initListener();
    }

    private void initView(View root) {
        mIv_close = root.findViewById(R.id.iv_close);
        mSign_view = (LinePathView) root.findViewById(R.id.sign_view);
        mBtn_left = root.findViewById(R.id.btn_left);
        mBtn_right = root.findViewById(R.id.btn_right);
    }

    private void initListener() {
        mIv_close.setOnClickListener(this);
        mBtn_left.setOnClickListener(this);
        mBtn_right.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_close) {
            dismiss();
        } else if (id == R.id.btn_left) {
            mSign_view.clear();
        } else if (id == R.id.btn_right) {
            // getTouched stops an empty canvas from being saved or uploaded; an empty-signature
            // toast appears instead.
            if (mSign_view.getTouched()) {
                try {
                    // A fixed file name is used, so each save replaces the previous image.
                    String file = getLifecycleActivity().getExternalCacheDir() + "sign.png";
                    mSign_view.save(file,true,10);
                    // The upload starts only if save returned without throwing; an IOException
                    // skips it and shows a toast.
                    uploadSignImg(file);
                } catch (IOException e) {
                    ToastUtils.showToastShort("保存图片失败！");
                    e.printStackTrace();
                }
            } else {
                ToastUtils.showToastShort(R.string.dialog_sign_empty);
            }
        }
    }

    private void uploadSignImg(String path) {
        OkHttpUtils.post(this)
                .url("http://203.0.113.10:8090/fileServer/file/upload")
                .addFile("files", BitmapUtil.getPhotoName(path), new File(path))
                .build()
                .execute(new Callback<String>() {

                    @Override
                    public String parseNetworkResponse(Response response, int id) throws Exception {
                        // The raw body text is passed unchanged to onResponse for JSON parsing.
                        return response.body().string();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network error the dialog stays open, so the user can tap save
                        // again.
                        ToastUtils.showToastShort("上传图片失败！");
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            Trace.e("response : " + response);
                            JSONObject obj = new JSONObject(response);
                            List<String> urls = new ArrayList<>();
                            JSONArray jsonArray = obj.optJSONArray("data");
                            // URLs are collected only when errno is 0 and data is a non-empty
                            // array. For example, {"errno":0,"data":["a","b"]} yields ["a","b"],
                            // and only "a" is passed on.
                            if (obj.getInt("errno") == 0 && null != jsonArray && jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    Object o = jsonArray.get(i);
                                    urls.add(o.toString());
                                }
                            }
                            // An empty list covers a nonzero errno, a missing data field and an
                            // empty array; all of them keep the dialog open with a toast.
                            if (urls.size() > 0) {
                                if (mOnSaveListener != null) {
                                    mOnSaveListener.onSave(urls.get(0));
                                }
                                // Dismisses only after a URL was found, whether or not a listener
                                // is set.
                                dismiss();
                            } else {
                                ToastUtils.showToastShort("未解析到urls");
                            }
                        } catch (JSONException e) {
                            // Also reached when errno is missing or not numeric, because getInt
                            // throws JSONException.
                            ToastUtils.showToastShort("JSON解析异常");
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Returns this so the call can be chained after construction; set it before the upload
     * finishes or the URL is dropped.
     */
    public SignDialog setOnSaveListener(OnSaveListener onSaveListener) {
        mOnSaveListener = onSaveListener;
        return this;
    }

    public interface OnSaveListener {
        void onSave(String path);
    }
}

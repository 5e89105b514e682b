/*
 * Shows a paged list of comments for one activity. When the comment level is "3", it also shows a
 * bottom bar for posting a text comment with at most one image. onRefresh clears the list and
 * reloads page one, onLoadMore appends the next page, and commentLevel decides which of the
 * result's three lists is shown. Posting runs as a chain: an optional image is compressed on a
 * worker thread and uploaded to a file server, then the returned URLs are sent with the text to
 * the comment endpoint. Compressed copies are tracked in compressPaths and deleted once the upload
 * answers or fails.
 */
package com.melvidex.everyenjoy.tenement.activity.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.acp.Acp;
import com.acp.AcpListener;
import com.acp.AcpOptions;
import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.library.http.builder.PostFormBuilder;
import com.melvidex.everyenjoy.library.http.callback.Callback;
import com.melvidex.everyenjoy.library.localimage.utils.OnPhotoPickListener;
import com.melvidex.everyenjoy.library.localimage.utils.PhotoPickerUtil;
import com.melvidex.everyenjoy.library.util.ClickProxy;
import com.melvidex.everyenjoy.library.util.TipUtil;
import com.melvidex.everyenjoy.library.util.glide.GlideLoadUtils;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.RecyclerBaseActivity;
import com.melvidex.everyenjoy.tenement.holder.activities.CommentHolder;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.melvidex.everyenjoy.tenement.model.activities.ActivityComment;
import com.melvidex.everyenjoy.tenement.model.activities.ActivityCommentsResult;
import com.melvidex.everyenjoy.tenement.util.BitmapUtil;
import com.melvidex.everyenjoy.tenement.util.CompressListener;
import com.melvidex.everyenjoy.tenement.util.MyCompressUtil;

import de.greenrobot.event.EventBus;

import em.sang.com.allrecycleview.holder.CustomHolder;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityCommentsActivity extends RecyclerBaseActivity<ActivityComment> {
    /**
     * Bundle keys read in getBundleExtras for the activity id and the comment level.
     */
    public static final String KEY_BUNDLE_ACTIVITY_ID = "key.bundle.activityId";
    public static final String KEY_BUNDLE_COMMENT_LEVEL = "key.bundle.commentLevel";
    private int currentPage = 1;
    private String activityId;
    private String commentLevel;
    private EditText edit;
    private RelativeLayout imageContainerView;
    private ImageView imageView;
    /**
     * Local path of the image picked for the next comment; null or empty means the comment is
     * posted without an image.
     */
    private String imageUrl;

    /**
     * Created lazily by initPhotoPicker and shared by picking and previewing, so onActivityResult
     * can forward results to that same instance.
     */
    private PhotoPickerUtil pickerUtil;
    /**
     * Paths of compressed temporary copies for the current post; cleared at each post click and
     * read by both the upload and delFiles.
     */
    private final List<String> compressPaths = new ArrayList<>();

    @Override
    public DefaultAdapterViewListener<ActivityComment> getViewListener() {
        // Each row uses a CommentHolder; plain row clicks do nothing.
        return new DefaultAdapterViewListener<ActivityComment>(){
            @Override
            public CustomHolder getBodyHolder(Context context, List<ActivityComment> datas, int itemID) {
                return new CommentHolder(context, datas, itemID, new CommentHolder.OnItemChildClickListener() {
                    @Override
                    public void onItemClick(ActivityComment data) {

                    }

                    @Override
                    public void onImageClick(ActivityComment data) {
                        // Tapping a comment's image opens a preview of that single file in the
                        // picker; comments without a file do nothing.
                        if (!TextUtils.isEmpty(data.commentsFiles)) {
                            initPhotoPicker();
                            pickerUtil.checkPicture(0, new ArrayList<>(Collections.singletonList(data.commentsFiles)), false,false);
                        }
                    }
                });
            }
        };
    }

    @Override
    public void initView() {
        setTitle("评论");
        // The first page is requested as soon as the view is set up.
        requestComments();
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_activity_comment;
    }

    /**
     * Fetches page currentPage, 10 per page, with the stored cookie attached. Level "1" shows
     * response.list and "2" shows list1. Any other value, including "3" and the empty default,
     * shows list2. setBottomEnable receives the same list before it is appended.
     */
    private void requestComments() {
        OkHttpUtils.get(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url("https://shop.example/aapi/appletsActivityCommentsList")
                .addParams("activityId", activityId)
                .addParams("pageNo", String.valueOf(currentPage))
                .addParams("pageSize", String.valueOf(10))
                .build()
                .execute(new BaseCallback<ActivityCommentsResult>(this, this) {
                    @Override
                    public void onSuccess(ActivityCommentsResult response, int id) {
                        if ("1".equals(commentLevel)) {
                            setBottomEnable(response.list);
                            addData(response.list);
                        } else if ("2".equals(commentLevel)) {
                            setBottomEnable(response.list1);
                            addData(response.list1);
                        } else {
                            setBottomEnable(response.list2);
                            addData(response.list2);
                        }
                    }
                });
    }

    @Override
    protected void initList() {
        // Only level "3" gets the input bar, so edit, imageContainerView and imageView stay null
        // for other levels and the posting code cannot be reached there.
        if ("3".equals(commentLevel)) {
            // Inflated against the toolbar's parent without attaching, so its layout parameters
            // fit that parent; addBottomView does the attaching.
            View view = LayoutInflater.from(this).inflate(R.layout.bottom_activity_comments, (ViewGroup) mToolbar.getParent(), false);
            edit = view.findViewById(R.id.bottom_activity_comments_edit);
            imageContainerView = view.findViewById(R.id.bottom_activity_comments_img_container);
            imageContainerView.setVisibility(View.GONE);
            imageView = view.findViewById(R.id.bottom_activity_comments_img);
            view.findViewById(R.id.bottom_activity_comments_post).setOnClickListener(new ClickProxy(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Empty text blocks posting even when an image is chosen.
                    if (TextUtils.isEmpty(edit.getText().toString()))
                        TipUtil.showDialogTip(ActivityCommentsActivity.this, "评论内容不能为空", false);
                    else {
                        // Drops paths left from an earlier attempt so only this post's image is
                        // uploaded.
                        compressPaths.clear();
                        if (TextUtils.isEmpty(imageUrl)) {
                            Trace.e("no photos " + System.currentTimeMillis());
                            onPostComment(null);
                        } else {
                            // Compression runs off the main thread; compressImg switches back to
                            // the UI thread itself before uploading.
                            new Thread(){
                                @Override
                                public void run() {
                                    super.run();
                                    ActivityCommentsActivity.this.compressImg();
                                }
                            }.start();
                        }
                    }
                }
            }));
            view.findViewById(R.id.bottom_activity_img_post).setOnClickListener(new ClickProxy(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onChooseImages();
                }
            }));
            view.findViewById(R.id.bottom_activity_comments_img_clear).setOnClickListener(new ClickProxy(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing only forgets the path and hides the preview; no file is deleted
                    // here.
                    imageUrl = "";
                    imageContainerView.setVisibility(View.GONE);
                }
            }));
            imageView.setOnClickListener(new ClickProxy(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the thumbnail previews the chosen image through the same picker used
                    // for choosing it.
                    if (!TextUtils.isEmpty(imageUrl)) {
                        initPhotoPicker();
                        pickerUtil.checkPicture(0, new ArrayList<>(Collections.singletonList(imageUrl)), false, false);
                    }
                }
            }));
            addBottomView(view);
        }
        super.initList();
    }

    /**
     * Sends the comment text with the user id from preferences. A null imageUrls posts an empty
     * commentsFiles. Otherwise the URLs are joined with commas and the trailing comma is cut off,
     * so ["a", "b"] becomes "a,b," and then "a,b". A non-null list must not be empty, or the
     * substring end becomes -1; the only caller that passes a list checks this first.
     */
    private void onPostComment(List<String> imageUrls) {
        String files = "";
        if (imageUrls != null) {
            StringBuilder urls = new StringBuilder();
            for (int i = 0; i < imageUrls.size(); i++) {
                urls.append(imageUrls.get(i)).append(",");
            }
            files = urls.substring(0, urls.toString().length() - 1);
        }
        OkHttpUtils.post(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url("https://shop.example/aapi/appletsActivityComment2")
                .addParams("activityId", activityId)
                .addParams("userId", String.valueOf(PreferenceUtil.readInt("userId")))
                .addParams("comments", edit.getText().toString())
                .addParams("commentsFiles", files)
                .build()
                .execute(new BaseCallback<EmptyResult>(ActivityCommentsActivity.this, this) {
                    @Override
                    public void onSuccess(EmptyResult response, int id) {
                        // On success the text and image are reset, the list reloads from page one
                        // to include the new comment, and event 40200 is posted on the default
                        // EventBus.
                        TipUtil.showDialogTip(ActivityCommentsActivity.this, "评论成功", false);
                        edit.setText("");
                        imageUrl = "";
                        imageContainerView.setVisibility(View.GONE);
                        onRefresh();
                        EventBus.getDefault().post(new EventCenter<>(40200));
                    }
                });
    }

    private void onChooseImages() {
        // Asks for storage read and write permission before opening the picker, with a rationale
        // dialog first and a message pointing to settings on denial.
        Acp.getInstance(this).request(new AcpOptions.Builder()
                .setShowApplyDialog(true)
                .setDeniedMessage("您拒绝权限申请，该功能将不能正常使用，您可以去设置页面重新授权")
                .setRationalMessage("为了正常使用相册相关功能，我们需要申请存储权限，您可在接下来的弹窗中授权")
                .setDeniedCloseBtn("关闭")
                .setPermissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .build(), new AcpListener() {
            @Override
            public void onGranted() {
                initPhotoPicker();
                pickerUtil.showPickerDialog(1);
            }

            @Override
            public void onDenied(List<String> permissions) {
                showToastShort(permissions.toString() + "权限拒绝");
                // Denial closes this whole screen, not just the picker.
                finish();
            }
        });
    }

    /**
     * Builds the picker once. Its result callback keeps only the first returned path, shows the
     * preview container and loads the thumbnail with Glide. A null or empty result keeps the
     * previous choice.
     */
    private void initPhotoPicker() {
        if (pickerUtil == null) {
            pickerUtil = new PhotoPickerUtil(ActivityCommentsActivity.this, new OnPhotoPickListener() {
                @Override
                public void onResult(List<String> list) {
                    if (list != null && !list.isEmpty()) {
                        imageUrl = list.get(0);
                        imageContainerView.setVisibility(View.VISIBLE);
                        GlideLoadUtils.getInstance().glideLoad(ActivityCommentsActivity.this, imageUrl, imageView);
                    }
                }
            }, null);
        }
    }

    /**
     * Called on the worker thread started by the post button. A successful compression records the
     * copy's path and moves to the UI thread to upload it. A failure deletes any copies, dismisses
     * the loading dialog and shows a toast on the UI thread.
     */
    private void compressImg() {
        MyCompressUtil.compressByCallback2(imageUrl, 50, this, new CompressListener() {
            @Override
            public void onSuccess(String compressPath) {
                Trace.e("compressPath -> 0 : " + compressPath);
                compressPaths.add(compressPath);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onUploadPhoto();
                    }
                });
            }

            @Override
            public void onFailed(String errMsg) {
                Trace.e(errMsg);
                delFiles();
                dismissLoadingDialog();
                runOnUiThread(() -> showToastShort("上传图片失败！"));
            }
        });
    }

    /**
     * Uploads every path in compressPaths as a multipart "files" part named by
     * BitmapUtil.getPhotoName; parseNetworkResponse hands the raw body text to onResponse.
     */
    private void onUploadPhoto() {
        Trace.e("onUploadPhoto");
        PostFormBuilder builder = OkHttpUtils.post(this);
        builder.url("http://203.0.113.10:8090/fileServer/file/upload").tag(this);
        for (int i = 0; i < compressPaths.size(); i++) {
            String path = compressPaths.get(i);
            builder.addFile("files", BitmapUtil.getPhotoName(path), new File(path));
        }
        builder.tag(this).build().execute(new Callback<String>() {
            @Override
            public String parseNetworkResponse(Response response, int id) throws Exception {
                return response.body().string();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                delFiles();
                dismissLoadingDialog();
                showToastShort("上传图片失败！");
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                // The compressed copies are deleted as soon as any reply arrives, before parsing.
                delFiles();
                try {
                    Trace.e("response : " + response);
                    JSONObject object = new JSONObject(response);
                    List<String> urls = new ArrayList<>();
                    JSONArray data = object.optJSONArray("data");
                    // URLs are taken only when errno is 0 and data is a non-empty array, each
                    // element turned into a string. Otherwise urls stays empty and the comment is
                    // not posted. A reply without errno throws and lands in the catch below.
                    if ((object.getInt("errno") == 0) && (data != null) && (data.length() > 0)) {
                        for (int i = 0; i < data.length(); i++) {
                            urls.add(data.get(i).toString());
                        }
                    }
                    if (!urls.isEmpty()) {
                        onPostComment(urls);
                    } else showToastShort("未解析到urls");
                } catch (JSONException e) {
                    showToastShort("JSON解析异常");
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Deletes those compressed copies that still exist; compressPaths itself is left as is until
     * the next post click clears it.
     */
    private void delFiles() {
        for (int i = 0; i < compressPaths.size(); i++) {
            File file = new File(compressPaths.get(i));
            if (file.exists()) {
                file.delete();
            }
        }
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {
        activityId = bundle.getString(KEY_BUNDLE_ACTIVITY_ID);
        // A missing level becomes "", which behaves like any level other than "1" and "2": list2
        // is shown and there is no input bar.
        commentLevel = bundle.getString(KEY_BUNDLE_COMMENT_LEVEL, "");
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    protected void onReloadThe() {
        // Retries the current page without clearing, unlike onRefresh.
        requestComments();
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        clearData();
        requestComments();
    }

    @Override
    public void onLoadMore() {
        // Advanced before the request so the next unseen page is fetched.
        currentPage++;
        requestComments();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results only once the picker exists, so the picker's own results reach its
        // callback.
        if (pickerUtil != null) pickerUtil.onActivityResult(requestCode, resultCode, data);
    }
}

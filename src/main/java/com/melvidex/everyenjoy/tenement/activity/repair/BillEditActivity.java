/*
 * Lets a repairer view or set the bill for one repair order. On start it fetches the stored bill:
 * a nonzero price is shown read-only with its photos, otherwise the amount field, voice-fed
 * description and photo picker are enabled. Submitting asks for confirmation, then compresses any
 * photos one by one on a background thread, uploads them to the file server, and sends price,
 * description and the returned file list in a PATCH request. The submit flag guards this whole
 * chain against repeated clicks and is cleared on every failure path, while mHandler relays grid
 * clicks to the permission check, picker or browser.
 */
package com.melvidex.everyenjoy.tenement.activity.repair;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.acp.Acp;
import com.acp.AcpListener;
import com.acp.AcpOptions;
import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.library.http.builder.PostFormBuilder;
import com.melvidex.everyenjoy.library.localimage.utils.OnPhotoPickListener;
import com.melvidex.everyenjoy.library.localimage.utils.PhotoBrowserUtil;
import com.melvidex.everyenjoy.library.localimage.utils.PhotoPickerUtil;
import com.melvidex.everyenjoy.library.util.ClickProxy;
import com.melvidex.everyenjoy.library.util.DecimalUtils;
import com.melvidex.everyenjoy.library.util.PatternUtils;
import com.melvidex.everyenjoy.library.watcher.RMBInputTextWatcher;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.adapter.SelectLocalImageAdapter;
import com.melvidex.everyenjoy.tenement.databinding.ActivityBillEditBinding;
import com.melvidex.everyenjoy.tenement.fragment.TenementFragment;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.melvidex.everyenjoy.tenement.model.UploadPhotoResult;
import com.melvidex.everyenjoy.tenement.model.repairs.RepairDetail;
import com.melvidex.everyenjoy.tenement.model.repairs.service.BillResult;
import com.melvidex.everyenjoy.tenement.util.BDLocationUtil;
import com.melvidex.everyenjoy.tenement.util.BitmapUtil;
import com.melvidex.everyenjoy.tenement.util.CompressListener;
import com.melvidex.everyenjoy.tenement.util.LocationUtil;
import com.melvidex.everyenjoy.tenement.util.MyCompressUtil;
import com.melvidex.everyenjoy.tenement.util.iflytek.RecordUtil;
import com.melvidex.everyenjoy.tenement.viewutil.GridViewUtil;
import com.melvidex.everyenjoy.tenement.widget.MsgGridView;
import com.melvidex.everyenjoy.tenement.widget.MyRecordButton;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

public class BillEditActivity extends NewBaseActivity<ActivityBillEditBinding> implements View.OnClickListener {
    @Override
    protected void getBundleExtras(Bundle extras) {
        // Every request URL, the form id parameter and the location post use this id;
        // Bundle.getInt gives 0 when the extra is absent.
        repairId = extras.getInt("repairId");
    }

    private int repairId;
    private PhotoPickerUtil pickerUtil;
    MyRecordButton recordButton;//录音
    EditText prolongReason;
    MsgGridView gridView;
    TextView price;
    EditText input;
    Button submitBtn;
    /**
     * True when the server already holds a nonzero price; it decides whether an image tap opens
     * the editable picker preview or the read-only browser.
     */
    boolean hasInfo;
    private RecordUtil recordUtil;

    @Override
    protected boolean isRegisterEventBus() {
        // Registration is what lets onEventComing receive the single-photo event handled below.
        return true;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        switch (eventCenter.getEventCode()) {
            // An event with this code carries one image path, which is wrapped in a list and
            // merged into the grid exactly like a picker result.
            case 78785:
                String path = (String) eventCenter.getData();
                List<String> list = new ArrayList<>();
                list.add(path);
                onPhotoResult(list);
                break;
        }

    }

    private void bindMyViews() {
        prolongReason = getBinding().activityBillEditEdit;
        gridView = getBinding().activityBillEditGrid;
        recordButton = getBinding().activityBillEditRecordButton;
        input = getBinding().activityBillEditInput;
        price = getBinding().activityBillEditPrice;
        submitBtn = getBinding().activityBillEditSubmit;
        // Only the submit button routes to onClick, so onClick needs no view check; the submit
        // flag there is a second guard on top of ClickProxy.
        submitBtn.setOnClickListener(new ClickProxy(this));
    }

    @Override
    protected void initViewAndData() {
        bindMyViews();
        setTitle(getString(R.string.title_bill_edit));
        // RecordUtil writes recognised speech into prolongReason, so voice input fills the
        // description; onStart and onStop call it without a null check, so it must exist before
        // they run.
        recordUtil = new RecordUtil(this, prolongReason);
        recordButton.setRecordUtil(recordUtil);

        // The bill request decides the whole screen mode, so views are bound and the recorder
        // prepared before it is sent.
        requestBillInfo();
    }

    @Override
    protected void onStart() {
        super.onStart();
        recordUtil.onActivityStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        recordUtil.onActivityStop();
    }

    private void requestBillInfo() {
        OkHttpUtils
                .get(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url("https://shop.example/aapi/maintainsPrice/" + repairId)
                .addParams("id", String.valueOf(repairId))
                .build()
                .execute(new BaseCallback<BillResult>(this, this) {
                    @Override
                    public void onSuccess(BillResult response, int id) {
                        // The three price cases: 0 enables editing, a positive value such as 120.5
                        // fills description and price read-only, and a negative value sets nothing
                        // yet still counts as hasInfo, so the screen stays read-only.
                        if (response.price>0) {
                            prolongReason.setText(response.info);
                            price.setText(String.valueOf(response.price));
                        }
                        if (response.price==0){
                            initEditText();
                        }
                        hasInfo = response.price != 0;
                        submitBtn.setText(hasInfo?"已设置":"保存");
                        prolongReason.setEnabled(response.price == 0);
                        // With a stored bill the amount row and record button are hidden, leaving
                        // only the text, price and photos.
                        findViewById(R.id.activity_bill_edit_input_layout).setVisibility(hasInfo?View.GONE:View.VISIBLE);
                        recordButton.setVisibility(hasInfo?View.GONE:View.VISIBLE);
                        // Editable mode gets the add marker entry; read-only mode lists the stored
                        // file URIs instead.
                        initGrid(response, !hasInfo);
                    }

                    @Override
                    protected void onFailed(int errCode, String errMsg, BillResult response) {
                        super.onFailed(errCode, errMsg, response);
                        // Without bill data there is nothing to show or edit, so a failed fetch
                        // closes the screen after the base callback has run.
                        finish();
                    }
                });
    }

    private void initGrid(BillResult bean, boolean isEnable) {
        localImageAdapter = new SelectLocalImageAdapter(mPaths, this, mHandler);
        // The marker entry goes to index 0 here, while onPhotoResult and onCheckFinish append it
        // to the end of their rebuilt lists.
        if (isEnable) mPaths.add(0, "com.melvidex.everyenjoy.firstImage");
        else for (RepairDetail.FilesBean p : bean.files) mPaths.add(p.getUri());
        gridView.setAdapter(localImageAdapter);
        GridViewUtil.updateGridViewLayoutParams(gridView, 3);
    }

    private void initEditText() {
        input.addTextChangedListener(new RMBInputTextWatcher(originRMBString -> {
            // Empty input counts as "0"; input failing the two-decimal check is trimmed instead,
            // so "12." loses its trailing dot and becomes "12", and any other failing text falls
            // back to "0".
            String costTotal = TextUtils.isEmpty(originRMBString) ? "0" : originRMBString;
            if (!PatternUtils.isPositiveTwoDecimals(costTotal)) {
                if (costTotal.lastIndexOf(".") == (costTotal.length() - 1)) {
                    costTotal = costTotal.subSequence(0, costTotal.length() - 1).toString();
                } else if (costTotal.lastIndexOf(".0") == (costTotal.length() - 2)) {
                    costTotal = costTotal.subSequence(0, costTotal.length() - 2).toString();
                } else {
                    costTotal = "0";
                }
            }
            costCalculate(costTotal);
        }));

        input.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                // Moving the cursor to the end on focus keeps typing appended after the current
                // amount.
                input.setSelection(input.getText().toString().length());
            }
        });

        prolongReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The price TextView holds the formatted amount, so it is parsed again here;
                // unparsable text leaves cost at 0, which keeps the button disabled.
                float cost = 0;
                try {
                    cost = Float.parseFloat(price.getText().toString());
                } catch (NumberFormatException ignored) {
                }
                // Same enabling rule as costCalculate, so editing either the amount or the
                // description re-evaluates the button.
                submitBtn.setEnabled(cost > 0 && !TextUtils.isEmpty(prolongReason.getText().toString()));
            }
        });
    }

    /**
     * Shows the cleaned amount with two decimals and enables submit only when the amount is above
     * zero and a description exists; text failing the pattern is treated as 0.
     */
    public void costCalculate(String costTotal) {
        //取出所有数据使用Float进行计算后，再次显示
        float cost = 0;
        if (PatternUtils.isPositiveTwoDecimals(costTotal)) {
            cost = Float.parseFloat(costTotal);
        }
        price.setText(DecimalUtils.floatTo2Str(cost));
        submitBtn.setEnabled(cost > 0 && !TextUtils.isEmpty(prolongReason.getText().toString()));
    }

    private boolean submit;

    @Override
    public void onClick(View v) {
        // The flag is set before the dialog appears; cancel and dismiss clear it, while confirm
        // keeps it set until saveBill or a later callback fails, or success closes the screen.
        if (submit)
            return;
        submit = true;
        new AlertDialog.Builder(this).setTitle("温馨提示").setMessage("请仔细核对账单金额，提交后将会提醒业主进行账单确认。")
                .setPositiveButton("提交", (di, i) -> {
                    di.dismiss();
                    saveBill();
                }).setNegativeButton("取消", (di, i) -> {
                    di.dismiss();
                    submit = false;
                }).setOnCancelListener(di -> submit = false).show();
    }

    /**
     * Called with null when there are no photos, or with the URLs the file server returned; price
     * is the displayed two-decimal text.
     */
    private void onSubmit(List<String> files) {
        FormBody.Builder builder = new FormBody.Builder()
                .add("price", price.getText().toString())
                .add("info", prolongReason.getText().toString());
        String fileNames = null;
        if (files != null && files.size() > 0) {
            StringBuilder result = new StringBuilder();
            for (int i = 0; i < files.size(); i++) {
                result.append(files.get(i)).append(",");
            }
            // Joining and then dropping the last comma turns ["a", "b"] into "a,b"; the files
            // field is omitted when the list is empty.
            fileNames = result.substring(0, result.toString().length() - 1);
            if (!TextUtils.isEmpty(fileNames))
                builder.add("files", fileNames);
        }
        Trace.e("onSubmit files : " + (TextUtils.isEmpty(fileNames) ? "null" : fileNames));
        OkHttpUtils.patch(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url("https://shop.example/aapi/maintainLifePrice/" + repairId)
                .requestBody(builder.build())
                .build()
                .execute(new BaseCallback<EmptyResult>(this, BillEditActivity.this) {
                    @Override
                    public void onSuccess(EmptyResult response, int id) {
                        // After a successful save a one-off location is posted for this repair, a
                        // refresh event with TenementFragment's code is broadcast, and the screen
                        // closes, so submit is never cleared on this path.
                        BDLocationUtil.getInstance()
                                .context(BillEditActivity.this)
                                .postLocationOnce(repairId, "《设置账单》", false);
                        showToastShort("提交成功！");
                        EventBus.getDefault().post(new EventCenter<Integer>(TenementFragment.CODE_REFRESH));
                        finish();
                    }

                    @Override
                    protected void onFailed(int errCode, String errMsg, EmptyResult response) {
                        super.onFailed(errCode, errMsg, response);
                        // Clearing the flag lets the user press submit again after the base
                        // callback has reported the error.
                        submit = false;
                    }
                });
    }

    private void saveBill() {
        // The description is required even though the button state also checks it, because
        // confirmation can follow a later edit of the field.
        if (TextUtils.isEmpty(prolongReason.getText().toString())) {
            submit = false;
            showToastShort("请输入缴费描述");
            return;
        }
        showLoadingDialog();
        // With no paths the upload step is skipped and the bill goes out with no files field.
        if (localImageAdapter.getPaths().size() < 1) {
            onSubmit(null);
        } else {
            // Compression runs off the main thread; compressImg switches back with runOnUiThread
            // before uploading.
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    fromPaths = localImageAdapter.getPaths();
                    // Clearing first keeps compressed paths from an earlier failed attempt out of
                    // this upload.
                    compressPaths.clear();
                    compressImg();
                }
            }.start();
        }
    }

    private final int REQUEST_CODE_ADD_PICTURE = 1;
    private final int REQUEST_CODE_CHECK_PICTURE = 2;
    private ArrayList<String> mPaths = new ArrayList<>();
    private SelectLocalImageAdapter localImageAdapter;
    private List<String> compressPaths = new ArrayList<>();
    private ArrayList<String> fromPaths = new ArrayList<>();

    /**
     * Cursor into fromPaths for the compression chain; it is reset to 0 both on completion and on
     * failure so the next submit starts from the first image.
     */
    private int fileIndex = 0;

    private void compressImg() {
        // Each success callback advances the index and calls this again, so with three paths
        // images 0, 1 and 2 are compressed in order, then index 3 equals the size and the upload
        // starts on the UI thread.
        if (fileIndex == fromPaths.size()) {
            fileIndex = 0;
            runOnUiThread(this::onUploadPhotoNew);
        } else {
            MyCompressUtil.compressByCallback2(fromPaths.get(fileIndex), 50, this, new CompressListener() {
                @Override
                public void onSuccess(String compressPath) {
                    Trace.e("compressPath ->" + compressPath);
                    compressPaths.add(compressPath);
                    fileIndex++;
                    compressImg();
                }

                @Override
                public void onFailed(String errorMessage) {
                    Trace.e(errorMessage);
                    // A failed image stops the chain: temporary files made so far are deleted, the
                    // flag and loading dialog are released, and nothing is uploaded.
                    fileIndex = 0;
                    submit = false;
                    delFiles();
                    dismissLoadingDialog();
                    showToastShort("上传图片失败！");
                }
            });
        }
    }

    private void onUploadPhotoNew() {
        PostFormBuilder builder = OkHttpUtils
                .post(this)
                .url("http://203.0.113.10:8090/fileServer/file/upload");
        // All compressed files go into one multipart request under the same files field, each
        // named by BitmapUtil.getPhotoName.
        for (int j = 0; j < compressPaths.size(); j++) {
            String path = compressPaths.get(j);
            builder.addFile("files", BitmapUtil.getPhotoName(path), new File(path));
        }
        builder.build()
                .execute(new BaseCallback<UploadPhotoResult>(this, false, this) {
                    @Override
                    public void onSuccess(UploadPhotoResult response, int id) {
                        // Temporary files are removed as soon as the upload answers; an empty URL
                        // list is treated as failure and stops before the bill is sent.
                        delFiles();
                        if (response.data != null && response.data.size() > 0)
                            onSubmit(response.data);
                        else {
                            submit = false;
                            showToastShort("未解析到urls");
                        }
                    }

                    @Override
                    protected void onFailed(int errCode, String errMsg, UploadPhotoResult response) {
                        super.onFailed(errCode, errMsg, response);
                        submit = false;
                        delFiles();
                        showToastShort("上传图片失败！");
                    }
                });
    }

    /**
     * Runs on the main looper because the adapter posts its clicks here and the handlers touch
     * views and start dialogs.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SelectLocalImageAdapter.FLAG_CLICK_ADD:
                    // Adding photos requires read storage permission; refusing it shows the
                    // refused permissions and closes the screen.
                    Acp.getInstance(BillEditActivity.this).request(new AcpOptions.Builder()
                                    .setShowApplyDialog(true)
                                    .setDeniedMessage("您拒绝权限申请，该功能将不能正常使用，您可以去设置页面重新授权")
                                    .setRationalMessage("为了正常使用相册相关功能，我们需要申请存储权限，您可在接下来的弹窗中授权")
                                    .setDeniedCloseBtn("关闭")
                                    .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                                    .build(),
                            new AcpListener() {
                                @Override
                                public void onGranted() {
                                    initPhotoPicker();
                                    // The picker limit is 9 minus the entries already in the
                                    // adapter, so with 4 entries at most 5 more can be chosen.
                                    pickerUtil.setMaintainType("居家服务", 17).setAddTimeAble(true).showPickerDialog(
                                            PreferenceUtil.readString("user.name"),
                                            9 - localImageAdapter.getPaths().size());
                                }

                                @Override
                                public void onDenied(java.util.List<String> permissions) {
                                    showToastShort(permissions.toString() + "权限拒绝");
                                    finish();
                                }
                            });
                    break;
                case SelectLocalImageAdapter.FLAG_CLICK_IMAGE:
                    int position = (int) msg.obj;
                    // In editable mode a tap opens the picker's preview, which can return a
                    // changed list through onCheckFinish; with a stored bill the photos are only
                    // browsed.
                    if (!hasInfo) {
                        initPhotoPicker();
                        pickerUtil.checkPicture(position, localImageAdapter.getPaths());
                    } else PhotoBrowserUtil.toPhotoBrowser(BillEditActivity.this, position, localImageAdapter.getPaths());
                    break;
            }
        }
    };

    private void initPhotoPicker() {
        // The picker is created once and reused so onActivityResult can keep forwarding results to
        // the same instance.
        if (pickerUtil == null)
            pickerUtil = new PhotoPickerUtil(this, new OnPhotoPickListener() {
                @Override
                public void onResult(List<String> data) {
                    onPhotoResult(data);

                }

                @Override
                public void onCheckFinish(ArrayList<String> paths) {
                    // The preview returns the remaining paths; the marker is appended and a fresh
                    // adapter replaces the old one so later size checks use this list.
                    paths.add("com.melvidex.everyenjoy.firstImage");
                    localImageAdapter = new SelectLocalImageAdapter(paths, BillEditActivity.this, mHandler);
                    gridView.setAdapter(localImageAdapter);
                    GridViewUtil.updateGridViewLayoutParams(gridView, 4);
                }
            }, LocationUtil.getGardenGpsBeans());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results arrive only after the picker has been created, so the null check skips results
        // from before any picker use.
        if (pickerUtil != null) {
            pickerUtil.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Removes the compressed copies after upload or failure; entries already gone are skipped.
     */
    private void delFiles() {
        for (int i = 0; i < compressPaths.size(); i++) {
            File file = new File(compressPaths.get(i));
            if (file.exists()) {
                file.delete();
            }
        }
    }

    private void onPhotoResult(List<String> data) {
        ArrayList<String> paths = new ArrayList<>();
        // New paths are appended to the current adapter list when it has entries, otherwise to a
        // new list, and the marker is appended before the adapter is rebuilt.
        if (localImageAdapter.getPaths().size() > 0) paths = localImageAdapter.getPaths();
        paths.addAll(data);
        paths.add("com.melvidex.everyenjoy.firstImage");
        localImageAdapter = new SelectLocalImageAdapter(paths, BillEditActivity.this, mHandler);
        gridView.setAdapter(localImageAdapter);
        GridViewUtil.updateGridViewLayoutParams(gridView, 4);
    }

    @Override
    protected View getLoadingTargetView() {
        // Returning null gives the base activity no view to cover with its loading state.
        return null;
    }
}

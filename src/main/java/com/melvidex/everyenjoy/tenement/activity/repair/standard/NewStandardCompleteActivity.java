/*
 * Screen for carrying out one standard item of a repair. It reads the standard model, the points
 * and the total score from the launch extras, loads the detail for the header by standard id, and
 * lets the user write a note (typed, or dictated through RecordUtil), attach photos and submit.
 * initView needs model from getBundleExtras, and the editText, recordButton and question views
 * that initList looks up. Submitting sends a PATCH form built by createBuilder. On success, a
 * requestState of 2 leads to a prompt for how many linked reports to create; those are opened one
 * by one through onActivityResult. Any other state returns RESULT_OK.
 */
package com.melvidex.everyenjoy.tenement.activity.repair.standard;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.library.http.callback.Callback;
import com.melvidex.everyenjoy.library.http.utils.GsonUtils;
import com.melvidex.everyenjoy.library.util.ClickProxy;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.NewAddPhotoBaseActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.RepairsCreateByActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.standard.question.StandardQuestionActivity;
import com.melvidex.everyenjoy.tenement.holder.standard.StandardDetailHeader;
import com.melvidex.everyenjoy.tenement.holder.standard.point.PointDoViewListener;
import com.melvidex.everyenjoy.tenement.holder.standard.point.StandardPointHolder;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.melvidex.everyenjoy.tenement.model.standard.StandardDetailResult;
import com.melvidex.everyenjoy.tenement.model.standard.StandardModel;
import com.melvidex.everyenjoy.tenement.model.standard.point.StandardPoint;
import com.melvidex.everyenjoy.tenement.util.BDLocationUtil;
import com.melvidex.everyenjoy.tenement.util.iflytek.RecordUtil;
import com.melvidex.everyenjoy.tenement.widget.MyRecordButton;

import de.greenrobot.event.EventBus;

import em.sang.com.allrecycleview.holder.CustomPeakHolder;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Response;

/**
 * 处理标准页
 */
public class NewStandardCompleteActivity extends NewAddPhotoBaseActivity<StandardPoint> implements OnToolsItemClickListener<StandardPoint>, StandardPointHolder.ScoreInterface {

    /**
     * Extra key for the serialized ArrayList of StandardPoint; it is absent (null) when the caller
     * passes no points.
     */
    public static final String KEY_EXTRAS_POINTS = "key.extras.points";
    /**
     * Extra key for the total score; both score and currentScore start from it.
     */
    public static final String KEY_EXTRAS_SCORE = "key.extras.score";

    /**
     * Read from the "MS" extra. Its questionModelId, info, urls and state drive initView, and its
     * id is the path id used on submit.
     */
    protected StandardModel model;
    /**
     * Stays false here; the offline subclass sets it to true.
     */
    protected boolean isOffline;
    protected StandardDetailHeader detailHeader;
    protected ArrayList<StandardPoint> points;
    protected EditText editText;
    protected StandardDetailResult result;
    /**
     * When false and the model has no stored info, the note field is hidden.
     */
    protected boolean canDo;
    LinearLayout question;
    MyRecordButton recordButton;
    private boolean isDoingSubmit; // 表示正在提交
    /**
     * Sent as the "state" form field. A value of 2 makes afterSubmit ask for linked reports
     * instead of closing.
     */
    protected int requestState = 1; // 提交的状态
    protected int score; // 总分
    /**
     * Moved by point picking in the record subclass; negative values are reported as 0 wherever it
     * is sent or shown.
     */
    protected int currentScore; // 当前得分
    protected String standardId;
    private String repairId;
    private String maintainType;
    private int maintainTypeId;

    /**
     * Number of linked reports still to create. The dialog keeps it at 1 or more, and each
     * successful creation lowers it by 1.
     */
    protected int createCount = 1; // 创建的关联报事个数

    private RecordUtil recordUtil;

    private int questionRequestCode = 193;

    /**
     * Also posted with the success event and used in the location label, where 1 gives "完成" and
     * anything else gives "异常".
     */
    protected int submitType = 1; // 提交类型，1 处理标准完成 2 处理标准异常

    @Override
    public void initView() {
        requestData();
        initTitle();

        // The question entry is shown only when the model points at a questionnaire (non-zero
        // questionModelId).
        question.setVisibility(model.questionModelId == 0 ? View.GONE : View.VISIBLE);
        question.setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("key.question.id", model.questionModelId);
                bundle.putInt("key.standard.id", model.id);
                bundle.putString("key.repair.id", repairId);

                readyGoForResult(StandardQuestionActivity.class, questionRequestCode, bundle);
            }
        }));

        if(!TextUtils.isEmpty(model.info)) {
            editText.setText(model.info);
        }
        // Hidden only when both conditions hold: no stored note and no right to edit. For example,
        // empty info with canDo false gives GONE.
        editText.setVisibility(TextUtils.isEmpty(model.info) && !canDo ? View.GONE : View.VISIBLE);
        if (model.urls != null) {
            photos.addAll(model.urls);
        }
        // Any non-zero state makes the note read-only: TYPE_NULL stops the soft keyboard from
        // editing it.
        if (model.state != 0) {
            editText.setInputType(InputType.TYPE_NULL);
        }

        // Dictated text is written into editText; the button in the edit header drives this
        // RecordUtil.
        recordUtil = new RecordUtil(this, editText);
        recordButton.setRecordUtil(recordUtil);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // recordUtil is still null if onStart runs before initView has created it.
        if(recordUtil != null) {
            recordUtil.onActivityStart();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if(recordUtil != null) {
            recordUtil.onActivityStop();
        }
    }

    /**
     * 请求网络数据
     */
    protected void requestData() {
        // GET by standardId, parsed into result and passed to the header. Errors are only printed,
        // so on failure the header keeps no detail.
        OkHttpUtils.get(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url("https://shop.example/aapi/patrolStandardById/" + standardId)
                .addParams("id", standardId)
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        // The raw body string is what onResponse receives as its Object argument.
                        return response.body().string();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(Object response, int id) {
                        Trace.d("response : " + response.toString());
                        result = GsonUtils.gsonToBean(String.valueOf(response), StandardDetailResult.class);
                        detailHeader.setDetailResult(result);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    protected void initPhotoPicker() {
        // Caps the picker at 15 photos; the value is assigned before the base setup runs.
        maxCount = 15;
        super.initPhotoPicker();
        // The maintain type reaches the picker only when the caller supplied one.
        if (!TextUtils.isEmpty(maintainType)) {
            pickerUtil.setMaintainType(maintainType, maintainTypeId);
        }
    }

    @Override
    protected void onPhotoAdded(List<String> paths) {
        super.onPhotoAdded(paths);
        if(isOffline) { // 离线状态

        } else {
            if(result == null || result.urls.isEmpty()) { // 不需要校验

            } else {
                if(paths.isEmpty()) { // 未选择照片

                }else { // 选择了照片

                }
            }
        }
    }

    @Override
    protected boolean getDeleteAble() {
        // Photos can be removed only while the item is unprocessed (state 0), the same state in
        // which the note stays editable.
        return this.model.state == 0;
    }

    @Override
    protected boolean checkPhoto() {
        // Photos are demanded only when the model's havePhoto flag equals 1.
        return model.havePhoto == 1;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        if(extras != null) {
            canDo = extras.getBoolean("canDo");
        }
        if(extras != null && extras.getSerializable("MS") != null) {
            model = (StandardModel) extras.getSerializable("MS");
        }
        // Everything from here on reads extras without a null guard, unlike the two reads above.
        repairId = extras.getString("id");
        Trace.e("standard complete repairId : " + repairId);
        standardId = extras.getString("standardId");
        points = (ArrayList<StandardPoint>) extras.getSerializable(NewStandardCompleteActivity.KEY_EXTRAS_POINTS);
        // A missing score extra gives 0 for both fields, since Bundle.getInt defaults to 0.
        currentScore = score = extras.getInt(KEY_EXTRAS_SCORE);
        maintainType = extras.getString("maintainType");

        maintainTypeId = extras.getInt("maintainTypeId");
    }

    @Override
    protected void initList() {
        super.initList();
        // The detail header is added first; the record subclass inserts its point header at index
        // 1, right after it.
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_standard_detail, content.getRecyclerView(), false);
        detailHeader = new StandardDetailHeader(this, headerView);
        getAdapter().addHead(detailHeader);

        View editView = LayoutInflater.from(this).inflate(R.layout.header_standard_complete, content.getRecyclerView(), false);
        // The note, record button and question entry live in this edit header, which sits after
        // the list items because hasEdit is true.
        getAdapter().setEditHeader(new CustomPeakHolder<>(editView));
        getAdapter().hasEdit = true;
        editText = editView.findViewById(R.id.header_standard_complete_input);
        recordButton = editView.findViewById(R.id.header_standard_complete_record_button);
        question = editView.findViewById(R.id.header_standard_complete_question);
    }

    @Override
    protected int calcSpanSize(int position) {
        // Full width applies to the tops, headers and list items, to the edit header right after
        // them, and to everything past the body. Only the positions in between take one column
        // each. Example: with 0 tops, 1 header, 3 list items and hasEdit set, positions 0–4 span
        // columnSize, and the following positions up to 1 + bodySize take 1 column.
        if(position < adapter.getTops().size() + adapter.getHeaderSize() + getAdapter().getListSize()
                || (position == adapter.getTops().size() + adapter.getHeaderSize() + getAdapter().getListSize() && getAdapter().hasEdit)
                || position >= adapter.getTops().size() + adapter.getHeaderSize() + adapter.getBodySize()){
            return columnSize;
        }else{
            return 1;
        }
    }

    @Override
    public DefaultAdapterViewListener<StandardPoint> getViewListener() {
        return new PointDoViewListener(this, this);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_standard_point;
    }

    /**
     * Nothing happens here; the record subclass opens a count picker instead.
     */
    @Override
    public void onItemClick(int position, StandardPoint item) {

    }

    protected void initTitle() {
        setTitle(getString(R.string.label_standard_complete));
    }

    @Override
    protected void onSubmit(List<String> pathList) {
        // Pre-uploaded file paths from the base class are folded into the form.
        FormBody.Builder builder = createBuilder(pathList);

        OkHttpUtils.patch(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url("https://shop.example/aapi/maintainPatrol/" + model.id)
                .requestBody(builder.build())
                .build()
                .execute(new BaseCallback<EmptyResult>(this) {
                    @Override
                    protected void onFailed(int errCode, String msg, EmptyResult result) {
                        super.onFailed(errCode, msg, result);
                        isDoingSubmit = false;
                        dismissLoadingDialog();
                        delFiles();
                    }

                    @Override
                    public void onSuccess(EmptyResult result, int id) {
                        // 处理标准保存位置信息
                        BDLocationUtil.getInstance().context(NewStandardCompleteActivity.this)
                                .postLocationOnce(Integer.parseInt(repairId),
                                        "《处理标准》" + NewStandardCompleteActivity.this.model.id + "-" + NewStandardCompleteActivity.this.model.patrolStandardName + "-" + (submitType == 1 ? "完成" : "异常"),
                                        false);

                        isDoingSubmit = false;
                        dismissLoadingDialog();
                        showToastShort("提交成功！");
                        // Listeners receive event code 1004 carrying submitType.
                        EventBus.getDefault().post(new EventCenter<>(1004, submitType));
                        // Runs only after a successful response; a failure leaves the screen open
                        // and deletes local files.
                        afterSubmit();
                    }
                });
    }

    /**
     * 构建请求参数
     * @param pathList
     */
    protected FormBody.Builder createBuilder(List<String> pathList) {
        // id, state and info are always sent; the point fields are added only when points were
        // passed.
        FormBody.Builder builder = new FormBody.Builder()
                .add("id", model.id + "")
                .add("state", requestState + "")
                .add("info", editText.getText().toString());
        if(points != null && points.size() > 0) {
            builder.add("patrolStandardPoint", GsonUtils.gsonString(points));
            // A negative score is sent as "0". For example, currentScore -5 gives point "0".
            builder.add("point", String.valueOf(currentScore < 0 ? 0 : currentScore));
            showToastCenter("point : " + String.valueOf(currentScore < 0 ? 0 : currentScore));
        }

        if(pathList != null && pathList.size() > 0) {
            StringBuilder builder1 = new StringBuilder();
            for(int i = 0; i < pathList.size(); i++) {
                builder1.append(pathList.get(i)).append(",");
            }
            // Removes the trailing comma. For example, [a, b] builds "a,b," and becomes "a,b".
            String path = builder1.toString().substring(0, builder1.toString().length() - 1);
            // A list holding a single empty path joins to "", so the files field is left out.
            if(!TextUtils.isEmpty(path)) {
                builder.add("files", path);
            }
        }

        return builder;
    }

    /**
     * 处理标准完成(关闭界面)
     */
    private void afterSubmit() {
        // The abnormal state leads to linked-report creation; any other state closes the screen
        // with RESULT_OK.
        if(requestState == 2) { // 异常 跳转关联报事
            inputCreateCount();
        } else {
            onFinish();
        }
    }

    private void onFinish() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * 填写报事数量
     */
    private void inputCreateCount() {
        // The dialog cannot be dismissed by back or outside touch. Only OK, which starts creation,
        // or Cancel, which finishes, closes it.
        View layout = LayoutInflater.from(this).inflate(R.layout.dialog_repair_create, null);
        TextView dialogMessage = layout.findViewById(R.id.dialog_repair_create_message);
        dialogMessage.setText("标准异常，是否发起新的相关报事？(若发起，请调整报事数量)");
        View add = layout.findViewById(R.id.dialog_repair_create_add);
        View subtract = layout.findViewById(R.id.dialog_repair_create_subtract);
        TextView count = layout.findViewById(R.id.dialog_repair_create_count);
        count.setText(String.valueOf(createCount));
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                createCount++;
                count.setText(String.valueOf(createCount));
            }
        });

        subtract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Decrementing is allowed only while the shown count is above 1, so createCount
                // never drops below 1. Increments have no upper bound.
                if(Integer.parseInt(count.getText().toString()) > 1) {
                    createCount--;
                    count.setText(String.valueOf(createCount));
                } else {
                    showToastCenter("报事数量不能小于1");
                }
            }
        });

        AlertDialog dialog = new AlertDialog.Builder(NewStandardCompleteActivity.this)
                .setView(layout)
                .setCancelable(false)
                .create();
        layout.findViewById(R.id.dialog_repair_create_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toCreateRepair();
                dialog.dismiss();
            }
        });
        layout.findViewById(R.id.dialog_repair_create_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                onFinish();
            }
        });
        // A transparent window background lets the custom layout show its own shape.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * 创建新的关联报事
     */
    private void toCreateRepair() {
        // The launch extras are reused so the creation screen sees the same context, plus the
        // parent repair, photos, note and linked standard.
        Bundle bundle = getIntent().getExtras();
        if(bundle == null) bundle = new Bundle();
        bundle.putString("parentId", repairId);
        bundle.putBoolean("typeChangeAble", true);
        bundle.putStringArrayList("photoPath", fromPaths);
        bundle.putString("content", editText.getText().toString());
        // 关联标准ID
        bundle.putInt("patrolStandardId", model.patrolStandard);
        readyGoForResult(RepairsCreateByActivity.class, RepairsCreateByActivity.REQUEST_CODE, bundle);
    }

    @Override
    protected void onEventComing(EventCenter center) {
        super.onEventComing(center);
    }

    @Override
    public int getScore() {
        return score;
    }

    @Override
    public int getCurrentScore() {
        // Clamped to 0 so holders never display a negative score, matching the value createBuilder
        // sends.
        return currentScore < 0 ? 0 : currentScore;
    }

    @Override
    public boolean showCounts() {
        // Point counts and scores are hidden here; the record subclass turns both on.
        return false;
    }

    @Override
    public boolean showScore() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each OK result lowers createCount and relaunches until it reaches 0. For example, a
        // count of 3 gives launch, OK→2 relaunch, OK→1 relaunch, OK→0 finish. Any other result
        // ends the chain at once.
        if(requestCode == RepairsCreateByActivity.REQUEST_CODE) {
            if(resultCode == RESULT_OK) {
                if(--createCount > 0) {
                    toCreateRepair();
                } else {
                    onFinish();
                }
            } else {
                onFinish();
            }

        }

        if(requestCode == questionRequestCode && resultCode == RESULT_OK) {
            questionComplete = true;
        }
    }

    @Override
    protected boolean checkCondition() {
        // No extra precondition here; the record subclass requires a non-empty note.
        return true;
    }

    private boolean questionComplete;
}

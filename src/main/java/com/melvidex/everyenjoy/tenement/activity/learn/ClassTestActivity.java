/*
 * Shows a questionnaire linked to a video and submits the answers. requestQuestions loads the
 * questions for videoId (set from the "videoId" extra) and flattens them into one list of
 * TestOption rows: questions of type 1 or 4 that have options add one row per option, and any
 * other question adds one row of type 3. Taps arrive in onItemClick, which builds one AnswerBean
 * per question in answerMap, and isChecked reads the same map so the view listener can draw each
 * option's state. The right-hand button submits only when every question has an entry, then posts
 * the answers and closes the screen.
 */
package com.melvidex.everyenjoy.tenement.activity.learn;

import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.RecyclerBaseActivity;
import com.melvidex.everyenjoy.tenement.adapter.learn.TestAdapter;
import com.melvidex.everyenjoy.tenement.holder.learn.ClassTestCheckedListener;
import com.melvidex.everyenjoy.tenement.holder.learn.ClassTestViewListener;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.melvidex.everyenjoy.tenement.model.learn.AnswerBean;
import com.melvidex.everyenjoy.tenement.model.learn.TestOption;
import com.melvidex.everyenjoy.tenement.model.learn.TestQuestion;
import com.melvidex.everyenjoy.tenement.model.learn.TestResult;
import com.melvidex.everyenjoy.tenement.widget.learn.TestDecoration;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import de.greenrobot.event.EventBus;

import em.sang.com.allrecycleview.adapter.DefaultAdapter;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class ClassTestActivity extends RecyclerBaseActivity<TestOption> implements ClassTestCheckedListener, OnToolsItemClickListener<TestOption> {

    /**
     * Keys are question ids as strings, one entry per answered question. onRightClick compares its
     * size with the question count to decide whether the form is complete.
     */
    private Map<String, AnswerBean> answerMap = new HashMap<>();
    private List<TestQuestion> questionList;
    private int videoId;

    @Override
    public int getItemLayoutId() {
        return 0;
    }

    @Override
    public DefaultAdapterViewListener<TestOption> getViewListener() {
        return new ClassTestViewListener(this, this);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    protected DefaultAdapter<TestOption> createAdapter() {
        return new TestAdapter(this, data, getViewListener());
    }

    @Override
    public void initView() {
        requestQuestions();
        setRightImg(R.drawable.submit);
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        // Completeness is only a count. A type 4 entry is removed when its last option is
        // unchecked, so that question stops counting.
        if (questionList == null || questionList.isEmpty() || answerMap.size() < questionList.size()) {
            showToastCenter("请完成问卷");
        } else {
            postResult();
        }
    }

    private void postResult() {
        Map<String, Object> myParam = new HashMap<>();
        // The paper id comes from the first question alone.
        myParam.put("paperId", questionList.get(0).paperId);
        myParam.put("staffId", PreferenceUtil.readInt("userId"));
        myParam.put("videoId", videoId);
        myParam.put("scoreReceive", answerMap.values());
        // Only fields marked @Expose are written, so any AnswerBean fields without that annotation
        // are left out of the posted JSON.
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.excludeFieldsWithoutExposeAnnotation();
        Gson gson = gsonBuilder.create();

        Trace.w("myJson : " + gson.toJson(myParam));
        OkHttpUtils
                .postString(this)
                .url("https://shop.example/aapi/lecturerScore/saveLecturerScore")
                .content(gson.toJson(myParam))
                .build()
                .execute(new BaseCallback<EmptyResult>(this, this) {
                    @Override
                    public void onSuccess(EmptyResult emptyResult, int id) {
                        ClassTestActivity.this.showToastCenter("感谢反馈！~");
                        // Code 9197 carries the video id that was scored.
                        EventBus.getDefault().post(new EventCenter<>(9197, ClassTestActivity.this.videoId));
                        ClassTestActivity.this.finish();
                    }
                });
    }

    private void requestQuestions() {
        OkHttpUtils
                .get(this)
                .url("https://shop.example/aapi/lecturerScore/getByVideoId")
                .addParams("videoId", String.valueOf(videoId))
                .build()
                .execute(new BaseCallback<TestResult>(this, this) {
                    @Override
                    public void onSuccess(TestResult testResult, int id) {
                        questionList = testResult.list;
                        // Titles are numbered from 1 in server order; for example, the third
                        // question with stem "X" gives every one of its rows the title "3. X".
                        for (int i = 0; i < questionList.size(); i++) {
                            TestQuestion bean = questionList.get(i);
                            // A type 1 or 4 question with no options falls through to the single
                            // type 3 row below.
                            if (bean != null && (bean.questionType == 1 || bean.questionType == 4) && bean.option != null && bean.option.size() > 0) {
                                for (int j = 0; j < bean.option.size(); j++) {
                                    bean.option.get(j).questionTitle = (i + 1) + ". " + bean.stem;
                                    bean.option.get(j).questionType = bean.questionType;
                                }
                                data.addAll(bean.option);
                            } else if (bean != null) {
                                TestOption option = new TestOption();
                                option.questionId = bean.id;
                                option.questionType = 3;
                                option.questionTitle = (i + 1) + ". " + bean.stem;
                                data.add(option);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    protected void initList() {
        super.initList();
        content.getRecyclerView().addItemDecoration(new TestDecoration(this, data)
                .setColorTitleBg(Color.WHITE)
                .setColorTitleFont(ContextCompat.getColor(this, R.color.text_color))
                .setAddPadding(0)
                .setColorLine(ContextCompat.getColor(this, R.color.theme_color_brown)));
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        videoId = extras.getInt("videoId");
    }

    @Override
    public void onItemClick(int position, TestOption item) {
        String key = String.valueOf(item.questionId);
        AnswerBean bean;
        // An existing entry is reused, so picks on a type 4 question add up across taps.
        if (answerMap.get(key) == null) {
            bean = new AnswerBean();
            bean.questionId = item.questionId;
        } else {
            bean = answerMap.get(key);
        }
        // Type 1 overwrites the answer, so tapping another option of the same question replaces
        // the earlier pick.
        if (item.questionType == 1) {
            bean.userAnswer = item.optionNum;
            bean.optionsContent = item.content;
            bean.optionIds = String.valueOf(item.id);
        } else if (item.questionType == 4) {
            // Tapping an option already in userAnswer removes it from all three strings; otherwise
            // it is appended. Example: userAnswer "A,C", optionsContent "a|c", optionIds "11,13";
            // tapping C (id 13) leaves "A", "a", "11".
            if (!TextUtils.isEmpty(bean.userAnswer) && bean.userAnswer.contains(item.optionNum)) {
                bean.userAnswer = bean.userAnswer
                        .replace(item.optionNum + ",", "")
                        .replace("," + item.optionNum, "")
                        .replace(item.optionNum, "");
                bean.optionsContent = removeItem(bean.optionsContent, item.content, "|");
                bean.optionIds = removeItem(bean.optionIds, String.valueOf(item.id), ",");
            } else {
                if (!TextUtils.isEmpty(bean.userAnswer)) {
                    bean.userAnswer += ("," + item.optionNum);
                    bean.optionsContent += ("|" + item.content);
                    bean.optionIds += ("," + item.id);
                } else {
                    bean.userAnswer = item.optionNum;
                    bean.optionsContent = item.content;
                    bean.optionIds = String.valueOf(item.id);
                }
            }
        } else {
            // For other types the row's content is stored as optionsContent and userAnswer is
            // cleared.
            bean.userAnswer = "";
            bean.questionId = item.questionId;
            bean.optionsContent = item.content;
        }
        bean.questionType = item.questionType;
        if (item.questionType == 4 && TextUtils.isEmpty(bean.userAnswer)) {
            answerMap.remove(key);
        } else {
            answerMap.put(key, bean);
        }
        // Choice rows are redrawn so each option picks up its new state through isChecked.
        if (item.questionType == 1 || item.questionType == 4) {
            adapter.notifyDataSetChanged();
        }
        // The row's content is given focus so it can take input.
        if (item.questionType == 3) {
            content.setFocusable(true);
            content.setFocusableInTouchMode(true);
            content.requestFocus();
        }
    }

    @Override
    public void hideSoftInput(IBinder token) {
        // Focus moves to the container before the keyboard is hidden.
        content.setFocusable(true);
        content.setFocusableInTouchMode(true);
        content.requestFocus();
        super.hideSoftInput(token);
    }

    @Override
    public boolean isChecked(int questionId, int optionId) {
        // An option counts as checked when its id is one of the comma-separated entries in the
        // question's stored optionIds string.
        return answerMap.containsKey(String.valueOf(questionId)) &&
                !TextUtils.isEmpty(answerMap.get(String.valueOf(questionId)).optionIds) &&
                ("," + answerMap.get(String.valueOf(questionId)).optionIds + ",").contains("," + optionId + ",");
    }

    /**
     * Splits on the literal separator (quoted, with limit -1 so empty parts are kept), drops only
     * the first part equal to item, and joins the rest. For example, "a|b|a" with item "a" gives
     * "b|a"; if the item is absent, the parts are joined back unchanged.
     */
    private static String removeItem(String joined, String item, String separator) {
        StringBuilder sb = new StringBuilder();
        boolean removed = false;
        boolean first = true;
        for (String part : joined.split(Pattern.quote(separator), -1)) {
            if (!removed && part.equals(item)) {
                removed = true;
                continue;
            }
            if (!first) {
                sb.append(separator);
            }
            sb.append(part);
            first = false;
        }
        return sb.toString();
    }
}

/*
 * Lets the user answer a paged list of standard questions for one repair and submit the chosen
 * options, or view answers already on record. initView loads the first page, and onLoadMore loads
 * later pages through requestQuestions. Each non-empty load calls getAnswer, and if the server
 * returns stored answers, setAnswer marks them and turns off editing. Until then, onItemClick
 * records one choice per question in checkedArray, and onRightClick sends those choices only once
 * every question in the current list has one.
 */
package com.melvidex.everyenjoy.tenement.activity.repair.standard.question;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.RecyclerBaseActivity;
import com.melvidex.everyenjoy.tenement.adapter.StandardQuestionAdapter;
import com.melvidex.everyenjoy.tenement.holder.standard.question.StandardOptionListener;
import com.melvidex.everyenjoy.tenement.holder.standard.question.StandardQuestionListener;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.melvidex.everyenjoy.tenement.model.standard.question.AnswerModel;
import com.melvidex.everyenjoy.tenement.model.standard.question.AnswerResult;
import com.melvidex.everyenjoy.tenement.model.standard.question.StandardQuestion;
import com.melvidex.everyenjoy.tenement.model.standard.question.StandardQuestionResult;

import em.sang.com.allrecycleview.adapter.DefaultAdapter;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.List;

public class StandardQuestionActivity extends RecyclerBaseActivity<StandardQuestion> implements OnToolsItemClickListener<StandardQuestion> {

    /**
     * One-based page number sent as pageNo; onLoadMore raises it before each further request.
     */
    private int currentPage = 1;

    public static final String KEY_QUESTION_ID = "key.question.id";
    public static final String KEY_REPAIR_ID = "key.repair.id";
    public static final String KEY_STANDARD_ID = "key.standard.id";

    /**
     * Defaults to -1 when the extra is absent, which makes initView close the screen.
     */
    private int questionId;
    private int standardId;
    private String repairId;
    /**
     * Holds only the list from the most recent non-null page, while data keeps every page, so
     * submission checks and sends this list alone.
     */
    private List<StandardQuestion> questions;
    private List<AnswerModel> questionAnswers;
    
    /**
     * Maps question id to checked option id; a later click on the same question overwrites its
     * entry.
     */
    private SparseIntArray checkedArray;

    @Override
    public DefaultAdapterViewListener<StandardQuestion> getViewListener() {
        return new StandardQuestionListener();
    }

    @Override
    public int getItemLayoutId() {
        return 0;
    }

    @Override
    public void initView() {
        setRightImg(R.drawable.submit);
        // Created before the id check so onItemClick and onRightClick never see it null once
        // initView has run.
        checkedArray = new SparseIntArray();
        if (questionId == -1) {
            showToastCenter("不正确的模板ID");
            finish();
            return;
        }
        setTitle("标准模板");
        requestQuestions();
    }

    private void requestQuestions() {
        OkHttpUtils.get(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url("https://api.example/aapi/question")
                .addParams("id", String.valueOf(questionId))
                .addParams("pageNo", String.valueOf(currentPage))
                .addParams("pageSize", "100")
                .build()
                .execute(new BaseCallback<StandardQuestionResult>(this, this) {
                    @Override
                    public void onSuccess(StandardQuestionResult result, int id) {
                        if (result.questions != null) {
                            questions = result.questions;
                            data.addAll(questions);
                        }
                        // An empty list after the first page still goes to restoreView, so an
                        // empty later page keeps the rows already shown.
                        if (data.size() == 0 && currentPage == 1) {
                            showNormal();
                        } else {
                            restoreView();
                            // Stored answers are fetched only after questions exist, because
                            // setAnswer matches answers against questions by position.
                            getAnswer();
                        }
                        // Load-more and the bottom view stay on only when the page returned
                        // a full page of 100 questions. Any other count ends paging.
                        content.setLoadMoreEnable(questions != null && questions.size() == 100);
                        content.setHasBottom(questions != null && questions.size() == 100);
                        ((StandardQuestionAdapter) adapter).refresh();
                    }
                });
    }

    @Override
    protected void onRightClick() {
        // Nothing is sent when no page has loaded, which also keeps the substring calls below off
        // empty builders.
        if (questions == null || questions.isEmpty()) {
            return;
        }
        StringBuilder questionIdBuilder = new StringBuilder();
        StringBuilder optionBuilder = new StringBuilder();
        for (StandardQuestion question : questions) {
            // The first question without an entry stops the submit and names that question in the
            // toast.
            if (checkedArray.indexOfKey(question.id) < 0) {
                showToastCenter("请完成\"" + question.title + "\"");
                return;
            }
            // Each id gets a trailing comma that the substring below removes; ids 3 and 7 with
            // options 12 and 20 give "3,7" and "12,20".
            questionIdBuilder.append(String.valueOf(question.id)).append(",");
            optionBuilder.append(String.valueOf(question.getCheckedOptionId())).append(",");
        }
        OkHttpUtils.post(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url("https://api.example/aapi/questionAnswer")
                .addParams("maintainId", repairId)
                .addParams("patrolStandardId", String.valueOf(standardId))
                .addParams("questionIds", questionIdBuilder.substring(0, questionIdBuilder.length() - 1))
                .addParams("questionOptionIds", optionBuilder.substring(0, optionBuilder.length() - 1))
                .build()
                .execute(new BaseCallback<EmptyResult>(this, this) {
                    @Override
                    public void onSuccess(EmptyResult emptyResult, int id) {
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

    private void getAnswer() {
        OkHttpUtils.get(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url("https://api.example/aapi/questionAnswer")
                .addParams("maintainId", repairId)
                .addParams("patrolStandardId", String.valueOf(standardId))
                .build()
                .execute(new BaseCallback<AnswerResult>(this, this) {
                    @Override
                    public void onSuccess(AnswerResult answerResult, int id) {
                        // With no stored answers the screen stays editable and nothing is marked.
                        if (answerResult.questionAnswers == null || answerResult.questionAnswers.size() <= 0) return;
                        showLoadingDialog();
                        questionAnswers = answerResult.questionAnswers;
                        setAnswer();
                        dismissLoadingDialog();
                    }
                });
    }

    private void setAnswer() {
        // Once answers exist, the menu is hidden and the adapter stops accepting choices, so the
        // screen becomes read-only.
        layoutMenu.setVisibility(View.GONE);
        ((StandardQuestionAdapter) adapter).setCheckAble(false);
        // Answers and questions are paired by index and start at (currentPage-1)*10, so page 1
        // starts at 0 and page 2 at 10. An option is marked only when the ids at the same index
        // match.
        for (int i = (currentPage - 1) * 10; i < questionAnswers.size(); i++) {
            if (i >= questions.size()) continue;
            if (questionAnswers.get(i).questionId == questions.get(i).id) {
                for (int j = 0; j < questions.get(i).questionOptions.size(); j++) {
                    if (questions.get(i).questionOptions.get(j).id == questionAnswers.get(i).questionOptionId) {
                        questions.get(i).questionOptions.get(j).setChecked(true);
                        break;
                    }
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected DefaultAdapter<StandardQuestion> createAdapter() {
        return new StandardQuestionAdapter(this, data, getItemLayoutId(), getViewListener(),
                new StandardOptionListener(this));
    }

    @Override
    public void onItemClick(int position, StandardQuestion standardQuestion) {
        // Stores the option the question now reports as checked, which lets onRightClick test
        // completeness with indexOfKey.
        checkedArray.put(standardQuestion.id, standardQuestion.getCheckedOptionId());
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        questionId = extras.getInt(StandardQuestionActivity.KEY_QUESTION_ID, -1);
        standardId = extras.getInt(StandardQuestionActivity.KEY_STANDARD_ID);
        // An empty or missing value falls back to the plain "id" extra.
        repairId = extras.getString(StandardQuestionActivity.KEY_REPAIR_ID);
        if (TextUtils.isEmpty(repairId)) {
            repairId = extras.getString("id");
        }
    }

    @Override
    protected void onEventComing(EventCenter center) {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request, so requestQuestions sends the new page number.
        currentPage += 1;
        requestQuestions();
    }

}

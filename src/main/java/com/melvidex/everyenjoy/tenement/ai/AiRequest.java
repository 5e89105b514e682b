/*
 * Sends one photo comparison request to a chat-completions endpoint and shows the scored verdict
 * in a dialog. doImageComprehension shows a loading dialog and builds the JSON request body
 * through RxJavaUtil. Its onFinish then posts that body with OkHttpUtils, and a reply is read for
 * a score wrapped in 《》 and an explanation wrapped in 【】. Every outcome dismisses the loading
 * dialog and ends in showImageComprehensionResult, with each failure reported as score "-1" plus a
 * message naming the stage that failed. showImageComprehensionResult formats the text and flags
 * scores from 0 to 40.
 */
package com.melvidex.everyenjoy.tenement.ai;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.library.http.callback.Callback;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.ai.bean.ImageComprehensionBean;
import com.melvidex.everyenjoy.tenement.dialog.LoadingDialog;
import com.melvidex.everyenjoy.tenement.util.RxJavaUtil;
import com.videogo.util.Utils;

import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Response;

/**
 * Holds only static methods, and callers pass in the Context that both dialogs are built on.
 */
public class AiRequest {

    private static final String TAG = "AiRequest";

    /**
     * 多模态图片理解
     *
     * @param standardName    标准名称
     * @param onlineImageUrls 处理标准图片网址集
     * @param localImagePaths 用户拍摄图片本地路径
     */
    public static void doImageComprehension(Context context, String standardName,
                                            List<String> onlineImageUrls, List<String> localImagePaths) {
        // 加载Dialog
        LoadingDialog loadingDialog = new LoadingDialog(context, R.style.LoadingDialog);
        // The dialog is shown before any work starts. The anonymous callbacks below capture it,
        // and each of the three exit paths (HTTP error, HTTP response, background failure)
        // dismisses it.
        if (!loadingDialog.isShowing())
            loadingDialog.show();
        // The string returned by doInBackground is the body that onFinish posts, so all Base64
        // encoding of local photos happens before any network call.
        RxJavaUtil.run(new RxJavaUtil.OnRxAndroidListener<String>() {
            @Override
            public String doInBackground() {
                /*
                 * 组装JSON字符串
                 */
                // 主要
                JSONObject json = new JSONObject();
                json.fluentPut("model", "qwen-vl-max");

                // input
                JSONArray messages = new JSONArray();

                // input 系统提示词
                JSONObject system = new JSONObject();
                system.fluentPut("role", "system");
                JSONArray systemContent = new JSONArray();
                JSONObject text = new JSONObject();
                text.fluentPut("type", "text");
                // The prompt tells the model that the first onlineImageUrls.size() images are the
                // standard and the rest are staff photos. For example, with 2 URLs and 3 local
                // paths, images 1–2 count as the standard and images 3–5 as staff photos. The
                // bracket markers requested here are the ones onResponse later searches for.
                text.fluentPut("text", "处理标准主题：" + standardName + "。" + "\n" +
                        "1.首先区分哪些是处理标准的照片，哪些是物业人员拍摄的照片，区分规则：多张图片中的前" + onlineImageUrls.size() + "张图片作为处理标准的照片，其余剩下的图片作为物业人员拍摄的照片。" + "\n" +
                        "2.然后先把所有处理标准的照片的内容做一个总结，以<>符号包裹，再把物业人员拍摄的所有照片内容做一个总结，以[]符号包裹。" + "\n" +
                        "3.最后对比<>和[]符号内的内容总结之间的相似度，给出一个0到100的分数以《》符号包裹，其中100表示物业人员拍摄的照片对比处理标准内容完全一致，0表示毫不相关或完全不同。同时提供解释以【】符号包裹，指出主要的相似点和差异点。" + "\n" +
                        "约束：" + "\n" +
                        "1.输出内容示例（.....用来填充具体总结内容，xx用来填充分数数值，···用来填充解释）：<处理标准总结：图1.....。图2（以此类推，如果没有多张则不显示）.....>[物业人员拍摄总结：图1.....。图2（以此类推，如果没有多张则不显示）.....]《xx》【解释：···】" + "\n" +
                        "2.处理标准总结和物业人员拍摄的总结应该分别描述图片并尽量详细，但也要控制内容长度，既要突出每个图片的重点，又要避免冗长的描述。解释应该突出整体和每一个事物的相似点和差异点，既要突出重点，又要避免冗长。" + "\n" +
                        "3.比对物业人员拍摄的总结内容和处理标准总结内容中物品或事物的场景/分类/行为/类别相同即可获得一定分数。" + "\n" +
                        "4.评估过程、得分和解释应围绕本次处理标准的主题。");
                systemContent.add(text);

                system.fluentPut("content", systemContent);
                messages.add(system);

                // input 用户提问&附件
                JSONObject user = new JSONObject();
                user.fluentPut("role", "user");
                JSONArray userContent = new JSONArray();
                // 处理标准网络图片
                for (String imageUrl : onlineImageUrls) {
                    JSONObject image = new JSONObject();
                    image.fluentPut("type", "image_url");
                    JSONObject imageUrls = new JSONObject();
                    imageUrls.fluentPut("url", imageUrl);
                    image.fluentPut("image_url", imageUrls);
                    userContent.add(image);
                }
                // 用户拍摄图片本地图片
                for (String localImagePath : localImagePaths) {
                    JSONObject image = new JSONObject();
                    image.fluentPut("type", "image_url");
                    JSONObject imageUrls = new JSONObject();
                    // Each local file is sent inline as a data URI, and it is always labelled
                    // image/jpeg whatever the file's actual format.
                    imageUrls.fluentPut("url", "data:image/jpeg;base64," + AiUtils.imageToBase64(localImagePath));
                    image.fluentPut("image_url", imageUrls);
                    userContent.add(image);
                }
                //用户提问
                JSONObject userText = new JSONObject();
                userText.fluentPut("type", "text");
                // The user question comes after every image, so the model sees all attachments
                // before the request to review them.
                userText.fluentPut("text", "请点评这些图片");
                userContent.add(userText);

                user.fluentPut("content", userContent);
                messages.add(user);

                // input
                json.put("messages", messages);

                return json.toJSONString();
            }

            @Override
            public void onFinish(String json) {
                // The first argument to postString is the request tag. The URL, headers and media
                // type all declare JSON in UTF-8.
                OkHttpUtils
                        .postString("doImageComprehension")
                        .url("https://dashscope.aliyuncs.com/compatible-mode/v1/chat/completions")
                        .addHeader("Authorization", "Bearer YOUR_API_KEY")
                        .addHeader("Content-Type", "application/json;charset=UTF-8")
                        .addHeader("Accept", "application/json;charset=UTF-8")
                        .addHeader("Accept-Encoding", "identity")
                        .mediaType(MediaType.parse("application/json;charset=utf-8"))
                        .content(json)
                        .build()
                        .execute(new Callback<String>() {
                            @Override
                            public String parseNetworkResponse(Response response, int id) throws Exception {
                                // A missing body is turned into an empty string rather than null,
                                // so onResponse always receives a String.
                                return response.body() != null ? response.body().string() : "";
                            }

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // This covers transport or parsing failures from the HTTP layer.
                                // The user still gets a result dialog, with score "-1".
                                e.printStackTrace();
                                loadingDialog.dismiss();
                                showImageComprehensionResult(context, ImageComprehensionBean.builder()
                                        .score("-1")
                                        .description("请求发生错误，无比对结果")
                                        .build());
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                loadingDialog.dismiss();
                                // 结果
                                JSONObject result = JSON.parseObject(response);
                                if (result != null && !result.isEmpty()) {
                                    // 这里的content就是我们需要的结果
                                    String answerText = result.getJSONArray("choices").
                                            getJSONObject(0).
                                            getJSONObject("message").
                                            getString("content");
                                    if (answerText != null && !answerText.isEmpty()) {
                                        // 分数和描述
                                        String score = AiUtils.getStringByPattern(answerText, "《", "》");
                                        String description = AiUtils.getStringByPattern(answerText, "【", "】");
                                        // Both markers must yield text. A reply with a score but
                                        // no explanation, or the reverse, is reported as a bad
                                        // return value instead of being shown partially.
                                        if (!score.isEmpty() && !description.isEmpty()) {
                                            showImageComprehensionResult(context, ImageComprehensionBean.builder()
                                                    .score(score)
                                                    .description(description)
                                                    .build());
                                        } else {
                                            showImageComprehensionResult(context, ImageComprehensionBean.builder()
                                                    .score("-1")
                                                    .description("返回值错误，无比对结果")
                                                    .build());
                                        }
                                    } else {
                                        // Content that is null or empty after a successful parse
                                        // gets the same message as an unparseable body.
                                        showImageComprehensionResult(context, ImageComprehensionBean.builder()
                                                .score("-1")
                                                .description("解析发生错误，无比对结果")
                                                .build());
                                    }
                                } else {
                                    showImageComprehensionResult(context, ImageComprehensionBean.builder()
                                            .score("-1")
                                            .description("解析发生错误，无比对结果")
                                            .build());
                                }
                            }

                        });
            }

            @Override
            public void onError(Throwable e) {
                // Reached when building the request body fails, for example while encoding a local
                // photo. No HTTP request is made in that case.
                loadingDialog.dismiss();
                showImageComprehensionResult(context, ImageComprehensionBean.builder()
                        .score("-1")
                        .description("转化发生错误，无比对结果")
                        .build());
            }
        });
    }

    /**
     * Builds a three-part message: "打分：" plus the raw score, an optional warning line, then the
     * description. It shows the message in a dialog whose only button closes it. The error paths
     * also come here, so they appear in the same dialog format.
     */
    public static void showImageComprehensionResult(Context context, ImageComprehensionBean imageComprehensionBean) {
        StringBuilder scoreDescription = new StringBuilder();
        scoreDescription.append("打分：");
        scoreDescription.append(imageComprehensionBean.getScore());
        scoreDescription.append("\n");
        // The warning applies only to numeric scores from 0 to 40 inclusive. For example, "35"
        // gets the warning, "85" does not, and "-1" fails the lower bound so error results are
        // never flagged. parseInt only runs if isNumeric accepts the string first.
        if (Utils.isNumeric(imageComprehensionBean.getScore())
                && Integer.parseInt(imageComprehensionBean.getScore()) >= 0
                && Integer.parseInt(imageComprehensionBean.getScore()) <= 40) {
            scoreDescription.append("!!! 未达标准 !!!\n");
        }
        // The description is appended whether or not the warning line was added, followed by a
        // blank line.
        scoreDescription.append(imageComprehensionBean.getDescription()).append("\n\n");
        // The result dialog is separate from the loading dialog, which has already been dismissed
        // before this method is called.
        new MaterialDialog.Builder(context)
                .title("标准图片AI对比结果")
                .content(scoreDescription)
                .positiveText("确定")
                .onPositive((dialog, which) -> dialog.dismiss())
                .show();
    }

}

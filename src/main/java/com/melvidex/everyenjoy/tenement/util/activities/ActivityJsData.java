/*
 * Bridges a web page and the native screen: each @JavascriptInterface method can be called from
 * page script. The page can open the comments screen, open a share sheet, read the cached staff
 * user as JSON, report the outcome of a post, and read the app type. The share sheet is created on
 * first use and kept, and its click handler reads the share fields at click time. Post outcomes
 * are passed on to the OnPostListener given at construction.
 */
package com.melvidex.everyenjoy.tenement.util.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.base.util.ToastUtils;
import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.library.http.utils.GsonUtils;
import com.melvidex.everyenjoy.tenement.activity.activities.ActivityCommentsActivity;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.response.UserResponse;
import com.melvidex.everyenjoy.tenement.util.ACacheUtil;
import com.melvidex.everyenjoy.tenement.util.DdUtil;
import com.melvidex.everyenjoy.tenement.util.WxUtil;
import com.melvidex.everyenjoy.tenement.util.url.UrlUtil;
import com.melvidex.everyenjoy.tenement.widget.bottommenu.BottomShareDialog;

import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

public class ActivityJsData
{
    /**
     * Created by the first showShare call and reused afterwards, so it keeps the click listener
     * built on that first call.
     */
    private BottomShareDialog dialog;
    private String shareTitle;
    private String shareImageUrl;
    private String shareUrl;
    private NewBaseActivity activity;
    private OnPostListener listener;

    public ActivityJsData(NewBaseActivity activity, OnPostListener listener)
    {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Opens the comments screen for activityId, passing it in a Bundle under
     * key.bundle.activityId; the receiving screen must read the same key.
     */
    @JavascriptInterface
    public void toComments(String activityId)
    {
        Trace.e("1.JS调用Native进入评论："+activityId);
        Trace.e("2.JS调用Native进入评论：?第几层?");

        Bundle bundle = new Bundle();
        bundle.putString("key.bundle.activityId",activityId);
        activity.readyGo(ActivityCommentsActivity.class,bundle);
    }

    @JavascriptInterface
    public void showShare(final String title, final String imageUrl, final String jsUrl)
    {
        Log.d("JSData","showShare");
        Log.d("JSData","title : "+title);
        Log.d("JSData","imageUrl : "+imageUrl);
        Log.d("JSData","url : "+jsUrl);
        // The reused dialog's listener reads these fields rather than the parameters, so storing
        // them here makes each share use the values from the most recent showShare call.
        shareTitle = title;
        shareImageUrl = imageUrl;
        shareUrl = jsUrl;
        if (null ==dialog) dialog = new BottomShareDialog(new OnToolsItemClickListener<BottomShareDialog.ShareData>()
        {
            @Override public void onItemClick(int position, BottomShareDialog.ShareData item)
            {
                // The parameters are added in nested order. For userId 42, shareUrl gains isShare
                // 1 and staffId 42, and then shareAppType 2.
                String url = UrlUtil.appendParams2Url(UrlUtil.appendParams2Url(shareUrl,"isShare","1","staffId",String.valueOf(PreferenceUtil.readInt("userId"))),"shareAppType","2");
                // An item whose label equals this text goes through DdUtil, and any other item
                // goes through WxUtil. Both fall back to a fixed title when shareTitle is empty.
                if ("钉钉".equals(item.label))
                {
                    DdUtil.sendWebPageMessage(activity,!TextUtils.isEmpty(shareTitle) ? shareTitle : "热门活动", url, shareImageUrl);
                }
                else
                {
                    WxUtil.getInstance(activity).shareUrlToPerson(activity,url,!TextUtils.isEmpty(shareTitle) ? shareTitle : "热门活动");
                }
            }
        },true);
        dialog.show(activity.getSupportFragmentManager());
    }

    /**
     * Returns the cached user as a JSON string. When no user is cached it shows a toast and
     * returns an empty string, so the page must treat "" as no user.
     */
    @JavascriptInterface
    public String getUser()
    {
        UserResponse user = ACacheUtil.getUser();
        if (null == user)
        {
            ToastUtils.showToastShort("未获取到物业人员信息");
            return "";
        }
        else
        {
            return GsonUtils.gsonString(user);
        }
    }

    /**
     * Code 1 means success. Any other code counts as failure only when msg is non-empty; code 0
     * with an empty msg calls neither callback.
     */
    @JavascriptInterface
    public void onPostResult(String msg, int code)
    {
        if (1 == code)
        {
            if (null != listener) listener.onSuccess();
        }
        else if (!TextUtils.isEmpty(msg))
        {
            Trace.e("onPostResult : " + msg);
            if (null != listener) listener.onFailed();
        }
    }

    /**
     * 配合JavaScript：getAppType
     *
     * @return 2
     */
    @JavascriptInterface
    public int getAppType()
    {
        return 2;
    }

    /**
     * Receives the outcome reported through onPostResult; when no listener is given, outcomes are
     * dropped.
     */
    public interface OnPostListener
    {
        void onSuccess();

        void onFailed();
    }
}

/*
 * Receives DingTalk share and authorization callbacks: onCreate builds the share API and hands it
 * the launching intent, which calls back onReq or onResp on this activity. onReq only warns by
 * toast when DingTalk is missing or too old. onResp logs the result, shows a toast chosen by
 * response type and error code, then closes the activity.
 */
package com.melvidex.everyenjoy.tenement.ddshare;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.android.dingtalk.share.ddsharemodule.DDShareApiFactory;
import com.android.dingtalk.share.ddsharemodule.IDDAPIEventHandler;
import com.android.dingtalk.share.ddsharemodule.IDDShareApi;
import com.android.dingtalk.share.ddsharemodule.message.BaseReq;
import com.android.dingtalk.share.ddsharemodule.message.BaseResp;
import com.android.dingtalk.share.ddsharemodule.message.SendAuth;
import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;

/**
 * @description: 钉钉分享接收uri
 */
public class DDShareActivity extends NewBaseActivity implements IDDAPIEventHandler {
   /**
    * Set in onCreate before handleIntent runs, so the callbacks that handleIntent triggers can use
    * it.
    */
   private IDDShareApi mIDDShareApi;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      Trace.d("DDShare", "onCreate==========>");
      try {
         // Any exception from creating the API or handling the intent is only logged, and the
         // activity stays open with no callback.
         mIDDShareApi = DDShareApiFactory.createDDShareApi(this, "YOUR_DINGTALK_APP_ID", false);
         mIDDShareApi.handleIntent(getIntent(), this);
      } catch (Exception e) {
         e.printStackTrace();
         Trace.d("DDShare", "e===========>" + e.toString());
      }
   }

   @Override
   protected void getBundleExtras(Bundle extras) {

   }

   @Override
   protected View getLoadingTargetView() {
      return null;
   }

   @Override
   protected void initViewAndData() {

   }

   @Override
   protected void onEventComing(EventCenter eventCenter) {

   }

   @Override
   public void onReq(BaseReq baseReq) {
      // The support check runs only when DingTalk is installed, so at most one toast appears; its
      // boolean result is not used here.
      if (checkInstalled()) {
         checkSupport();
      }
   }

   /**
    * Returns whether the installed DingTalk supports this API, and shows an upgrade toast when it
    * does not.
    */
   private boolean checkSupport() {
      boolean mIsSupportDDAPI = mIDDShareApi.isDDSupportAPI();
      if (!mIsSupportDDAPI) {
         showToastCenter("钉钉不支持分享好友，请升级");
      }

      return mIsSupportDDAPI;
   }

   private boolean checkInstalled() {
      boolean mIsDDAppInstalled = mIDDShareApi.isDDAppInstalled();
      if (!mIsDDAppInstalled) {
         showToastCenter("请先安装钉钉");
      }

      return mIsDDAppInstalled;
   }

   @Override
   public void onResp(BaseResp baseResp) {
      int errorCode = baseResp.mErrCode;
      Trace.d("DDShare", "errorCode==========>" + errorCode);
      Trace.d("DDShare", "errMsg==========>" + baseResp.mErrStr);
      //授权
      if (baseResp.getType() == 100 && baseResp instanceof SendAuth.Resp) {
         // Authorization branch: type 100 that is also a SendAuth.Resp; on success the toast
         // includes the returned code.
         SendAuth.Resp resp = (SendAuth.Resp) baseResp;
         switch (errorCode) {
            case 0:
               Toast.makeText(this, "授权成功，授权码为:" + resp.code, Toast.LENGTH_SHORT).show();

               break;
            case -2:
               Toast.makeText(this, "授权取消", Toast.LENGTH_SHORT).show();
               break;
            default:
               Toast.makeText(this, "授权异常" + baseResp.mErrStr, Toast.LENGTH_SHORT).show();
         }
      } else {
         //分享
         switch (errorCode) {
            // Every response not matched above is treated as a share result: 0 shows success, -2
            // shows cancel, and any other code shows failure with the error string.
            case 0:
               Toast.makeText(this, "分享成功", Toast.LENGTH_SHORT).show();
               break;
            case -2:
               Toast.makeText(this, "分享取消", Toast.LENGTH_SHORT).show();
               break;
            default:
               Toast.makeText(this, "分享失败" + baseResp.mErrStr, Toast.LENGTH_SHORT).show();
         }
      }

      // Finishes for every response, so this activity lives only long enough to show the result
      // toast.
      finish();
   }
}

/*
 * Handles JPush broadcasts by action: it saves the registration id, turns received messages and
 * notifications into a local notification, opens an activity when a notification is tapped, and
 * replays door and lift records when the connection returns. processCustomMessage parses the JSON
 * extras, records repair flags in preferences, posts EventBus events and shows the notification.
 * getAppStatus inspects running tasks to choose between the main and login screens. The preference
 * keys JpushId, newReview, newPraise and newRepairIds are the state shared with the rest of the
 * app.
 */
package com.melvidex.everyenjoy.tenement.receiver;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationManagerCompat;

import cn.jpush.android.api.JPushInterface;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.library.http.utils.GsonUtils;
import com.melvidex.everyenjoy.library.util.PatternUtils;
import com.melvidex.everyenjoy.library.util.SoundPlayer;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.LoginActivity;
import com.melvidex.everyenjoy.tenement.activity.MainActivity;
import com.melvidex.everyenjoy.tenement.activity.MessageListActivity;
import com.melvidex.everyenjoy.tenement.fragment.RepairsPagerFragment;
import com.melvidex.everyenjoy.tenement.util.DoorRecordUtil;
import com.melvidex.everyenjoy.tenement.util.NotificationUtil;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class EnjoyReceiver extends BroadcastReceiver {
  private static final String TAG = "JPush";

  private static final int NOTIFICATION_SHOW_SHOW_AT_MOST = 6;
  private long timeStamp;

  private SoundPlayer soundPlayer;

  /*提示音资源及对应的文件名*/
  public static int[] ringTones = {
      R.raw.ringtone,
      R.raw.ringtone2,
      R.raw.ringtone3,
      R.raw.ringtone4,
      R.raw.ringtone5
  };

  /**
   * Entry i here names the file for entry i of ringTones, so both arrays must keep the same order
   * and length.
   */
  public static String[] ringTonesStr = {
      "ringtone.mp3",
      "ringtone2.mp3",
      "ringtone3.mp3",
      "ringtone4.mp3",
      "ringtone5.mp3"
  };

  @Override
  public void onReceive(Context context, Intent intent) {
    Bundle bundle = intent.getExtras();
    Log.d(TAG, "[tenementReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

    if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
      String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
      Log.d(TAG, "[tenementMyReceiver] 接收Registration Id : " + regId);
      PreferenceUtil.write("JpushId", regId);

    } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
      Log.e(TAG, "[tenementMyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
      processCustomMessage(context, bundle);
    } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
      Log.e(TAG, "[tenementMyReceiver] 接收到推送下来的通知");
      //收到消息
      int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
      // processCustomMessage reads the same EXTRA_NOTIFICATION_ID, so the local notification it
      // posts takes this id.
      processCustomMessage(context, bundle);
      Log.d(TAG, "[tenementMyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

    } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
      Log.d(TAG, "[tenementMyReceiver] 用户点击打开了通知");
      Intent mIntent;
      // Any status other than 3 (foreground 1 or background 2) means the app has a task, so the
      // main activity is brought up as a launcher start; otherwise the app starts from the login
      // screen.
      if (getAppStatus(context, context.getPackageName()) != 3) {
        // app 正在运行
        mIntent = new Intent(context, MainActivity.class);
        mIntent.setAction(Intent.ACTION_MAIN);
        mIntent.addCategory(Intent.CATEGORY_LAUNCHER);
      } else {
        mIntent = new Intent(context, LoginActivity.class);
      }
      // NEW_TASK is required because a receiver's context is not an activity; CLEAR_TOP drops
      // activities above an existing instance of the target.
      mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(mIntent);
    } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
      Log.d(TAG, "[tenementMyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
    } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
      // Defaults to false, so a broadcast without the extra counts as a disconnect and nothing is
      // replayed.
      boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
      Log.w(TAG, "[tenementMyReceiver]" + intent.getAction() + " connected state change to " + connected);
      if (connected) {
        DoorRecordUtil.postDoorOfflineRecord(context);
        DoorRecordUtil.liftRecord(context);
      }
    } else {
      Log.d(TAG, "[tenementMyReceiver] Unhandled intent - " + intent.getAction());
    }
  }

  // 打印所有的 intent extra 数据
  private static String printBundle(Bundle bundle) {
    StringBuilder sb = new StringBuilder();
    for (String key : bundle.keySet()) {
      // Notification id and connection state are an int and a boolean; getString on them would
      // give null, so each known non-string key gets its own typed getter.
      if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
        sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
      } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
        sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
      } else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
        if (bundle.getString(JPushInterface.EXTRA_EXTRA).isEmpty()) {
          Log.i(TAG, "This message has no Extra data");
          continue;
        }

        // Each top-level key of the extras JSON gets its own line; a parse error only logs and
        // leaves the extras out.
        try {
          JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
          Iterator<String> it = json.keys();

          while (it.hasNext()) {
            String extraKey = it.next().toString();
            sb.append("\nkey:" + key + ", value: [" +
                extraKey + " - " + json.optString(extraKey) + "]");
          }
        } catch (JSONException e) {
          Log.e(TAG, "Get message extra JSON error!");
        }

      } else {
        sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
      }
    }
    return sb.toString();
  }

  //判断app是否在运行，同时获取当前是否在前台运行
  private int getAppStatus(Context context, String packageName) {
    // Only the 20 most recent tasks are examined. The result is 1 when the first task's top
    // activity belongs to the package, 2 when a later task's does, and 3 when the list is empty or
    // none matches; for example, a package found only in the second task gives 2.
    ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    List<ActivityManager.RunningTaskInfo> appProcesses = activityManager.getRunningTasks(20);
    if (appProcesses == null || appProcesses.isEmpty()) {
      // App未启动的状态
      return 3;
    }
    if (appProcesses.get(0).topActivity.getPackageName().equals(packageName)) {
      // App在前台
      return 1;
    } else {
      for (ActivityManager.RunningTaskInfo appProcess : appProcesses) {
        if (appProcess.topActivity.getPackageName().equals(packageName)) {
          // App在后台
          return 2;
        }
      }
      return 3;
    }
  }

  private void processCustomMessage(Context context, Bundle bundle) {
    //检测通知是否被打开
    boolean isOpened = NotificationManagerCompat.from(context).areNotificationsEnabled();
    Trace.e(TAG, "通知 isOpened = " + isOpened);
    if (!isOpened) {
      return;
    }

    String extrasStr = bundle.getString(JPushInterface.EXTRA_EXTRA);
    String title = "", content = "";
    int ringType = -1;
    int type = 0, maintainId = -1, flag = -1;
    String webUrl = null;

    // Defaults are the alert text, or a fixed fallback when it is empty, as content and the app
    // name as title; type 0, ringType -1 and flag -1 mean the value was not sent.
    content = bundle.getString(JPushInterface.EXTRA_ALERT);
    if (TextUtils.isEmpty(content)) {
      content = "众乐家通知";
    }

    title = context.getString(R.string.app_name);
    String maintainIdStr = "";

    if (!TextUtils.isEmpty(extrasStr)) {
      JSONObject extraJson;
      try {
        extraJson = new JSONObject(extrasStr);
        Trace.d("extraJson : " + extraJson);

        // Each key has its own try, so a missing or mistyped key leaves only that default in
        // place; a malformed extras string is caught by the outer catch and keeps all defaults.
        if (extraJson.length() > 0) {
          try {
            content = extraJson.getString("content");
            if (content.contains("超时")) {
              Trace.d("超时");
            }
          } catch (JSONException e) {
          }

          //机构名
          try {
            title = extraJson.getString("gardenName");
          } catch (JSONException e) {
          }

          //提示音类型
          try {
            ringType = extraJson.getInt("ringType");
          } catch (JSONException e) {
          }

          //维修件  ID
          try {
            maintainIdStr = extraJson.getString("maintainId");
          } catch (JSONException e) {
          }

          //消息类别
          try {
            type = extraJson.getInt("type");
          } catch (JSONException e) {
          }

          try {
            flag = extraJson.getInt("flag");
          } catch (JSONException e) {
          }

          //网页链接
          try {
            webUrl = extraJson.getString("webUrl");
          } catch (JSONException e) {
          }
        }

      } catch (JSONException e) {
        e.printStackTrace();
      }
    }

    // The parsed values go into the bundle because it is handed to
    // NotificationUtil.createNotification below; maintainId is added only when numeric, so an
    // empty or non-numeric id leaves the key absent.
    bundle.putInt("type", type);
    bundle.putString("webUrl", webUrl);
    if (PatternUtils.isNumber(maintainIdStr)) {
      maintainId = Integer.parseInt(maintainIdStr);
      bundle.putInt("maintainId", maintainId);
    }

    Trace.w("ringType : " + ringType + "\n"
        + "title : " + title + "\n"
        + "content : " + content + "\n"
        + "flag : " + flag + "\n"
    );

    // The flags take precedence over ringType: a message with flag 1 or 2 never reaches the
    // repair-id branch, even when ringType is 1.
    if (flag == 1) { //对报修件有新的评价
      PreferenceUtil.write("newReview", true);
      //更新报修件的相关ui
      EventCenter center = new EventCenter(40001);
      EventBus.getDefault().post(center);
    } else if (flag == 2) { //对报修件点赞
      PreferenceUtil.write("newPraise", true);
      //更新报修件的相关ui
      EventCenter center = new EventCenter(40002);
      EventBus.getDefault().post(center);
    } else if (1 == ringType && !TextUtils.isEmpty(maintainIdStr)) {
      //存有新报修件
      //更新报修件的相关ui
      List<String> maintainIds;

      // newRepairIds holds a JSON list of strings of the form id,seconds; an empty preference
      // starts a fresh list.
      String newRepairIds = PreferenceUtil.readString("newRepairIds");
      if (TextUtils.isEmpty(newRepairIds)) {
        maintainIds = new ArrayList<>();
      } else {
        maintainIds = GsonUtils.gsonToBean(newRepairIds, new TypeToken<List<String>>() {
        });
      }

      //检查是否包含重复的值
      boolean isContains = false;
      for (String s : maintainIds) {
        // Matching on the id plus a comma keeps ids apart that share a prefix: with 123,<seconds>
        // stored, a new id 12 looks for 12, and does not match.
        if (s.startsWith(maintainIdStr + ",")) {
          isContains = true;
          break;
        }
      }

      if (!isContains) {
        // A repeated id is neither re-added nor re-announced; a new one is saved with the current
        // time in seconds and the red-point event is posted.
        maintainIds.add(maintainIdStr + "," + System.currentTimeMillis() / 1000);
        PreferenceUtil.write("newRepairIds", GsonUtils.gsonString(maintainIds));
        EventCenter center = new EventCenter(RepairsPagerFragment.CODE_RED_POINT);
        EventBus.getDefault().post(center);
      }
    }

    Log.e(TAG, "[tenementReceiver] title : " + title + "| content : " + content);

    //新消息通知
    EventCenter center = new EventCenter(102);
    EventBus.getDefault().post(center);


    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

    // Bundle.getInt returns 0 when the id is absent, so messages without one share id 0 and each
    // replaces the previous notification.
    notificationManager.notify(bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID),
        NotificationUtil.createNotification(context, title, content, ringType, type, bundle));

    // Only ringType values 0 to 4 post the ring event, which carries the type; the default -1 from
    // a message without ringType plays nothing.
    if (ringType == 0 || ringType == 1 || ringType == 2 || ringType == 3 || ringType == 4) {
      //提示音
      EventCenter centerRing = new EventCenter(10060, ringType);
      EventBus.getDefault().post(centerRing);
    }
  }

  private PendingIntent getIntent(Context context, int type, Bundle bundle) {
    Class clazz;
    // Type 1 goes to the message list when the app is running and anything else to the main
    // screen; an app that is not running always goes to login.
    if (getAppStatus(context, context.getPackageName()) != 3) {
      clazz = type == 1 ? MessageListActivity.class : MainActivity.class;
    } else {
      clazz = LoginActivity.class;
    }

    Intent intent = new Intent(context, clazz);
    intent.putExtras(bundle);
    // Fixed request code 100 with FLAG_CANCEL_CURRENT cancels any earlier pending intent from
    // here, so only the most recently built one, with its extras, stays valid.
    return PendingIntent.getActivity(context, 100, intent, PendingIntent.FLAG_CANCEL_CURRENT);
  }
}

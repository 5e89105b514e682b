/*
 * Builds the app's notifications: alerts for incoming push messages, and one ongoing "running"
 * notification that reopens the app when tapped. On Android O and later, initChannel creates a
 * channel group and one high-importance channel per ring type, guarded by two preference flags.
 * createNotification then picks the channel for a ring type through getChannelId. On older
 * versions it sets sound, defaults and priority on the notification itself. The tap target of each
 * push notification comes from getIntent, which weighs getAppStatus and the session's login state
 * against the message type. The arrays ringDes and CHANNEL_ID are read by the same index as
 * ringType.
 */
package com.melvidex.everyenjoy.tenement.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.tenement.EnjoyApplication;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.BoardActivity;
import com.melvidex.everyenjoy.tenement.activity.LoginActivity;
import com.melvidex.everyenjoy.tenement.activity.MainActivity;
import com.melvidex.everyenjoy.tenement.activity.MessageListActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.NewRepairsDetailActivity;

import java.util.List;

/**
 * 收到推送消息后，弹出通知框
 */
public class NotificationUtil {
  /**
   * 运行中通知ID
   */
  public static final int ID_ONGOING_NOTIFICATION = 9999;
  /**
   * Serves both as the display name of the channel group and as the content text when a push
   * arrives with empty content.
   */
  private static final String channelGroup = "安居宝通知";
  private static final String channelGroupId = "zlj_wy_notification";
  // 铃声
  private static final int[] ringType = {-1, 0, 1, 2, 3, 4};

  /**
   * Entry i describes ringType[i], so "普通" belongs to ring type -1, whose channel id is
   * "high_system" rather than an entry of CHANNEL_ID.
   */
  private static final String[] ringDes = {"普通", "工单", "强派", "跟进", "完成（物业人员）", "完成（项目经理）"};

  /**
   * Resource ids of the same five raw sounds that ringTonesStr names by path.
   */
  public static int[] ringTones =
      {
          R.raw.ringtone,
          R.raw.ringtone2,
          R.raw.ringtone3,
          R.raw.ringtone4,
          R.raw.ringtone5
      };

  private static String[] ringTonesStr =
      {
          "raw/ringtone",
          "raw/ringtone2",
          "raw/ringtone3",
          "raw/ringtone4",
          "raw/ringtone5"
      };

  /**
   * Ring types 0 to 4 select these ids by index; getChannelId maps every other value to
   * "high_system".
   */
  private static final String[] CHANNEL_ID = {
      "high_custom_1",
      "high_custom_2",
      "high_custom_3",
      "high_custom_4",
      "high_custom_5"
  };

  /**
   * Once both flags are true, later calls do nothing, so changes to channel settings here only
   * take effect where KEY_REPAIR_NOTIFY_2 is still false. The delete block must run first, because
   * it clears KEY_FIRST_INIT_NOTIFY_2 and so forces the group and channels to be rebuilt in the
   * same call.
   */
  public static void initChannel(Context context) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      // channel id是字符串，要根据不同channel id显示不同铃声
      NotificationManager mNotificationManager =
          (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

      // 为了版本更新方便、这里先移除已存在的渠道组和渠道
      if (!PreferenceUtil.readBoolean("KEY_REPAIR_NOTIFY_2")) {
        deleteExistsChannel(mNotificationManager);
        PreferenceUtil.write("KEY_FIRST_INIT_NOTIFY_2", false);
        PreferenceUtil.write("KEY_REPAIR_NOTIFY_2", true);
      }

      if (!PreferenceUtil.readBoolean("KEY_FIRST_INIT_NOTIFY_2")) {
        initChannelGroup(mNotificationManager);
        initChannels(mNotificationManager, context);
        PreferenceUtil.write("KEY_FIRST_INIT_NOTIFY_2", true);
      }
    }
  }

  /**
   * Stops at the first group whose id is channelGroupId. Its channel list is read from the group
   * object fetched before deletion, so every channel it held is still deleted one by one.
   */
  private static void deleteExistsChannel(NotificationManager mNotificationManager) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      for (NotificationChannelGroup notificationChannelGroup :
          mNotificationManager.getNotificationChannelGroups()) {
        if (channelGroupId.equals(notificationChannelGroup.getId())) {
          mNotificationManager.deleteNotificationChannelGroup(channelGroupId);
          Trace.e("delete channel group");
          List<NotificationChannel> channels = notificationChannelGroup.getChannels();
          for (NotificationChannel channel : channels) {
            mNotificationManager.deleteNotificationChannel(channel.getId());
            Trace.e("delete channel");
          }
          break;
        }
      }
    }
  }

  /**
   * Runs over all six ring types. An existing channel is deleted, but the loaded object, with its
   * old name and group, is then reconfigured and created again. A missing channel is built new,
   * named "安居宝物业_" plus the matching ringDes entry, and placed in the group created just before by
   * initChannelGroup.
   */
  private static void initChannels(NotificationManager mNotificationManager, Context context) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      for (int i = 0; i < ringType.length; i++) {
        String channelId = getChannelId(ringType[i]);
        NotificationChannel channel = mNotificationManager.getNotificationChannel(channelId);
        if (channel != null) {
          mNotificationManager.deleteNotificationChannel(channelId);
          Trace.e("channel not null");
        }
        if (channel == null) {
          Trace.e("channel");
          channel = new NotificationChannel(channelId, "安居宝物业_" + ringDes[i], NotificationManager.IMPORTANCE_HIGH);
          channel.setGroup(channelGroupId);
        }
        channel.setDescription(ringDes[i]);
        channel.enableLights(true);
        channel.setLockscreenVisibility(
            Notification.VISIBILITY_PUBLIC);
        channel.setLightColor(Color.RED);
        channel.setShowBadge(true);

        channel.enableVibration(true);
        channel.setVibrationPattern(new long[]{100, 100, 200});
        channel.setBypassDnd(true);
        // Ring types -1, 2, 3 and 4 use the system default notification sound, so only 0 and 1
        // reach the custom sound branch, giving raw/ringtone and raw/ringtone2.
        if (ringType[i] == -1 || ringType[i] == 2 || ringType[i] == 3 || ringType[i] == 4) {
          channel.setSound(Settings.System.DEFAULT_NOTIFICATION_URI,
              Notification.AUDIO_ATTRIBUTES_DEFAULT);
        } else {
          AudioAttributes.Builder audioAttributesBuilder = new AudioAttributes.Builder();
          audioAttributesBuilder.setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION);
          audioAttributesBuilder.setUsage(AudioAttributes.USAGE_NOTIFICATION);
          AudioAttributes audioAttributes = audioAttributesBuilder.build();
          channel.setSound(Uri
              .parse("android.resource://" + context.getPackageName() + "/" + ringTonesStr[ringType[i] < ringTonesStr.length ? ringType[i] : ringTonesStr.length - 1]), audioAttributes);
        }
        mNotificationManager.createNotificationChannel(channel);
      }
    }
  }

  /**
   * 初始化通知渠道组
   *
   * @param mNotificationManager
   */
  private static void initChannelGroup(NotificationManager mNotificationManager) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      mNotificationManager.createNotificationChannelGroup(
          new NotificationChannelGroup(channelGroupId, channelGroup));
    }
  }

  /**
   * For example, 3 gives "high_custom_4", while -1 or 7 give "high_system", which is the channel
   * initChannels builds for ring type -1.
   */
  public static String getChannelId(int mRingType) {
    String channelId = "high_system";
    if (mRingType == 0 || mRingType == 1 || mRingType == 2 || mRingType == 3 || mRingType == 4) {
      channelId = CHANNEL_ID[mRingType];
    }
    return channelId;
  }

  /**
   * 创建通知
   *
   * @param context
   * @param title
   * @param content
   */
  public static Notification createNotification(Context context, String title,
      String content, int mRingType, int type, Bundle bundle) {
    // On O and later, sound, vibration and importance come from the channel chosen by ring type,
    // so the builder sets only texts, icons and the tap intent. initChannel creates channels for
    // ring types -1 through 4 only.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      String channelId = getChannelId(mRingType);
      Notification.Builder builder = new Notification.Builder(context, channelId)
          .setAutoCancel(true)
          // 设置通知点击进来之后 通知栏上的图标会消失
          .setContentText(!TextUtils.isEmpty(content) ? content : channelGroup)
          .setContentTitle(TextUtils.isEmpty(title) ? context.getString(
              R.string.app_name) : title)
          .setSmallIcon(R.drawable.icon_app)
          .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_app));
      builder.setContentIntent(getIntent(context, content, type, bundle));
      return builder.build();
    } else {
      Notification.Builder builder = new Notification.Builder(context);
      // Other types use vibration and lights defaults only; ring type -1 asks only for the default
      // sound. Other types must be non-negative, because they index ringTonesStr after clamping to
      // its last entry.
      int defaults = Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS;
      if (mRingType == -1) {
        defaults = Notification.DEFAULT_SOUND;
      } else {
        builder.setSound(Uri
            .parse("android.resource://" + context.getPackageName() + "/" + ringTonesStr[mRingType < ringTonesStr.length ? mRingType : ringTonesStr.length - 1]));
      }
      builder.setAutoCancel(true)
          // 设置通知点击进来之后 通知栏上的图标会消失
          .setContentText(!TextUtils.isEmpty(content) ? content : channelGroup)
          .setContentTitle(TextUtils.isEmpty(title) ? context.getString(
              R.string.app_name) : title)
          .setSmallIcon(R.drawable.icon_app)
          .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_app));

      builder.setContentIntent(getIntent(context, content, type, bundle));
      builder.setDefaults(defaults);
      // Before O there are no channels, so high priority is set on each notification instead.
      builder.setPriority(Notification.PRIORITY_HIGH);
      return builder.build();
    }
  }

  /**
   * 创建运行中通知
   *
   * @param activity
   */
  public static void createOngoingNotification(Activity activity) {
    // The intent relaunches the caller's own activity class as a launcher entry. Request code 0
    // with FLAG_UPDATE_CURRENT makes repeated calls update one shared PendingIntent.
    Intent intent = new Intent(activity, activity.getClass());
    intent.setAction(Intent.ACTION_MAIN);
    intent.addCategory(Intent.CATEGORY_LAUNCHER);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
    PendingIntent pendingIntent =
        PendingIntent.getActivity(activity, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

    NotificationManager notificationManager =
        (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
    String channelId = "channel_id_ongoing";
    // The "channel_id_ongoing" channel is created again on every call on O and later; below O the
    // id is passed to the builder but no channel exists.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      NotificationChannel channel =
          new NotificationChannel(channelId, "运行时通知", NotificationManager.IMPORTANCE_HIGH);
      notificationManager.createNotificationChannel(channel);
    }
    NotificationCompat.Builder notificationBuilder =
        new NotificationCompat.Builder(activity, channelId)
            .setContentTitle("安居宝物业”正在运行")
            .setContentText("可通过点按此通知返回App")
            .setContentIntent(pendingIntent)
            .setSmallIcon(R.drawable.icon_app)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setAutoCancel(false)
            .setOngoing(true);
    // Posted under ID_ONGOING_NOTIFICATION as ongoing and not auto-cancelled, so it stays until
    // removeNotification is called with that id.
    NotificationManagerCompat.from(activity)
        .notify(ID_ONGOING_NOTIFICATION, notificationBuilder.build());
  }

  /**
   * 删除指定通知
   *
   * @param activity
   */
  public static void removeNotification(Activity activity, int id) {
    NotificationManagerCompat notificationManager = NotificationManagerCompat.from(activity);
    notificationManager.cancel(id);
  }

  /**
   * 根据消息模块返回相应的Intent
   *
   * @param context
   * @param content 推送消息内容
   * @return PendingIntent
   */
  private static PendingIntent getIntent(Context context, String content, int type, Bundle bundle) {
    // Status 3 or no login in this session sends the tap to LoginActivity, still carrying the
    // bundle (after login MainActivity opens the board of type 2 with it). Otherwise type picks the
    // screen: 1 message list, 2 board, 3 repair detail, anything else main. Types 2 and 3 write
    // into the bundle, so it must not be null there.
    Class<?> refreshTarget;
    // The board title and the "webUrl" value are written before the routing check, so they travel
    // in the extras even when the tap goes to LoginActivity.
    if (type == 2) {
      bundle.putString("BUNDLE_KEY_TITLE", context.getString(R.string.label_board));
      bundle.putString("BUNDLE_KEY_URL", bundle.getString("webUrl"));
    }
    int status = getAppStatus(context, context.getPackageName());
    if (status == 3 || !EnjoyApplication.getInstance().isLoginThisTime()) {
      refreshTarget = LoginActivity.class;
    } else {
      if (type == 1) {
        refreshTarget = MessageListActivity.class;
      } else if (type == 2) {
        refreshTarget = BoardActivity.class;
      } else if (type == 3) {
        // Bundle.getInt returns 0 when "maintainId" is absent. The follow-up red point is flagged
        // only when the content mentions "跟进".
        bundle.putInt("key.tenement.repair.id", bundle.getInt("maintainId"));
        bundle.putBoolean("isNoShow", true);
        if (content != null && content.contains("跟进")) {
          bundle.putBoolean("key.show.red.point.follow", true);
        }
        refreshTarget = NewRepairsDetailActivity.class;
      } else {
        refreshTarget = MainActivity.class;
      }
    }
    Intent refreshIntent = new Intent(context, refreshTarget);
    refreshIntent.putExtras(bundle);
    // The request code keeps only the digits after the first four of the current millisecond time.
    // A 13-digit value leaves nine digits, at most 999,999,999, which fits in an int. Codes made
    // at different moments keep each notification's PendingIntent separate, and
    // FLAG_CANCEL_CURRENT replaces any earlier one with the same code.
    return PendingIntent.getActivity(context,
        Integer.parseInt(String.valueOf(System.currentTimeMillis()).substring(4)), refreshIntent,
        PendingIntent.FLAG_CANCEL_CURRENT);
  }

  /**
   * 获取App前后台状态<br>
   * 1:前台<br>
   * 2:后台<br>
   * 3:killed<br>
   *
   * @param context
   * @param pageName 包名
   * @return 前后台状态
   */
  private static int getAppStatus(Context context, String pageName) {
    // Looks at up to 20 running tasks. It returns 1 when the first task's top activity belongs to
    // the package, and 2 when only a later task's does. A null or empty list, or no matching task,
    // yields 3.
    boolean isForeground = false;
    ActivityManager activityManager =
        (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    List<ActivityManager.RunningTaskInfo> taskList = activityManager.getRunningTasks(20);
    if (taskList != null && !taskList.isEmpty()) {
      ComponentName componentInfo = taskList.get(0).topActivity;
      if (componentInfo.getPackageName().equals(pageName)) {
        isForeground = true;
      } else {
        for (ActivityManager.RunningTaskInfo taskInfo : taskList) {
          if (taskInfo.topActivity.getPackageName().equals(pageName)) {
            return 2;
          }
        }
      }
    } else {
      return 3;
    }

    if (isForeground) {
      return 1;
    } else {
      return 3;
    }
  }

  /**
   * 判断应用是否有通知权限
   *
   * @param context
   * @return
   */
  public static boolean getNotificationEnabled(Context context) {
    // Reports whether the user currently allows notifications for this app at all.
    NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
    return notificationManagerCompat.areNotificationsEnabled();
  }
}

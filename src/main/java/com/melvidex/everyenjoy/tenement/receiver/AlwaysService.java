/*
 * Runs a started, unbound service whose only work is posting a persistent status notification when
 * it is created; the start and destroy callbacks only log. Because the notification is posted from
 * onCreate, repeated starts of a running instance do not repost it.
 */
package com.melvidex.everyenjoy.tenement.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.melvidex.everyenjoy.tenement.R;

public class AlwaysService extends Service {

  @Override
  public IBinder onBind(Intent intent) {
    // Returning null means clients cannot bind; the service is used only through start requests.
    return null;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    Log.i("1","onCreate被调用了");
    simpleNotice();
  }

  /**
   * Builds an ongoing notification, which cannot be swiped away, with the app icon as both small
   * and large icon, and posts it under fixed id 1, so a second call replaces the first.
   */
  public void simpleNotice(){

    NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
    builder.setTicker("Ticker");
    builder.setSmallIcon(R.drawable.icon_app);
    builder.setContentTitle("众乐家物业");
    builder.setContentText("后台持续接受消息中");
    Bitmap bm = BitmapFactory.decodeResource(getResources(),R.drawable.icon_app);
    builder.setLargeIcon(bm);
    builder.setOngoing(true);
    NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    Notification noti = builder.build();
    manager.notify(1,noti);
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    Log.i("1","onStartCommand被调用了");
    return super.onStartCommand(intent, flags, startId);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    Log.i("1","onDestroy被调用了");

  }
}

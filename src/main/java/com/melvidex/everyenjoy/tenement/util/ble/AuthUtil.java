/*
 * Keeps the local door-permission table in the default Realm. requestDoorAuto fetches the current
 * user's door rights from the server, hands them to refreshAuth to replace the stored DoorModel
 * rows, and then, when opening, looks up one door through checkDoor. checkDoor answers
 * asynchronously, while getDoorByMac and getDoorNameByMac read synchronously. Results reach
 * callers through DoorAuthListener, whose callbacks do nothing by default. Each method opens its
 * own default Realm instance.
 */
package com.melvidex.everyenjoy.tenement.util.ble;

import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.base.view.BaseView;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.door.DoorModel;
import com.melvidex.everyenjoy.tenement.model.door.DoorResult;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmObject;

import java.util.List;

public class AuthUtil
{
    /**
     * Finds the stored door whose doorMacName equals the argument without blocking. It reports a
     * detached copy through onComplete, or "noAuth" through onFailed.
     */
    public static void checkDoor(final String doorMacName, final DoorAuthListener listener)
    {
        // An empty mac reports noAuth straight away, without querying the table.
        if (TextUtils.isEmpty(doorMacName) && null != listener)
        {
            listener.onFailed("noAuth");
            return;
        }

        // This instance has to stay open until the change listener runs, because the async result
        // is bound to it.
        final Realm realm = Realm.getDefaultInstance();
        RealmObject.addChangeListener(realm.where(DoorModel.class)
              .equalTo("doorMacName", doorMacName)
              .findFirstAsync(), new RealmChangeListener<DoorModel>()
              {
                  @Override
                  public void onChange(DoorModel doorModel)
                  {
                      // Once the async query has loaded, isValid is false if no row matched, so a
                      // missing door becomes noAuth. copyFromRealm gives an object that stays
                      // readable after the close below.
                      if (null != listener && RealmObject.isValid(doorModel))
                      {
                          listener.onComplete(realm.copyFromRealm(doorModel));
                      }
                      else
                      {
                          if (null != listener) listener.onFailed("noAuth");
                      }
                      realm.close();
                  }
              });
    }

    /**
     * Downloads the door rights of the stored userId and replaces the local table with them. With
     * open true it then checks deviceKey through checkDoor; with open false it only reports
     * onRefreshed.
     */
    public static void requestDoorAuto(final Context context, final String deviceKey, final AuthUtil.DoorAuthListener listener, final boolean open)
    {
        // The blocking progress dialog appears only when opening from a BaseView; otherwise syncDialog is
        // null, hence the null checks.
        final AlertDialog syncDialog = (open && context instanceof BaseView) ? new AlertDialog.Builder(context)
                .setMessage("同步权限中, 请稍后")
                .setCancelable(false).show()
                : null;
        //请求设备权限
        OkHttpUtils.get(context)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url("https://api.example/aapi/doorDeviceRight")
                .addParams("userId", String.valueOf(PreferenceUtil.readInt("userId")))
                .addParams("type", "2")
                .build()
                .execute(new BaseCallback<DoorResult>(context, false)
                {
                    @Override
                    public void onSuccess(DoorResult result, int id)
                    {
                        if (null != context && context instanceof BaseView) ((BaseView) context).dismissLoadingDialog();
                        // The refresh finishes before any door check starts, so checkDoor reads
                        // the new rows rather than the old ones.
                        AuthUtil.refreshAuth(result.doors, new AuthUtil.DoorAuthListener()
                        {
                            @Override
                            public void onRefreshed()
                            {
                                // When not opening, listener.onRefreshed is reached only if
                                // context is a BaseView.
                                if (!open)
                                {
                                    if (null != context && context instanceof BaseView)
                                    {
                                        ((BaseView) context).dismissLoadingDialog();
                                        if (null != listener) listener.onRefreshed();
                                    }

                                    return;
                                }
                                if (null != syncDialog && syncDialog.isShowing()) syncDialog.dismiss();
                                // deviceKey is matched against the doorMacName column.
                                checkDoor(deviceKey, listener);
                            }

                            @Override
                            public void onFailed(String des)
                            {
                                super.onFailed(des);
                                if (null != syncDialog && syncDialog.isShowing()) syncDialog.dismiss();
                                if (null != listener) listener.onFailed(des);
                            }
                        });
                    }

                    @Override
                    protected void onFailed(int errCode, String errMsg, DoorResult result)
                    {
                        super.onFailed(errCode, errMsg, result);
                        if (null != syncDialog && syncDialog.isShowing()) syncDialog.dismiss();
                        if (open && null != context && context instanceof BaseView)
                            ((BaseView) context).dismissLoadingDialog();
                        if (null != listener)
                        {
                            // Failure strings: no parsed result gives request_auth_failed, errCode
                            // 21 gives auth_empty, and any other code gives getAuth_failed.
                            if (null == result)
                            {
                                listener.onFailed("request_auth_failed");
                            }
                            else
                            {
                                if (result.getErrCode() == 21)
                                {
                                    listener.onFailed("auth_empty");
                                }
                                else
                                {
                                    listener.onFailed("getAuth_failed");
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 获取门禁数据之后,刷新门禁列表
     */
    public static void refreshAuth(final List<DoorModel> doors, final DoorAuthListener listener)
    {
        final Realm realm = Realm.getDefaultInstance();
        realm.executeTransactionAsync(new Realm.Transaction()
        {
            @Override
            public void execute(Realm realm)
            {
                // Deleting every DoorModel and inserting the list in one transaction replaces the
                // table as a whole. With 5 doors stored and 3 received, exactly those 3 remain,
                // and readers never see the emptied table between the two steps.
                realm.delete(DoorModel.class);
                realm.insert(doors);
            }
        }, new Realm.Transaction.OnSuccess()
        {
            @Override
            public void onSuccess()
            {
                // Realm runs the transaction in the background and delivers this callback and
                // onError back on the calling thread.
                if (null != listener)
                {
                    listener.onRefreshed();
                    realm.close();
                }
            }
        }, new Realm.Transaction.OnError()
        {
            @Override
            public void onError(Throwable error)
            {
                if (null != listener)
                {
                    listener.onFailed("noAuth");
                    realm.close();
                }
                error.printStackTrace();
            }
        });
    }

    /**
     * Reads synchronously. The match is copied before close so the returned object stays usable;
     * the result is null when nothing matches.
     */
    public static DoorModel getDoorByMac(String doorMac)
    {
        Realm realm = Realm.getDefaultInstance();
        DoorModel realmResults = realm.where(DoorModel.class).equalTo("doorMacName", doorMac).findFirst();
        DoorModel door = null;
        if (null == realmResults)
        {
            door = null;
        }
        else
        {
            door = realm.copyFromRealm(realmResults);
        }
        realm.close();
        return door;
    }

    /**
     * Returns "" when no row matches or the name is empty. The name is read before close because a
     * managed object cannot be read after its Realm closes.
     */
    public static String getDoorNameByMac(String doorMac)
    {
        Realm realm = Realm.getDefaultInstance();
        DoorModel realmResults = realm.where(DoorModel.class).equalTo("doorMacName", doorMac).findFirst();
        String name;
        if (null == realmResults || TextUtils.isEmpty(realmResults.getDoorName()))
        {
            name = "";
        }
        else
        {
            name = realmResults.getDoorName();
        }
        realm.close();
        return name;
    }

    /**
     * Every callback defaults to a no-op, so each caller overrides only the ones it needs.
     */
    public static abstract class DoorAuthListener
    {
        public void onComplete(DoorModel doorModel) { }
        public void onFailed(String des) { }
        public void onRefreshed() { }
    }
}

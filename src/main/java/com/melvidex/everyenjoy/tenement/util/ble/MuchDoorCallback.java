/*
 * Drives opening on devices that have several doors. When the user may open the device, a one-door
 * device is opened at door "1" at once. Otherwise the device is reported through onDoorSearched so
 * the user can pick a door, and afterChoose is then called with that number. afterChoose stores
 * the number and connects, and getOpenMessage builds the command from it. No-auth, failure and
 * success each remove this mac's state through GLSearch.removeManyStateByMac.
 */
package com.melvidex.everyenjoy.tenement.util.ble;

import android.content.Context;

import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.library.util.ble.BleLogModel;
import com.melvidex.everyenjoy.library.util.ble.BleUtil;
import com.melvidex.everyenjoy.library.util.ble.OpenDoorListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class MuchDoorCallback extends GLCallback
{
    public MuchDoorCallback(OpenDoorListener listener, String macAdd)
    {
        super(listener, macAdd);
    }

    /**
     * Set by afterChoose before connecting; getOpenMessage needs it to be set.
     */
    private String currentNumber;

    @Override
    public void onHasAuth(Context context, String macAdd)
    {
        if (type.getDoorCount() == 1)
        {
            afterChoose(context, macAdd, "1");
            return;
        }
        mListener.onDoorSearched(macAdd);
    }

    @Override
    public void onNoAuth(Context context, String macAdd)
    {

        GLSearch.removeManyStateByMac(macAdd);
    }

    @Override
    public void postFailed(String msg, String mac, BleLogModel log)
    {
        // The per-mac state is removed before the listener hears of the failure. In onSuccess the
        // order is reversed.
        GLSearch.removeManyStateByMac(mac);
        super.postFailed(msg, mac, log);
    }

    @Override
    public void onSuccess(String mac, BleLogModel log)
    {
        Trace.e("much onSuccess");
        super.onSuccess(mac, log);
        GLSearch.removeManyStateByMac(mac);
    }

    private void afterChoose(final Context context, final String macAdd)
    {
        BleUtil.clearStartTime();
        GLSearch.connectDevice(context, macAdd, true, type);
    }

    public void afterChoose(Context context, String macAdd, String doorNumber)
    {
        // The command holds two digits for the door number, so "7" and "12" pass but "100" is
        // logged and reported as a failure.
        if (doorNumber.length() > 2)
        {
            BleUtil.stopHandler(macAdd);
            // 说明返回的门数字有错误
            BleUtil.putLog(macAdd, 4, false, "door data error(son num > 99)");
            postFailed("门禁数据错误，请联系物业", macAdd, BleUtil.getLog(macAdd));
            return;
        }
        this.currentNumber = doorNumber;
        afterChoose(context, macAdd);
    }

    @Override
    public String getOpenMessage()
    {
        // For door "3" with random digits 4 and 9, the command is "AT+MJ0349" followed by the
        // six-digit yyMMdd of the current date.
        return String.format("AT+MJ%1$s%2$s%3$s%4$s", currentNumber.length() == 1 ? "0" + currentNumber : currentNumber,
                new Random().nextInt(10),
                new Random().nextInt(10),
                new SimpleDateFormat("yyMMdd", Locale.SIMPLIFIED_CHINESE)
                        .format(new Date(System.currentTimeMillis())));
    }

    @Override
    public String getFailureMessage()
    {
        return "";
    }

    @Override
    public String getServiceUUID()
    {
        // Notify uses fff1 and write uses fff2, two separate characteristics under service fff0.
        return "0000fff0-0000-1000-8000-00805f9b34fb";
    }

    /**
     * 接收固件主动收消息
     */
    @Override
    public String getNotifyUUID()
    {
        return "0000fff1-0000-1000-8000-00805f9b34fb";
    }

    /**
     * 写入
     */
    @Override
    public String getWriteUUID()
    {
        return "0000fff2-0000-1000-8000-00805f9b34fb";
    }
}

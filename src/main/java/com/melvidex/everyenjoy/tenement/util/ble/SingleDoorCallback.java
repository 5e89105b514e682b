/*
 * Drives opening on devices that have one door. When the user may open the device it connects at
 * once, and it does nothing when the user may not. The open command and failure reply are fixed
 * strings, under service fff0.
 */
package com.melvidex.everyenjoy.tenement.util.ble;

import android.content.Context;

import com.melvidex.everyenjoy.library.util.ble.OpenDoorListener;

public class SingleDoorCallback extends GLCallback
{

    public SingleDoorCallback(OpenDoorListener listener, String macAdd)
    {
        super(listener, macAdd);
    }

    @Override
    public void onHasAuth(Context context, String macAdd)
    {
        GLSearch.connectDevice(context, macAdd, true, type);
    }

    @Override
    public void onNoAuth(Context context, String macAdd)
    {

    }

    @Override
    public String getOpenMessage()
    {
        return "AT+OPENLOCK";
    }
   @Override
  public String getFailureMessage()
  {
   return "AT+NOPERMIS";
  }

    @Override
    public String getServiceUUID()
    {
        return "0000fff0-0000-1000-8000-00805f9b34fb";
    }

    /**
     * 接收固件主动收消息
     */
   @Override
   public String getNotifyUUID()
   {
      // Notify and write use the same characteristic, fff6.
      return "0000fff6-0000-1000-8000-00805f9b34fb";
   }

    /**
     * 写入
     */
   @Override
    public String getWriteUUID()
    {
        return "0000fff6-0000-1000-8000-00805f9b34fb";
    }
}

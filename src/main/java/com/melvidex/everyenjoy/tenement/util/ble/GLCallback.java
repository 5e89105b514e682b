/*
 * Base for Bluetooth door-opening callbacks. A caller reports whether the user may open a found
 * device by calling hasAuth or noAuth with its BleType. That call stores the type and then runs
 * the subclass hook. Subclasses supply the device protocol: the open command, the failure reply
 * and the service, notify and write UUIDs. Results go to the OpenDoorListener when one is set. The
 * door-count and label methods read the stored type, so hasAuth or noAuth must run before them.
 */
package com.melvidex.everyenjoy.tenement.util.ble;

import android.content.Context;

import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.library.util.ble.BleLogModel;
import com.melvidex.everyenjoy.library.util.ble.OpenDoorListener;
import com.melvidex.everyenjoy.tenement.model.door.DoorModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class GLCallback
{
    protected OpenDoorListener mListener;
    protected DoorModel doorModel;
    protected BleType type;
    protected String mac;
    /**
     * Built once by getSonNameList and reused afterwards.
     */
    protected List<String> sonNameList;

    public abstract void onHasAuth(Context context, String macAdd);

    public abstract void onNoAuth(Context context, String macAdd);

    public GLCallback(OpenDoorListener listener, String macAdd)
    {
        mListener = listener;
        mac = macAdd;
    }

    /**
     * The type is stored before the hook so the hook can read it.
     */
    public void hasAuth(Context context, String macAdd, BleType type)
    {
        this.type = type;
        onHasAuth(context, macAdd);
    }

    public void noAuth(Context context, String macAdd, BleType type)
    {
        this.type = type;
        onNoAuth(context, macAdd);
    }

    public void postFailed(String msg, String mac, BleLogModel log)
    {
        if (null != mListener)
        {
            Trace.e("onOpenDoorFailed");
            mListener.onOpenDoorFailed(msg, mac, log);
        }
    }

    public void onSuccess(String mac, BleLogModel log)
    {
        if (null != mListener)
        {
            Trace.e("onOpenDoorSucceeded");
            mListener.onOpenDoorSucceeded(mac, log);
        }
    }

    public void setListener(OpenDoorListener mListener)
    {
        this.mListener = mListener;
    }

    /**
     * Sorting in place makes index i in getDoorName follow the sorted order. Both doorModel and
     * its sub-door list must be non-null here, because Collections.sort throws on null.
     */
    public void setDoorModel(DoorModel doorModel)
    {
        this.doorModel = doorModel;
        Collections.sort(doorModel.getDoorDeviceSons());
    }

    public DoorModel getDoorModel()
    {
        return doorModel;
    }

    /**
     * A door count of 0 is treated as two doors: count 0 gives 2, and count 4 gives 4.
     */
    public int getRealDoorCount()
    {
        return type.getDoorCount() == 0 ? 2 : type.getDoorCount();
    }

    public List<String> getSonNameList()
    {
        // Built only on the first call; later changes to type or doorModel do not rebuild it.
        if (null == sonNameList)
        {
            sonNameList = new ArrayList<>();
            if (type.getDoorCount() == 0)
            {
                sonNameList.add("进入");
                sonNameList.add("外出");
            }
            else if (type.getDoorCount() == 1)
            {
                // A single door needs no labels, so the cached list stays empty.
                return sonNameList;
            }
            else
            {
                // For count 3 with two sub-doors, the labels are the two sub-door names and then
                // "3".
                for (int i = 0; i < type.getDoorCount(); i++)
                {
                    sonNameList.add(getDoorName(i));
                }
            }
        }
        return sonNameList;
    }

    /**
     * Falls back to the 1-based position when no sub-door exists at index i.
     */
    protected String getDoorName(int i)
    {
        if (null == doorModel ||
                null == doorModel.getDoorDeviceSons() ||
                doorModel.getDoorDeviceSons().size() <= i)
        {
            return String.valueOf(i + 1);
        }
        else
        {
            return doorModel.getDoorDeviceSons().get(i).getName();
        }
    }

	/**
	 * Protocol strings that each subclass supplies for its device kind.
	 */
	public abstract String getOpenMessage();
   public abstract String getFailureMessage();
  public abstract String getServiceUUID();
  public abstract String getNotifyUUID();
 public abstract String getWriteUUID();
}

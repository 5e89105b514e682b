/*
 * Turns Bluetooth adapter state broadcasts into a toast, an error-level log line and a call on the
 * matching listener method, for each of the four on and off states. The listener is fixed at
 * construction. The caller registers this receiver for ACTION_STATE_CHANGED. Any other action, and
 * any other state value, is ignored without a toast or callback.
 */
package com.melvidex.everyenjoy.library.util.ble;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.melvidex.everyenjoy.library.base.util.Trace;

public class BluetoothMonitorReceiver extends BroadcastReceiver {

    /**
     * May be null. Every callback is guarded, so the toast and log still happen when no listener
     * is set.
     */
    private OnBleChangeListener listener;

    public BluetoothMonitorReceiver(OnBleChangeListener onBleChangeListener) {
        listener = onBleChangeListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // A switch on a null String throws NullPointerException, so an intent without an action is
        // dropped first.
        if (action == null) return;
        switch (action) {
            case BluetoothAdapter.ACTION_STATE_CHANGED:
                // A missing extra yields 0, which matches none of the adapter STATE_ constants (10
                // to 13), so it falls through to default and nothing happens.
                int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                switch (blueState) {
                    case BluetoothAdapter.STATE_TURNING_ON:
                        // 正在打开
                        Toast.makeText(context, "蓝牙正在打开", Toast.LENGTH_SHORT).show();
                        if (listener != null) {
                            listener.onOpening();
                        }
                        Trace.e("BluetoothMonitorReceiver", "opening");
                        break;
                    case BluetoothAdapter.STATE_ON:
                        // 已经打开
                        Toast.makeText(context, "蓝牙已经打开", Toast.LENGTH_SHORT).show();
                        if (listener != null) {
                            listener.onOpened();
                        }
                        Trace.e("BluetoothMonitorReceiver", "opened");
                        break;
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        // 正在关闭
                        Toast.makeText(context, "蓝牙正在关闭", Toast.LENGTH_SHORT).show();
                        if (listener != null) {
                            listener.onClosing();
                        }
                        Trace.e("BluetoothMonitorReceiver", "closing");
                        break;
                    case BluetoothAdapter.STATE_OFF:
                        // 已经关闭
                        Toast.makeText(context, "蓝牙已经关闭", Toast.LENGTH_SHORT).show();
                        if (listener != null) {
                            listener.onClosed();
                        }
                        Trace.e("BluetoothMonitorReceiver", "closed");
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * The interface is package-private, so code outside this package cannot name it to implement a
     * listener.
     */
    interface OnBleChangeListener {
        void onOpening();

        void onOpened();

        void onClosing();

        void onClosed();
    }
}

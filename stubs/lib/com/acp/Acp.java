// Stand-in for the ACP runtime-permission library's Acp: checks permissions with the platform,
// asks for the missing ones through the calling Activity and calls the listener back.
package com.acp;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Permissions already held are answered at once with onGranted. The missing ones are asked for
 * through the Activity behind the context (a headless fragment receives the result); without an
 * Activity, they are reported as denied.
 */
public class Acp {
    private static final String TAG = "com.acp.request";
    private final Context context;

    private Acp(Context context) {
        this.context = context;
    }

    public static Acp getInstance(Context context) {
        return new Acp(context);
    }

    public void request(final AcpOptions options, final AcpListener listener) {
        final List<String> missing = new ArrayList<>();
        for (String permission : options.permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            listener.onGranted();
            return;
        }
        final Activity activity = findActivity(context);
        // Without an Activity behind the context, this stub reports every missing permission as
        // denied. The ACP library starts an activity of its own to ask, so it can ask from any
        // context, such as a service or the application.
        if (activity == null || activity.isFinishing() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            listener.onDenied(missing);
            return;
        }
        if (options.showApplyDialog && !TextUtils.isEmpty(options.rationalMessage)) {
            new AlertDialog.Builder(activity)
                    .setMessage(options.rationalMessage)
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, (d, w) -> ask(activity, options, missing, listener))
                    .show();
        } else {
            ask(activity, options, missing, listener);
        }
    }

    private static void ask(Activity activity, AcpOptions options, List<String> missing, AcpListener listener) {
        FragmentManager manager = activity.getFragmentManager();
        RequestFragment fragment = new RequestFragment();
        fragment.options = options;
        fragment.permissions = missing.toArray(new String[0]);
        fragment.listener = listener;
        manager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Asks the system once it is attached, and reports the answer. */
    public static class RequestFragment extends Fragment {
        private static final int REQUEST_CODE = 0x0ac9;
        AcpOptions options;
        String[] permissions;
        AcpListener listener;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                // re-created by the system without a request: nothing to ask
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] names, int[] results) {
            if (requestCode != REQUEST_CODE || listener == null) {
                return;
            }
            List<String> denied = new ArrayList<>();
            for (int i = 0; i < names.length; i++) {
                if (i >= results.length || results[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(names[i]);
                }
            }
            Activity activity = getActivity();
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (denied.isEmpty()) {
                listener.onGranted();
                return;
            }
            if (activity != null && !activity.isFinishing() && !TextUtils.isEmpty(options.deniedMessage)) {
                new AlertDialog.Builder(activity)
                        .setMessage(options.deniedMessage)
                        .setPositiveButton(options.deniedCloseBtn, null)
                        .show();
            }
            listener.onDenied(denied);
        }
    }
}

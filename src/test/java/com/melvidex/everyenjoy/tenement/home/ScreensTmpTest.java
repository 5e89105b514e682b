package com.melvidex.everyenjoy.tenement.home;

import android.app.Activity;
import android.content.Intent;

import com.melvidex.everyenjoy.tenement.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Temporary: opens each screen of the area and prints what fails. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTmpTest {
    static final String T = "com.melvidex.everyenjoy.tenement.activity.";
    static final String L = "com.melvidex.everyenjoy.library.";

    @Test
    public void open() {
        Staff.signIn("zhangwei");
        String[] names = {T + "MainActivity", T + "FindPwdActivity", T + "AddUserInfoActivity", T + "AvatarBrowseActivity", T + "AvatarClipActivity",
                T + "setting.TextSizeActivity", T + "setting.UpdateUserPwdActivity", T + "qrcode.MyQrCodeActivity", T + "ShareCodeActivity",
                T + "ShortCutEditActivity", T + "MessagesCenterActivity", T + "MessageListActivity", T + "MessageDetailActivity", T + "WebActivity",
                T + "SchemeActivity", T + "TransparentActivity", T + "jpush.VendorChannelActivity", T + "refreshlist.RefreshListActivity",
                T + "activities.ActivitiesActivity", T + "activities.ActivityCommentsActivity", T + "im.GardensActivity", T + "im.OwnerInfoActivity",
                T + "PlotListActivity", T + "SelectPlotActivity", T + "BuildingListActivity", T + "GardenGridActivity", T + "CommonChooseActivity",
                T + "LocalImagePagerActivity", L + "localimage.ChooseGardenActivity", L + "localimage.ChooseMaintainTypeActivity",
                L + "localimage.LocalImagePagerActivity", L + "localimage.PhotoEditActivity", L + "localimage.PhotoMarkActivity",
                L + "localimage.PhotoPickerActivity", L + "photo.WatermarkCameraActivity", L + "tip.TipsActivity",
                "com.melvidex.everyenjoy.tenement.ddshare.DDShareActivity"};
        for (String n : names) {
            try {
                Activity a = AppHost.open(new Intent().setClassName(RuntimeEnvironment.getApplication(), n));
                System.out.println("SCREEN OK " + n + " : " + AppHost.texts(a).replace('\n', ' '));
            } catch (Throwable t) {
                Throwable c = t;
                while (c.getCause() != null) c = c.getCause();
                StackTraceElement[] st = c.getStackTrace();
                String where = "";
                for (StackTraceElement e : st) if (e.getClassName().startsWith("com.melvidex")) { where = e.toString(); break; }
                System.out.println("SCREEN FAIL " + n + " : " + c + " @ " + where);
            }
        }
    }
}

/*
 * Tests the handwritten signature step of a send-back that requires one. sendBack opens
 * SendBackActivity with the flag that demands a signature. openSign taps the signature row and
 * finds the SignDialog fragment by its tag, and stroke feeds single-pointer touches to the pad.
 * The first test draws, saves, submits and then checks the server's stored order for a signature
 * URL whose file exists. The second checks that clearing the pad blocks the save and that closing
 * leaves no signature image.
 */
package com.melvidex.everyenjoy.tenement.repairs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.melvidex.everyenjoy.stub.Json;
import com.melvidex.everyenjoy.tenement.AppHost;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.repair.SendBackActivity;
import com.melvidex.everyenjoy.tenement.widget.dialog.rotation.SignDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The sign dialog (SignDialog with LinePathView) on a send-back that needs a handwritten signature. */
@RunWith(RobolectricTestRunner.class)
public class SignTest {

    @Before
    public void signIn() {
        Staff.signIn("zhangwei");
    }

    static Activity sendBack(int id) {
        // The isRequireDigitalSignature extra of 1 is what makes submitting without a signature
        // fail with a toast.
        return AppHost.open(new Intent(RuntimeEnvironment.getApplication(), SendBackActivity.class)
                .putExtra(SendBackActivity.REPAIR_ID, id).putExtra(SendBackActivity.OLD_TYPE_KEY, 1)
                .putExtra(SendBackActivity.TYPE_NAME, "水电维修").putExtra(SendBackActivity.GARDEN_ID, 1)
                .putExtra("isRequireDigitalSignature", 1));
    }

    static SignDialog openSign(Activity a) {
        Staff.tap(a.findViewById(R.id.activity_send_back_sign_layout));
        // The dialog is looked up by the fragment tag it is shown under; the cast fails if another
        // dialog type uses that tag.
        SignDialog d = (SignDialog) ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag("BaseCustomContentDialog");
        assertNotNull(d);
        return d;
    }

    static void stroke(View v, int action, float x, float y) {
        // Down time and event time are the same uptime, with no pointer metadata. The event is
        // recycled once it has been dispatched.
        MotionEvent e = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    @Test
    public void aDrawnSignatureIsUploadedAndSentWithTheSendBack() {
        int id = Staff.newOrder("签名转单", "1001");
        Activity a = sendBack(id);
        ((EditText) a.findViewById(R.id.activity_send_back_content)).setText("需签名转出");
        HandOverTest.pickLina(a, R.id.activity_send_back_person_layout);
        // Submitting before signing is expected to be refused with a toast.
        Staff.tap(a.findViewById(R.id.new_toolbar_right_layout));
        assertEquals("该操作需要手写签名后才能提交", Staff.toast());
        SignDialog d = openSign(a);
        View pad = d.getView().findViewById(R.id.sign_view);
        // The pad must have a size after layout, or the stroke coordinates would fall outside it.
        assertTrue("sign view not laid out", pad.getWidth() > 0);
        stroke(pad, MotionEvent.ACTION_DOWN, 10, 10);
        stroke(pad, MotionEvent.ACTION_MOVE, 40, 30);
        stroke(pad, MotionEvent.ACTION_MOVE, 80, 20);
        stroke(pad, MotionEvent.ACTION_UP, 80, 20);
        // The right button saves the drawing and dismisses the dialog.
        Staff.tap(d.getView().findViewById(R.id.btn_right));
        assertFalse(d.isAdded());
        Staff.tap(a.findViewById(R.id.new_toolbar_right_layout));
        Staff.press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("操作成功！", Staff.toast());
        // The send-back stores a file URL in digitalSignature. Its last path segment is the key
        // the test server's file store holds. For example, ".../fileServer/file/get/abc" gives the
        // key "abc".
        String url = Json.str(Staff.order(id), "digitalSignature");
        assertTrue(url, url.contains("/fileServer/file/get/"));
        String key = url.substring(url.lastIndexOf('/') + 1);
        assertNotNull(AppHost.server().store.file(key));
    }

    @Test
    public void anEmptyOrClearedPadIsNotSaved() {
        Activity a = sendBack(Staff.newOrder("空签名", "1001"));
        SignDialog d = openSign(a);
        View pad = d.getView().findViewById(R.id.sign_view);
        stroke(pad, MotionEvent.ACTION_DOWN, 10, 10);
        stroke(pad, MotionEvent.ACTION_MOVE, 40, 30);
        stroke(pad, MotionEvent.ACTION_UP, 40, 30);
        // The left button clears the drawn strokes, so the following save is refused with a toast
        // and the dialog stays added.
        Staff.tap(d.getView().findViewById(R.id.btn_left));
        Staff.tap(d.getView().findViewById(R.id.btn_right));
        assertEquals("请先签名", Staff.toast());
        assertTrue(d.isAdded());
        Staff.tap(d.getView().findViewById(R.id.iv_close));
        assertFalse(d.isAdded());
        // The send-back form's signature image stays empty because nothing was saved before
        // closing.
        assertNull(((android.widget.ImageView) a.findViewById(R.id.iv_sign)).getDrawable());
    }
}

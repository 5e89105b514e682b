/*
 * Follows an inspection advice from the week's list to its detail and on to the reply form,
 * reached by tapping the listed text and then the detail's toolbar action. The reply form refuses
 * an empty reply without touching the stored one. It then stores the typed reply of record 9801
 * and shows the success toast.
 */
package com.melvidex.everyenjoy.tenement.patrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

import com.melvidex.everyenjoy.tenement.AppHost;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.inspect.InspectAdviceActivity;
import com.melvidex.everyenjoy.tenement.activity.inspect.InspectAdviceListActivity;
import com.melvidex.everyenjoy.tenement.activity.inspect.InspectDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Weekly inspection advice: the week's list of the garden, an advice's detail and the staff's reply. */
@RunWith(RobolectricTestRunner.class)
public class InspectionsTest {

    @Before
    public void signIn() {
        Staff.signIn("zhangwei");
    }

    @Test
    public void anAdviceIsAnsweredAndAnEmptyReplyIsRefused() {
        Activity list = Ui.open(InspectAdviceListActivity.class, new Bundle());
        Ui.pick(0);
        String shown = AppHost.texts(list);
        assertTrue(shown, shown.contains("3栋楼道堆放杂物，请及时清理") && shown.contains("小区北门路灯不亮"));

        Ui.tap(list, "3栋楼道堆放杂物，请及时清理");
        Activity detail = AppHost.next(list);
        assertTrue(detail instanceof InspectDetailActivity);
        Ui.tap(detail, R.id.new_toolbar_right_layout);
        Activity reply = AppHost.next(detail);
        assertTrue(reply instanceof InspectAdviceActivity);

        Ui.tap(reply, R.id.new_toolbar_right_layout);
        assertEquals("请将内容填写完整！", ShadowToast.getTextOfLatestToast());
        // After the refusal, record 9801's reply is still the empty seed value, so nothing was
        // sent before the form's check.
        assertEquals("", Ui.record("patrolWeeklyInspections", 9801).get("reply").getAsString());

        ((EditText) reply.findViewById(R.id.activity_inspect_advice_input)).setText("已通知清理，周五前完成");
        // The same form submits again once text is typed; no new screen is opened in between.
        Ui.tap(reply, R.id.new_toolbar_right_layout);
        assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("已通知清理，周五前完成", Ui.record("patrolWeeklyInspections", 9801).get("reply").getAsString());
    }
}

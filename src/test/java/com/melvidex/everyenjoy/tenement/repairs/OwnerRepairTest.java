/*
 * Walks from an owner search by mobile number to the visitor repair form. The search must land on
 * UserResultActivity showing the owner's name, and that screen's toolbar opens
 * CreateUserRepairActivity. The form is checked in steps. With no garden, submitting gives a
 * garden toast. Then garden, building, unit and room are each set to the first row of their picker
 * through CreateRepairTest.pickFirst. A five-digit phone number is refused before a full one goes
 * through. The new record is then found in the server store by the visitor's name.
 */
package com.melvidex.everyenjoy.tenement.repairs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.melvidex.everyenjoy.stub.Json;
import com.melvidex.everyenjoy.tenement.AppHost;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.user.CreateUserRepairActivity;
import com.melvidex.everyenjoy.tenement.activity.user.SearchUserActivity;
import com.melvidex.everyenjoy.tenement.activity.user.UserResultActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Finding an owner by mobile, then registering a visitor's repair for a room. */
@RunWith(RobolectricTestRunner.class)
public class OwnerRepairTest {

    @Before
    public void signIn() {
        Staff.signIn("zhangwei");
    }

    @Test
    public void findOwnerThenRegister() {
        Activity search = AppHost.open(new Intent(RuntimeEnvironment.getApplication(), SearchUserActivity.class));
        ((EditText) search.findViewById(R.id.activity_search_condition_repair_id)).setText("13800005001");
        search.findViewById(R.id.new_toolbar_right_layout).performClick();
        Activity result = AppHost.next(search);
        assertTrue(String.valueOf(result), result instanceof UserResultActivity);
        assertTrue(AppHost.texts(result), AppHost.texts(result).contains("王芳"));

        Staff.tap(result.findViewById(R.id.new_toolbar_right_layout));
        Activity form = AppHost.next(result);
        assertTrue(String.valueOf(form), form instanceof CreateUserRepairActivity);
        form.findViewById(R.id.new_toolbar_right_layout).performClick();
        assertEquals("请选择园区", Staff.toast());
        // The garden picker is read through the listSelect id and the lower levels through
        // listView; each call clicks the first row.
        CreateRepairTest.pickFirst(form, R.id.activity_create_user_repair_garden, R.id.listSelect);
        CreateRepairTest.pickFirst(form, R.id.activity_create_user_repair_build, R.id.listView);
        CreateRepairTest.pickFirst(form, R.id.activity_create_user_repair_unit, R.id.listView);
        CreateRepairTest.pickFirst(form, R.id.activity_create_user_repair_room, R.id.listView);
        ((EditText) form.findViewById(R.id.activity_create_user_repair_visitor_name)).setText("快递员小李");
        ((EditText) form.findViewById(R.id.activity_create_user_repair_phone)).setText("12345");
        Staff.tap(form.findViewById(R.id.new_toolbar_right_layout));
        // "12345" is not empty, yet it is refused with the phone toast, so the phone field is
        // checked for more than emptiness.
        assertEquals("请输入电话", Staff.toast());
        ((EditText) form.findViewById(R.id.activity_create_user_repair_phone)).setText("13912345678");
        Staff.tap(form.findViewById(R.id.new_toolbar_right_layout));
        // The record is found by the visitor name, since the form shows no id; gardenId 1 must
        // come from the first garden row picked above.
        JsonObject made = AppHost.server().store.first("maintains", m -> "快递员小李".equals(Json.str(m, "visitorsName")));
        assertNotNull(made);
        assertEquals(1, Json.i(made, "gardenId"));
    }
}

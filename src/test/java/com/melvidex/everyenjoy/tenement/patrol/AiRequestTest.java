/*
 * Calls AiRequest.doImageComprehension directly from an opened StandardsActivity, with one
 * standard picture and one staff photo. It checks the dialog shown once the comparison answers:
 * the score 85 and the agreement text must both appear.
 */
package com.melvidex.everyenjoy.tenement.patrol;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.melvidex.everyenjoy.tenement.activity.repair.standard.StandardsActivity;
import com.melvidex.everyenjoy.tenement.ai.AiRequest;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The image comparison of a standard's pictures with the staff's photo (nothing in the app calls it yet). */
@RunWith(RobolectricTestRunner.class)
public class AiRequestTest {

    @Test
    public void showsTheScoreOfTheComparison() {
        Staff.signIn("zhangwei");
        Activity a = Ui.open(StandardsActivity.class, Ui.order());
        AiRequest.doImageComprehension(a, "消防设施检查",
                Collections.singletonList("http://203.0.113.10:8090/fileServer/file/get/standard.jpg"),
                Collections.singletonList(Photos.jpeg()));
        // The dialog is read only after Ui.waitFor sees 打分 in it, and the assertion message
        // carries everything that was shown.
        Ui.waitFor(() -> Ui.dialogTexts().contains("打分"));
        String shown = Ui.dialogTexts();
        assertTrue(shown, shown.contains("打分：85") && shown.contains("现场照片与处理标准的场景和物品一致"));
    }
}

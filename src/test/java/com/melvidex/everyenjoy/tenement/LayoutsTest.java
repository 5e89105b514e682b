/*
 * Checks resources and layout as a whole under Robolectric. The first test inflates every
 * generated view binding found on the classpath. It then inflates directly each layout from
 * src/main/res that has no binding, and reports every failure in one assertion. The other tests
 * sign in through AppHost, open a real screen and check its geometry: a tap reaching a row through
 * its label, the main screen's stacking with no overlapping texts, and a list row's height.
 */
package com.melvidex.everyenjoy.tenement;

import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The resources as a whole: every layout inflates with the project's own classes, and every view binding binds to its layout. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {
    @Test
    public void everyLayoutInflatesAndBinds() throws Exception {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before create() because AppCompatActivity requires an AppCompat theme
        // when it is created, and AppCompat views in the layouts read its attributes.
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.create().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        List<String> failures = new ArrayList<>();
        Set<String> bound = new HashSet<>();
        for (String pkg : new String[] {"com.melvidex.everyenjoy.tenement.databinding", "com.melvidex.everyenjoy.library.databinding"}) {
            // Lists the class files of the binding package's directory on the classpath. This
            // works only when that package is a directory rather than an entry inside a jar.
            String[] names = new File(getClass().getClassLoader().getResource(pkg.replace('.', '/')).toURI()).list();
            // Sorted so that failures are always reported in the same order.
            for (String name : new TreeSet<>(Arrays.asList(names))) {
                if (!name.endsWith("Binding.class")) {
                    continue;
                }
                // Drops ".class" (6 characters) to get the class name.
                String binding = pkg + "." + name.substring(0, name.length() - 6);
                // Drops "Binding.class" (13 characters) and turns camel case into snake case,
                // giving the layout name: ActivityMainBinding.class becomes activity_main, and
                // ItemList2Binding.class becomes item_list2.
                bound.add(name.substring(0, name.length() - 13).replaceAll("([a-z0-9])([A-Z])", "$1_$2").toLowerCase());
                try {
                    Class<?> type = Class.forName(binding);
                    try {
                        // Bindings of layouts whose root is <merge> have only the two-argument
                        // inflate, which is tried when the three-argument one is missing.
                        type.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class).invoke(null, inflater, new FrameLayout(activity), false);
                    } catch (NoSuchMethodException merge) {
                        type.getMethod("inflate", LayoutInflater.class, ViewGroup.class).invoke(null, inflater, new FrameLayout(activity));
                    }
                } catch (Throwable e) {
                    failures.add(binding + ": " + trace(e));
                }
            }
        }
        Set<String> own = new TreeSet<>();
        // The relative path requires the working directory to be the module root. Qualified
        // folders such as layout-land are included.
        for (File dir : new File("src/main/res").listFiles((d, n) -> n.equals("layout") || n.startsWith("layout-"))) {
            for (String name : dir.list()) {
                // The name up to the first dot: "foo.xml" gives "foo".
                own.add(name.substring(0, name.indexOf('.')));
            }
        }
        for (Field field : R.layout.class.getFields()) {
            // R.layout also holds library layouts; only layouts from src/main/res that no binding
            // already covered are inflated here.
            if (bound.contains(field.getName()) || !own.contains(field.getName())) {
                continue;
            }
            try {
                // attachToRoot is true so that <merge> layouts can also inflate.
                inflater.inflate(field.getInt(null), new FrameLayout(activity), true);
            } catch (Throwable e) {
                failures.add("R.layout." + field.getName() + ": " + trace(e));
            }
        }
        // Guards against a listing that finds nothing, which would let the test pass vacuously.
        assertTrue("no bindings found", bound.size() > 200);
        assertTrue(failures.size() + " failures:\n" + String.join("\n", failures), failures.isEmpty());
    }

    /** A row that the code makes a click target holds its label, so a finger on the label's text reaches the row. */
    @Test
    public void aTouchOnARowsLabelOpensWhatTheRowOpens() {
        AppHost.signIn("zhangwei", "zl123456");
        android.os.Bundle extras = new android.os.Bundle();
        extras.putInt("gardenId", 1);
        android.app.Activity types = AppHost.open(new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                com.melvidex.everyenjoy.tenement.activity.repair.standard.StandardTypeActivity.class).putExtras(extras));
        // The label's centre in window coordinates is where the tap lands.
        android.view.View label = types.findViewById(R.id.activity_standard_type);
        int[] at = new int[2];
        label.getLocationInWindow(at);
        assertTrue("label not laid out", label.getWidth() > 0 && label.getHeight() > 0);
        float x = at[0] + label.getWidth() / 2f, y = at[1] + label.getHeight() / 2f;
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
        android.view.View window = types.getWindow().getDecorView();
        // The touch goes through the decor view so the real hit-testing decides which view gets
        // it, unlike calling performClick on a chosen view.
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        // An UP event 50 ms later at the same point completes a tap.
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        AppHost.settle();
        android.content.Intent opened = org.robolectric.Shadows.shadowOf(types).getNextStartedActivity();
        // The message shows the intent that was started, or null when nothing was.
        assertTrue(String.valueOf(opened), opened != null && opened.getComponent().getClassName().endsWith(".RepairTagActivity"));
    }

    /** The main screen: the tab bar at the bottom, the tab's content above it, and no visible text on top of another. */
    @Test
    public void theMainScreenStacksItsViewsAndTexts() {
        AppHost.signIn("zhangwei", "zl123456");
        android.app.Activity main = AppHost.open(new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                com.melvidex.everyenjoy.tenement.activity.MainActivity.class));
        AppHost.settle();
        android.view.View root = main.getWindow().getDecorView();
        android.graphics.Rect bar = new android.graphics.Rect(), content = new android.graphics.Rect();
        main.findViewById(R.id.mainTabBar).getGlobalVisibleRect(bar);
        main.findViewById(R.id.activity_main_container).getGlobalVisibleRect(content);
        // The bar's visible bottom must equal the root's height, and the content must end at or
        // above the bar's top.
        assertTrue(bar + " " + content, bar.height() > 0 && bar.bottom == root.getHeight() && content.bottom <= bar.top);
        List<android.graphics.Rect> rects = new ArrayList<>();
        List<String> overlaps = new ArrayList<>();
        collectTexts(root, rects, overlaps, new ArrayList<>());
        // More than five texts guards against an empty screen passing the overlap check.
        assertTrue(rects.size() + " texts; overlapping: " + overlaps, rects.size() > 5 && overlaps.isEmpty());
    }

    /** A row takes its content's height: the planned-task list's first row, with its state icon loaded, is well shorter than the list. */
    @Test
    public void aPlannedTasksRowIsShorterThanTheList() {
        AppHost.signIn("zhangwei", "zl123456");
        android.os.Bundle extras = new android.os.Bundle();
        extras.putInt("index", 0);
        android.app.Activity planned = AppHost.open(new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                com.melvidex.everyenjoy.tenement.activity.steward.PlannedListActivity.class).putExtras(extras));
        ((androidx.viewpager.widget.ViewPager) planned.findViewById(R.id.repairsPager)).setCurrentItem(1, false);
        AppHost.pass(java.time.Duration.ofSeconds(1));
        android.widget.ListView list = shownList(planned.getWindow().getDecorView());
        // The first row after the header views, whose index equals the header count.
        android.view.View row = list.getChildAt(list.getHeaderViewsCount());
        assertTrue(list.getChildCount() + " children", row != null && row.findViewById(R.id.item_tenement_state) != null);
        // For example, a list 1000 px high requires the row to be under 500 px.
        assertTrue(row.getHeight() + " of " + list.getHeight(), row.getHeight() * 2 < list.getHeight());
    }

    private static android.widget.ListView shownList(android.view.View v) {
        // Depth-first search for the first ListView that has any visible area; pages scrolled off
        // screen have none, so the current page's list is the one found.
        if (v instanceof android.widget.ListView && v.getGlobalVisibleRect(new android.graphics.Rect())) {
            return (android.widget.ListView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            android.widget.ListView l = shownList(((ViewGroup) v).getChildAt(i));
            if (l != null) return l;
        }
        return null;
    }

    /**
     * rects and names are parallel lists. Each new text is compared with all earlier ones, so
     * every overlapping pair is reported once, as "earlier / later". Rect.intersects is strict, so
     * texts whose edges only touch do not count as overlapping.
     */
    private static void collectTexts(android.view.View v, List<android.graphics.Rect> rects, List<String> overlaps, List<String> names) {
        android.graphics.Rect r = new android.graphics.Rect();
        // isShown also requires every ancestor to be visible.
        if (v instanceof android.widget.TextView && v.isShown() && ((android.widget.TextView) v).length() > 0 && v.getGlobalVisibleRect(r)) {
            for (int i = 0; i < rects.size(); i++) {
                if (android.graphics.Rect.intersects(rects.get(i), r)) {
                    overlaps.add(names.get(i) + " / " + ((android.widget.TextView) v).getText());
                }
            }
            rects.add(r);
            names.add(String.valueOf(((android.widget.TextView) v).getText()));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectTexts(((ViewGroup) v).getChildAt(i), rects, overlaps, names);
            }
        }
    }

    private static String trace(Throwable e) {
        // Unwraps the InvocationTargetException added by Method.invoke to reach the real inflate
        // error, then lists its cause chain, one cause per line.
        while (e instanceof InvocationTargetException && e.getCause() != null) {
            e = e.getCause();
        }
        StringBuilder causes = new StringBuilder(e.toString());
        for (Throwable c = e.getCause(); c != null; c = c.getCause()) {
            causes.append("\n    caused by ").append(c);
        }
        return causes.toString();
    }
}

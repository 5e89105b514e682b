/*
 * Drives the venue screens under Robolectric, with a seed staff account signed in before each
 * test. One test feeds three decoded QR results into the venue scanner and checks the three
 * outcomes. A link that is not a venue page shows the can-not-resolve dialog, a venue link whose
 * id has no value returns no result, and a venue link with an id finishes the scanner with that id
 * as the venueId extra. Another test opens a work order's venue list and the completion screen for
 * one venue, where completing is refused until a photo arrives over the event bus; after that the
 * stored venue's state and photos change. The last test opens a venue page from the general code
 * scanner and calls the page's JavaScript bridge, which starts a prefilled repair report.
 */
package com.melvidex.everyenjoy.tenement.patrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.tenement.AppHost;
import com.melvidex.everyenjoy.tenement.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.melvidex.everyenjoy.tenement.activity.CodeScannerActivity;
import com.melvidex.everyenjoy.tenement.activity.RepairsCreateActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.VenueDetailActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.VenueScannerActivity;
import com.melvidex.everyenjoy.tenement.activity.venue.NewVenueCompleteActivity;
import com.melvidex.everyenjoy.tenement.activity.venue.VenueListActivity;

import de.greenrobot.event.EventBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Venues: a work order's list and completing one with a photo; a scanned venue's page and the report it starts. */
@RunWith(RobolectricTestRunner.class)
public class VenuesTest {

    @Before
    public void signIn() {
        // Runs before every test so each screen opens as a signed-in staff member.
        Staff.signIn("zhangwei");
    }

    @Test
    public void aScannedVenueCodeIsHandedToTheNewReport() {
        // One bundle carrying gardenId is reused for all three scans, so the only thing that
        // differs between the cases is the decoded text.
        android.os.Bundle b = new android.os.Bundle();
        b.putString("gardenId", "1");
        Activity scanner = Ui.open(VenueScannerActivity.class, b);
        ((VenueScannerActivity) scanner).handleDecode(new Result("http://shop.example/other.html?id=12", null, null, BarcodeFormat.QR_CODE), null);
        // Lets queued work run before the dialog texts are read.
        AppHost.settle();
        // The path is not the venue-info page, so the dialog must include the can_not_resolution
        // string; the collected dialog texts double as the failure message.
        assertTrue(Ui.dialogTexts(), Ui.dialogTexts().contains(scanner.getString(R.string.can_not_resolution)));

        // Each case opens a new scanner, so an earlier scan's outcome cannot carry over.
        scanner = Ui.open(VenueScannerActivity.class, b);
        ((VenueScannerActivity) scanner).handleDecode(new Result("http://shop.example/device/venueInfo.html?id", null, null, BarcodeFormat.QR_CODE), null);
        // The venue-info path with an id key but no value hands back no result intent at all.
        assertEquals(null, shadowOf(scanner).getResultIntent());

        scanner = Ui.open(VenueScannerActivity.class, b);
        ((VenueScannerActivity) scanner).handleDecode(new Result("http://shop.example/device/venueInfo.html?id=12", null, null, BarcodeFormat.QR_CODE), null);
        // With id=12 the scanner finishes itself and returns exactly the text after id=, here
        // "12", as the venueId extra.
        assertTrue(scanner.isFinishing());
        assertEquals("12", shadowOf(scanner).getResultIntent().getStringExtra("venueId"));
    }

    @Test
    public void aVenueIsCompletedWithAPhoto() {
        // Ui.order() supplies the work order whose venues are listed, and both seeded venues must
        // show by code and name.
        Activity list = Ui.open(VenueListActivity.class, Ui.order());
        String shown = AppHost.texts(list);
        assertTrue(shown, shown.contains("V001 篮球场") && shown.contains("V002 儿童乐园"));
        Ui.tap(list, "V001 篮球场");
        Activity complete = AppHost.next(list);
        assertTrue(complete instanceof NewVenueCompleteActivity);

        // Completing before any photo is chosen is refused with the upload-photo toast, and the
        // stored venue record stays at state 0.
        Ui.tap(complete, R.id.bottom_venue_complete_complete);
        assertEquals("请上传照片", ShadowToast.getTextOfLatestToast());
        assertEquals(0, Ui.record("patrolMaintainVenues", 9601).get("state").getAsInt());

        // Hands the completion screen a JPEG through the default EventBus under code 78785, and
        // then settles so the subscriber runs before the next tap.
        EventBus.getDefault().post(new EventCenter<>(78785, Photos.jpeg()));
        AppHost.settle();
        Ui.tap(complete, R.id.bottom_venue_complete_complete);
        // Submission finishes the screen only after work that is not immediate, so the test waits
        // for isFinishing; if that never happens, the latest toast becomes the failure message.
        Ui.waitFor(complete::isFinishing);
        assertTrue(ShadowToast.getTextOfLatestToast(), complete.isFinishing());
        JsonObject venue = Ui.record("patrolMaintainVenues", 9601);
        // When completed, the venue's state moves from 0 to 1 and exactly one photo is stored.
        assertEquals(1, venue.get("state").getAsInt());
        assertEquals(1, venue.getAsJsonArray("photos").size());
    }

    @Test
    public void aScannedVenuePageStartsAReportOfTheVenue() throws Exception {
        Activity scanner = Ui.open(CodeScannerActivity.class, new android.os.Bundle());
        ((CodeScannerActivity) scanner).handleDecode(new Result("https://shop.tenement.example/device/venueInfo.html?id=2", null, null, BarcodeFormat.QR_CODE), null);
        AppHost.settle();
        // The general scanner recognises the venue-info link and opens the venue detail screen.
        Activity detail = AppHost.next(scanner);
        assertTrue(String.valueOf(detail), detail instanceof VenueDetailActivity);
        android.webkit.WebView web = detail.findViewById(R.id.activity_venue_detail_web);
        // The detail's WebView loads the scanned link unchanged.
        assertEquals("https://shop.tenement.example/device/venueInfo.html?id=2", shadowOf(web).getLastLoadedUrl());

        // The venue's page asks the app, through its "android" bridge, for a report of the venue.
        Object bridge = shadowOf(web).getJavascriptInterface("android");
        // Looks up the bridge method by its (int, String, int) signature; setAccessible lets the
        // reflective call through even if the bridge class is not public.
        java.lang.reflect.Method create = bridge.getClass().getMethod("createRepairsByVenue", int.class, String.class, int.class);
        create.setAccessible(true);
        // Called with 1, the garden name and 2, which starts the report form.
        create.invoke(bridge, 1, "翠湖花园", 2);
        Activity report = AppHost.next(detail);
        assertTrue(String.valueOf(report), report instanceof RepairsCreateActivity);
        // The report form shows the last argument, 2, in its venue-id field and the garden name
        // among its texts.
        assertEquals("2", ((android.widget.TextView) report.findViewById(R.id.activity_repairs_create_venue_id)).getText().toString());
        assertTrue(AppHost.texts(report), AppHost.texts(report).contains("翠湖花园"));
    }
}

/*
 * Tests the surround view screens of the first vehicle under Robolectric's paused looper, using
 * shared helpers to start the server, open activities from intents, read the next started intent
 * and let the looper settle. The PIN is never typed. Instead, the intent a screen starts is
 * checked to target the PIN activity, and a RESULT_OK carrying the PIN in a PinResult extra is
 * handed straight back to that screen. Requests made from the monitor or detail screen are read
 * back by a later visit. The last test calls SVMUtils directly without any screen.
 */
package com.teltara.bluelink.kotlin.ui.home.svm;

import static com.teltara.bluelink.kotlin.ui.home.CarCareScreens.chooseVehicle;
import static com.teltara.bluelink.kotlin.ui.home.CarCareScreens.dialog;
import static com.teltara.bluelink.kotlin.ui.home.CarCareScreens.next;
import static com.teltara.bluelink.kotlin.ui.home.CarCareScreens.open;
import static com.teltara.bluelink.kotlin.ui.home.CarCareScreens.settle;
import static com.teltara.bluelink.kotlin.ui.home.CarCareScreens.start;
import static com.teltara.bluelink.kotlin.ui.home.CarCareScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.dalsania.servermodule.model.SVMDetail;
import com.dalsania.servermodule.model.SVMDetailItem;
import com.dalsania.servermodule.model.SVMGPSDetail;
import com.teltara.bluelink.R;
import com.teltara.bluelink.kotlin.util.SVMUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.List;

import stubs.server.StandInServer;

/** The surround view monitor of the gas vehicle: images are requested with the PIN, then loaded, viewed and shared. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SurroundViewTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = start();
        // The vehicle is chosen before every test, so each test starts signed in with vehicle 0.
        chooseVehicle(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The tab bar's entry: the detail screen, refreshed, once pictures are known, else the monitor screen. */
    private static Intent entry(Class<? extends Activity> type) {
        // ForceRefresh asks the screen to read its data afresh rather than reuse what it has.
        return new Intent(RuntimeEnvironment.getApplication(), type).putExtra("ForceRefresh", true);
    }

    /** What the PIN screen hands back to the screen that asked for it. */
    private static void enterPin(Activity from, String pin) throws Exception {
        Intent pinScreen = next(from);
        assertEquals("com.teltara.bluelink.kotlin.ui.home.pin.SDMEnterPinActivity", pinScreen.getComponent().getClassName());
        // The PIN activity is never built; its result is delivered to the screen that asked, as if
        // the right PIN had been typed.
        shadowOf(from).receiveResult(pinScreen, Activity.RESULT_OK, new Intent().putExtra("PinResult", pin));
        // Settling lets the screen send its request with the PIN and receive the answer.
        settle();
    }

    private static SDMSVMDetailActivity requestFromMonitor() throws Exception {
        SDMSVMSurroundMonitorActivity monitor = open(SDMSVMSurroundMonitorActivity.class, entry(SDMSVMSurroundMonitorActivity.class));
        monitor.findViewById(R.id.btnRequestImages).performClick();
        // Cast to AlertDialog so that its positive button can be reached.
        AlertDialog warning = (AlertDialog) dialog();
        assertTrue(texts(warning.getWindow().getDecorView()).contains(monitor.getString(R.string.request_images_warning)));
        warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        enterPin(monitor, "1234");
        // the next visit finds the pictures and goes on to the detail screen
        SDMSVMSurroundMonitorActivity again = open(SDMSVMSurroundMonitorActivity.class, entry(SDMSVMSurroundMonitorActivity.class));
        return open(SDMSVMDetailActivity.class, next(again));
    }

    @Test
    public void requestedImagesAreLoadedIntoTheDetailAndPreview() throws Exception {
        SDMSVMDetailActivity detail = requestFromMonitor();
        assertTrue(texts(detail).contains("Your Last 1 Requests"));
        // The thumbnail is the first child of the expand icon's parent, which is how the layout is
        // reached without an id.
        ImageView picture = (ImageView) ((ViewGroup) detail.findViewById(R.id.ivExpand).getParent()).getChildAt(0);
        assertTrue(picture.getDrawable() instanceof BitmapDrawable);
        detail.findViewById(R.id.ivExpand).performClick();
        SDMSVMPreviewActivity preview = open(SDMSVMPreviewActivity.class, next(detail));
        ImageView full = preview.findViewById(R.id.pvImageView);
        assertTrue(full.getDrawable() instanceof BitmapDrawable);
        // The full image width is checked at 360 pixels, the size of the picture the server
        // returns.
        assertEquals(360, ((BitmapDrawable) full.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void shareHandsTheImageToTheChooser() throws Exception {
        SDMSVMDetailActivity detail = requestFromMonitor();
        // Both storage permissions are granted before tapping share.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        detail.findViewById(R.id.ivShare).performClick();
        settle();
        // The share sheet is a PopupWindow, found as the application's latest one.
        android.widget.PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        sheet.getContentView().findViewById(R.id.btnShareImage).performClick();
        settle();
        Intent chooser = next(detail);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the ACTION_SEND intent in EXTRA_INTENT, and the image travels in
        // EXTRA_STREAM.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /** What the surround view push's View button opens (SDMGCMMessageDialogActivity): the detail screen, read afresh. */
    private static Intent fromPush() {
        return new Intent(RuntimeEnvironment.getApplication(), SDMSVMDetailActivity.class).putExtra("PushTag", "SVM");
    }

    @Test
    public void aFourthRequestWithinTheHourShowsTheCodesWarning() throws Exception {
        SDMSVMDetailActivity detail = open(SDMSVMDetailActivity.class, fromPush());
        // Three requests in a row, each confirmed in the dialog and then given the PIN.
        for (int i = 0; i < 3; i++) {
            detail.findViewById(R.id.btnRequestImages).performClick();
            settle();
            dialog().findViewById(R.id.btnConfirm).performClick();
            enterPin(detail, "1234");
        }
        // Reopening reads the three requests back from the server.
        detail = open(SDMSVMDetailActivity.class, fromPush());
        assertTrue(texts(detail).contains("Your Last 3 Requests"));
        // The fourth tap within the hour shows the warning instead of the confirm dialog.
        detail.findViewById(R.id.btnRequestImages).performClick();
        settle();
        String shown = texts(dialog().getWindow().getDecorView());
        assertTrue(shown, shown.contains(detail.getString(R.string.remote_mirror_request_warning_message)));
    }

    @Test
    public void aRequestWithNoGpsTimeLeavesTheOthersListed() {
        SVMDetail timed = new SVMDetail();
        timed.setGpsDetail(new SVMGPSDetail("20240314140509", null));
        // The first item's detail has no GPS detail, so toTimeItems drops it and keeps only the
        // timed one, giving a size of 1.
        ArrayList<SVMDetailItem> items = new ArrayList<>(List.of(new SVMDetailItem(new SVMDetail()), new SVMDetailItem(timed)));
        assertEquals(1, SVMUtils.INSTANCE.toTimeItems(items).size());
    }
}

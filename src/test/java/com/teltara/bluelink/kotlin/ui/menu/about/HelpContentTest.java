/*
 * Drives the about and help screens (FAQ, feature videos, terms, document downloads, Bluetooth
 * videos, web links, email support and the lock tutorial) under Robolectric with a paused looper,
 * against a server that AppSession starts before each test and that is stopped after it. Screens
 * that need vehicle data read the stored CCVehicle, so those tests choose a vehicle and then pump
 * PhoneJobs' queued jobs until the stored vehicle carries the needed field. A document download
 * must go in a set order: a first click queues a job, runQueuedJobs runs it, completeDownloads
 * finishes the file, and only a later click opens the PDF reader. Results are read from the texts
 * under a window's decor view, from started-activity intents, and from the latest toast or dialog.
 */
package com.teltara.bluelink.kotlin.ui.menu.about;

import static com.teltara.bluelink.kotlin.ui.menu.about.AppSession.texts;
import static com.teltara.bluelink.kotlin.ui.menu.about.AppSession.waitUntil;
import static com.teltara.bluelink.kotlin.ui.menu.alertsetting.SignedInHome.frames;
import static com.teltara.bluelink.kotlin.ui.menu.alertsetting.SignedInHome.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.github.barteksc.pdfviewer.PDFView;
import com.teltara.bluelink.PhoneJobs;
import com.teltara.bluelink.R;
import com.teltara.bluelink.helper.PreferenceProvider;
import com.teltara.bluelink.kotlin.ui.menu.about.tutorial.LockTutorialDialog;
import com.teltara.bluelink.kotlin.ui.menu.about.tutorial.SDMTutorialActivity;
import com.teltara.bluelink.kotlin.ui.menu.settings.SDMSettingsActivity;
import com.teltara.bluelink.kotlin.ui.menu.web.SDMWebViewActivity;
import com.teltara.bluelink.model.cc.headunit.CCVehicle;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.function.Function;

import stubs.server.StandInServer;

/** The about and help screens against the stand-in content service, as the about screen and the menu open them. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class HelpContentTest {
    /**
     * Server handle from AppSession.start; each test gets its own and must stop it.
     */
    private StandInServer server;

    @Before
    public void start() throws Exception {
        // Started before any activity is built, so screens that fetch content during setup find it
        // answering.
        server = AppSession.start();
    }

    @After
    public void stop() {
        // Stopped after every test, so the next test's start gets a fresh server.
        server.stop();
    }

    /** Chooses the first vehicle and waits for its document link {@code url}, fetched by the job that its choice queues. */
    private static void chooseVehicleWithDocument(Function<CCVehicle, String> url) throws Exception {
        // Choosing the vehicle queues the job that fetches its document links; nothing runs until
        // PhoneJobs is pumped.
        AppSession.chooseVehicle(0);
        // Polled because the fetch answers off the main thread; each pass reruns the queue, so a
        // job queued after the previous pass still runs.
        waitUntil(() -> {
            try {
                PhoneJobs.runQueuedJobs();
            } catch (Exception e) {
                // The condition cannot throw checked exceptions, so a job failure is wrapped and
                // still ends the wait with an error.
                throw new IllegalStateException(e);
            }
            // The null check comes first because url is applied to the stored vehicle, and that
            // vehicle can be stored before its document link arrives.
            return PreferenceProvider.getSharePreference().getCcVehicle() != null
                    && url.apply(PreferenceProvider.getSharePreference().getCcVehicle()) != null;
        });
    }

    /**
     * The decor view is the root of all the activity's own views, so texts() of it covers the
     * whole screen.
     */
    private static View screen(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    @Test
    public void faqListsTheContentServicesQuestions() throws Exception {
        Activity faq = Robolectric.buildActivity(SDMFAQActivity.class).setup().get();
        // The list fills only when the content answer arrives after setup, so the test waits for
        // the first question before asserting the second.
        waitUntil(() -> texts(screen(faq)).contains("What is Blue Link?"));
        // The collected texts are the failure message, so a failing run shows what the screen did
        // hold.
        assertTrue(texts(screen(faq)).toString(), texts(screen(faq)).contains("Why does a remote command ask for my PIN?"));
    }

    @Test
    public void featureInfoListsTheVideosAndOpensOne() throws Exception {
        Activity info = Robolectric.buildActivity(SDMBlueLinkActivity.class).setup().get();
        waitUntil(() -> texts(screen(info)).contains("Remote lock and unlock"));
        // Tapping the row starts an activity for the video rather than playing it here.
        AppSession.tap(AppSession.byText(screen(info), "Remote lock and unlock"));
        // getNextStartedActivity takes the intent off the activity's started queue; its data is
        // the video's address.
        Intent video = shadowOf(info).getNextStartedActivity();
        assertEquals("https://videos.example/bluelink-remote-lock", video.getDataString());
    }

    @Test
    public void termsShowTheServicesTerms() throws Exception {
        // The terms screen reads the chosen vehicle, so one is chosen before it is built.
        AppSession.chooseVehicle(0);
        // The fromSupport extra opens terms the way the about screen opens it.
        Activity terms = Robolectric.buildActivity(SDMTermsActivity.class, new Intent().putExtra("fromSupport", true)).setup().get();
        WebView page = terms.findViewById(R.id.wvWebView);
        // The terms arrive as loadData content rather than a URL, so the shadow's last load data
        // is polled until set.
        waitUntil(() -> shadowOf(page).getLastLoadData() != null);
        assertTrue(shadowOf(page).getLastLoadData().data.contains("Connected Services Terms"));
    }

    @Test
    public void quickReferenceGuideIsDownloadedThenOpensInThePdfReader() throws Exception {
        chooseVehicleWithDocument(CCVehicle::getQrgUrl);
        Activity about = Robolectric.buildActivity(SDMAboutSupportActivity.class).setup().get();
        // The file is not on disk yet, so this click only starts the download, as the downloading
        // toast confirms.
        about.findViewById(R.id.tvQRGPDF).performClick();
        assertEquals(about.getString(R.string.file_downloading), ShadowToast.getTextOfLatestToast());

        // Exactly one queued job, the download request; a second would mean the click queued extra
        // work.
        assertEquals(1, PhoneJobs.runQueuedJobs());
        // Exactly one download finished by the helper; the app learns of it only after this.
        assertEquals(1, PhoneJobs.completeDownloads());
        // The finishing toast carries the document's label, which shows the app has recorded the
        // file.
        waitUntil(() -> about.getString(R.string.file_label_getting_started).equals(ShadowToast.getTextOfLatestToast()));
        // With the file on disk, the same row now opens the reader instead of downloading again.
        about.findViewById(R.id.tvQRGPDF).performClick();
        Intent open = shadowOf(about).getNextStartedActivity();
        // The latest toast is the message, so if nothing started the failure says why.
        assertNotNull(ShadowToast.getTextOfLatestToast(), open);
        assertEquals(SDMPDFReaderActivity.class.getName(), open.getComponent().getClassName());

        // The reader is built from the very intent the about screen started, with the same extras
        // pointing at the file.
        Activity reader = Robolectric.buildActivity(SDMPDFReaderActivity.class, open).setup().get();
        PDFView pdf = reader.findViewById(R.id.pdfView);
        // PDFView opens the file asynchronously, so the page count is polled.
        waitUntil(() -> pdf.getPageCount() == 2);
        assertEquals(2, pdf.getPageCount()); // read from the downloaded file, with its pages' US Letter shape
        // Comparing the ratio, 612/792 ≈ 0.773 within 0.01, ignores how the view scales the pages.
        assertEquals(612f / 792f, pdf.getPageSize(0).getWidth() / pdf.getPageSize(0).getHeight(), 0.01f);
    }

    @Test
    public void theWarrantyOnDiskOpensWithoutTakingTheIndicatorGuidesPlace() throws Exception {
        // Same download flow as the guide, for the warranty link.
        chooseVehicleWithDocument(CCVehicle::getWarrantyUrl);
        Activity about = Robolectric.buildActivity(SDMAboutSupportActivity.class).setup().get();
        about.findViewById(R.id.tvWARPDF).performClick();
        assertEquals(1, PhoneJobs.runQueuedJobs());
        assertEquals(1, PhoneJobs.completeDownloads());
        waitUntil(() -> about.getString(R.string.file_label_warranty).equals(ShadowToast.getTextOfLatestToast()));
        // Read after the warranty is on disk and before it is opened, so the later comparison
        // shows that opening it leaves this path alone.
        String indicatorPath = PreferenceProvider.getSharePreference().getCcVehicle().getIndicatorPath();
        about.findViewById(R.id.tvWARPDF).performClick();
        assertEquals(SDMPDFReaderActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
        assertEquals(indicatorPath, PreferenceProvider.getSharePreference().getCcVehicle().getIndicatorPath());
    }

    @Test
    public void aVehicleTheContentServiceHasNoEntryForStaysSelectedAfterItsLookup() throws Exception {
        AppSession.chooseVehicle("second@example.com", "Second2024!", 1); // the 2023 IONIQ 5, which has no content entry
        PhoneJobs.runQueuedJobs(); // its documents' lookup by year and model, queued when it was chosen
        // the lookup answers off the main thread: wait until it clears the stored vehicle, or long enough for it to have answered
        waitUntil(() -> PreferenceProvider.getSharePreference().getCcVehicle() == null);
        // Built after the lookup has cleared the stored vehicle, so the screen starts from that
        // state.
        Activity about = Robolectric.buildActivity(SDMAboutSupportActivity.class).setup().get();
        about.findViewById(R.id.tvWARPDF).performClick();
        // The tap must not report a disconnected vehicle, showing the choice survives the lookup
        // that found no entry.
        assertNotEquals(about.getString(R.string.vehicle_disconnected), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bluetoothListsTheHeadUnitsPairingVideos() throws Exception {
        AppSession.chooseVehicle(0);
        PhoneJobs.runQueuedJobs(); // the chosen vehicle's head units, fetched when it was chosen
        waitUntil(() -> PreferenceProvider.getSharePreference().getCcVehicle() != null
                && PreferenceProvider.getSharePreference().getCcVehicle().getHeadUnits() != null);
        Activity bluetooth = Robolectric.buildActivity(SDMBluetoothActivity.class).setup().get();
        // The video list fills after setup, so the test waits for one title before checking them
        // all.
        waitUntil(() -> texts(screen(bluetooth)).contains("Pairing your phone"));
        // containsAll checks the head unit's name and both video titles at once.
        assertTrue(texts(screen(bluetooth)).toString(), texts(screen(bluetooth)).containsAll(List.of("10.25-inch navigation", "Pairing your phone", "Streaming audio")));
    }

    @Test
    public void privacyAndTheAboutAndHelpPagesOpenTheirAddressesInTheWebView() throws Exception {
        // No vehicle is chosen; these links work without one.
        Activity about = Robolectric.buildActivity(SDMAboutSupportActivity.class).setup().get();
        about.findViewById(R.id.tvPrivacy).performClick();
        Intent page = shadowOf(about).getNextStartedActivity();
        assertEquals(SDMWebViewActivity.class.getName(), page.getComponent().getClassName());
        Activity web = Robolectric.buildActivity(SDMWebViewActivity.class, page).setup().get();
        assertTrue(texts(screen(web)).contains(about.getString(R.string.privacy)));
        // The web view must load exactly the url extra it was started with.
        assertEquals(page.getStringExtra("url"), shadowOf((WebView) web.findViewById(R.id.wvWebView)).getLastLoadedUrl());
        for (int entry : new int[] {R.id.tvAboutApp, R.id.tvAboutBrand, R.id.tvHelpVideos}) {
            about.findViewById(entry).performClick();
            // Each click's intent is taken before the next click, so each URL belongs to its own
            // entry.
            String url = shadowOf(about).getNextStartedActivity().getStringExtra("url");
            // The URL is the message, so a failure names the wrong address.
            assertTrue(url, url.startsWith("https://"));
        }
        // Email support hands its page to the browser chooser
        about.findViewById(R.id.tvEmailSupport).performClick();
        // The chooser intent wraps the real browser intent under EXTRA_INTENT.
        Intent browser = shadowOf(about).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(browser.getDataString(), browser.getDataString().startsWith("https://"));
    }

    @Test
    public void emailSupportHandsTheMailWithTheChosenTopicsToTheHost() throws Exception {
        // The VIN line in the mail comes from this chosen vehicle.
        AppSession.chooseVehicle(0);
        Activity email = Robolectric.buildActivity(SDMEmailActivity.class).setup().get();
        // The date field opens the topic picker as a separate activity.
        email.findViewById(R.id.tvDateSelect).performClick();
        Intent picker = shadowOf(email).getNextStartedActivity();
        assertEquals(SDMEmailSelectActivity.class.getName(), picker.getComponent().getClassName());
        // what the topic picker hands back: the first VIN, feature, key location and connection, a date and a time
        shadowOf(email).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("selectId", new int[] {0, 0, 0, 0})
                .putExtra("clickFlag", 2).putExtra("date", "12/24/2024").putExtra("time", "14:30"));
        ((EditText) email.findViewById(R.id.etNotes)).setText("The lock did not answer.");
        // Send: the ripple reports the tap once its animation has been drawn
        ((SDMEmailActivity) email).onComplete(email.findViewById(R.id.rippleSubmit));
        // Sending goes through onComplete rather than a click, so the chooser starts at once.
        Intent chooser = shadowOf(email).getNextStartedActivity();
        assertNotNull("the mail is handed on", chooser);
        // The mail itself is wrapped in the chooser under EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        String text = mail.getStringExtra(Intent.EXTRA_TEXT);
        // The body starts with the VIN, feature and date lines in that order, taken from the
        // vehicle and the picker's result.
        assertTrue(text, text.startsWith("VIN: STANDIN0GAS000001\nFeature: About Bluelink\nDate: 12/24/2024\n"));
        // The typed notes are always the last line of the body.
        assertTrue(text, text.endsWith("Notes: The lock did not answer."));
    }

    @Test
    public void lockTutorialOpensFromTheTutorialListItsSettingsLinkOpensSettingsAndItsCloseImageClosesIt() throws Exception {
        Activity tutorial = Robolectric.buildActivity(SDMTutorialActivity.class).setup().get();
        tutorial.findViewById(R.id.ivTutorialRemoteLockStart).performClick();
        // The latest dialog is the one this tap just showed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LockTutorialDialog);
        // Pending frames are run so the dialog is laid out before the touches that follow.
        frames(tutorial);
        assertTrue(dialog.isShowing());
        // its Settings link shows its label and opens Settings over the dialog
        View settings = dialog.findViewById(R.id.textViewSettings);
        assertTrue(texts(settings).contains("Settings"));
        // A real touch, not performClick, so it reaches the link only if the link has a size on
        // screen.
        touch(settings);
        frames(tutorial);
        // Settings is started from the tutorial activity while the dialog stays on top.
        assertEquals(SDMSettingsActivity.class.getName(), shadowOf(tutorial).getNextStartedActivity().getComponent().getClassName());
        // a finger at the image's middle, which reaches it only if it is laid out with a size
        touch(dialog.findViewById(R.id.imageViewClose));
        frames(tutorial);
        // Closing by the image must dismiss the dialog.
        assertFalse(dialog.isShowing());
    }
}

package com.teltara.bluelink.kotlin.ui.carcare;

import static com.teltara.bluelink.kotlin.ui.home.CarCareScreens.chooseVehicle;
import static com.teltara.bluelink.kotlin.ui.home.CarCareScreens.demoLogin;
import static com.teltara.bluelink.kotlin.ui.home.CarCareScreens.next;
import static com.teltara.bluelink.kotlin.ui.home.CarCareScreens.open;
import static com.teltara.bluelink.kotlin.ui.home.CarCareScreens.settle;
import static com.teltara.bluelink.kotlin.ui.home.CarCareScreens.start;
import static com.teltara.bluelink.kotlin.ui.home.CarCareScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.teltara.bluelink.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import stubs.server.StandInServer;

/** Diagnostics and the monthly vehicle report, opened as the car care entries open them. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CarCareReportsTest {
    /**
     * Set in startServer and stopped in stopServer, so no server outlives its test.
     */
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Builds the intent on the application context with FLAG_ACTIVITY_CLEAR_TOP and hands it to
     * CarCareScreens.open.
     */
    private static <T extends android.app.Activity> T openScreen(Class<T> type) throws Exception {
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    @Test
    public void diagnosticsListTheTroubleCodesAndOpenTheirGuidance() throws Exception {
        chooseVehicle(0);
        SDMDiagnosticsStatusActivity diagnostics = openScreen(SDMDiagnosticsStatusActivity.class);
        RecyclerView codes = diagnostics.findViewById(R.id.rvHealthReport);
        // Two trouble codes are expected for vehicle 0.
        assertEquals(2, codes.getAdapter().getItemCount());
        // The newline is part of the label's text, so matching "TIRES\n" ties the match to the end
        // of that label.
        assertTrue(texts(codes).contains("TIRES\n"));
        // The click goes to the row's fl_dti_item frame, not the row view itself. settle then lets
        // the expansion render before the text is read again.
        codes.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.fl_dti_item).performClick();
        settle();
        assertTrue(texts(codes).contains("Tire pressure is low on the rear right tire."));
    }

    @Test
    public void monthlyReportShowsTheLatestAndItsHistoryOpensAnOlderOne() throws Exception {
        chooseVehicle(0);
        SDMMonthlyReportActivity report = openScreen(SDMMonthlyReportActivity.class);
        String shown = texts(report);
        assertTrue(shown, shown.contains("Report Date: 05-01-2024"));
        assertTrue(shown, shown.contains("24,310 mi"));
        // mvr_07 is compared through getString, so the test follows the resource text rather than
        // a copy of it.
        assertTrue(shown, shown.contains(report.getString(R.string.mvr_07)));
        assertEquals(View.VISIBLE, report.findViewById(R.id.rvHeader).getVisibility());

        // The right-hand header image opens the history; next(report) takes the intent it started.
        report.findViewById(R.id.sdm_right_img).performClick();
        SDMMVRHistoryReportActivity history = open(SDMMVRHistoryReportActivity.class, next(report));
        RecyclerView dates = history.findViewById(R.id.rvHealthHistory);
        assertEquals(3, dates.getAdapter().getItemCount());
        // Position 2 is the last of the three dated rows. The report it opens shows a lower
        // mileage and the mvr_09 status.
        dates.findViewHolderForAdapterPosition(2).itemView.performClick();
        SDMMonthlyReportActivity older = open(SDMMonthlyReportActivity.class, next(history));
        shown = texts(older);
        assertTrue(shown, shown.contains("21,980 mi"));
        assertTrue(shown, shown.contains(older.getString(R.string.mvr_09)));
    }

    @Test
    public void aReportThatFailsToLoadShowsNoGoodStatus() throws Exception {
        chooseVehicle(0);
        // The TID and DATE extras name a report directly and bypass the history list; with this id
        // the load fails.
        SDMMonthlyReportActivity report = open(SDMMonthlyReportActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SDMMonthlyReportActivity.class)
                        .putExtra("TID", "MVR-0000").putExtra("DATE", "01-Feb-24 06:00:00"));
        String shown = texts(report);
        // A failed load must show neither the mvr_09 status nor hide tvNoData.
        assertFalse(shown, shown.contains(report.getString(R.string.mvr_09)));
        assertEquals(View.VISIBLE, report.findViewById(R.id.tvNoData).getVisibility());
    }

    @Test
    public void demoModeReadsTheDemoReports() throws Exception {
        // demoLogin takes the place of chooseVehicle here; the asserted strings differ from
        // vehicle 0's, which shows the demo data is read.
        demoLogin();
        assertTrue(texts(openScreen(SDMDiagnosticsStatusActivity.class)).contains("LIGHTING"));
        String report = texts(openScreen(SDMMonthlyReportActivity.class));
        assertTrue(report, report.contains("12,000 mi"));
        assertTrue(report, report.contains("WASHER FLUID"));
    }
}

package com.teltara.bluelink.kotlin.ui.home.valet;

import static com.teltara.bluelink.kotlin.ui.home.CarCareScreens.chooseVehicle;
import static com.teltara.bluelink.kotlin.ui.home.CarCareScreens.dialog;
import static com.teltara.bluelink.kotlin.ui.home.CarCareScreens.next;
import static com.teltara.bluelink.kotlin.ui.home.CarCareScreens.open;
import static com.teltara.bluelink.kotlin.ui.home.CarCareScreens.settle;
import static com.teltara.bluelink.kotlin.ui.home.CarCareScreens.start;
import static com.teltara.bluelink.kotlin.ui.home.CarCareScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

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

/** Valet mode of the gas vehicle, which the stand-in's vehicle has switched on, opened from the drawer. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ValetModeTest {
    private StandInServer server;
    private SDMValetModeActivity valet;

    @Before
    public void openValetMode() throws Exception {
        server = start();
        chooseVehicle(0);
        valet = open(SDMValetModeActivity.class, new Intent(RuntimeEnvironment.getApplication(), SDMValetModeActivity.class));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private void turnOffWithPin(String pin) throws Exception {
        valet.findViewById(R.id.btnCloseValetMode).performClick();
        Intent pinScreen = next(valet);
        shadowOf(valet).receiveResult(pinScreen, Activity.RESULT_OK, new Intent().putExtra("PinResult", pin));
        settle();
    }

    private RecyclerView sessions() {
        return valet.findViewById(R.id.rvHistory);
    }

    @Test
    public void turningOffWithTheRightPinEndsTheSessionThatTheNextReadLists() throws Exception {
        assertEquals(valet.getString(R.string.valet_status_on), ((TextView) valet.findViewById(R.id.tvValetStatus)).getText().toString());
        assertEquals(2, sessions().getAdapter().getItemCount());

        turnOffWithPin("0000");
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("The PIN you entered is incorrect."));
        dialog().dismiss();
        assertEquals(View.VISIBLE, valet.findViewById(R.id.btnCloseValetMode).getVisibility());

        turnOffWithPin("1234");
        assertEquals(View.GONE, valet.findViewById(R.id.btnCloseValetMode).getVisibility());
        assertEquals(3, sessions().getAdapter().getItemCount());
        // a fresh screen reads the same from the server
        valet = open(SDMValetModeActivity.class, new Intent(RuntimeEnvironment.getApplication(), SDMValetModeActivity.class));
        assertEquals(View.GONE, valet.findViewById(R.id.btnCloseValetMode).getVisibility());
        assertEquals(3, sessions().getAdapter().getItemCount());
    }

    @Test
    public void aSessionOpensItsDetailsAndAboutExplainsTheMode() throws Exception {
        sessions().findViewHolderForAdapterPosition(0).itemView.performClick();
        SDMValetSessionActivity session = open(SDMValetSessionActivity.class, next(valet));
        String shown = texts(session);
        assertTrue(shown, shown.contains("3.2 mi"));
        assertTrue(shown, shown.contains("1 hr 20 min"));
        valet.findViewById(R.id.btnValetModeAbout).performClick();
        SDMValetModeAboutActivity about = open(SDMValetModeAboutActivity.class, next(valet));
        assertTrue(texts(about).contains(about.getString(R.string.valet_about_item_1)));
    }
}

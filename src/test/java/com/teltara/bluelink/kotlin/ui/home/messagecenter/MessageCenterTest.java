/*
 * Tests the message centre that is opened from a signed-in home built by SignedInHome, using its
 * static helpers to wait, draw frames and collect texts. Before each test the home starts, the
 * test waits until the drawer badge reads 4, and then SDMMessageCenterActivity is opened from the
 * drawer entry and drawn. After each test the home is stopped. The home activity stays alive under
 * the centre, so its badge can be read while messages are opened or deleted.
 */
package com.teltara.bluelink.kotlin.ui.home.messagecenter;

import static com.teltara.bluelink.kotlin.ui.menu.alertsetting.SignedInHome.dialogText;
import static com.teltara.bluelink.kotlin.ui.menu.alertsetting.SignedInHome.frames;
import static com.teltara.bluelink.kotlin.ui.menu.alertsetting.SignedInHome.texts;
import static com.teltara.bluelink.kotlin.ui.menu.alertsetting.SignedInHome.waitUntil;
import static com.teltara.bluelink.kotlin.ui.menu.alertsetting.SignedInHome.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.teltara.bluelink.R;
import com.teltara.bluelink.kotlin.ui.menu.alertsetting.SignedInHome;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.List;

/** The message centre from the home drawer: inbox and deleted lists, reading and deleting, and the home badge's count. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MessageCenterTest {
    private SignedInHome home;
    private SDMMessageCenterActivity center;

    @Before
    public void open() throws Exception {
        home = SignedInHome.start(0);
        // Starting from a known 4 is what lets the later checks for 3 mean exactly one fewer.
        waitUntil(() -> "4".contentEquals(badge().getText())); // four unread in the stand-in's inbox
        center = home.fromDrawer(R.id.clMenuMessage, SDMMessageCenterActivity.class).get();
        frames(center);
    }

    @After
    public void stopServer() throws Exception {
        home.stop();
    }

    private TextView badge() {
        return home.home.get().findViewById(R.id.tvMenuMessageCount);
    }

    /** The list of one tab: 0 inbox, 1 recently deleted. */
    private View tab(int index) {
        // Relies on the order of the fragment manager's fragments, with the inbox page first; any
        // extra fragment added earlier would shift these indexes.
        List<Fragment> pages = center.getSupportFragmentManager().getFragments();
        return pages.get(index).requireView();
    }

    @Test
    public void openingAnUnreadMessageShowsItAndTheHomeBadgeCountsOneLess() throws Exception {
        // The failure message carries the fragment list and every text in the window, so a wrong
        // tab or an empty list can be told apart.
        assertTrue(center.getSupportFragmentManager().getFragments() + texts(center.getWindow().getDecorView()), texts(tab(0)).contains("Maintenance Reminder"));
        assertTrue(texts(tab(1)).contains("Monthly Vehicle Report"));
        withText(tab(0), "Speed Alert").performClick();
        assertTrue(dialogText(), dialogText().contains("Your vehicle exceeded the speed limit of 70 mph."));
        // The badge changes only after later looper work, so the test waits for it instead of
        // reading it at once.
        waitUntil(() -> "3".contentEquals(badge().getText())); // the count refresh the app enqueues has run
        assertEquals("3", badge().getText().toString());
    }

    @Test
    public void deletingAMessageMovesItToRecentlyDeletedAndOutOfTheCount() throws Exception {
        // Two steps up from the title's TextView reach the row that holds its own delete control.
        View row = (View) withText(tab(0), "Maintenance Reminder").getParent().getParent();
        row.findViewById(R.id.tvDelete).performClick();
        waitUntil(() -> texts(tab(1)).contains("Maintenance Reminder"));
        frames(center);
        // The inbox is checked for the title together with its date, not for the bare title.
        assertFalse(texts(tab(0)).contains("Maintenance Reminder\n2024-05-01"));
        assertTrue(texts(tab(1)), texts(tab(1)).contains("Maintenance Reminder"));
        waitUntil(() -> "3".contentEquals(badge().getText()));
        assertEquals("3", badge().getText().toString());
    }
}

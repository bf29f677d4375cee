package com.teltara.bluelink.kotlin.ui.menu.about;

import static com.teltara.bluelink.kotlin.ui.menu.alertsetting.SignedInHome.frames;
import static com.teltara.bluelink.kotlin.ui.menu.alertsetting.SignedInHome.touch;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.teltara.bluelink.R;
import com.teltara.bluelink.kotlin.ui.menu.about.tutorial.SDMTutorialActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

/** The lock tutorial of the tutorial list, which only its close image closes. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LockTutorialTest {
    @Test
    public void theCloseImageClosesTheLockTutorial() {
        Activity tutorial = Robolectric.buildActivity(SDMTutorialActivity.class).setup().get();
        tutorial.findViewById(R.id.ivTutorialRemoteLockStart).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        frames(tutorial);
        assertTrue(dialog.isShowing());
        // a finger at the image's middle, which reaches it only if it is laid out with a size
        touch(dialog.findViewById(R.id.imageViewClose));
        frames(tutorial);
        assertFalse(dialog.isShowing());
    }
}

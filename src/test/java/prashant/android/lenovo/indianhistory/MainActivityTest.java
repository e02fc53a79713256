/*
 * Robolectric tests of the app's screen flow, each starting from a freshly set-up MainActivity:
 * the launch state, Start opening the sixteen-card list, every card opening its own topic, and the
 * interstitial path that reopens the list. click and card find views by id or by name. click
 * drains the main looper, so fragment transactions have run before the assertions read the
 * fragment manager.
 */
package prashant.android.lenovo.indianhistory;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Set anew by launch before each test; the recreate test replaces fm with the new activity's
     * manager.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private FragmentManager fm;

    @Before
    public void launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        fm = activity.getSupportFragmentManager();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Cards have ids card1 to card16, looked up by name so a loop can reach them.
     */
    private int card(int n) {
        return activity.getResources().getIdentifier("card" + n, "id", activity.getPackageName());
    }

    @Test
    public void launchShowsBlankFragmentInPortraitWithoutActionBar() {
        assertTrue(fm.findFragmentById(R.id.fram1) instanceof BlankFragment);
        assertFalse(activity.getSupportActionBar().isShowing());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
    }

    @Test
    public void startOpensTheListOfSixteenCards() {
        click(R.id.start);
        assertTrue(fm.findFragmentById(R.id.fram1) instanceof HistoryNames);
        for (int n = 1; n <= 16; n++) {
            assertTrue(activity.findViewById(card(n)).isShown());
        }

        // A recreated activity keeps the list alone in fram1, with no start screen added on top.
        fm = controller.recreate().get().getSupportFragmentManager();
        assertEquals(1, fm.getFragments().size());
        assertTrue(fm.findFragmentById(R.id.fram1) instanceof HistoryNames);
    }

    @Test
    public void eachCardOpensItsOwnTopicUntilClosed() {
        click(R.id.start);
        String[] topics = activity.getResources().getStringArray(R.array.topics);
        // The clock never advances in this test, so the stub interstitial's delayed fill never
        // lands; card n must show topics[n - 1], the same index HistoryDetails takes from its
        // argument.
        for (int n = 1; n <= 16; n++) {
            click(card(n));
            DialogFragment details = (DialogFragment) fm.findFragmentByTag("Dialog");
            assertEquals(topics[n - 1], ((TextView) details.getView().findViewById(R.id.topic)).getText().toString());
            assertFalse(details.isCancelable());
            details.getView().findViewById(R.id.close).performClick();
            shadowOf(getMainLooper()).idle();
            // Close dismisses the dialog, so after idling the tag "Dialog" is gone before the next
            // card is tapped.
            assertNull(fm.findFragmentByTag("Dialog"));
        }
    }

    @Test
    public void closingTheInterstitialOpensTheTappedTopicOverAFreshList() {
        click(R.id.start);
        // Two seconds lets the stub ad's one-second fill land, so the card tap below shows the ad
        // rather than the topic dialog.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        Fragment list = fm.findFragmentById(R.id.fram1);
        click(card(5));
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        assertNull(fm.findFragmentByTag("Dialog"));

        // Back dismisses the ad dialog, whose dismiss listener reports onAdClosed.
        ad.onBackPressed();
        shadowOf(getMainLooper()).idle();
        assertTrue(fm.findFragmentById(R.id.fram1) instanceof HistoryNames);
        // A different HistoryNames instance shows the list was replaced, and topics[4] is card 5's
        // topic.
        assertNotSame(list, fm.findFragmentById(R.id.fram1));
        DialogFragment details = (DialogFragment) fm.findFragmentByTag("Dialog");
        assertEquals(activity.getResources().getStringArray(R.array.topics)[4],
                ((TextView) details.getView().findViewById(R.id.topic)).getText().toString());
    }
}

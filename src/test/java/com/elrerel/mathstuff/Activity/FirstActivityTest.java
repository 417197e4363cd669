/*
 * Launches the app through its manifest launcher entry and checks the home screen. It expects a
 * toolbar, a seven-row drawer, HomeFragment in contain_frame and the visible icons. Each operation
 * icon and the matching first four drawer rows must open SelectLevelActivity with that operation's
 * name. Back asks before leaving, the rate dialog opens the store page only from two of its four
 * controls, and more-apps opens the publisher's page from both icon and drawer. The launch and
 * tapDrawerRow helpers are static so other tests can reach the home screen the same way.
 */
package com.elrerel.mathstuff.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elrerel.mathstuff.R;
import com.elrerel.mathstuff.StartApp;
import com.elrerel.mathstuff.fragment.HomeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class FirstActivityTest {
    private FirstActivity activity;
    private ListView drawer;

    /** Starts the app the way the launcher does: through the manifest's MAIN/LAUNCHER entry. */
    public static FirstActivity launch() throws ClassNotFoundException {
        // The cast holds only while the manifest's launcher activity is FirstActivity; otherwise
        // it throws ClassCastException.
        return (FirstActivity) StartApp.launch();
    }

    /** Taps a drawer row and returns the row's view. */
    public static View tapDrawerRow(FirstActivity activity, int position) {
        ListView drawer = activity.findViewById(R.id.listview);
        // A fresh row view from the adapter is handed to performItemClick, which calls the
        // drawer's item listener with both position and id set to the row index.
        View row = drawer.getAdapter().getView(position, null, drawer);
        drawer.performItemClick(row, position, position);
        // Runs the work the tap posted, such as fragment transactions, so its effects are visible
        // when the helper returns.
        ShadowLooper.idleMainLooper();
        return row;
    }

    @Before
    public void setUp() throws ClassNotFoundException {
        // Every test starts from a newly launched home screen, so intents and dialogs from earlier
        // tests never leak in.
        activity = launch();
        drawer = activity.findViewById(R.id.listview);
    }

    @Test
    public void startsWithToolbarDrawerAndHomeIcons() {
        assertNotNull(activity.getSupportActionBar());
        // The drawer holds 7 rows. Row 4 is Saved Score, and rows 5 and 6 are used below for
        // rating and more apps.
        assertEquals(7, drawer.getAdapter().getCount());
        View row = drawer.getAdapter().getView(4, null, drawer);
        assertEquals("Saved Score", ((TextView) row.findViewById(R.id.textViewName)).getText().toString());
        assertNotNull(((ImageView) row.findViewById(R.id.imageViewIcon)).getDrawable());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.contain_frame) instanceof HomeFragment);
        for (int id : new int[]{R.id.ivPlus, R.id.ivMinus, R.id.ivMul, R.id.ivDiv, R.id.ivRate, R.id.ivMore, R.id.adView}) {
            assertTrue(activity.findViewById(id).isShown());
        }
    }

    @Test
    public void operationIconsAndDrawerRowsOpenLevelChoice() {
        int[] icons = {R.id.ivPlus, R.id.ivMinus, R.id.ivMul, R.id.ivDiv};
        String[] operations = {"Addition", "Subtraction", "Multiplication", "Division"};
        // Icons and drawer rows 0 to 3 follow the same order as the operation names, so index i
        // checks both routes to operation i.
        for (int i = 0; i < 4; i++) {
            activity.findViewById(icons[i]).performClick();
            assertLevelChoice(operations[i]);
            tapDrawerRow(activity, i);
            assertLevelChoice(operations[i]);
        }
    }

    private void assertLevelChoice(String operation) {
        // getNextStartedActivity removes the intent it returns, so each call checks exactly one
        // start and the next check sees only later ones.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectLevelActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(operation, started.getStringExtra("operation"));
    }

    @Test
    public void backAsksBeforeLeaving() {
        // The first back press only shows the dialog; its no button dismisses it without finishing
        // the activity.
        activity.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        exit.findViewById(R.id.no).performClick();
        assertFalse(exit.isShowing());
        assertFalse(activity.isFinishing());

        // The second back press, followed by yes, is what finishes the activity.
        activity.onBackPressed();
        exit.findViewById(R.id.yes).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rateDialogFromIconAndDrawer() {
        String store = "https://play.google.com/store/apps/details?id=com.elrerel.mathstuff";
        // Even steps open the dialog from the ivRate icon and odd steps from drawer row 5, so both
        // routes meet both a closing and an opening control.
        int[] closers = {R.id.tvLater, R.id.tvNo, R.id.ivStar, R.id.tvNow};
        for (int i = 0; i < closers.length; i++) {
            if (i % 2 == 0) {
                activity.findViewById(R.id.ivRate).performClick();
            } else {
                tapDrawerRow(activity, 5);
            }
            Dialog rate = ShadowDialog.getLatestDialog();
            assertTrue(rate.isShowing());
            rate.findViewById(closers[i]).performClick();
            assertFalse(rate.isShowing());
            Intent started = shadowOf(activity).getNextStartedActivity();
            // tvLater and tvNo only dismiss. ivStar and tvNow also open the app's store page,
            // which is built from the package name.
            if (i < 2) {
                assertEquals(null, started);
            } else {
                assertEquals(Intent.ACTION_VIEW, started.getAction());
                assertEquals(Uri.parse(store), started.getData());
            }
        }
    }

    @Test
    public void moreAppsFromIconAndDrawer() {
        Uri publisher = Uri.parse("https://play.google.com/store/apps/developer?id=Elrerel");
        activity.findViewById(R.id.ivMore).performClick();
        assertEquals(publisher, shadowOf(activity).getNextStartedActivity().getData());
        // Drawer row 6 leads to the same publisher page as the ivMore icon.
        tapDrawerRow(activity, 6);
        assertEquals(publisher, shadowOf(activity).getNextStartedActivity().getData());
    }
}

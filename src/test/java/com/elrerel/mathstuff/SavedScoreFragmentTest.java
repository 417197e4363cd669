/*
 * Creates two saved scores through the real results screen, then opens the saved-score list from
 * drawer row 4. It checks the listed rows, one record's dialog, and that Delete removes that row
 * from both the list and the database.
 */
package com.elrerel.mathstuff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.elrerel.mathstuff.Activity.FinalScoreActivityTest;
import com.elrerel.mathstuff.Activity.FirstActivity;
import com.elrerel.mathstuff.Activity.FirstActivityTest;
import com.elrerel.mathstuff.database.ScoreDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SavedScoreFragmentTest {

    @Test
    public void drawerListsSavedScoresShowsOneAndDeletesIt() throws Exception {
        // Both saves write to the application's one database, so the home screen launched next
        // sees two rows.
        FinalScoreActivityTest.save(FinalScoreActivityTest.results(3, 1, 5, 4), "Ada");
        FinalScoreActivityTest.save(FinalScoreActivityTest.results(0, 2, 2, 2), "Bob");

        FirstActivity home = FirstActivityTest.launch();
        FirstActivityTest.tapDrawerRow(home, 4);
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.contain_frame) instanceof SavedScoreFragment);
        ListView scores = home.findViewById(R.id.lvScores);
        assertEquals(2, scores.getAdapter().getCount());
        TextView first = scores.getAdapter().getView(0, null, scores).findViewById(android.R.id.text1);
        // The first listed row is Ada's, the first one saved.
        assertEquals("Ada", first.getText().toString());

        // Position 1 is Bob's row. A null view is enough here, because the click listener reads
        // only the adapter item at that position.
        scores.performItemClick(null, 1, 1);
        AlertDialog record = (AlertDialog) ShadowDialog.getLatestDialog();
        // Idling lets the dialog finish building before its message view is read.
        ShadowLooper.idleMainLooper();
        String details = ((TextView) record.findViewById(android.R.id.message)).getText().toString();
        // The details come from Bob's record: the level the results helper sends and his 2 wrong
        // answers.
        assertTrue(details, details.contains("Level: Very Easy") && details.contains("Wrong: 2"));

        // Delete removes Bob's record and reloads the list, leaving only Ada's row both on screen
        // and in the database.
        record.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, scores.getAdapter().getCount());
        assertEquals("Ada", new ScoreDao(home).getAll().get(0).get("name"));
    }
}

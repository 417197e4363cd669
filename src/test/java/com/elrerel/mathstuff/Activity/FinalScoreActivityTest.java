/*
 * Drives FinalScoreActivity under Robolectric with the extras a finished quiz sends. It checks
 * which message shows for right against wrong answers and that Save refuses an empty name but then
 * stores exactly the figures shown. It also checks that Share asks for a permission and, once
 * granted, offers a JPEG through a chooser, and that play-again returns home. The results and save
 * helpers are public and static so other tests can use them to create saved rows through the real
 * screen.
 */
package com.elrerel.mathstuff.Activity;

import static com.elrerel.mathstuff.Activity.QuizTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.elrerel.mathstuff.R;
import com.elrerel.mathstuff.database.ScoreDao;
import com.elrerel.mathstuff.model.ScoreRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class FinalScoreActivityTest {

    /** The results screen with the extras a finished Subtraction quiz sends. */
    public static FinalScoreActivity results(int right, int wrong, int total, int selected) {
        // The screen derives skipped as total minus selected. For example, total 5 with 4 selected
        // shows 1 skipped, and total 2 with 0 selected shows 2.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FinalScoreActivity.class)
                .putExtra("rightAns", right).putExtra("wrongAns", wrong).putExtra("total", total)
                .putExtra("selectedAns", selected).putExtra("level", "Very Easy")
                .putExtra("operation", "Subtraction");
        // setup runs create, start and resume, so the views are laid out and their listeners set
        // before the helper returns.
        return Robolectric.buildActivity(FinalScoreActivity.class, intent).setup().get();
    }

    /** Save, then the popup's Save with the given name; returns the popup. */
    public static PopupWindow save(FinalScoreActivity results, String name) {
        results.findViewById(R.id.btnSave).performClick();
        // The popup is taken as the latest one the application has shown. This relies on btnSave
        // opening it at once, inside performClick.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        ((EditText) content.findViewById(R.id.txtName)).setText(name);
        // With an empty name the popup stays open, so callers can set another name and press Save
        // again, as the save test does.
        content.findViewById(R.id.btn_Save).performClick();
        return popup;
    }

    private static boolean shown(FinalScoreActivity results, int id) {
        return results.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void messageFollowsRightAgainstWrong() {
        // Equal counts still congratulate: 2 right against 2 wrong shows txtCongo and hides
        // txtDoBest.
        FinalScoreActivity tie = results(2, 2, 5, 4);
        assertTrue(shown(tie, R.id.txtCongo) && !shown(tie, R.id.txtDoBest));
        // Fewer right than wrong, 1 against 2, flips the choice to txtDoBest.
        FinalScoreActivity worse = results(1, 2, 3, 3);
        assertTrue(!shown(worse, R.id.txtCongo) && shown(worse, R.id.txtDoBest));
        // With no answers at all neither message shows, and both of the 2 questions count as
        // skipped.
        FinalScoreActivity none = results(0, 0, 2, 0);
        assertTrue(!shown(none, R.id.txtCongo) && !shown(none, R.id.txtDoBest));
        assertEquals("2", text(none, R.id.tvSkippedque));
    }

    @Test
    public void saveNeedsANameThenStoresWhatTheScreenShows() {
        FinalScoreActivity results = results(3, 1, 5, 4);
        // The DAO opens the same database the screen writes to, so it sees what Save stores.
        // Robolectric gives each test a fresh application, which is why the count starts at 0.
        ScoreDao scoreDao = new ScoreDao(results);
        // An empty name only raises a toast: the popup stays open and no row is written.
        PopupWindow popup = save(results, "");
        assertEquals("Please Enter Name", ShadowToast.getTextOfLatestToast());
        assertTrue(popup.isShowing());
        assertEquals(0, scoreDao.getAll().size());

        ((EditText) popup.getContentView().findViewById(R.id.txtName)).setText("Ada");
        popup.getContentView().findViewById(R.id.btn_Save).performClick();
        assertEquals("Record Inserted", ShadowToast.getTextOfLatestToast());
        // A successful save both closes the popup and finishes the results screen.
        assertTrue(!popup.isShowing() && results.isFinishing());
        assertEquals(1, scoreDao.getAll().size());
        // getAll returns the id as text, so it is parsed before getById. The stored skipped value
        // of 1 is 5 total minus 4 selected.
        ScoreRecord saved = scoreDao.getById(Integer.parseInt(scoreDao.getAll().get(0).get("id")));
        assertArrayEquals(new String[]{"Ada", "Subtraction", "Very Easy", "3", "1", "1", "5"},
                new String[]{saved.name, saved.operation, saved.level, saved.rightQuestions,
                        saved.wrongQuestions, saved.skippedQuestions, saved.totalScore});
    }

    /**
     * Native graphics mode is needed so the screen can render real pixels into the JPEG that is
     * read back below.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void shareWritesAJpegWhenAllowed() throws Exception {
        // The host's part: as on a device, Pictures lies in external storage.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        FinalScoreActivity results = results(3, 1, 5, 4);
        results.findViewById(R.id.btnShare).performClick();
        // Share first requests a permission with request code 100, and the later callbacks below
        // must use that same code.
        assertEquals(100, shadowOf(results).getLastRequestedPermission().requestCode);
        // Robolectric records the system's permission prompt as a started activity. Draining it
        // here leaves only the screen's own intents for later checks.
        shadowOf(results).getNextStartedActivity(); // the system's permission prompt

        // A denial raises a toast and starts nothing.
        results.onRequestPermissionsResult(100, new String[0], new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Permission Denied", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(results).getNextStartedActivity());

        // After a grant, the screen starts a chooser wrapping a send intent whose stream is a
        // content Uri for the saved image.
        results.onRequestPermissionsResult(100, new String[0], new int[]{PackageManager.PERMISSION_GRANTED});
        Intent chooser = shadowOf(results).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", image.getScheme());
        try (InputStream in = results.getContentResolver().openInputStream(image)) {
            // The bytes 0xFF then 0xD8 are the JPEG start-of-image marker, so the written file is
            // a JPEG.
            assertEquals(0xFF, in.read());
            assertEquals(0xD8, in.read());
        }
    }

    @Test
    public void playAgainGoesHome() {
        // Play-again starts FirstActivity and finishes the results screen, so it is not left under
        // the home screen.
        FinalScoreActivity results = results(1, 0, 1, 1);
        results.findViewById(R.id.iv_play_again).performClick();
        assertEquals(FirstActivity.class.getName(),
                shadowOf(results).getNextStartedActivity().getComponent().getClassName());
        assertTrue(results.isFinishing());
    }
}

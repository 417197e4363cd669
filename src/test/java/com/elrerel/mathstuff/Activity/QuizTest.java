/*
 * Exercises the quizzes end to end under Robolectric, walking from the home icons through
 * SelectLevelActivity into each quiz. Expected answers are recomputed from the operands and sign
 * on screen, never read from quiz internals. follow plays the system's part by building whatever
 * activity an intent names, and openQuiz chains two follows. The text, answerShown and option
 * helpers are shared with the other tests. Covered are option marking and counting, results, the
 * Hard countdown, the Very Easy range, the unknown-level toast, division reshaping, and that the
 * quiz keeps working while ads never fill.
 */
package com.elrerel.mathstuff.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elrerel.mathstuff.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {
    /**
     * The four answer buttons in screen order; every helper that scans options walks this array.
     */
    static final int[] OPTIONS = {R.id.optionone, R.id.optiontwo, R.id.optionthree, R.id.optionfour};
    private static final int[] ICONS = {R.id.ivPlus, R.id.ivMinus, R.id.ivMul, R.id.ivDiv};
    private static final int[] LEVEL_BUTTONS = {R.id.btnVeryEasy, R.id.btnEasy, R.id.btnMedium, R.id.btnHard};
    /**
     * The level values each quiz should receive, in the same order as LEVEL_BUTTONS, written with
     * an underscore as SelectLevelActivity sends them.
     */
    private static final String[] LEVELS = {"Very_Easy", "Easy", "Medium", "Hard"};

    /**
     * Runs before every test. Each sound source reports a duration of 1000 ms and no preparation
     * delay, so the quizzes can prepare their sounds.
     */
    @Before
    public void soundDecoder() {
        // The host's part: tells Robolectric's MediaPlayer what the sound files hold.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** Starts the activity that an intent names, as the system would. */
    static Activity follow(Intent intent) throws ClassNotFoundException {
        // Resolves the intent's component to its class; asSubclass throws ClassCastException if
        // that class is not an Activity.
        Class<? extends Activity> target =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // The intent is passed to the controller, so the activity's getIntent carries the same
        // extras the app sent.
        return Robolectric.buildActivity(target, intent).setup().get();
    }

    /** Home screen operation icon, then a level button: the quiz that opens. */
    static SubActivity openQuiz(FirstActivity home, int icon, int levelButton) throws ClassNotFoundException {
        // Each hop reads and consumes the latest start of the previous screen, so one home
        // activity can open many quizzes in a row.
        home.findViewById(icon).performClick();
        Activity select = follow(shadowOf(home).getNextStartedActivity());
        select.findViewById(levelButton).performClick();
        return (SubActivity) follow(shadowOf(select).getNextStartedActivity());
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Recomputes the answer from the shown operands and sign. The default branch takes the
     * division sign and also checks that the divisor is nonzero and divides exactly; for example,
     * 24 and 4 give 6.
     */
    static int answerShown(SubActivity quiz) {
        int first = Integer.parseInt(text(quiz, R.id.tvone));
        int second = Integer.parseInt(text(quiz, R.id.tvtwo));
        switch (text(quiz, R.id.tvOperation)) {
            case "+":
                return first + second;
            case "-":
                return first - second;
            case "×":
                return first * second;
            default:
                assertNotEquals(0, second);
                assertEquals(0, first % second);
                return first / second;
        }
    }

    /** The option showing the right answer, or with right == false one showing another. */
    static View option(SubActivity quiz, boolean right) {
        String answer = Integer.toString(answerShown(quiz));
        for (int id : OPTIONS) {
            // Comparing the match with the flag picks the first option showing the answer when
            // right is true, and the first showing anything else when it is false.
            if (text(quiz, id).equals(answer) == right) {
                return quiz.findViewById(id);
            }
        }
        throw new AssertionError("no such option");
    }

    static int background(View view) {
        // Returns the resource id the background was inflated from, so option marks can be
        // compared as drawable ids.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void everyOperationAndLevelOpensItsQuiz() throws Exception {
        FirstActivity home = FirstActivityTest.launch();
        Class<?>[] quizzes = {AddActivity.class, SubActivity.class, MulActivity.class, DivActivity.class};
        String[] signs = {"+", "-", "×", "÷"};
        // All 16 operation and level pairs run from one home screen, because each openQuiz
        // consumes the intents it follows.
        for (int op = 0; op < 4; op++) {
            for (int level = 0; level < 4; level++) {
                SubActivity quiz = openQuiz(home, ICONS[op], LEVEL_BUTTONS[level]);
                assertEquals(quizzes[op], quiz.getClass());
                assertEquals(LEVELS[level], quiz.getIntent().getStringExtra("level"));
                assertEquals(signs[op], text(quiz, R.id.tvOperation));
                String answer = Integer.toString(answerShown(quiz));
                // Counting matches proves that exactly one option shows the right answer, so no
                // distractor repeats it.
                int matches = 0;
                for (int id : OPTIONS) {
                    matches += text(quiz, id).equals(answer) ? 1 : 0;
                }
                assertEquals(1, matches);
                // The timer is visible exactly for Hard, which is level index 3.
                assertEquals(level == 3, quiz.findViewById(R.id.timer).getVisibility() == View.VISIBLE);
            }
        }
    }

    @Test
    public void answersAreMarkedCountedAndFinishOpensResults() throws Exception {
        SubActivity quiz = openQuiz(FirstActivityTest.launch(), R.id.ivMul, R.id.btnMedium);
        View right = option(quiz, true);
        // A right pick marks that option right_ans, shows the answer in tvAns and locks all four
        // options.
        right.performClick();
        assertEquals(R.drawable.right_ans, background(right));
        assertEquals(Integer.toString(answerShown(quiz)), text(quiz, R.id.tvAns));
        for (int id : OPTIONS) {
            assertFalse(quiz.findViewById(id).isEnabled());
        }

        // Next clears tvAns and restores every option to enabled with the plain ans_style
        // background.
        quiz.findViewById(R.id.ivNext).performClick();
        assertEquals("", text(quiz, R.id.tvAns));
        for (int id : OPTIONS) {
            assertTrue(quiz.findViewById(id).isEnabled());
            assertEquals(R.drawable.ans_style, background(quiz.findViewById(id)));
        }
        // A wrong pick marks itself wrong_ans and still reveals the right option.
        View wrong = option(quiz, false);
        right = option(quiz, true);
        wrong.performClick();
        assertEquals(R.drawable.wrong_ans, background(wrong));
        assertEquals(R.drawable.right_ans, background(right));

        // The third question is skipped, with next and then finish and no answer. That gives 3
        // questions: 1 right, 1 wrong and 1 skipped.
        quiz.findViewById(R.id.ivNext).performClick();
        quiz.findViewById(R.id.ivFinish).performClick();
        assertTrue(quiz.isFinishing());
        // Finishing the quiz closes it and starts the results screen with the operation and level
        // as sent.
        Activity results = follow(shadowOf(quiz).getNextStartedActivity());
        assertEquals(FinalScoreActivity.class, results.getClass());
        assertEquals("Multiplication", text(results, R.id.tvOperation));
        assertEquals("Medium", text(results, R.id.tvLevel));
        assertEquals("3", text(results, R.id.tvQueScore));
        assertEquals("1", text(results, R.id.tvrightQue));
        assertEquals("1", text(results, R.id.tvWrongQue));
        assertEquals("1", text(results, R.id.tvSkippedque));
    }

    @Test
    public void hardCountsDownAndRestartsOnNext() throws Exception {
        SubActivity quiz = openQuiz(FirstActivityTest.launch(), R.id.ivMinus, R.id.btnHard);
        // One second in, the clock reads 00:2 followed by a digit, and by 31 seconds it reads
        // Timeout, so the countdown lasts more than 20 seconds and ends within 31.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(text(quiz, R.id.timer).startsWith("00:2"));
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertEquals("Timeout", text(quiz, R.id.timer));
        // A timeout reveals the right option and locks all four options, as a wrong pick would.
        assertEquals(R.drawable.right_ans, background(option(quiz, true)));
        for (int id : OPTIONS) {
            assertFalse(quiz.findViewById(id).isEnabled());
        }

        // Next brings the clock back and restarts it from the top.
        quiz.findViewById(R.id.ivNext).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.timer).getVisibility());
        assertTrue(text(quiz, R.id.timer).startsWith("00:2"));
    }

    @Test
    public void veryEasyKeepsOperandsBelowTwenty() throws Exception {
        // Over 100 questions, subtraction at Very Easy always draws the second operand below the
        // first, and the first below 20.
        SubActivity quiz = openQuiz(FirstActivityTest.launch(), R.id.ivMinus, R.id.btnVeryEasy);
        for (int next = 0; next < 100; next++) {
            assertTrue(Integer.parseInt(text(quiz, R.id.tvtwo)) < Integer.parseInt(text(quiz, R.id.tvone)));
            assertTrue(Integer.parseInt(text(quiz, R.id.tvone)) < 20);
            quiz.findViewById(R.id.ivNext).performClick();
        }
    }

    @Test
    public void unknownLevelSaysNoDataFound() {
        // A level outside the four known values is sent straight to SubActivity; setup still
        // completes, and the quiz only shows a toast.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubActivity.class)
                .putExtra("level", "Expert").putExtra("operation", "Subtraction");
        Robolectric.buildActivity(SubActivity.class, intent).setup();
        assertEquals("No Data Found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void adsNeverFillAndTheQuizRunsPastTheirCadence() throws Exception {
        SubActivity quiz = openQuiz(FirstActivityTest.launch(), R.id.ivPlus, R.id.btnEasy);
        assertTrue(quiz.findViewById(R.id.adView).isShown());
        // Twelve nexts carry the quiz past the questions where it tries to show ads. The right
        // pick afterwards still raises rightCount to 1, so the failed ads never blocked the
        // screen.
        for (int next = 1; next <= 12; next++) {
            quiz.findViewById(R.id.ivNext).performClick();
        }
        option(quiz, true).performClick();
        assertEquals(1, quiz.rightCount);
    }

    @Test
    public void divisionReshapesOperandsToAWholeQuotient() {
        // The activity is constructed directly and never created, so only computeAnswer runs, on
        // fields set by hand.
        DivActivity quiz = new DivActivity();
        // With 7 and 0, the divisor becomes 1 and the answer is 7, so a drawn zero never becomes a
        // divisor.
        quiz.firstOperand = 7;
        quiz.secondOperand = 0;
        quiz.computeAnswer();
        assertEquals(1, quiz.secondOperand);
        assertEquals(7, quiz.correctAnswer);
        // With 6 and 3, the divisor becomes 4 and the dividend 6 times 4, which is 24; 24 divided
        // by 4 gives 6, the first operand as drawn.
        quiz.firstOperand = 6;
        quiz.secondOperand = 3;
        quiz.computeAnswer();
        assertEquals(24, quiz.firstOperand);
        assertEquals(6, quiz.correctAnswer);
    }
}

/*
 * Runs a timed or untimed arithmetic quiz whose level comes from the launching intent's level
 * extra and picks one of four question generators. Each generator draws random operands in a
 * level-specific range and lets computeAnswer derive correctAnswer. It then builds three
 * distractors at fixed distances from the answer and shuffles all four into the option views.
 * onClick grades one answer per question by comparing option text with correctAnswer and updates
 * the shared counters. Next draws a new question and spaces out full-screen ads by question count,
 * while Finish hands the counters to FinalScoreActivity.
 */
package com.elrerel.mathstuff.Activity;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.elrerel.mathstuff.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Quiz screen with four levels: subtraction here, the other operations in subclasses. One click
 * handler serves the four answer options and the Next and Finish buttons.
 */
public class SubActivity extends AppCompatActivity implements View.OnClickListener {
    private TextView firstOperandView, optionOneView, optionTwoView, optionThreeView,
            optionFourView, secondOperandView, operationView, answerView, timerView;
    private ImageView nextButton, finishButton;
    private AdView adView;
    /**
     * Raw level string from the intent, matched case-insensitively against Easy, Very_Easy, Medium
     * and Hard. onCreate, Next and both interstitial close handlers read it to pick a generator,
     * while currentLevel holds the display label.
     */
    private String difficulty;

    Animation slideAnimation;
    /**
     * Reused for every question: each generator clears it before adding the answer and the three
     * distractors.
     */
    List<Integer> answerChoices = new ArrayList<>();
    /**
     * Four separate generators: one for each operand, one for the near distractor distance and one
     * for the far distance.
     */
    Random randomFirst, randomSecond, randomGap, randomOffset;
    /**
     * correctAnswer is the only grading reference. highlightCorrect and every option case compare
     * its decimal text with the text an option shows.
     */
    int firstOperand, secondOperand, correctAnswer, distractorOne, distractorTwo, distractorThree;
    int gap;
    int offset;
    MediaPlayer mediaPlayer;
    /**
     * The generators turn these bounds into inclusive ranges: gap falls in 1..4 and offset in
     * 5..10. Since both are at least 1, no distractor can equal the correct answer, so exactly one
     * option shows the correct text; since they never meet, the four options differ.
     */
    int gapMin = 1;
    int gapMax = 4;
    int offsetMin = 5;
    int offsetMax = 10;
    /**
     * A field, not a local, so its value outlives a call. Only the Easy and Very Easy loops write
     * it, and both set it afresh before reading it.
     */
    int validFlag = 0;
    /**
     * Counts Next presses across the screen's life and sets when the interstitial (every 12th) and
     * rewarded listener (every 10th) steps run.
     */
    int questionCount = 0;
    /**
     * These counters go to the score screen as the rightAns and wrongAns extras.
     */
    public int rightCount = 0;
    public int wrongCount = 0;
    /**
     * Set to 1 by the first answered question, then raised by each Next press. Example: answer,
     * Next, answer, Next gives 1, 2, 2, 3.
     */
    public int totalCount = 0;
    /**
     * Counts answered questions. Each option click disables all options, so a question adds at
     * most one.
     */
    public int selectedCount = 0;
    /**
     * Human label sent as the level extra on Finish, such as "Very Easy" with a space where
     * difficulty holds "Very_Easy".
     */
    public String currentLevel;
    /**
     * Only generateHardQuestion creates it. Callers cancel the previous one before a new Hard
     * question so that only one countdown writes to timerView.
     */
    CountDownTimer countDownTimer;
    InterstitialAd interstitialAd;
    RewardedVideoAd rewardedAd;

    /**
     * Clears the right/wrong colouring left by the previous question. The generators call it after
     * the new texts are set.
     */
    private void resetOptionBackgrounds() {
        optionOneView.setBackground(getResources().getDrawable(R.drawable.ans_style, null));
        optionTwoView.setBackground(getResources().getDrawable(R.drawable.ans_style, null));
        optionThreeView.setBackground(getResources().getDrawable(R.drawable.ans_style, null));
        optionFourView.setBackground(getResources().getDrawable(R.drawable.ans_style, null));
    }

    private void setOptionsEnabled(boolean enabled) {
        optionOneView.setEnabled(enabled);
        optionTwoView.setEnabled(enabled);
        optionThreeView.setEnabled(enabled);
        optionFourView.setEnabled(enabled);
    }

    /**
     * Releases any earlier player before creating a new one, so only one clip holds audio
     * resources and a new sound cuts off the last.
     */
    private void playCorrectSound() {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
        }
        mediaPlayer = MediaPlayer.create(this, R.raw.correct);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.start();
    }

    /**
     * Same replace-then-start pattern as the correct sound, with the wrong-answer clip.
     */
    private void playWrongSound() {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
        }
        mediaPlayer = MediaPlayer.create(this, R.raw.xyz);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.start();
    }

    /**
     * Same pattern again, with the clip played on each Next press.
     */
    private void playNavSound() {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
        }
        mediaPlayer = MediaPlayer.create(this, R.raw.nav);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.start();
    }

    /**
     * Finds the option whose text equals correctAnswer and marks it. Because the four values
     * differ, exactly one option is marked. Used after a wrong pick and on the Hard timeout.
     */
    private void highlightCorrect() {
        if (optionOneView.getText().equals(Integer.toString(correctAnswer)))
            optionOneView.setBackground(getResources().getDrawable(R.drawable.right_ans, null));
        if (optionTwoView.getText().equals(Integer.toString(correctAnswer)))
            optionTwoView.setBackground(getResources().getDrawable(R.drawable.right_ans, null));
        if (optionThreeView.getText().equals(Integer.toString(correctAnswer)))
            optionThreeView.setBackground(getResources().getDrawable(R.drawable.right_ans, null));
        if (optionFourView.getText().equals(Integer.toString(correctAnswer)))
            optionFourView.setBackground(getResources().getDrawable(R.drawable.right_ans, null));
    }

    /**
     * Works out correctAnswer from the drawn operands before they are shown. The other operations'
     * quizzes override it, and may reshape the operands first.
     */
    protected void computeAnswer() {
        correctAnswer = firstOperand - secondOperand;
    }

    /**
     * onCreate is the only caller, so this screen issues this single rewarded load request.
     */
    private void loadRewardedAd() {
        rewardedAd.loadAd(getString(R.string.RewardedVideoAd),
                new AdRequest.Builder().build());
    }

    /**
     * Shows the interstitial only if its load has finished. Otherwise it does nothing and no retry
     * is scheduled here.
     */
    public void showInterstitial() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    /**
     * Operands come from 0..49 and are redrawn until the first is larger, so the subtraction
     * answer is at least 1.
     */
    public void generateEasyQuestion() {
        currentLevel = "Easy";
        timerView.setVisibility(View.GONE);
        firstOperand = randomFirst.nextInt(50);
        secondOperand = randomSecond.nextInt(50);
        // nextInt(4) + 1 yields 1..4 inclusive. The offset line yields 5..10 the same way.
        gap = randomGap.nextInt(gapMax - gapMin + 1) + gapMin;
        offset = randomOffset.nextInt(offsetMax - offsetMin + 1) + offsetMin;

        // Redraw the operands until the first is larger
        for (int j = 0; j < 10 || validFlag == 0; j++) {
            if (firstOperand > secondOperand) {
                validFlag = 1;
            } else {
                validFlag = 0;
                firstOperand = randomFirst.nextInt(50);
                secondOperand = randomSecond.nextInt(50);
            }
        }

        // The loop can only end with validFlag at 1, so this block always runs and the distractors
        // are set from the fresh answer.
        if (validFlag == 1) {
            computeAnswer();
            firstOperandView.setText(Integer.toString(firstOperand));
            secondOperandView.setText(Integer.toString(secondOperand));
            // Example: operands 17 and 9 give 8. With gap 3 and offset 7 the options are 8, 5, 1
            // and 15. Distractors may be negative, such as 1 - 10 = -9.
            distractorOne = correctAnswer - gap;
            distractorTwo = correctAnswer - offset;
            distractorThree = correctAnswer + offset;
        }

        answerChoices.clear();
        answerChoices.add(correctAnswer);
        answerChoices.add(distractorOne);
        answerChoices.add(distractorTwo);
        answerChoices.add(distractorThree);

        // Shuffling puts the correct value in a random view. Grading relies on text, not on the
        // view's position.
        Collections.shuffle(answerChoices);
        optionOneView.setText(Integer.toString(answerChoices.get(0)));
        optionTwoView.setText(Integer.toString(answerChoices.get(1)));
        optionThreeView.setText(Integer.toString(answerChoices.get(2)));
        optionFourView.setText(Integer.toString(answerChoices.get(3)));
        resetOptionBackgrounds();
        // Enabling undoes the lock that the previous answer or timeout put on the options.
        setOptionsEnabled(true);
    }

    /**
     * Starts a 30-second countdown, then draws operands from 0..499 with no ordering, so the
     * answer can be negative. The method never makes timerView visible: Next and the ad close
     * handler do that before calling it.
     */
    public void generateHardQuestion() {
        currentLevel = "Hard";
        countDownTimer = new CountDownTimer(30000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows whole seconds left. Example: 29500 ms remaining gives 29 and shows
                // "00:29".
                timerView.setText(String.format("00:%02d", millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // On timeout the correct option is shown and the options are locked, but the
                // counters are not touched.
                highlightCorrect();
                setOptionsEnabled(false);
                timerView.setText("Timeout");
            }
        }.start();

        // Unlike Easy, no redraw loop runs. Example: 120 and 345 give -225, with distractors such
        // as -228, -233 and -217.
        firstOperand = randomFirst.nextInt(500);
        secondOperand = randomSecond.nextInt(500);
        gap = randomGap.nextInt(gapMax - gapMin + 1) + gapMin;
        offset = randomOffset.nextInt(offsetMax - offsetMin + 1) + offsetMin;

        computeAnswer();
        firstOperandView.setText(Integer.toString(firstOperand));
        secondOperandView.setText(Integer.toString(secondOperand));
        distractorOne = correctAnswer - gap;
        distractorTwo = correctAnswer - offset;
        distractorThree = correctAnswer + offset;

        answerChoices.clear();
        answerChoices.add(correctAnswer);
        answerChoices.add(distractorOne);
        answerChoices.add(distractorTwo);
        answerChoices.add(distractorThree);

        Collections.shuffle(answerChoices);
        optionOneView.setText(Integer.toString(answerChoices.get(0)));
        optionTwoView.setText(Integer.toString(answerChoices.get(1)));
        optionThreeView.setText(Integer.toString(answerChoices.get(2)));
        optionFourView.setText(Integer.toString(answerChoices.get(3)));
        resetOptionBackgrounds();
        setOptionsEnabled(true);
    }

    /**
     * Operands come from 0..199 with no ordering or timer, so the answer ranges from -199 to 199.
     */
    public void generateMediumQuestion() {
        currentLevel = "Medium";
        timerView.setVisibility(View.GONE);
        firstOperand = randomFirst.nextInt(200);
        secondOperand = randomSecond.nextInt(200);
        gap = randomGap.nextInt(gapMax - gapMin + 1) + gapMin;
        offset = randomOffset.nextInt(offsetMax - offsetMin + 1) + offsetMin;

        computeAnswer();
        firstOperandView.setText(Integer.toString(firstOperand));
        secondOperandView.setText(Integer.toString(secondOperand));
        distractorOne = correctAnswer - gap;
        distractorTwo = correctAnswer - offset;
        distractorThree = correctAnswer + offset;

        answerChoices.clear();
        answerChoices.add(correctAnswer);
        answerChoices.add(distractorOne);
        answerChoices.add(distractorTwo);
        answerChoices.add(distractorThree);

        Collections.shuffle(answerChoices);
        optionOneView.setText(Integer.toString(answerChoices.get(0)));
        optionTwoView.setText(Integer.toString(answerChoices.get(1)));
        optionThreeView.setText(Integer.toString(answerChoices.get(2)));
        optionFourView.setText(Integer.toString(answerChoices.get(3)));
        resetOptionBackgrounds();
        setOptionsEnabled(true);
    }

    /**
     * Very Easy: operands are drawn from 0..19, and the first must end up larger.
     */
    public void generateVeryEasyQuestion() {
        currentLevel = "Very Easy";
        timerView.setVisibility(View.GONE);
        firstOperand = randomFirst.nextInt(20);
        secondOperand = randomSecond.nextInt(20);
        gap = randomGap.nextInt(gapMax - gapMin + 1) + gapMin;
        offset = randomOffset.nextInt(offsetMax - offsetMin + 1) + offsetMin;

        // Redraw the operands until the first is larger
        for (int j = 0; j < 10 || validFlag == 0; j++) {
            if (firstOperand > secondOperand) {
                validFlag = 1;
            } else {
                validFlag = 0;
                firstOperand = randomFirst.nextInt(20);
                secondOperand = randomSecond.nextInt(20);
            }
        }

        if (validFlag == 1) {
            computeAnswer();
            firstOperandView.setText(Integer.toString(firstOperand));
            secondOperandView.setText(Integer.toString(secondOperand));
            distractorOne = correctAnswer - gap;
            distractorTwo = correctAnswer - offset;
            distractorThree = correctAnswer + offset;
        }

        answerChoices.clear();
        answerChoices.add(correctAnswer);
        answerChoices.add(distractorOne);
        answerChoices.add(distractorTwo);
        answerChoices.add(distractorThree);

        Collections.shuffle(answerChoices);
        optionOneView.setText(Integer.toString(answerChoices.get(0)));
        optionTwoView.setText(Integer.toString(answerChoices.get(1)));
        optionThreeView.setText(Integer.toString(answerChoices.get(2)));
        optionFourView.setText(Integer.toString(answerChoices.get(3)));
        resetOptionBackgrounds();
        setOptionsEnabled(true);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.optionone:
                // Counters rise before grading. Locking the options below stops a second click
                // from counting the same question twice.
                selectedCount++;
                if (selectedCount == 1) {
                    totalCount = 1;
                }
                // Hiding the timer view does not cancel the countdown. On Hard its onFinish still
                // runs later and re-highlights and locks the options.
                timerView.setVisibility(View.GONE);
                if (optionOneView.getText().equals(Integer.toString(correctAnswer))) {
                    optionOneView.setBackground(getResources().getDrawable(R.drawable.right_ans, null));
                    optionTwoView.setEnabled(false);
                    optionThreeView.setEnabled(false);
                    optionFourView.setEnabled(false);
                    // Disables all four options, the chosen one included, so the question can't be
                    // graded again.
                    setOptionsEnabled(false);
                    playCorrectSound();
                    rightCount++;
                } else {
                    optionOneView.setBackground(getResources().getDrawable(R.drawable.wrong_ans, null));
                    setOptionsEnabled(false);
                    // After a wrong pick both colours show: wrong on the chosen option and right
                    // on the matching one.
                    highlightCorrect();
                    playWrongSound();
                    wrongCount++;
                }
                // The correct value is written out on every answer and cleared again by Next.
                answerView.setText(Integer.toString(correctAnswer));
                break;
            case R.id.optiontwo:
                selectedCount++;
                if (selectedCount == 1) {
                    totalCount = 1;
                }
                timerView.setVisibility(View.GONE);
                if (optionTwoView.getText().equals(Integer.toString(correctAnswer))) {
                    optionTwoView.setBackground(getResources().getDrawable(R.drawable.right_ans, null));
                    optionOneView.setEnabled(false);
                    optionThreeView.setEnabled(false);
                    optionFourView.setEnabled(false);
                    setOptionsEnabled(false);
                    playCorrectSound();
                    rightCount++;
                } else {
                    optionTwoView.setBackground(getResources().getDrawable(R.drawable.wrong_ans, null));
                    setOptionsEnabled(false);
                    highlightCorrect();
                    playWrongSound();
                    wrongCount++;
                }
                answerView.setText(Integer.toString(correctAnswer));
                break;
            case R.id.optionthree:
                selectedCount++;
                if (selectedCount == 1) {
                    totalCount = 1;
                }
                timerView.setVisibility(View.GONE);
                if (optionThreeView.getText().equals(Integer.toString(correctAnswer))) {
                    optionThreeView.setBackground(getResources().getDrawable(R.drawable.right_ans, null));
                    optionOneView.setEnabled(false);
                    optionTwoView.setEnabled(false);
                    optionFourView.setEnabled(false);
                    setOptionsEnabled(false);
                    playCorrectSound();
                    rightCount++;
                } else {
                    optionThreeView.setBackground(getResources().getDrawable(R.drawable.wrong_ans, null));
                    setOptionsEnabled(false);
                    highlightCorrect();
                    playWrongSound();
                    wrongCount++;
                }
                answerView.setText(Integer.toString(correctAnswer));
                break;
            case R.id.optionfour:
                selectedCount++;
                if (selectedCount == 1) {
                    totalCount = 1;
                }
                timerView.setVisibility(View.GONE);
                if (optionFourView.getText().equals(Integer.toString(correctAnswer))) {
                    optionFourView.setBackground(getResources().getDrawable(R.drawable.right_ans, null));
                    optionOneView.setEnabled(false);
                    optionTwoView.setEnabled(false);
                    optionThreeView.setEnabled(false);
                    setOptionsEnabled(false);
                    playCorrectSound();
                    rightCount++;
                } else {
                    optionFourView.setBackground(getResources().getDrawable(R.drawable.wrong_ans, null));
                    setOptionsEnabled(false);
                    highlightCorrect();
                    playWrongSound();
                    wrongCount++;
                }
                answerView.setText(Integer.toString(correctAnswer));
                break;
            case R.id.ivNext:
                // Clears the revealed answer before the counters move and the next question is
                // drawn.
                answerView.setText("");
                questionCount++;
                totalCount++;
                // On every 12th press a fresh interstitial replaces the field and shows itself
                // once loaded. Closing it draws yet another question, replacing the one drawn
                // below.
                if (questionCount % 12 == 0) {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    interstitialAd = new InterstitialAd(SubActivity.this);
                    interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
                    interstitialAd.loadAd(adRequest);
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            if (difficulty.equalsIgnoreCase("Easy")) {
                                generateEasyQuestion();
                            } else if (difficulty.equalsIgnoreCase("Very_Easy")) {
                                generateVeryEasyQuestion();
                            } else if (difficulty.equalsIgnoreCase("Medium")) {
                                generateMediumQuestion();
                            } else if (difficulty.equalsIgnoreCase("Hard")) {
                                // The countdown is cancelled before a new Hard question, so the
                                // replaced timer can't time out the fresh one.
                                countDownTimer.cancel();
                                timerView.setVisibility(View.VISIBLE);
                                generateHardQuestion();
                            }
                        }

                        @Override
                        public void onAdLoaded() {
                            showInterstitial();
                        }
                    });
                }
                // On every 10th press this only attaches a listener that shows the rewarded ad
                // when a load finishes. At 60 both this and the interstitial step run.
                if (questionCount % 10 == 0) {
                    rewardedAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
                        @Override
                        public void onRewardedVideoAdOpened() {

                        }

                        @Override
                        public void onRewardedVideoStarted() {

                        }

                        @Override
                        public void onRewardedVideoAdLoaded() {
                            rewardedAd.show();
                        }

                        @Override
                        public void onRewarded(RewardItem rewardItem) {

                        }

                        @Override
                        public void onRewardedVideoAdClosed() {

                        }

                        @Override
                        public void onRewardedVideoAdLeftApplication() {

                        }

                        @Override
                        public void onRewardedVideoAdFailedToLoad(int errorCode) {

                        }

                        @Override
                        public void onRewardedVideoCompleted() {

                        }
                    });
                }
                // The nav sound plays and the new question is drawn whether or not an ad step ran
                // above.
                playNavSound();
                if (difficulty.equalsIgnoreCase("Easy")) {
                    generateEasyQuestion();
                } else if (difficulty.equalsIgnoreCase("Very_Easy")) {
                    generateVeryEasyQuestion();
                } else if (difficulty.equalsIgnoreCase("Medium")) {
                    generateMediumQuestion();
                } else {
                    if (difficulty.equalsIgnoreCase("Hard")) {
                        // Cancelling first leaves one countdown running, and re-showing the timer
                        // undoes the hide done by the last answer.
                        countDownTimer.cancel();
                        timerView.setVisibility(View.VISIBLE);
                        generateHardQuestion();
                    }
                    return;
                }
                nextButton.startAnimation(slideAnimation);
                break;
            case R.id.ivFinish:
                // Sends the four counters, the display label and the operation extra copied from
                // this screen's own intent.
                Intent intent = new Intent(SubActivity.this, FinalScoreActivity.class);
                intent.putExtra("rightAns", rightCount);
                intent.putExtra("wrongAns", wrongCount);
                intent.putExtra("total", totalCount);
                intent.putExtra("selectedAns", selectedCount);
                intent.putExtra("level", currentLevel);
                intent.putExtra("operation", getIntent().getStringExtra("operation"));
                startActivity(intent);
                // Finishing removes the quiz from the back stack, so Back from the score screen
                // does not return to a used question.
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub);
        firstOperandView = findViewById(R.id.tvone);
        operationView = findViewById(R.id.tvOperation);
        secondOperandView = findViewById(R.id.tvtwo);
        optionOneView = findViewById(R.id.optionone);
        optionTwoView = findViewById(R.id.optiontwo);
        optionThreeView = findViewById(R.id.optionthree);
        optionFourView = findViewById(R.id.optionfour);
        answerView = findViewById(R.id.tvAns);
        timerView = findViewById(R.id.timer);
        nextButton = findViewById(R.id.ivNext);
        finishButton = findViewById(R.id.ivFinish);

        optionOneView.setOnClickListener(this);
        optionTwoView.setOnClickListener(this);
        optionThreeView.setOnClickListener(this);
        optionFourView.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        finishButton.setOnClickListener(this);
        slideAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_left);
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);
        // This first interstitial reuses the banner's request, and its onAdLoaded is empty, so it
        // shows only if showInterstitial runs while it is loaded.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if (difficulty.equalsIgnoreCase("Easy")) {
                    generateEasyQuestion();
                } else if (difficulty.equalsIgnoreCase("Very_Easy")) {
                    generateVeryEasyQuestion();
                } else if (difficulty.equalsIgnoreCase("Medium")) {
                    generateMediumQuestion();
                } else if (difficulty.equalsIgnoreCase("Hard")) {
                    // Only a Hard level reaches this branch, and onCreate has by then started a
                    // Hard timer, so countDownTimer is set.
                    countDownTimer.cancel();
                    timerView.setVisibility(View.VISIBLE);
                    generateHardQuestion();
                }
            }

            @Override
            public void onAdLoaded() {

            }
        });
        rewardedAd = MobileAds.getRewardedVideoAdInstance(this);
        loadRewardedAd();
        // Banner callbacks only show short toasts on leave and close and do not affect the quiz.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {

            }

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdLeftApplication() {
                Toast.makeText(getApplicationContext(), "Ad left application!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAdClosed() {
                Toast.makeText(getApplicationContext(), "Ad is closed!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });
        // The generators are created before the first question so every draw method can use them.
        randomFirst = new Random();
        randomSecond = new Random();
        randomGap = new Random();
        randomOffset = new Random();
        // The launching intent must carry a level extra, because every dispatch here and in the
        // handlers calls equalsIgnoreCase on it.
        difficulty = getIntent().getStringExtra("level");
        if (difficulty.equalsIgnoreCase("Easy")) {
            generateEasyQuestion();
        } else if (difficulty.equalsIgnoreCase("Very_Easy")) {
            generateVeryEasyQuestion();
        } else if (difficulty.equalsIgnoreCase("Medium")) {
            generateMediumQuestion();
        } else if (difficulty.equalsIgnoreCase("Hard")) {
            // Returning skips the slide animation, as Next does for Hard, and the first countdown
            // starts inside the generator.
            generateHardQuestion();
            return;
        } else {
            // An unmatched level shows a toast and draws no question, so the options keep their
            // layout text.
            Toast.makeText(this, "No Data Found", Toast.LENGTH_SHORT).show();
            return;
        }
        nextButton.setAnimation(slideAnimation);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}

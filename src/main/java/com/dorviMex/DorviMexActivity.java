/*
 * Runs a timed addition quiz for children: two random operands are shown as numbers and as rows of
 * pictures, and the player answers by tapping digit buttons. One layout holds three panels (menu,
 * game and final results), and the code switches between them by visibility rather than by opening
 * other screens. A round starts from a one- or two-minute button, or at once when the launching
 * intent carries extras. The CounterClass timer then counts down, records the time left so the
 * back dialog can resume it, and shows the totals when it ends. autoRandom draws each question and
 * stores the expected sum, which calculateResults compares with the typed digits. Every sound goes
 * through one shared MediaPlayer, and each caller releases the current one before playSound
 * creates the next.
 */
package com.dorviMex;

import andoridappown.ownwhatsappsticker.Utils.AdmobAdsClass;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.thekhaeng.pushdownanim.PushDownAnim;

import belvitor.ringtones.ParentActivity;
import belvitor.ringtones.StartActivity;
import belvitor.utils.UtilsAnees;

import java.util.Random;
import java.util.concurrent.TimeUnit;

import matrix.cockroach.smasher.R;

import soup.neumorphism.NeumorphButton;

/**
 * The activity is itself the click listener for the twelve keypad buttons; every other button gets
 * its own listener in onCreate.
 */
public class DorviMexActivity extends ParentActivity implements View.OnClickListener {
    /**
     * Digit keys 0 to 9 plus clear and next; all of them feed onClick, which tells them apart by
     * view id.
     */
    NeumorphButton btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9, btn0, btn_clear, btn_next;
    TextView tv_answer;
    /**
     * Digit of the most recent keypad press, 0 to 9; calculateResults appends it to userAnswer
     * and, for one-digit sums, compares it directly with the expected answer.
     */
    int userInput;
    LinearLayout layoutMenu, layoutMain, layoutFinal;
    TextView textViewScores, textViewErrors;
    TextView textViewTotalScores, textViewTotalCorrect, textViewTotalInCorrect;
    /**
     * Countdown of the current round. It is replaced with a new instance both when a round starts
     * and when the back dialog resumes play, because resuming needs a timer built from remaining
     * rather than from the round's full length.
     */
    CounterClass timer;
    Button btnMoreGames,  btnMenu, btnExit, btnShare,btn_alphabets,btn_videos;
    Button playOneMinute, playTwoMinutes;
    /**
     * Correct answers in the current round; reset by the round buttons, shown as both Score and
     * Correct in onFinish, and put into the share text.
     */
    int scores = 0;
    /**
     * Wrong answers in the current round; reset together with scores whenever a round starts.
     */
    int errors = 0;
    //for result
    int successResult;
    Typeface typeface;
    /**
     * Digits typed for the current question, as text. Clear and every new question empty it, so a
     * two-digit answer is read from just the two digits typed since then.
     */
    String userAnswer = "";
    /**
     * Difficulty text from the launching intent; autoRandom matches it against the easy and medium
     * string resources, and the menu button passes it on again.
     */
    String gameMode = "";
    /**
     * The only player the activity keeps. playSound sets it and every release sets it back to
     * null, which is why each use checks for null first.
     */
    MediaPlayer mediaPlayer;
    /**
     * Milliseconds left at the last tick, stored by CounterClass.onTick and used to build the
     * resumed timer when the back dialog is answered "No" or dismissed.
     */
    Long remaining;
    /**
     * Incremented once for each round that runs to the end, in onFinish.
     */
    int gameOver = 0;
    TextView rand1;
    TextView rand2;
    /**
     * Pictures for the first operand; autoRandom shows the first j of these six, so operands above
     * 6 get no pictures.
     */
    ImageView imageviewOne, imageviewTwo, imageviewThree, imageviewFour, imageViewFive, imageViewSix;
    /**
     * Pictures for the second operand; the first k of these four are shown, and values above 4
     * show none.
     */
    ImageView imageviewsOne, imageviewsTwo, imageviewsThree, imageviewsFour;
    /**
     * Round-length choice from the launching intent; "play_1" selects one minute, and any other
     * value selects two minutes.
     */
    String play = "";
    /**
     * Operand pools that autoRandom rebuilds for every question and draws from with getRandom,
     * this one for the first operand and testarray2 for the second.
     */
    int[] testarray;
    int[] testarray2;
    /**
     * Whole seconds left; written on each tick and set to "0" when the round ends.
     */
    TextView  timeSeconds;

    /**
     * Wires every panel and button, starts the title sound and draws a first question; when the
     * intent has extras it also starts a round straight away.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isTablet(this)){
            setContentView(R.layout.activity_math_sums);
        } else {
            setContentView(R.layout.activity_math_sums);
        }
        UtilsAnees.setStatusBarColor(DorviMexActivity.this, R.color.colorPrimaryDark);
        // Font from assets; in the shown code it is applied only to the three result labels in
        // onFinish.
        typeface = Typeface.createFromAsset(getAssets(), "fonts/font.ttf");
        layoutMenu = findViewById(R.id.layout_menu);
        layoutMain = findViewById(R.id.layout_main);
        layoutFinal = findViewById(R.id.layout_final);
        rand1 = findViewById(R.id.rand1);
        rand2 = findViewById(R.id.rand2);
        btn1 = findViewById(R.id.btn_one);
        btn2 = findViewById(R.id.btn_two);
        btn3 = findViewById(R.id.btn_three);
        btn4 = findViewById(R.id.btn_four);
        btn5 = findViewById(R.id.btn_five);
        btn6 = findViewById(R.id.btn_six);
        btn7 = findViewById(R.id.btn_seven);
        btn8 = findViewById(R.id.btn_eight);
        btn9 = findViewById(R.id.btn_nine);
        btn0 = findViewById(R.id.btn_zero);
        btn_clear = findViewById(R.id.btn_clear);
        btn_next = findViewById(R.id.btn_next);
        textViewScores = findViewById(R.id.scores);
        textViewErrors = findViewById(R.id.errors);
        textViewTotalScores = findViewById(R.id.textView_total_scores);
        textViewTotalCorrect = findViewById(R.id.textView_total_corrects);
        textViewTotalInCorrect = findViewById(R.id.textView_total_incorrects);
        tv_answer = findViewById(R.id.tv_answer);
        timeSeconds = findViewById(R.id.time_seconds);
        typeface = Typeface.createFromAsset(getAssets(), "fonts/font.ttf");
        imageviewOne = findViewById(R.id.imageview_one);
        imageviewTwo = findViewById(R.id.imageview_two);
        imageviewThree = findViewById(R.id.imageview_three);
        imageviewFour = findViewById(R.id.imageview_four);
        imageViewFive = findViewById(R.id.imageview_five);
        imageViewSix = findViewById(R.id.imageview_six);
        imageviewsOne = findViewById(R.id.imageviews_one);
        imageviewsTwo = findViewById(R.id.imageviews_two);
        imageviewsThree = findViewById(R.id.imageviews_three);
        imageviewsFour = findViewById(R.id.imageviews_four);
        playOneMinute = findViewById(R.id.btn_oneminutes);
        playTwoMinutes = findViewById(R.id.btn_twominutes);
        btnMoreGames = findViewById(R.id.btn_moregames);
        btnMenu = findViewById(R.id.btn_menu);
        btn_alphabets= findViewById(R.id.btn_alphabets);
        btn_videos= findViewById(R.id.btn_videos);
        btnExit = findViewById(R.id.btn_exit);
        btnShare = findViewById(R.id.btn_share);
        // The title sound plays while the menu is up; both round buttons stop and release it
        // before the game panel appears.
        playSound(R.raw.title_sound);
        // Share sends the current score as plain text through a chooser, with a store link built
        // from this app's package name; after a round, scores still holds that round's total.
        PushDownAnim.setPushDownAnimTo(btnShare)
                .setScale(PushDownAnim.MODE_STATIC_DP, 15.0F)
                .setDurationPush(50L)
                .setDurationRelease(125L)
                .setInterpolatorPush(PushDownAnim.DEFAULT_INTERPOLATOR)
                .setInterpolatorRelease(PushDownAnim.DEFAULT_INTERPOLATOR)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String shareMsg = "Hi, Look my Sum Of Digits app Score!" + ".\nScore: " + String.valueOf(scores);
                        Intent sendIntent = new Intent(Intent.ACTION_SEND);
                        sendIntent.setType("text/plain");
                        sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                        sendIntent.putExtra(Intent.EXTRA_TEXT, shareMsg + "\n\n Using: https://play.google.com/store/apps/details?id=" + getPackageName());
                        startActivity(Intent.createChooser(sendIntent, "Share link!"));
                    }
                });

        // Opens AlphabetMainActivity without finishing this one; leaving the screen this way goes
        // through onPause, which ends any running round.
        PushDownAnim.setPushDownAnimTo(btn_alphabets)
                .setScale(PushDownAnim.MODE_STATIC_DP, 15.0F)
                .setDurationPush(50L)
                .setDurationRelease(125L)
                .setInterpolatorPush(PushDownAnim.DEFAULT_INTERPOLATOR)
                .setInterpolatorRelease(PushDownAnim.DEFAULT_INTERPOLATOR)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(DorviMexActivity.this, AlphabetMainActivity.class);
                        startActivity(intent);
                    }
                });
        btn_videos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Sends a plain-text recommendation of this same app, with a subject line and a store link
        // built from the package name, through a share chooser.
        btnMoreGames.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                String shareSub = "Kids Learning";
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
                String shareBody = "Hi, I would like to share you an useful app: Kids Learning app.\nhttps://play.google.com/store/apps/details?id=" + getPackageName() + "&hl=eng";
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sendIntent, "Share link!"));
            }
        });
        // Starts a one-minute round: releases the title sound, zeroes both counters and their
        // labels, shows only the game panel and starts a fresh timer. The question on screen is
        // not redrawn here, so the round opens with the one drawn earlier.
        playOneMinute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                    mediaPlayer.reset();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                scores = 0;
                errors = 0;
                textViewScores.setText(String.valueOf(scores));
                textViewErrors.setText(String.valueOf(errors));
                layoutMenu.setVisibility(View.GONE);
                layoutFinal.setVisibility(View.GONE);
                layoutMain.setVisibility(View.VISIBLE);
                // 60,000 ms with a 1,000 ms interval gives one onTick about every second, each
                // updating the seconds label.
                timer = new CounterClass(60000, 1000);
                timer.start();
            }
        });
        // Same steps as the one-minute button; only the timer length differs, at 120,000 ms.
        playTwoMinutes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                    mediaPlayer.reset();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                scores = 0;
                errors = 0;
                textViewScores.setText(String.valueOf(scores));
                textViewErrors.setText(String.valueOf(errors));
                layoutMenu.setVisibility(View.GONE);
                layoutFinal.setVisibility(View.GONE);
                layoutMain.setVisibility(View.VISIBLE);
                timer = new CounterClass(120000, 1000);
                timer.start();
            }
        });
        // Restarts this activity with the current game and play extras and finishes this instance.
        // Because that intent always carries extras, onCreate in the new instance starts a round
        // right away: one minute when play is "play_1", and two minutes otherwise, including when
        // play is empty or null.
        PushDownAnim.setPushDownAnimTo(btnMenu)
                .setScale(PushDownAnim.MODE_STATIC_DP, 15.0F)
                .setDurationPush(50L)
                .setDurationRelease(125L)
                .setInterpolatorPush(PushDownAnim.DEFAULT_INTERPOLATOR)
                .setInterpolatorRelease(PushDownAnim.DEFAULT_INTERPOLATOR)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(DorviMexActivity.this, DorviMexActivity.class);
                        intent.putExtra("game", gameMode);
                        intent.putExtra("play", play);
                        startActivity(intent);
                        finish();
                    }
                });
        // Closes the activity; onPause and onDestroy then cancel the timer and release any sound.
        PushDownAnim.setPushDownAnimTo(btnExit)
                .setScale(PushDownAnim.MODE_STATIC_DP, 15.0F)
                .setDurationPush(50L)
                .setDurationRelease(125L)
                .setInterpolatorPush(PushDownAnim.DEFAULT_INTERPOLATOR)
                .setInterpolatorRelease(PushDownAnim.DEFAULT_INTERPOLATOR)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        // All keypad buttons share this activity's onClick, which routes each press by view id.
        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        btn3.setOnClickListener(this);
        btn4.setOnClickListener(this);
        btn5.setOnClickListener(this);
        btn6.setOnClickListener(this);
        btn7.setOnClickListener(this);
        btn8.setOnClickListener(this);
        btn9.setOnClickListener(this);
        btn0.setOnClickListener(this);
        btn_clear.setOnClickListener(this);
        btn_next.setOnClickListener(this);
        PushDownAnim.setPushDownAnimTo(btn1,btn2,btn3,btn4,btn5,btn6,btn7,btn8,btn9,btn0,btn_clear,btn_next)
                .setScale(PushDownAnim.MODE_STATIC_DP, 15.0F)
                .setDurationPush(50L)
                .setDurationRelease(125L)
                .setInterpolatorPush(PushDownAnim.DEFAULT_INTERPOLATOR)
                .setInterpolatorRelease(PushDownAnim.DEFAULT_INTERPOLATOR);
        // Extras mean the activity was opened to play directly, so a round button is clicked
        // programmatically: "play_1" gives one minute, and any other or missing value gives two
        // minutes.
        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            play = extras.getString("play");
            gameMode = extras.getString("game");
            if (play != null && !play.isEmpty() && play.equals("play_1")) {
                playOneMinute.performClick();
            } else {
                playTwoMinutes.performClick();
            }

        }
        // The banner is requested only when AdmobAdsClass reports no purchase, and showAdmobBanner
        // then checks its own flag as well.
        if (!AdmobAdsClass.isPurchased(DorviMexActivity.this)) {
            showAdmobBanner();
        }
        // Draws the first question after any automatic round start, so the keypad always has an
        // expected sum to compare against.
        autoRandom();
    }

    /**
     * Returns one element chosen uniformly by index, using a new Random on each call; the array
     * must be non-empty, which the pool sizes in autoRandom ensure.
     */
    public static int getRandom(int[] array) {
        int rnd = new Random().nextInt(array.length);
        return array[rnd];
    }

    /**
     * Draws a new question. It clears the typed answer, builds operand pools by difficulty, picks
     * j and k, shows them as numbers and pictures, and stores their sum in successResult for
     * calculateResults. It runs at startup, after every answered question and from the next
     * button.
     */
    public void autoRandom() {
        userAnswer = "";
        tv_answer.setText("");
        // Larger pools give larger operands. The pool size minus one is the largest operand: 9/4
        // for easy, 29/15 for medium and 49/39 for hard, which a missing or unknown mode also gets.
        if (gameMode != null && !gameMode.isEmpty() && gameMode.equals(getString(R.string.easy))) {
            testarray = new int[10];
            testarray2 = new int[5];
        } else if (gameMode != null && !gameMode.isEmpty() && gameMode.equals(getString(R.string.medium))) {
            testarray = new int[30];
            testarray2 = new int[16];
        }
        else {
            testarray = new int[50];
            testarray2 = new int[40];
        }
        // Starting at 1 leaves index 0 at its default 0, so 0 is a possible operand. On easy,
        // testarray becomes {0, 1, …, 9}, and each value has a one-in-ten chance.
        for (int i = 1; i < testarray.length; i++)
        {
            testarray[i] = i;
        }
        for (int i = 1; i < testarray2.length; i++)
        {
            testarray2[i] = i;
        }
        // The two operands are drawn independently, so the same pair can come up on consecutive
        // questions.
        int j = getRandom(testarray);
        int k = getRandom(testarray2);
        // first operand
        if (j == 1) {
            // For j from 1 to 6, exactly the first j pictures are shown; j = 3, for example, shows
            // the first three and hides the other three.
            imageviewOne.setVisibility(View.VISIBLE);
            imageviewTwo.setVisibility(View.GONE);
            imageviewThree.setVisibility(View.GONE);
            imageviewFour.setVisibility(View.GONE);
            imageViewFive.setVisibility(View.GONE);
            imageViewSix.setVisibility(View.GONE);
        } else if (j == 2) {
            imageviewOne.setVisibility(View.VISIBLE);
            imageviewTwo.setVisibility(View.VISIBLE);
            imageviewThree.setVisibility(View.GONE);
            imageviewFour.setVisibility(View.GONE);
            imageViewFive.setVisibility(View.GONE);
            imageViewSix.setVisibility(View.GONE);
        } else if (j == 3) {
            imageviewOne.setVisibility(View.VISIBLE);
            imageviewTwo.setVisibility(View.VISIBLE);
            imageviewThree.setVisibility(View.VISIBLE);
            imageviewFour.setVisibility(View.GONE);
            imageViewFive.setVisibility(View.GONE);
            imageViewSix.setVisibility(View.GONE);
        } else if (j == 4) {
            imageviewOne.setVisibility(View.VISIBLE);
            imageviewTwo.setVisibility(View.VISIBLE);
            imageviewThree.setVisibility(View.VISIBLE);
            imageviewFour.setVisibility(View.VISIBLE);
            imageViewFive.setVisibility(View.GONE);
            imageViewSix.setVisibility(View.GONE);
        } else if (j == 5) {
            imageviewOne.setVisibility(View.VISIBLE);
            imageviewTwo.setVisibility(View.VISIBLE);
            imageviewThree.setVisibility(View.VISIBLE);
            imageviewFour.setVisibility(View.VISIBLE);
            imageViewFive.setVisibility(View.VISIBLE);
            imageViewSix.setVisibility(View.GONE);
        }
        else if(j == 6)
        {
            imageviewOne.setVisibility(View.VISIBLE);
            imageviewTwo.setVisibility(View.VISIBLE);
            imageviewThree.setVisibility(View.VISIBLE);
            imageviewFour.setVisibility(View.VISIBLE);
            imageViewFive.setVisibility(View.VISIBLE);
            imageViewSix.setVisibility(View.VISIBLE);
        } else {
            // Reached for 0 and for any operand above 6, which hides every picture; the number in
            // rand1 is then the only cue, as with j = 25 on medium.
            imageviewOne.setVisibility(View.GONE);
            imageviewTwo.setVisibility(View.GONE);
            imageviewThree.setVisibility(View.GONE);
            imageviewFour.setVisibility(View.GONE);
            imageViewFive.setVisibility(View.GONE);
            imageViewSix.setVisibility(View.GONE);
        }
        // second operand
        if (k == 1) {
            // The second row works the same way with four pictures, so k = 2 shows the first two
            // and hides the rest.
            imageviewsOne.setVisibility(View.VISIBLE);
            imageviewsTwo.setVisibility(View.GONE);
            imageviewsThree.setVisibility(View.GONE);
            imageviewsFour.setVisibility(View.GONE);
        } else if (k == 2) {
            imageviewsOne.setVisibility(View.VISIBLE);
            imageviewsTwo.setVisibility(View.VISIBLE);
            imageviewsThree.setVisibility(View.GONE);
            imageviewsFour.setVisibility(View.GONE);
        } else if (k == 3) {
            imageviewsOne.setVisibility(View.VISIBLE);
            imageviewsTwo.setVisibility(View.VISIBLE);
            imageviewsThree.setVisibility(View.VISIBLE);
            imageviewsFour.setVisibility(View.GONE);
        } else if (k == 4) {
            imageviewsOne.setVisibility(View.VISIBLE);
            imageviewsTwo.setVisibility(View.VISIBLE);
            imageviewsThree.setVisibility(View.VISIBLE);
            imageviewsFour.setVisibility(View.VISIBLE);
        } else {
            // A k of 0 or above 4 leaves the second row empty, so k is shown only as text.
            imageviewsOne.setVisibility(View.GONE);
            imageviewsTwo.setVisibility(View.GONE);
            imageviewsThree.setVisibility(View.GONE);
            imageviewsFour.setVisibility(View.GONE);
        }
        // Both numbers are always written, so operands that have no pictures can still be read.
        rand1.setText(String.valueOf(j));
        rand2.setText(String.valueOf(k));
        // result is the only source of the expected answer, so changing the operation there
        // changes what calculateResults accepts.
        successResult = result(j, k);
        // Redraws when the sum would need three digits, keeping every answer to one or two digits
        // as calculateResults expects. With the largest pools the sum is at most 49 + 39 = 88, so
        // this branch is not reached at the current sizes.
        if (successResult > 99) {
            autoRandom();
        }
    }

    /**
     * Keypad handler. Each digit button stores its value, shows that single digit and checks the
     * answer through calculateResults. Clear only empties the typed answer, and next skips the
     * question without changing either counter.
     */
    @Override
    public void onClick(View v) {
        // The branches compare view ids, so their order does not matter, and an id that matches
        // none of them does nothing.
        int id = v.getId();
        if (id == R.id.btn_clear) {
            userAnswer = "";
            tv_answer.setText("");

        } else if (id == R.id.btn_eight) {
            userInput = 8;
            // The label shows only the latest digit, not the accumulated userAnswer, and once an
            // answer is complete autoRandom clears it at once.
            tv_answer.setText("" + userInput);
            calculateResults();

        } else if (id == R.id.btn_five) {
            userInput = 5;
            tv_answer.setText("" + userInput);
            calculateResults();

        } else if (id == R.id.btn_four) {
            userInput = 4;
            tv_answer.setText("" + userInput);
            calculateResults();

        } else if (id == R.id.btn_next) {
            // Skipping resets userAnswer through autoRandom, so half-typed digits are dropped
            // without counting an error.
            tv_answer.setText("");
            autoRandom();

        } else if (id == R.id.btn_nine) {
            userInput = 9;
            tv_answer.setText("" + userInput);
            calculateResults();

        } else if (id == R.id.btn_one) {
            userInput = 1;
            tv_answer.setText("" + userInput);
            calculateResults();

        } else if (id == R.id.btn_seven) {
            userInput = 7;
            tv_answer.setText("" + userInput);
            calculateResults();

        } else if (id == R.id.btn_six) {
            userInput = 6;
            tv_answer.setText("" + userInput);
            calculateResults();

        } else if (id == R.id.btn_three) {
            userInput = 3;
            tv_answer.setText("" + userInput);
            calculateResults();

        } else if (id == R.id.btn_two) {
            userInput = 2;
            tv_answer.setText("" + userInput);
            calculateResults();

        } else if (id == R.id.btn_zero) {
            userInput = 0;
            tv_answer.setText("" + userInput);
            calculateResults();

        }
    }

    /**
     * Creates and starts a new player for a raw resource and stores it in mediaPlayer, overwriting
     * the reference, so every caller releases the previous player first. When playback ends, the
     * listener releases whatever player the field holds and nulls it, so later null checks see no
     * player.
     */
    protected void playSound(int sound) {
        mediaPlayer = MediaPlayer.create(this, sound);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer m) {
            if (mediaPlayer != null) {
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            }
            }
        });
    }

    /**
     * Appends the latest digit, then decides from the size of the expected sum whether the answer
     * is complete. Two-digit sums wait for a second digit and compare the parsed text: for 14,
     * pressing 1 then 4 gives "14" and scores, while 0 then 9 parses to 9 and counts an error.
     * One-digit sums are judged on the first press. Either way the matching sound plays and a new
     * question follows.
     */
    public void calculateResults() {
        userAnswer += userInput;
        if (successResult > 9) {
            // two-digit answers are checked once both digits are entered
            if (userAnswer.length() > 1) {

                // userAnswer only ever holds appended digits, so here parseInt always receives a
                // two-character numeric string.
                if (Integer.parseInt(userAnswer) == successResult) {
                    // The previous sound is stopped and freed before playSound overwrites the
                    // field, which would otherwise leave that player unreleased.
                    if (mediaPlayer != null) {
                        mediaPlayer.reset();
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    playSound(R.raw.success);
                    scores++;
                    textViewScores.setText(String.valueOf(scores));
                } else {
                   if (mediaPlayer != null) {
                       mediaPlayer.reset();
                       mediaPlayer.release();
                       mediaPlayer = null;
                   }
                    playSound(R.raw.error);
                    errors++;
                    textViewErrors.setText(String.valueOf(errors));
                }
                // A new question follows whether the answer was right or wrong, so each question
                // gets a single attempt.
                autoRandom();

            }
        } else {

            // After the append, userAnswer always has at least one character, so every press is
            // judged at once. The comparison uses userInput because the expected sum is one digit:
            // a sum of 7 and a press of 7 scores, and a 0 + 0 question is answered with 0.
            if (userAnswer != null && !userAnswer.isEmpty()) {
                if (userInput == successResult) {
                    if (mediaPlayer != null) {
                        mediaPlayer.reset();
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    playSound(R.raw.success);
                    scores++;
                    textViewScores.setText(String.valueOf(scores));
                } else {
                    if (mediaPlayer != null) {
                        mediaPlayer.reset();
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    playSound(R.raw.error);
                    errors++;
                    textViewErrors.setText(String.valueOf(errors));
                }
                autoRandom();
            }
        }
    }

    /**
     * Runs on every trip away from the screen, including opening AlphabetMainActivity, so any of
     * these ends a running round.
     */
    @Override
    protected void onPause() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;

        }
        // Leaving the foreground ends a running round: the menu replaces the game panel, so a new
        // round can be started on return. The timer is cancelled too, so it does not keep counting.
        if (layoutMain.getVisibility() == View.VISIBLE) {
            layoutMain.setVisibility(View.GONE);
            layoutMenu.setVisibility(View.VISIBLE);
        }
        // A cancelled CountDownTimer never calls onFinish, so an interrupted round shows no final
        // panel or totals.
        if (timer != null) {
            timer.cancel();
        }
        super.onPause();
    }

    /**
     * Sound and the countdown are stopped before the panels are checked, so a round resumed from
     * the dialog restarts from remaining, the value stored at the last tick before back was
     * pressed.
     */
    @Override
    public void onBackPressed() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;

        }
        if (timer != null) {
            timer.cancel();
        }
        // Back during a round asks before leaving. On the menu it closes at once. On the final
        // screen it shows the menu instead of closing.
        if (layoutMain.getVisibility() == View.VISIBLE) {
            // The countdown stays stopped while the dialog is open, so the game is paused until a
            // button is chosen. Dismissing the dialog resumes it as "No" does.
            timer.cancel();
            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            // A new timer is built because the old one was cancelled. It runs for
                            // remaining, so if the last tick stored 42,000 ms, the round continues
                            // with 42 seconds left.
                            timer = new CounterClass(remaining, 1000);
                            timer.start();
                            break;
                        case DialogInterface.BUTTON_NEGATIVE:
                            timer.cancel();
                            if (timer != null) {
                                timer.cancel();
                            }
                            // Finishing here skips onFinish, so the interrupted round's totals are
                            // never shown.
                            finish();
                            break;
                    }
                }
            };
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Exit");
            // The labels are swapped relative to the constants: "No" is the positive button and
            // resumes, while "Yes" is the negative button and finishes.
            builder.setMessage("Are you sure you want to exit?").setPositiveButton("No", dialogClickListener)
                    .setNegativeButton("Yes", dialogClickListener)
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            dialogClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        }
                    }).show();
        } else if (layoutMenu.getVisibility() == View.VISIBLE) {
        finish();
        } else if (layoutFinal.getVisibility() == View.VISIBLE) {
        // Returns from the results to the menu so another round can be chosen; the counters are
        // reset only when that round starts.
        layoutFinal.setVisibility(View.GONE);
        layoutMenu.setVisibility(View.VISIBLE);
        } else {
            // Reached when none of the three panels is visible; the timer is cancelled once more
            // and the default back handling runs.
            if (timer != null) {
                timer.cancel();
            }
            super.onBackPressed();
        }
    }

    /**
     * Last cleanup: a still-playing sound and a running countdown are stopped so that neither the
     * audio nor the timer callbacks, which write to this activity's views, carry on after it is
     * gone.
     */
    @Override
    protected void onDestroy() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            timer.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
        layoutMain.setVisibility(View.GONE);
        layoutFinal.setVisibility(View.GONE);
        layoutMenu.setVisibility(View.GONE);
        super.onDestroy();
    }

    /**
     * Requests an anchored adaptive banner as wide as the screen in dp: 1080 px at density 2.625,
     * for example, gives 411 dp, since the cast truncates the fraction. Any exception while
     * measuring, or a null size, falls back to SMART_BANNER.
     */
    public AdSize getAdSize() {
        AdSize adSize = AdSize.SMART_BANNER;
        try {
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;
            int adWidth = (int) (widthPixels / density);
            adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        } catch (Exception e) {
        }
        if (adSize != null) {
            return adSize;
        } else {
            return AdSize.SMART_BANNER;
        }
    }

    /**
     * Builds an AdMob banner only when StartActivity.showAdmobBannerAd is exactly "yes"; any other
     * value, including null, skips AdMob entirely.
     */
    public void showAdmobBanner() {
        if (StartActivity.showAdmobBannerAd != null && !StartActivity.showAdmobBannerAd.isEmpty() && StartActivity.showAdmobBannerAd.equals("yes")) {
            AdRequest adRequest = new AdRequest.Builder().build();
            LinearLayout adContainer = findViewById(R.id.banner_container);
            AdView mAdView = new AdView(this);
            mAdView.setAdSize(getAdSize());
            mAdView.setAdUnitId(getString(R.string.admob_banner));
            mAdView.loadAd(adRequest);
            mAdView.setAdListener(new AdListener() {
                // The view is added to banner_container only after a successful load, so a failed
                // request leaves the container empty, and the failure callback just defers to the
                // base listener.
                @Override
                public void onAdLoaded() {
                    try {
                        adContainer.addView(mAdView);
                    } catch (Exception ignored) {
                    }
                }
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                }
            });
        } else if (StartActivity.showFbBanner != null && !StartActivity.showFbBanner.isEmpty()) {
            if (StartActivity.showFbBanner.equals("yes")) {
            }
        }
    }

    /**
     * Sum of the two operands; autoRandom stores it as successResult and redraws when it exceeds
     * 99.
     */
    public int result(int j, int k) {
        return j + k;
    }

    /**
     * Round timer that uses this activity's views and fields directly: each tick records the
     * remaining time and updates the seconds label, and finishing shows the results panel. A new
     * instance is created for each round start or resume, always with a 1,000 ms interval.
     */
    @SuppressLint("DefaultLocale")
    public class CounterClass extends CountDownTimer {
        public CounterClass(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Splits the remaining milliseconds into hours, minutes and seconds, formats them as
         * two-digit fields and parses them back into whole seconds. For example, 75,400 ms gives 0
         * h, 1 min and 15 s, then "00:01:15", then 75. Leftover fractions of a second are
         * truncated, not rounded.
         */
        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long millisUntilFinished) {
            remaining = millisUntilFinished;
            long diff = millisUntilFinished;
            long hours = TimeUnit.MILLISECONDS.toHours(diff);
            diff -= TimeUnit.HOURS.toMillis(hours);
            long minutes = TimeUnit.MILLISECONDS.toMinutes(diff);
            diff -= TimeUnit.MINUTES.toMillis(minutes);
            long seconds = TimeUnit.MILLISECONDS.toSeconds(diff);
            String[] arr = String.format("%02d:%02d:%02d", hours, minutes, seconds).split(":");
            long secondsLeft = Integer.parseInt(arr[0]) * 60 * 60 + Integer.parseInt(arr[1]) * 60 + Integer.parseInt(arr[2]);
            // In the last ten seconds each tick releases the current player and starts the time
            // sound again, so only one warning plays at a time.
            if (secondsLeft <= 10) {
                if (mediaPlayer != null) {
                    mediaPlayer.reset();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                playSound(R.raw.time);
            }
            timeSeconds.setText(secondsLeft+"");
        }

        /**
         * Ends the round: plays the closing sound, shows only the final panel and fills in the
         * totals. "Correct" repeats scores because each point stands for one correct answer.
         */
        @Override
        public void onFinish() {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        playSound(R.raw.finals);
        layoutFinal.setVisibility(View.VISIBLE);
        layoutMenu.setVisibility(View.GONE);
        layoutMain.setVisibility(View.GONE);
        gameOver++;
         inertial(DorviMexActivity.this);
         textViewTotalScores.setTypeface(typeface);
          textViewTotalCorrect.setTypeface(typeface);
         textViewTotalInCorrect.setTypeface(typeface);
         textViewTotalScores.setText("Score:    " + String.valueOf(scores));
         textViewTotalCorrect.setText("Correct: " + String.valueOf(scores));
        // One fewer space before a two-digit count keeps the numbers aligned: 5 errors show
        // "Failed:   5", and 12 errors show "Failed:  12".
        if (errors < 10) {
        textViewTotalInCorrect.setText("Failed:   " + String.valueOf(errors));
        } else {
        textViewTotalInCorrect.setText("Failed:  " + String.valueOf(errors));
        }
         // Set explicitly so the label reads 0 instead of the last value written by onTick.
         timeSeconds.setText("0");
        }
    }
}

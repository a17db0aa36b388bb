/*
 * Runs a timed subtraction quiz: each question draws two numbers, shows them as digits and, for
 * small values, as rows of pictures, and the player answers with an on-screen digit keypad. A
 * round starts from the one- or two-minute buttons, or automatically from the "play" and "game"
 * intent extras, and swaps the menu layout for the game layout. Every digit press goes through
 * onClick into calculateResults, which scores the answer and calls autoRandom for the next
 * question. CounterClass counts the round down once a second, keeps the time left in remaining for
 * the back-button resume path, and shows the result layout when time runs out. One MediaPlayer
 * field is shared by every sound, so each caller releases the current player before playSound
 * replaces it.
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
 * Acts as the click listener for the twelve keypad buttons (ten digits, clear and next). Every
 * other button gets its own anonymous listener in onCreate.
 */
public class MathSubtraction extends ParentActivity implements View.OnClickListener {
    /**
     * The one player currently making sound, or null. playSound overwrites it, the completion
     * listener nulls it, and the lifecycle methods release it.
     */
    MediaPlayer mediaPlayer;
    LinearLayout layoutMenu, layoutMain, layoutFinal;
    TextView rand1, rand2, tv_answer, textViewScores, textViewErrors;
    TextView textViewTotalScores, textViewTotalCorrect, textViewTotalInCorrect;
    NeumorphButton btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9, btn0, btn_clear, btn_next;
    ImageView imageviewOne, imageviewTwo, imageviewThree, imageviewFour, imageViewFive, imageViewSix;
    ImageView imageviewsOne, imageviewsTwo, imageviewsThree, imageviewsFour;
    Button playOneMinute, playTwoMinutes, btnMoreGames, btn_alphabets, btn_videos;
    Button btnMenu, btnExit, btnShare;
    TextView timeSeconds;
    /**
     * Replaced by a new CounterClass each time a round starts or resumes. Cancelling it does not
     * set it to null, so later null checks only catch the case where no round has started yet.
     */
    CounterClass timer;
    Typeface typeface;
    /**
     * Rebuilt on every question by autoRandom. They hold the candidate values for the first number
     * and for the number taken away.
     */
    int[] testarray, testarray2;
    /**
     * successResult is the expected answer to the current question and userInput is the digit just
     * pressed. scores and errors count right and wrong answers in the current round; the round
     * buttons reset both to 0. gameOver counts finished rounds.
     */
    int successResult, userInput, scores = 0, errors = 0, gameOver = 0;
    /**
     * userAnswer gathers the digits typed for the current question so two-digit answers can be
     * compared. gameMode and play come from the intent extras and are passed on again when the
     * menu button restarts the screen.
     */
    String userAnswer = "", gameMode = "", play = "";
    /**
     * Milliseconds left at the last tick. The back-button dialog rebuilds the timer from this
     * value, because a cancelled CountDownTimer cannot be resumed.
     */
    Long remaining;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isTablet(MathSubtraction.this)) {
            setContentView(R.layout.activity_math_subtraction);
        } else {
            setContentView(R.layout.activity_math_subtraction);
        }
        UtilsAnees.setStatusBarColor(MathSubtraction.this, R.color.colorPrimaryDark);
        typeface = Typeface.createFromAsset(this.getAssets(), "fonts/font.ttf");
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
        typeface = Typeface.createFromAsset(this.getAssets(), "fonts/font.ttf");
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
        btn_alphabets = findViewById(R.id.btn_alphabets);
        btn_videos = findViewById(R.id.btn_videos);
        btnExit = findViewById(R.id.btn_exit);
        btnShare = findViewById(R.id.btn_share);

        // The title sound plays on entry. Both round buttons stop and release it before a round
        // begins.
        playSound(R.raw.title_sound);

        // Shares the current score as plain text, with a store link built from this package name,
        // through the system chooser.
        PushDownAnim.setPushDownAnimTo(btnShare)
                .setScale(PushDownAnim.MODE_STATIC_DP, 15.0f)
                .setDurationPush(50)
                .setDurationRelease(125)
                .setInterpolatorPush(PushDownAnim.DEFAULT_INTERPOLATOR)
                .setInterpolatorRelease(PushDownAnim.DEFAULT_INTERPOLATOR)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String shareBody = "Hi, Look my Sum Of Digits app Score!." +
                                "\n" + "Score: " + String.valueOf(scores);
                        final Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                        intent.putExtra(Intent.EXTRA_TEXT, shareBody
                                + "\n\n Using: https://play.google.com/store/apps/details?id=" + getPackageName());
                        startActivity(Intent.createChooser(intent, "Share link!"));
                    }
                });
        PushDownAnim.setPushDownAnimTo(btn_alphabets)
                .setScale(PushDownAnim.MODE_STATIC_DP, 15.0f)
                .setDurationPush(50)
                .setDurationRelease(125)
                .setInterpolatorPush(PushDownAnim.DEFAULT_INTERPOLATOR)
                .setInterpolatorRelease(PushDownAnim.DEFAULT_INTERPOLATOR)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(MathSubtraction.this, AlphabetMainActivity.class);
                        startActivity(intent);
                    }
                });
        btn_videos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // Shares a store link to this app, built from the package name, as plain text.
        btnMoreGames.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Kids Learning");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Hi, I would like to share you an useful app: Kids Learning app."
                        + "\n"
                        + "https://play.google.com/store/apps/details?id="
                        + getPackageName()
                        + "&hl=eng");
                startActivity(Intent.createChooser(shareIntent, "Share link!"));
            }
        });
        // Starts a one-minute round. The old player is stopped first so the title sound doesn't
        // overlap the game sounds, then the counters and their text views are zeroed before the
        // game layout is shown.
        playOneMinute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                    mediaPlayer.reset();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                //set default scores
                scores = 0;
                errors = 0;
                textViewScores.setText(String.valueOf(scores));
                textViewErrors.setText(String.valueOf(errors));
                layoutMenu.setVisibility(View.GONE);
                layoutFinal.setVisibility(View.GONE);
                layoutMain.setVisibility(View.VISIBLE);
                // 60000 ms with one tick per 1000 ms, so onTick shows about 60 down to 1 before
                // onFinish.
                timer = new CounterClass(60000, 1000);
                timer.start();
            }
        });
        // Same as the one-minute button but with a 120000 ms timer. The extras path in onCreate
        // falls through to this button whenever "play" is anything other than "play_1".
        playTwoMinutes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                    mediaPlayer.reset();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                //set default scores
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
        // Restarts this screen with the same extras and finishes the current one. Because the new
        // intent always carries extras, the new instance starts a round right away. For example,
        // if play was "" because the first launch had no extras, the restart goes through the else
        // branch and starts a two-minute round.
        PushDownAnim.setPushDownAnimTo(btnMenu)
                .setScale(PushDownAnim.MODE_STATIC_DP, 15.0f)
                .setDurationPush(50)
                .setDurationRelease(125)
                .setInterpolatorPush(PushDownAnim.DEFAULT_INTERPOLATOR)
                .setInterpolatorRelease(PushDownAnim.DEFAULT_INTERPOLATOR)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(MathSubtraction.this, MathSubtraction.class);
                        intent.putExtra("game", gameMode);
                        intent.putExtra("play", play);
                        startActivity(intent);
                        finish();
                    }
                });
        // Closes the screen; onPause and onDestroy then release the player and cancel the timer.
        PushDownAnim.setPushDownAnimTo(btnExit)
                .setScale(PushDownAnim.MODE_STATIC_DP, 15.0f)
                .setDurationPush(50)
                .setDurationRelease(125)
                .setInterpolatorPush(PushDownAnim.DEFAULT_INTERPOLATOR)
                .setInterpolatorRelease(PushDownAnim.DEFAULT_INTERPOLATOR)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });

        // All keypad presses, including clear and next, are handled by onClick below.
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

        PushDownAnim.setPushDownAnimTo(btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9,
                btn0, btn_clear, btn_next)
                .setScale(PushDownAnim.MODE_STATIC_DP, 15.0f)
                .setDurationPush(50)
                .setDurationRelease(125)
                .setInterpolatorPush(PushDownAnim.DEFAULT_INTERPOLATOR)
                .setInterpolatorRelease(PushDownAnim.DEFAULT_INTERPOLATOR);

        // With any extras present, a round starts at once. Only "play_1" selects one minute; a
        // missing or different value selects two. The gameMode read here must be set before
        // autoRandom runs at the end of onCreate, since it chooses the number ranges.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            play = bundle.getString("play");
            gameMode = bundle.getString("game");
            if (play != null && !play.isEmpty() && play.equals("play_1")) {
                playOneMinute.performClick();
            } else {
                playTwoMinutes.performClick();
            }
        }
        // The banner is only requested when AdmobAdsClass reports no purchase; showAdmobBanner
        // then applies its own remote on/off flag.
        if (!AdmobAdsClass.isPurchased(MathSubtraction.this)) {
            showAdmobBanner();
        }
        // Draws the first question. It runs after any round started above, so the timer may
        // already be counting when the first numbers appear.
        autoRandom();

    }


    /**
     * Returns one element chosen uniformly at random. The arrays from autoRandom hold 0..length-1,
     * so the result is a random value in that range. An empty array would make nextInt throw.
     */
    public static int getRandom(int[] array) {
        int rnd = new Random().nextInt(array.length);
        return array[rnd];
    }

    /**
     * Builds a new question and resets the typed answer. It is called at startup, by next, and
     * after every judged answer; the state it sets (successResult and a cleared userAnswer) is
     * what calculateResults compares against.
     */
    public void autoRandom() {

        userAnswer = "";
        tv_answer.setText("");

        //logic generate array
        if (gameMode != null && !gameMode.isEmpty() && gameMode.equals("Easy")) {
            testarray = new int[20];
            testarray2 = new int[10];
        } else if (gameMode != null && !gameMode.isEmpty() && gameMode.equals("Medium")) {
            testarray = new int[50];
            testarray2 = new int[10];
        } else {
            testarray = new int[100];
            testarray2 = new int[20];
        }
        // The loops start at 1, so index 0 keeps Java's default of 0 and 0 can be drawn. Easy
        // draws 0..19 minus 0..9, Medium 0..49 minus 0..9, and Hard (or any other mode) 0..99
        // minus 0..19. Answers therefore never exceed two digits, which calculateResults relies on.
        for (int i = 1; i < testarray.length; i++) {
            testarray[i] = i;
        }
        for (int i = 1; i < testarray2.length; i++) {
            testarray2[i] = i;
        }

        int value1 = getRandom(testarray);
        int value2 = getRandom(testarray2);

        //Results must be positive value
        if (value1 <= value2) {
            if (value2 > 1) {
                value1 = value2--;
            } else {
                value1 = value2;
            }
        }
        //show as many images as the values
        if (value1 == 1) {
            imageviewOne.setVisibility(View.VISIBLE);
            imageviewTwo.setVisibility(View.GONE);
            imageviewThree.setVisibility(View.GONE);
            imageviewFour.setVisibility(View.GONE);
            imageViewFive.setVisibility(View.GONE);
            imageViewSix.setVisibility(View.GONE);
        } else if (value1 == 2) {
            imageviewOne.setVisibility(View.VISIBLE);
            imageviewTwo.setVisibility(View.VISIBLE);
            imageviewThree.setVisibility(View.GONE);
            imageviewFour.setVisibility(View.GONE);
            imageViewFive.setVisibility(View.GONE);
            imageViewSix.setVisibility(View.GONE);
        } else if (value1 == 3) {
            imageviewOne.setVisibility(View.VISIBLE);
            imageviewTwo.setVisibility(View.VISIBLE);
            imageviewThree.setVisibility(View.VISIBLE);
            imageviewFour.setVisibility(View.GONE);
            imageViewFive.setVisibility(View.GONE);
            imageViewSix.setVisibility(View.GONE);
        } else if (value1 == 4) {
            imageviewOne.setVisibility(View.VISIBLE);
            imageviewTwo.setVisibility(View.VISIBLE);
            imageviewThree.setVisibility(View.VISIBLE);
            imageviewFour.setVisibility(View.VISIBLE);
            imageViewFive.setVisibility(View.GONE);
            imageViewSix.setVisibility(View.GONE);
        } else if (value1 == 5) {
            imageviewOne.setVisibility(View.VISIBLE);
            imageviewTwo.setVisibility(View.VISIBLE);
            imageviewThree.setVisibility(View.VISIBLE);
            imageviewFour.setVisibility(View.VISIBLE);
            imageViewFive.setVisibility(View.VISIBLE);
            imageViewSix.setVisibility(View.GONE);
        } else if (value1 == 6) {
            imageviewOne.setVisibility(View.VISIBLE);
            imageviewTwo.setVisibility(View.VISIBLE);
            imageviewThree.setVisibility(View.VISIBLE);
            imageviewFour.setVisibility(View.VISIBLE);
            imageViewFive.setVisibility(View.VISIBLE);
            imageViewSix.setVisibility(View.VISIBLE);
        } else {
            imageviewOne.setVisibility(View.GONE);
            imageviewTwo.setVisibility(View.GONE);
            imageviewThree.setVisibility(View.GONE);
            imageviewFour.setVisibility(View.GONE);
            imageViewFive.setVisibility(View.GONE);
            imageViewSix.setVisibility(View.GONE);
        }
        // The second row has only four pictures, so value2 from 1 to 4 shows that many and any
        // other value hides the whole row.
        if (value2 == 1) {
            imageviewsOne.setVisibility(View.VISIBLE);
            imageviewsTwo.setVisibility(View.GONE);
            imageviewsThree.setVisibility(View.GONE);
            imageviewsFour.setVisibility(View.GONE);
        } else if (value2 == 2) {
            imageviewsOne.setVisibility(View.VISIBLE);
            imageviewsTwo.setVisibility(View.VISIBLE);
            imageviewsThree.setVisibility(View.GONE);
            imageviewsFour.setVisibility(View.GONE);
        } else if (value2 == 3) {
            imageviewsOne.setVisibility(View.VISIBLE);
            imageviewsTwo.setVisibility(View.VISIBLE);
            imageviewsThree.setVisibility(View.VISIBLE);
            imageviewsFour.setVisibility(View.GONE);
        } else if (value2 == 4) {
            imageviewsOne.setVisibility(View.VISIBLE);
            imageviewsTwo.setVisibility(View.VISIBLE);
            imageviewsThree.setVisibility(View.VISIBLE);
            imageviewsFour.setVisibility(View.VISIBLE);
        } else {
            imageviewsOne.setVisibility(View.GONE);
            imageviewsTwo.setVisibility(View.GONE);
            imageviewsThree.setVisibility(View.GONE);
            imageviewsFour.setVisibility(View.GONE);
        }
        //set values
        rand1.setText(String.valueOf(value1));
        rand2.setText(String.valueOf(value2));

        //result logic
        successResult = result(value1, value2);
        //check results if negative value
        if (successResult < 0) {
            //Repeat method if error recorded
            autoRandom();
        }

    }

    //    Declare click on View
    @Override
    public void onClick(View v) {

        // Each digit case stores the digit, shows it and scores through calculateResults. Clear
        // and next never touch the score.
        switch (v.getId()) {
            // Empties the typed digits so a half-typed two-digit answer can be started again
            // without being judged.
            case R.id.btn_clear:
                userAnswer = "";
                tv_answer.setText("");
                break;
            // tv_answer shows only the digit just pressed, not the whole of userAnswer, so the
            // second digit of a two-digit answer replaces the first on screen.
            case R.id.btn_eight:
                userInput = 8;
                tv_answer.setText("" + userInput);
                calculateResults();
                break;
            case R.id.btn_five:
                userInput = 5;
                tv_answer.setText("" + userInput);
                calculateResults();
                break;
            case R.id.btn_four:
                userInput = 4;
                tv_answer.setText("" + userInput);
                calculateResults();
                break;
            // Skips the current question with no score or error; autoRandom also clears
            // userAnswer.
            case R.id.btn_next:
                tv_answer.setText("");
                autoRandom();
                break;
            case R.id.btn_nine:
                userInput = 9;
                tv_answer.setText("" + userInput);
                calculateResults();
                break;
            case R.id.btn_one:
                userInput = 1;
                tv_answer.setText("" + userInput);
                calculateResults();
                break;
            case R.id.btn_seven:
                userInput = 7;
                tv_answer.setText("" + userInput);
                calculateResults();
                break;
            case R.id.btn_six:
                userInput = 6;
                tv_answer.setText("" + userInput);
                calculateResults();
                break;
            case R.id.btn_three:
                userInput = 3;
                tv_answer.setText("" + userInput);
                calculateResults();
                break;
            case R.id.btn_two:
                userInput = 2;
                tv_answer.setText("" + userInput);
                calculateResults();
                break;
            case R.id.btn_zero:
                userInput = 0;
                tv_answer.setText("" + userInput);
                calculateResults();
                break;
        }


    }

    /**
     * Creates and starts a new player for the raw resource and stores it in the shared field.
     * Callers release any previous player first, because the field is simply overwritten here.
     */
    protected void playSound(int sound) {
        mediaPlayer = MediaPlayer.create(MathSubtraction.this, sound);
        //set start
        mediaPlayer.start();

        // When the sound finishes, the player held in the field is released and the field set to
        // null, so later null checks skip it.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mediaPlayer != null) {
                    mediaPlayer.reset();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });

    }

    //    calculate results
    public void calculateResults() {
        //for more than 9 numbers
        userAnswer = userAnswer + userInput;
        // Answers of 10 or more wait for two digits. For example, with an answer of 12, pressing 1
        // only gives "1" and nothing happens; pressing 2 gives "12", which is parsed and compared.
        // Any two digits are judged, so a wrong first digit still costs an error once the second
        // is pressed.
        if (successResult > 9) {
            if (userAnswer.length() > 1) {
                // By the earlier ranges the answer is at most two digits, and at most two digits
                // are collected before autoRandom resets the string, so the parsed value stays
                // small.
                if (Integer.parseInt(userAnswer) == successResult) {
                    //pass logic
                    if (mediaPlayer != null) {
                        mediaPlayer.reset();
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    playSound(R.raw.success);
                    scores = scores + 1;
                    textViewScores.setText(String.valueOf(scores));
                } else {
                    //failed logic
                    if (mediaPlayer != null) {
                        mediaPlayer.reset();
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    playSound(R.raw.error);
                    errors = errors + 1;
                    textViewErrors.setText(String.valueOf(errors));
                }
                // The next question is drawn whether the answer was right or wrong, and it resets
                // userAnswer to "".
                autoRandom();
            }
        } else {

            // Answers of 0 to 9 are judged on the first digit pressed; userAnswer is never empty
            // here because a digit was just appended. For example, with an answer of 3, pressing 5
            // counts an error straight away.
            if (userAnswer != null && !userAnswer.isEmpty()) {

                // Compares the single pressed digit, not the whole string, which is enough because
                // the answer has one digit.
                if (userInput == successResult) {
                    //success
                    if (mediaPlayer != null) {
                        mediaPlayer.reset();
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    playSound(R.raw.success);
                    scores = scores + 1;
                    textViewScores.setText(String.valueOf(scores));
                } else {
                    //failed
                    if (mediaPlayer != null) {
                        mediaPlayer.reset();
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    playSound(R.raw.error);
                    errors = errors + 1;
                    textViewErrors.setText(String.valueOf(errors));
                }
                autoRandom();
            }

        }
    }

    /**
     * Plain difference a - b. autoRandom treats a negative value as a failed draw and draws again.
     */
    public int result(int a, int b) {
        //result
        return a - b;
    }

    @Override
    protected void onPause() {
        // Releases the sound and, if a round is under way, swaps the game layout for the menu so
        // returning to the screen does not show a frozen question. The timer is cancelled for
        // every pause.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Leaving the screen mid-round shows the menu in place of the game and cancels the timer.
        // Score and errors stay in their fields until the next round starts.
        if (layoutMain.getVisibility() == View.VISIBLE) {
            layoutMain.setVisibility(View.GONE);
            layoutMenu.setVisibility(View.VISIBLE);
        }

        if (timer != null) {
            timer.cancel();
        }
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // Sound and timer stop first whatever is on screen, so the game is paused while the user
        // decides.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }

        if (timer != null) {
            timer.cancel();
        }
        // The timer is already cancelled above, so the round stays frozen while the dialog is
        // open. Choosing "No", or dismissing the dialog, builds a new timer from remaining,
        // because a cancelled CountDownTimer is not resumed.
        if (layoutMain.getVisibility() == View.VISIBLE) {
            timer.cancel();
            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        // The positive button is labelled "No" and resumes the round with a new
                        // CounterClass that starts from remaining.
                        case DialogInterface.BUTTON_POSITIVE:
                            //"No" button clicked, resume the timer
                            timer = new CounterClass(remaining, 1000);
                            timer.start();
                            break;

                        // The button labelled "Yes" ends the round and closes the screen.
                        case DialogInterface.BUTTON_NEGATIVE:
                            //"Yes" button clicked
                            timer.cancel();
                            if (timer != null) {
                                timer.cancel();
                            }


                            finish();

                            break;
                    }
                }
            };

            // Cancelling the dialog with back or an outside tap is routed to the "No" branch, so
            // the round resumes.
            AlertDialog.Builder builder = new AlertDialog.Builder(MathSubtraction.this);
            builder.setTitle("Exit");
            builder.setMessage("Are you sure you want to exit?").setPositiveButton("No", dialogClickListener)
                    .setNegativeButton("Yes", dialogClickListener)
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            dialogClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        }
                    }).show();
        } else if (layoutMenu.getVisibility() == View.VISIBLE) {
            // From the menu, back leaves the screen at once.
            finish();
        } else if (layoutFinal.getVisibility() == View.VISIBLE) {
            // From the result screen, back shows the menu instead of leaving the activity.
            layoutFinal.setVisibility(View.GONE);
            layoutMenu.setVisibility(View.VISIBLE);
        } else {
            // Reached only when none of the three layouts is visible; the timer is cancelled
            // before the normal back handling.
            if (timer != null) {
                timer.cancel();
            }
            super.onBackPressed();
        }

    }

    @Override
    protected void onDestroy() {
        // Releases the player and cancels the timer so neither calls back into this destroyed
        // screen.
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
        // All three layouts are hidden while the screen is destroyed.
        layoutMain.setVisibility(View.GONE);
        layoutFinal.setVisibility(View.GONE);
        layoutMenu.setVisibility(View.GONE);
        super.onDestroy();
    }

    /**
     * Round countdown. onTick updates the seconds display and the last-ten-seconds sound; onFinish
     * swaps to the result layout and fills in the totals.
     */
    public class CounterClass extends CountDownTimer {

        public CounterClass(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onFinish() {
            // Any sound still playing is released so the final sound can take the shared field.
            if (mediaPlayer != null) {
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            }
            playSound(R.raw.finals);
            layoutFinal.setVisibility(View.VISIBLE);
            layoutMenu.setVisibility(View.GONE);
            layoutMain.setVisibility(View.GONE);
            // Counts finished rounds across restarts from the menu; it is then passed with this
            // screen to the inherited inertial method.
            gameOver = gameOver + 1;
            inertial(MathSubtraction.this);
            textViewTotalScores.setTypeface(typeface);
            textViewTotalCorrect.setTypeface(typeface);
            textViewTotalInCorrect.setTypeface(typeface);
            // Score and Correct both show scores, since each right answer adds exactly one point.
            textViewTotalScores.setText("Score:    " + String.valueOf(scores));
            textViewTotalCorrect.setText("Correct: " + String.valueOf(scores));
            // Counts of 10 or more get one less space, so "Failed:   5" and "Failed:  12" have the
            // same width.
            if (errors < 10) {
                textViewTotalInCorrect.setText("Failed:   " + String.valueOf(errors));
            } else
                textViewTotalInCorrect.setText("Failed:  " + String.valueOf(errors));

            // Sets the display to 0 because ticks are not reported at the very end.
            timeSeconds.setText("0");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Saved for the back-button dialog, which starts a new timer from this value.
            remaining = millisUntilFinished;
            // Formats the time as hh:mm:ss and then turns it back into whole seconds. For example,
            // 75400 ms becomes "00:01:15", which gives 0*3600 + 1*60 + 15 = 75.
            @SuppressLint("DefaultLocale") String hms = String.format("%02d:%02d:%02d",
                    TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
            String[] time = hms.split(":");
            int sec = (Integer.parseInt(time[0]) * 3600) + (Integer.parseInt(time[1]) * 60) + Integer.parseInt(time[2]);

            // During the last ten seconds every tick releases the current sound and starts the
            // time sound again, so it plays about once per second.
            if (sec <= 10) {
                if (mediaPlayer != null) {
                    mediaPlayer.reset();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                playSound(R.raw.time);
            }
            timeSeconds.setText(String.valueOf(sec));
        }
    }


    /**
     * Chooses an adaptive banner as wide as the screen in density-independent pixels. It falls
     * back to SMART_BANNER if the lookup throws or returns null.
     */
    public AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        AdSize adSize = AdSize.SMART_BANNER;
        try {
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;

            // Converts pixels to dp; for example, 1080 pixels at density 2.75 gives 392 dp.
            int adWidth = (int) (widthPixels / density);

            // Get adaptive ad size and return for setting on the ad view.
            adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);

        } catch (Exception e) {

        }
        // adSize still holds SMART_BANNER if the try block failed before the adaptive call.
        if (adSize != null) {
            return adSize;
        } else {
            return AdSize.SMART_BANNER;
        }


    }

    public void showAdmobBanner() {
        // The banner is shown only when the flag held by StartActivity is exactly "yes"; a null or
        // empty flag skips it.
        if (StartActivity.showAdmobBannerAd != null && !StartActivity.showAdmobBannerAd.isEmpty() && StartActivity.showAdmobBannerAd.equals("yes")) {

            AdRequest adRequest = new AdRequest.Builder().build();
            final LinearLayout adContainer = findViewById(R.id.banner_container);
            final AdView adView = new AdView(this);
            adView.setAdSize(getAdSize());
            adView.setAdUnitId(this.getString(R.string.admob_banner));
            adView.loadAd(adRequest);

            // The view is added to the container only after an ad has loaded, so a failed load
            // leaves the container empty.
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    try {
                        adContainer.addView(adView);
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);

                }
            });
        } else {
            if (StartActivity.showFbBanner != null && !StartActivity.showFbBanner.isEmpty()) {
                StartActivity.showFbBanner.equals("yes");
            }
        }
    }


}

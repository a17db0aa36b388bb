/*
 * Runs a timed multiplication quiz inside one activity that switches between three layouts: a
 * menu, a play screen and a results screen. A round starts from the one-minute or two-minute
 * button, either tapped or clicked by code when the launching intent carries extras. Starting a
 * round resets the counters, shows the play layout and starts a CounterClass countdown. autoRandom
 * draws two operands from pools sized by the "game" extra, shows them as digits and picture rows,
 * and stores their product. Each digit key feeds calculateResults, which judges the answer and
 * draws the next question, until the countdown's onFinish shows the results.
 */
package com.dorviMex;

import andoridappown.ownwhatsappsticker.Utils.AdmobAdsClass;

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
 * The activity is its own click listener for the ten digit keys and the clear and next keys. Every
 * other button gets its own anonymous listener in onCreate.
 */
public class MathMultiplication extends ParentActivity implements View.OnClickListener {

    /**
     * Holds the sound currently playing, or null. Callers release it before playSound replaces it,
     * and the completion listener nulls it once a sound ends, so every use checks for null first.
     */
    MediaPlayer mediaPlayer;
    TextView rand1, rand2, tv_answer, textViewScores, textViewErrors, textViewTotalScores, textViewTotalCorrect, textViewTotalInCorrect, timeSeconds;
    /**
     * scores and errors count right and wrong answers in the current round, and both play buttons
     * zero them. gameOver counts finished rounds. userInput is the last digit key pressed, and
     * successResult is the product the player must enter.
     */
    int scores = 0, errors = 0, gameOver = 0, userInput, successResult;
    /**
     * The three screens, switched by visibility rather than by separate activities.
     */
    LinearLayout layoutMenu, layoutMain, layoutFinal;
    /**
     * Digits typed so far for the current question. calculateResults appends to it, and autoRandom
     * or the clear key empties it, so it holds at most two digits.
     */
    String userAnswer = "";
    NeumorphButton btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9, btn0;
    NeumorphButton btn_clear, btn_next;
    /**
     * Operand pools that autoRandom rebuilds for every question. testarray feeds the first operand
     * and testarray2 the second.
     */
    int[] testarray, testarray2;
    Button btnMenu, btnExit, playOneMinute, playTwoMinutes, btnMoreGames, btn_alphabets, btn_videos, btnShare;
    /**
     * Picture rows that mirror the operands. These six images show the first operand from 1 to 6,
     * and the four below show the second operand from 1 to 4.
     */
    ImageView imageviewOne, imageviewTwo, imageviewThree, imageviewFour, imageViewFive, imageViewSix;
    ImageView imageviewsOne, imageviewsTwo, imageviewsThree, imageviewsFour;
    /**
     * The running countdown. A new instance replaces it at each round start and when play resumes
     * from the back dialog, because a CountDownTimer started again runs its full length from the
     * beginning.
     */
    CounterClass timer;
    Typeface typeface;
    /**
     * Copied from the launching intent's "game" and "play" extras, and passed on again when the
     * menu button restarts the activity.
     */
    String gameMode = "", play = "";
    /**
     * Milliseconds left at the last tick, used to build a new timer when play resumes after the
     * back dialog.
     */
    Long remaining;


    /**
     * Binds all views, wires the buttons, then reads the intent extras. Listeners must be in place
     * before that step, because the extras may click a play button at once. A first question is
     * drawn at the end even if no round has started, so the play layout always holds one.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isTablet(this)) {
            setContentView(R.layout.activity_math_multiplication);
        }else {
            setContentView(R.layout.activity_math_multiplication);
        }
        UtilsAnees.setStatusBarColor(this, R.color.colorPrimaryDark);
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
        btn_alphabets = findViewById(R.id.btn_alphabets);
        btn_videos = findViewById(R.id.btn_videos);

        btnExit = findViewById(R.id.btn_exit);
        btnShare = findViewById(R.id.btn_share);

        // Plays the title sound on the menu. Both play buttons stop and release it when a round
        // begins.
        playSound(R.raw.title_sound);

        PushDownAnim.setPushDownAnimTo(btnShare)
                .setScale(PushDownAnim.MODE_STATIC_DP, 15f)
                .setDurationPush(50)
                .setDurationRelease(125)
                .setInterpolatorPush(PushDownAnim.DEFAULT_INTERPOLATOR)
                .setInterpolatorRelease(PushDownAnim.DEFAULT_INTERPOLATOR)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Shares the current scores value. On the results screen this is still the
                        // last round's total, because scores is only zeroed when a new round
                        // starts.
                        String shareBody = "Hi, Look my Sum Of Digits app Score!.\nScore: " + String.valueOf(scores);
                        Intent sendIntent = new Intent(Intent.ACTION_SEND);
                        sendIntent.setType("text/plain");
                        sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                        // The appended store page text is built from getPackageName(), so it
                        // follows the installed package.
                        sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody + "\n\n Using: https://play.google.com/store/apps/details?id=" + getPackageName() + "");
                        startActivity(Intent.createChooser(sendIntent, "Share link!"));
                    }
                });

        PushDownAnim.setPushDownAnimTo(btn_alphabets)
                .setScale(PushDownAnim.MODE_STATIC_DP, 15f)
                .setDurationPush(50)
                .setDurationRelease(125)
                .setInterpolatorPush(PushDownAnim.DEFAULT_INTERPOLATOR)
                .setInterpolatorRelease(PushDownAnim.DEFAULT_INTERPOLATOR)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens another activity on top, and this one stays on the back stack.
                        Intent intent = new Intent(MathMultiplication.this, AlphabetMainActivity.class);
                        startActivity(intent);
                    }
                });

        btn_videos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        btnMoreGames.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Whatever its label says, this button shares a text about the app through the
                // system chooser.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Kids Learning");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Hi, I would like to share you an useful app: Kids Learning app.\n" + "https://play.google.com/store/apps/details?id=" + getPackageName() + "&hl=eng");
                startActivity(Intent.createChooser(shareIntent, "Share link!"));
            }
        });

        playOneMinute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Stops the menu's title sound before play, and nulls the field so later callers
                // see no stale player.
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                    mediaPlayer.reset();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }

                // Counters and their labels are reset before the layouts switch, so a new round
                // never shows the previous totals.
                scores = 0;
                errors = 0;
                textViewScores.setText(String.valueOf(scores));
                textViewErrors.setText(String.valueOf(errors));

                layoutMenu.setVisibility(View.GONE);
                layoutFinal.setVisibility(View.GONE);
                layoutMain.setVisibility(View.VISIBLE);

                // Counts down 60000 ms in 1000 ms steps, so onTick fires about once a second and
                // the display runs down from about 60.
                timer = new CounterClass(60000, 1000);
                timer.start();
            }
        });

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

                // Works like the one-minute button except for the 120000 ms length.
                timer = new CounterClass(120000, 1000);
                timer.start();
            }
        });

        PushDownAnim.setPushDownAnimTo(btnMenu)
                .setScale(PushDownAnim.MODE_STATIC_DP, 15f)
                .setDurationPush(50)
                .setDurationRelease(125)
                .setInterpolatorPush(PushDownAnim.DEFAULT_INTERPOLATOR)
                .setInterpolatorRelease(PushDownAnim.DEFAULT_INTERPOLATOR)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Restarting with the same extras makes onCreate click a play button
                        // again, so this button always starts a fresh round in the same mode. A
                        // play value of "play_1" gives one minute, and any other value, including
                        // an empty one, gives two minutes.
                        Intent intent = new Intent(MathMultiplication.this, MathMultiplication.class);
                        intent.putExtra("game", gameMode);
                        intent.putExtra("play", play);
                        startActivity(intent);
                        finish();
                    }
                });

        PushDownAnim.setPushDownAnimTo(btnExit)
                .setScale(PushDownAnim.MODE_STATIC_DP, 15f)
                .setDurationPush(50)
                .setDurationRelease(125)
                .setInterpolatorPush(PushDownAnim.DEFAULT_INTERPOLATOR)
                .setInterpolatorRelease(PushDownAnim.DEFAULT_INTERPOLATOR)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Closes the activity, after which onPause and onDestroy stop the sound
                        // and cancel the timer.
                        finish();
                    }
                });

        // The digit, clear and next keys all go to this activity's onClick, which tells them apart
        // by view id.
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

        PushDownAnim.setPushDownAnimTo(btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9, btn0, btn_clear, btn_next)
                .setScale(PushDownAnim.MODE_STATIC_DP, 15f)
                .setDurationPush(50)
                .setDurationRelease(125)
                .setInterpolatorPush(PushDownAnim.DEFAULT_INTERPOLATOR)
                .setInterpolatorRelease(PushDownAnim.DEFAULT_INTERPOLATOR);

        // Without extras, no round starts and the activity keeps the layout visibility set in the
        // XML. With extras, "play_1" picks the one-minute round and any other value, null
        // included, picks the two-minute round.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            play = extras.getString("play");
            gameMode = extras.getString("game");
            if (play != null && !play.isEmpty() && play.equals("play_1")) {
                playOneMinute.performClick();
            } else {
                playTwoMinutes.performClick();
            }
        }
        // The banner is only requested when AdmobAdsClass reports no purchase.
        if (!AdmobAdsClass.isPurchased(MathMultiplication.this)) {
            showAdmobBanner();
        }

        // A gameMode other than "Easy" or "Medium", or none, gets the "Hard" operand arrays.
        autoRandom();
    }
    /**
     * Returns an element chosen uniformly by index. nextInt throws IllegalArgumentException on an
     * empty array, but autoRandom always passes arrays of length 5 or more.
     */
    public static int getRandom(int[] array) {
        int rnd = new Random().nextInt(array.length);
        return array[rnd];
    }



    /**
     * Builds a new question. It clears the typed answer, draws two operands, shows them as digits
     * and picture rows, and stores their product in successResult. It runs at start-up, after each
     * judged answer, on the next key, and again inside itself when a draw is rejected.
     */
    public void autoRandom() {
        userAnswer = "";
        tv_answer.setText(userAnswer);

        // Operand ranges are Easy 0..9 × 0..4, Medium 0..19 × 0..5 and Hard (or any other mode)
        // 0..49 × 0..9. The fill loops start at 1, so slot 0 keeps its default 0 and 0 can be
        // drawn as an operand.
        if(gameMode!= null && !gameMode.isEmpty() && gameMode.equals("Easy")){
            testarray = new int[10];
            testarray2 = new int[5];
        }else if(gameMode!= null && !gameMode.isEmpty() && gameMode.equals("Medium")){
            testarray = new int[20];
            testarray2 = new int[6];
        }else {
            testarray = new int[50];
            testarray2 = new int[10];
        }
        for (int i = 1; i < testarray.length; i++) {
            testarray[i]=i;
        }
        for (int i = 1; i < testarray2.length; i++) {
            testarray2[i]=i;
        }
        // The two operands are drawn independently, so a question such as 0 × 0 can occur. That
        // gives successResult 0, which is judged on a single key press.
        int numb1 = getRandom(testarray);
        int numb2 = getRandom(testarray2);

        // The first picture row shows numb1 images only for 1..6. For 0 or values above 6, the
        // row is hidden.
        if (numb1 == 1) {
            imageviewOne.setVisibility(View.VISIBLE);
            imageviewTwo.setVisibility(View.GONE);
            imageviewThree.setVisibility(View.GONE);
            imageviewFour.setVisibility(View.GONE);
            imageViewFive.setVisibility(View.GONE);
            imageViewSix.setVisibility(View.GONE);
        } else if (numb1 == 2) {
            imageviewOne.setVisibility(View.VISIBLE);
            imageviewTwo.setVisibility(View.VISIBLE);
            imageviewThree.setVisibility(View.GONE);
            imageviewFour.setVisibility(View.GONE);
            imageViewFive.setVisibility(View.GONE);
            imageViewSix.setVisibility(View.GONE);
        } else if (numb1 == 3) {
            imageviewOne.setVisibility(View.VISIBLE);
            imageviewTwo.setVisibility(View.VISIBLE);
            imageviewThree.setVisibility(View.VISIBLE);
            imageviewFour.setVisibility(View.GONE);
            imageViewFive.setVisibility(View.GONE);
            imageViewSix.setVisibility(View.GONE);
        } else if (numb1 == 4) {
            imageviewOne.setVisibility(View.VISIBLE);
            imageviewTwo.setVisibility(View.VISIBLE);
            imageviewThree.setVisibility(View.VISIBLE);
            imageviewFour.setVisibility(View.VISIBLE);
            imageViewFive.setVisibility(View.GONE);
            imageViewSix.setVisibility(View.GONE);
        } else if (numb1 == 5) {
            imageviewOne.setVisibility(View.VISIBLE);
            imageviewTwo.setVisibility(View.VISIBLE);
            imageviewThree.setVisibility(View.VISIBLE);
            imageviewFour.setVisibility(View.VISIBLE);
            imageViewFive.setVisibility(View.VISIBLE);
            imageViewSix.setVisibility(View.GONE);
        }else if (numb1 == 6) {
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


        // The second picture row shows numb2 images only for 1..4. Other values hide the row.
        if (numb2 == 1) {
            imageviewsOne.setVisibility(View.VISIBLE);
            imageviewsTwo.setVisibility(View.GONE);
            imageviewsThree.setVisibility(View.GONE);
            imageviewsFour.setVisibility(View.GONE);
        } else if (numb2 == 2) {
            imageviewsOne.setVisibility(View.VISIBLE);
            imageviewsTwo.setVisibility(View.VISIBLE);
            imageviewsThree.setVisibility(View.GONE);
            imageviewsFour.setVisibility(View.GONE);
        } else if (numb2 == 3) {
            imageviewsOne.setVisibility(View.VISIBLE);
            imageviewsTwo.setVisibility(View.VISIBLE);
            imageviewsThree.setVisibility(View.VISIBLE);
            imageviewsFour.setVisibility(View.GONE);
        } else if (numb2 == 4) {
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

        // The texts and pictures are set before the range check, so a rejected draw's values are
        // immediately replaced by those of the recursive call.
        rand1.setText(String.valueOf(numb1));
        rand2.setText(String.valueOf(numb2));
        successResult = result(numb1, numb2);
        // answers are limited to two digits
        if (successResult > 99) {
            // Example in Hard mode: drawing 12 and 9 gives 108, so autoRandom calls itself and
            // draws everything again, including successResult. This repeats until the product is
            // 99 or less. The largest Hard product is 49 × 9 = 441.
            autoRandom();
        }

    }

    /**
     * Returns the product of the two operands. Only autoRandom calls it, and with operands of at
     * most 49 and 9 the int cannot overflow.
     */
    public int result(int a, int b) {
        return a * b;
    }

    /**
     * Handles the twelve keys registered in onCreate. Each digit key stores its value in
     * userInput, shows that digit and hands off to calculateResults. Clear empties the typed
     * answer without judging it. Next skips the question without counting an error.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.btn_clear:
                userAnswer = "";
                tv_answer.setText(userAnswer);

                break;

            case R.id.btn_next:
                tv_answer.setText("");
                autoRandom();
                break;

            case R.id.btn_one:
                userInput = 1;
                // tv_answer shows only the latest digit, while userAnswer keeps both digits of a
                // two-digit entry.
                tv_answer.setText(userInput + "");
                calculateResults();
                break;

            case R.id.btn_two:
                userInput = 2;
                tv_answer.setText(userInput + "");
                calculateResults();
                break;
            case R.id.btn_three:
                userInput = 3;
                tv_answer.setText(userInput + "");
                calculateResults();
                break;
            case R.id.btn_four:
                userInput = 4;
                tv_answer.setText(userInput + "");
                calculateResults();
                break;
            case R.id.btn_five:
                userInput = 5;
                tv_answer.setText(userInput + "");
                calculateResults();
                break;
            case R.id.btn_six:
                userInput = 6;
                tv_answer.setText(userInput + "");
                calculateResults();
                break;
            case R.id.btn_seven:
                userInput = 7;
                tv_answer.setText(userInput + "");
                calculateResults();
                break;
            case R.id.btn_eight:
                userInput = 8;
                tv_answer.setText(userInput + "");
                calculateResults();
                break;
            case R.id.btn_nine:
                userInput = 9;
                tv_answer.setText(userInput + "");
                calculateResults();
                break;
            case R.id.btn_zero:
                userInput = 0;
                tv_answer.setText(userInput + "");
                calculateResults();
                break;
        }
    }

    /**
     * Creates a new player for each sound and stores it in mediaPlayer. Callers release any
     * previous player first, so only one is held at a time. When playback ends, the listener
     * releases the player and clears the field.
     */
    protected void playSound(int sound) {
        mediaPlayer = MediaPlayer.create(MathMultiplication.this, sound);
        mediaPlayer.start();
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

    /**
     * Judges the answer after each digit key. For a single-digit product, every key press is
     * judged at once. For a product of 10 or more, the first digit is only stored and the second
     * triggers the check. A judged answer plays a sound, raises one counter and draws a new
     * question.
     */
    public void calculateResults() {

        userAnswer += userInput;
        // two-digit results are checked once the second digit is entered
        if (successResult > 9) {
            if (userAnswer.length() > 1) {
                // Example: for 6 × 4 = 24, pressing 2 leaves userAnswer as "2" and nothing else
                // happens. Pressing 4 then makes "24", which parses to 24 and scores. Pressing 1
                // and then 9 instead gives 19, which counts as an error.
                if (Integer.parseInt(userAnswer) == successResult) {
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
                // A new question is drawn only after a judgment, so while one digit is pending
                // this branch does nothing more.
                autoRandom();
            }
        }
        else {
            if (userAnswer != null && !userAnswer.isEmpty()) {
                // Compares the single digit directly: for 3 × 2 = 6, pressing 6 scores and any
                // other digit is an error. The emptiness check always passes here, since a digit
                // was just appended.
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
     * Countdown for one round. onTick updates the seconds display and plays a warning sound in the
     * last ten seconds. onFinish ends the round and fills the results screen. As an inner class,
     * it reads and writes the activity's fields directly.
     */
    public class CounterClass extends CountDownTimer {

        public CounterClass(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Saved first so the back dialog can resume from this point.
            remaining = millisUntilFinished;
            // Splits the time left into hours, minutes and seconds, each within its own unit, and
            // the next step adds them back into total seconds. For example, 75400 ms gives
            // "00:01:15", which becomes 0·3600 + 1·60 + 15 = 75.
            String hms = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millisUntilFinished), TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)), TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
            String timing[] = hms.split(":");
            int second = (Integer.parseInt(timing[0]) * 3600) + (Integer.parseInt(timing[1]) * 60) + (Integer.parseInt(timing[2]));

            // At ten seconds or fewer, the warning sound starts again on every tick and cuts off
            // whatever was playing, including an answer's sound.
            if (second <= 10) {
                if (mediaPlayer != null) {
                    mediaPlayer.reset();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                playSound(R.raw.time);
            }

            timeSeconds.setText(String.valueOf(second));
        }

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
            // gameOver only counts finished rounds. inertial receives this activity right after
            // the results screen becomes visible.
            gameOver++;
            inertial(MathMultiplication.this);
            textViewTotalScores.setTypeface(typeface);
            textViewTotalCorrect.setTypeface(typeface);
            textViewTotalInCorrect.setTypeface(typeface);

            textViewTotalScores.setText("Score:    " + String.valueOf(scores));
            // scores only rises on a correct answer, so Score and Correct always show the same
            // number.
            textViewTotalCorrect.setText("Correct: " + String.valueOf(scores));
            // Failed gets one space fewer once errors has two digits: 9 is preceded by three
            // spaces and 12 by two.
            if (errors < 10) {
                textViewTotalInCorrect.setText("Failed:   " + String.valueOf(errors));
            } else {
                textViewTotalInCorrect.setText("Failed:  " + String.valueOf(errors));
            }
            timeSeconds.setText("0");
        }
    }

    /**
     * A paused round is not resumed automatically. The timer is cancelled and the menu replaces
     * the play layout, so a new round can be started on return.
     */
    @Override
    protected void onPause() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (layoutMain.getVisibility() == View.VISIBLE) {


            layoutMain.setVisibility(View.GONE);
            layoutMenu.setVisibility(View.VISIBLE);
        }
        // The timer is cancelled without starting a new one. Resuming from remaining happens only
        // through the back dialog.
        if (timer != null) {
            timer.cancel();
        }
        super.onPause();
    }

    /**
     * The timer is cancelled first in every case. During play, the dialog decides whether to
     * resume or leave; dismissing it resumes, as "No" does.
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
        // Only the play layout asks for confirmation. The menu closes the activity, and the
        // results screen goes back to the menu.
        if (layoutMain.getVisibility() == View.VISIBLE) {

            timer.cancel();

            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            // The positive button is labelled "No", so declining to exit builds a
                            // new timer from the remaining milliseconds. For example, 42500 ms
                            // left resumes at about 42 seconds.
                            timer = new CounterClass(remaining, 1000);
                            timer.start();
                            break;

                        case DialogInterface.BUTTON_NEGATIVE:
                            timer.cancel();
                            if (timer != null) {
                                timer.cancel();
                            }
                            // The negative button, labelled "Yes", leaves the activity.
                            finish();
                            break;
                    }
                }
            };

            AlertDialog.Builder builder = new AlertDialog.Builder(MathMultiplication.this);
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
            finish();
        } else if (layoutFinal.getVisibility() == View.VISIBLE) {
            // layoutMain is already hidden here, so the menu replaces the results.
            layoutFinal.setVisibility(View.GONE);
            layoutMenu.setVisibility(View.VISIBLE);
        } else {
            // Reached only when all three layouts are hidden, and falls back to the default back
            // handling.
            if (timer != null) {
                timer.cancel();
            }
            super.onBackPressed();
        }
    }

    /**
     * Releases the sound and cancels the timer so neither outlives the activity, then hides all
     * three layouts.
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
     * Asks for an anchored adaptive banner as wide as the screen in dp. For example, a 1080 px
     * wide screen at density 3.0 gives 1080 / 3.0 = 360. An exception while measuring, or a null
     * result, falls back to SMART_BANNER.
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
     * Builds the banner only when StartActivity.showAdmobBannerAd equals "yes". The AdView is
     * added to banner_container only after an ad has loaded, so a failed load leaves the container
     * empty.
     */
    public void showAdmobBanner() {
        if (StartActivity.showAdmobBannerAd != null && !StartActivity.showAdmobBannerAd.isEmpty() && StartActivity.showAdmobBannerAd.equals("yes")) {
            AdRequest adRequest = new AdRequest.Builder().build();
            final LinearLayout adContainer = findViewById(R.id.banner_container);
            final AdView adView = new AdView(this);
            adView.setAdSize(getAdSize());
            adView.setAdUnitId(getString(R.string.admob_banner));
            adView.loadAd(adRequest);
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
        } else if (StartActivity.showFbBanner != null && !StartActivity.showFbBanner.isEmpty()) {
            if (StartActivity.showFbBanner.equals("yes")) {
            }
        }
    }

}

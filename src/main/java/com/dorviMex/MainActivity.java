/*
 * Runs a timed addition game: each question shows two random groups of pictures with their counts,
 * and the player taps one of nine numbered buttons for the sum. onCreate finds the menu, game and
 * final panels, wires the share and navigation buttons, and may start a round at once from a
 * "play" extra; the one- and two-minute buttons reset the counters and start a CounterClass
 * countdown. Every answer tap goes through onClick, which checks it against successResult, updates
 * scores or errors, plays a sound and calls autoRandom for the next question. The single
 * mediaPlayer field is shared by all sound paths, and when the countdown ends
 * CounterClass.onFinish shows the totals on the final panel.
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
 * Hosts the whole game and acts as the shared click listener for the nine answer buttons. It also
 * holds the score state that the countdown timer and the share button read.
 */
public class MainActivity extends ParentActivity implements View.OnClickListener {
    /**
     * Answer buttons for the values 1 to 9, all routed to this activity's onClick.
     */
    NeumorphButton btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9;
    /**
     * The one player for sounds, shared by every path. It is set to null after each release, so
     * the null checks elsewhere tell whether a live player exists before reset and release are
     * called on it.
     */
    MediaPlayer mediaPlayer;
    TextView textViewScores, textViewErrors, rand1, rand2, textViewTotalScores,
            textViewTotalCorrect, textViewTotalInCorrect,
            timeSeconds;
    Button btnExit, playOneMinute, playTwoMinutes, btnMenu, btnShare, btnMoreGames,btn_alphabets,btn_videos;
    /**
     * successResult holds the sum for the question on screen; autoRandom sets it and onClick
     * compares each tap against it. errors counts wrong taps in the current round and is reset to
     * 0 when a round starts.
     */
    int errors = 0, userInput, successResult;
    Typeface typeface;
    /**
     * Replaced by a new CounterClass each time a round starts and each time the back dialog
     * resumes a round.
     */
    CounterClass timer;
    int scores = 0;
    /**
     * Last millisUntilFinished seen by onTick. The back dialog uses it to build a new countdown
     * with the same time left.
     */
    Long remaining;
    /**
     * Incremented once each time a countdown reaches onFinish.
     */
    int gameOver = 0;
    /**
     * The three panels that make up the screen. The click handlers switch between them by setting
     * one VISIBLE and the others GONE.
     */
    LinearLayout layoutMenu, layoutMain, layoutFinal;
    /**
     * The first six views show the first count of pictures and the last four show the second
     * count, toggled by autoRandom.
     */
    ImageView imageviewOne, imageviewTwo, imageviewThree, imageviewFour,
            imageViewFive, imageViewSix,
            imageviewsOne, imageviewsTwo, imageviewsThree, imageviewsFour;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        if ( isTablet( MainActivity.this ) ) {
            setContentView( R.layout.activity_main_kid_sum );
        } else {
            setContentView( R.layout.activity_main_kid_sum );
        }

        // Sets the status bar colour before any views are bound.
        UtilsAnees.setStatusBarColor( MainActivity.this, R.color.colorPrimaryDark  );
        typeface = Typeface.createFromAsset( getAssets(), "fonts/font.ttf" );

        // Every view looked up here is dereferenced later without a null check, so each id must
        // exist in the loaded layout.
        layoutMenu = findViewById( R.id.layout_menu );
        layoutMain = findViewById( R.id.layout_main );
        layoutFinal = findViewById( R.id.layout_final );
        rand1 = findViewById( R.id.rand1 );
        rand2 = findViewById( R.id.rand2 );
        btn1 = findViewById( R.id.btn_one );
        btn2 = findViewById( R.id.btn_two );
        btn3 = findViewById( R.id.btn_three );
        btn4 = findViewById( R.id.btn_four );
        btn5 = findViewById( R.id.btn_five );
        btn6 = findViewById( R.id.btn_six );
        btn7 = findViewById( R.id.btn_seven );
        btn8 = findViewById( R.id.btn_eight );
        btn9 = findViewById( R.id.btn_nine );
        textViewScores = findViewById( R.id.scores );
        textViewErrors = findViewById( R.id.errors );
        textViewTotalScores = findViewById( R.id.textView_total_scores );
        textViewTotalCorrect = findViewById( R.id.textView_total_corrects );
        textViewTotalInCorrect = findViewById( R.id.textView_total_incorrects );
        timeSeconds = findViewById( R.id.time_seconds );
        typeface = Typeface.createFromAsset( getAssets(), "fonts/font.ttf" );
        imageviewOne = findViewById( R.id.imageview_one );
        imageviewTwo = findViewById( R.id.imageview_two );
        imageviewThree = findViewById( R.id.imageview_three );
        imageviewFour = findViewById( R.id.imageview_four );
        imageViewFive = findViewById( R.id.imageview_five );
        imageViewSix = findViewById( R.id.imageview_six );
        imageviewsOne = findViewById( R.id.imageviews_one );
        imageviewsTwo = findViewById( R.id.imageviews_two );

        imageviewsThree = findViewById( R.id.imageviews_three );
        imageviewsFour = findViewById( R.id.imageviews_four );
        playOneMinute = findViewById( R.id.btn_oneminutes );
        playTwoMinutes = findViewById( R.id.btn_twominutes );
        btnMoreGames = findViewById( R.id.btn_moregames );
        btnMenu = findViewById( R.id.btn_menu );
        btn_alphabets=findViewById( R.id.btn_alphabets );
        btn_videos=findViewById( R.id.btn_videos );


        // Applies the same asset font to the round buttons and the score and time labels.
        Typeface face = Typeface.createFromAsset( getAssets(), "fonts/font.ttf" );
        playOneMinute.setTypeface( face );
        playTwoMinutes.setTypeface( face );

        btn_alphabets.setTypeface( face );
        btn_videos.setTypeface( face );

        btnMoreGames.setTypeface( face );
        textViewScores.setTypeface( face );
        textViewErrors.setTypeface( face );
        textViewTotalScores.setTypeface( face );
        textViewTotalCorrect.setTypeface( face );
        textViewTotalInCorrect.setTypeface( face );
        timeSeconds.setTypeface( face );
        btnExit = findViewById( R.id.btn_exit );
        btnShare = findViewById( R.id.btn_share );
        // The title sound keeps playing on the menu until a round-start button stops and releases
        // it.
        playSound( R.raw.title_sound );

        // Share button with a press animation. It sends plain text that includes the current value
        // of scores, so the text reflects the state at the moment of the tap.
        PushDownAnim.setPushDownAnimTo( btnShare )
                .setScale( 1, 15.0f )
                // Set duration for push in ms
                .setDurationPush( 50 )
                // Set duration for release in ms
                .setDurationRelease( 125 )
                // Set interpolator for push motion
                .setInterpolatorPush( PushDownAnim.DEFAULT_INTERPOLATOR )
                // Set interpolator for release motion
                .setInterpolatorRelease( PushDownAnim.DEFAULT_INTERPOLATOR )
                .setOnClickListener( new View.OnClickListener() {
                    @Override
                    public void onClick( View v ) {

                        // With scores at 7, the text ends in "Score: 7", and the app's package
                        // name is appended below it before sharing.
                        String text = "Hi, Look my Sum Of Digits app Score!.\nScore: " + String.valueOf( scores );

                        Intent sharingIntent = new Intent( android.content.Intent.ACTION_SEND );
                        sharingIntent.setType( "text/plain" );
                        // Opens the chooser as its own document task entry.
                        sharingIntent.addFlags( Intent.FLAG_ACTIVITY_NEW_DOCUMENT );
                        sharingIntent.putExtra( android.content.Intent.EXTRA_TEXT, text+"\n\n Using: https://play.google.com/store/apps/details?id="+getPackageName() );
                        startActivity( Intent.createChooser( sharingIntent, "Share link!" ) );
                    }
                } );

          // Opens AlphabetMainActivity on top of this screen without finishing this one.
          PushDownAnim.setPushDownAnimTo( btn_alphabets )
                .setScale( 1, 15.0f )
                // Set duration for push in ms
                .setDurationPush( 50 )
                // Set duration for release in ms
                .setDurationRelease( 125 )
                // Set interpolator for push motion
                .setInterpolatorPush( PushDownAnim.DEFAULT_INTERPOLATOR )
                // Set interpolator for release motion
                .setInterpolatorRelease( PushDownAnim.DEFAULT_INTERPOLATOR )
                .setOnClickListener( new View.OnClickListener() {
                    @Override
                    public void onClick( View v ) {
                        Intent intent=new Intent( MainActivity.this,AlphabetMainActivity.class );
                        startActivity( intent );

                    }
                } );

        btn_videos.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {

            }
        } );

        // Shares a plain-text recommendation with a subject line, built from getPackageName(), so
        // it always names the installed package.
        btnMoreGames.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {


                Intent sharingIntent = new Intent( android.content.Intent.ACTION_SEND );
                sharingIntent.setType( "text/plain");
                sharingIntent.addFlags( Intent.FLAG_ACTIVITY_NEW_DOCUMENT );
                sharingIntent.putExtra( android.content.Intent.EXTRA_SUBJECT, "Cockroach Smasher");
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Hi, I would like to share you an useful Learning app.\nhttps://play.google.com/store/apps/details?id=" +
                        getPackageName() + "&hl=eng" );
                startActivity( Intent.createChooser(sharingIntent, "Share link!") );
            }
        } );
        // Starts a one-minute round. Stopping and releasing the player first keeps the title sound
        // from running on over the game.
        playOneMinute.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                if ( mediaPlayer != null ) {
                    mediaPlayer.stop();
                    mediaPlayer.reset();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }

                // Both counters and their labels are reset before the panels switch, so a new
                // round never shows the previous round's totals.
                scores = 0;
                errors = 0;
                textViewScores.setText( String.valueOf( scores ) );
                textViewErrors.setText( String.valueOf( errors ) );
                layoutMenu.setVisibility( View.GONE );
                layoutFinal.setVisibility( View.GONE );
                layoutMain.setVisibility( View.VISIBLE );

                // The countdown runs for 60000 ms and ticks every 1000 ms, so onTick updates the
                // seconds label about once a second until onFinish.
                timer = new CounterClass( 60000, 1000 );
                timer.start();
            }
        } );
        // Same flow as the one-minute button, but the countdown runs for 120000 ms.
        playTwoMinutes.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                if ( mediaPlayer != null ) {
                    mediaPlayer.stop();
                    mediaPlayer.reset();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }

                scores = 0;
                errors = 0;
                textViewScores.setText( String.valueOf( scores ) );
                textViewErrors.setText( String.valueOf( errors ) );
                layoutMenu.setVisibility( View.GONE );
                layoutFinal.setVisibility( View.GONE );
                layoutMain.setVisibility( View.VISIBLE );

                timer = new CounterClass( 120000, 1000 );
                timer.start();
            }
        } );
        // Relaunches this activity with play=play_1 and finishes the current instance. The new
        // instance reads the extra in onCreate and starts a one-minute round at once.
        PushDownAnim.setPushDownAnimTo( btnMenu )
                .setScale( 1, 15.0f )
                // Set duration for push in ms
                .setDurationPush( 50 )
                // Set duration for release in ms
                .setDurationRelease( 125 )
                // Set interpolator for push motion
                .setInterpolatorPush( PushDownAnim.DEFAULT_INTERPOLATOR )
                // Set interpolator for release motion
                .setInterpolatorRelease( PushDownAnim.DEFAULT_INTERPOLATOR )
                .setOnClickListener( new View.OnClickListener() {
                    @Override
                    public void onClick( View v ) {
                        Intent intent = new Intent( MainActivity.this, MainActivity.class );
                        intent.putExtra( "play", "play_1" );
                        startActivity( intent );
                        finish();
                    }
                } );
        // Closes the activity. onPause and onDestroy then stop the sound and the timer.
        PushDownAnim.setPushDownAnimTo( btnExit )
                .setScale( 1, 15.0f )
                // Set duration for push in ms
                .setDurationPush( 50 )
                // Set duration for release in ms
                .setDurationRelease( 125 )
                // Set interpolator for push motion
                .setInterpolatorPush( PushDownAnim.DEFAULT_INTERPOLATOR )
                // Set interpolator for release motion
                .setInterpolatorRelease( PushDownAnim.DEFAULT_INTERPOLATOR )
                .setOnClickListener( new View.OnClickListener() {
                    @Override
                    public void onClick( View v ) {
                        finish();
                    }
                } );
        // Prepares a question before any round starts, so successResult is already set when the
        // first answer button is tapped.
        autoRandom();

        // All nine buttons share this activity's onClick, which tells them apart by view id.
        btn1.setOnClickListener( this );
        btn2.setOnClickListener( this );
        btn3.setOnClickListener( this );
        btn4.setOnClickListener( this );
        btn5.setOnClickListener( this );
        btn6.setOnClickListener( this );
        btn7.setOnClickListener( this );
        btn8.setOnClickListener( this );
        btn9.setOnClickListener( this );

        // Adds the press-down animation to the nine answer buttons; no listener is passed in this
        // chain.
        PushDownAnim.setPushDownAnimTo( btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9 )
                .setScale( 1, 15.0f )
                // Set duration for push in ms
                .setDurationPush( 50 )
                // Set duration for release in ms
                .setDurationRelease( 125 )
                // Set interpolator for push motion
                .setInterpolatorPush( PushDownAnim.DEFAULT_INTERPOLATOR )
                // Set interpolator for release motion
                .setInterpolatorRelease( PushDownAnim.DEFAULT_INTERPOLATOR );

        // With no extras the menu stays as laid out. An extra of "play_1" starts a one-minute
        // round; any other non-empty value, or a missing or empty "play" value, starts a
        // two-minute round.
        Bundle extras = getIntent().getExtras();
        if ( extras != null ) {
            String value = extras.getString( "play" );
            if ( value != null && !value.isEmpty() ) {
                if ( value.equals( "play_1" ) ) {
                    playOneMinute.performClick();
                } else {
                    playTwoMinutes.performClick();
                }
            } else {
                playTwoMinutes.performClick();
            }
        }
        // The banner is requested only when AdmobAdsClass reports no purchase for this context.
        if ( !AdmobAdsClass.isPurchased( MainActivity.this ) ) {
            showAdmobBanner();
        }
    }

    /**
     * Picks one element with equal chance, using a new Random on each call. An empty array makes
     * nextInt(0) throw IllegalArgumentException.
     */
    public static int getRandom( int[] array ) {
        int rnd = new Random().nextInt( array.length );
        return array[ rnd ];
    }

    /**
     * Builds the next question: the first count comes from 1 to 6 and the second from the pool {3,
     * 1, 2}. The counts set the picture visibility and both number labels, and their sum goes into
     * successResult. For example, 4 and 2 show four left pictures and two right pictures, label
     * them 4 and 2, and store 6.
     */
    public void autoRandom() {
        int[] firstPool = {1, 2, 3, 4, 5, 6};
        int firstCount = getRandom( firstPool );
        int[] secondPool = {3, 1, 2};
        int secondCount = getRandom( secondPool );

        // Each branch sets all six views, not just the ones shown, so pictures left over from the
        // previous question are hidden again.
        if ( firstCount == 1 ) {
            imageviewOne.setVisibility( View.VISIBLE );
            imageviewTwo.setVisibility( View.GONE );
            imageviewThree.setVisibility( View.GONE );
            imageviewFour.setVisibility( View.GONE );
            imageViewFive.setVisibility( View.GONE );
            imageViewSix.setVisibility( View.GONE );

        } else if ( firstCount == 2 ) {
            imageviewOne.setVisibility( View.VISIBLE );
            imageviewTwo.setVisibility( View.VISIBLE );
            imageviewThree.setVisibility( View.GONE );
            imageviewFour.setVisibility( View.GONE );
            imageViewFive.setVisibility( View.GONE );
            imageViewSix.setVisibility( View.GONE );
        } else if ( firstCount == 3 ) {
            imageviewOne.setVisibility( View.VISIBLE );
            imageviewTwo.setVisibility( View.VISIBLE );
            imageviewThree.setVisibility( View.VISIBLE );
            imageviewFour.setVisibility( View.GONE );
            imageViewFive.setVisibility( View.GONE );
            imageViewSix.setVisibility( View.GONE );

        } else if ( firstCount == 4 ) {
            imageviewOne.setVisibility( View.VISIBLE );
            imageviewTwo.setVisibility( View.VISIBLE );
            imageviewThree.setVisibility( View.VISIBLE );
            imageviewFour.setVisibility( View.VISIBLE );
            imageViewFive.setVisibility( View.GONE );
            imageViewSix.setVisibility( View.GONE );

        } else if ( firstCount == 5 ) {
            imageviewOne.setVisibility( View.VISIBLE );
            imageviewTwo.setVisibility( View.VISIBLE );
            imageviewThree.setVisibility( View.VISIBLE );
            imageviewFour.setVisibility( View.VISIBLE );
            imageViewFive.setVisibility( View.VISIBLE );
            imageViewSix.setVisibility( View.GONE );

        } else if ( firstCount == 6 ) {
            imageviewOne.setVisibility( View.VISIBLE );
            imageviewTwo.setVisibility( View.VISIBLE );
            imageviewThree.setVisibility( View.VISIBLE );
            imageviewFour.setVisibility( View.VISIBLE );
            imageViewFive.setVisibility( View.VISIBLE );
            imageViewSix.setVisibility( View.VISIBLE );
        }

        // The second group is toggled the same way, with every one of its views set in each
        // branch.
        if ( secondCount == 1 ) {
            imageviewsOne.setVisibility( View.VISIBLE );
            imageviewsTwo.setVisibility( View.GONE );
            imageviewsThree.setVisibility( View.GONE );
            imageviewsFour.setVisibility( View.GONE );
        } else if ( secondCount == 2 ) {
            imageviewsOne.setVisibility( View.VISIBLE );
            imageviewsTwo.setVisibility( View.VISIBLE );
            imageviewsThree.setVisibility( View.GONE );
            imageviewsFour.setVisibility( View.GONE );
        } else if ( secondCount == 3 ) {
            imageviewsOne.setVisibility( View.VISIBLE );
            imageviewsTwo.setVisibility( View.VISIBLE );
            imageviewsThree.setVisibility( View.VISIBLE );
            imageviewsFour.setVisibility( View.GONE );
        } else if ( secondCount == 4 ) {
            imageviewsOne.setVisibility( View.VISIBLE );
            imageviewsTwo.setVisibility( View.VISIBLE );
            imageviewsThree.setVisibility( View.VISIBLE );
            imageviewsFour.setVisibility( View.VISIBLE );
        }

        // The labels show the same numbers that were used to choose the visible pictures, so the
        // pictures and the digits always agree.
        rand1.setText( String.valueOf( firstCount ) );
        rand2.setText( String.valueOf( secondCount ) );

        // Stores the sum that onClick will compare with the tapped button's value.
        successResult = result( firstCount, secondCount );
    }

    @Override
    public void onClick( final View v ) {
        switch ( v.getId() ) {
            case R.id.btn_one:
                userInput = 1;
                int buttonOne = 1;
                if ( buttonOne == successResult ) {
                    // The current player is released before playSound, because playSound
                    // overwrites the field and the old player would otherwise be left unreleased
                    // here.
                    if ( mediaPlayer != null ) {
                        mediaPlayer.reset();
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }

                    // The success sound is played before the counter changes; the label is then
                    // refreshed from the new counter value.
                    playSound( R.raw.success );

                    scores++;
                    textViewScores.setText( String.valueOf( scores ) );
                } else {
                    if ( mediaPlayer != null ) {
                        mediaPlayer.reset();
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    playSound( R.raw.error );

                    // Only the error counter and its label change on a wrong tap; scores is left
                    // as it was.
                    errors++;
                    textViewErrors.setText( String.valueOf( errors ) );
                }
                break;
            case R.id.btn_two:
                userInput = 2;
                int buttonTwo = 2;

                if ( buttonTwo == successResult ) {
                    if ( mediaPlayer != null ) {
                        mediaPlayer.reset();
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    playSound( R.raw.success );

                    scores++;
                    textViewScores.setText( String.valueOf( scores ) );
                } else {
                    if ( mediaPlayer != null ) {
                        mediaPlayer.reset();
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    playSound( R.raw.error );

                    errors++;
                    textViewErrors.setText( String.valueOf( errors ) );
                }
                break;
            case R.id.btn_three:
                userInput = 3;
                int buttonThree = 3;

                if ( buttonThree == successResult ) {
                    if ( mediaPlayer != null ) {
                        mediaPlayer.reset();
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    playSound( R.raw.success );

                    scores++;
                    textViewScores.setText( String.valueOf( scores ) );
                } else {
                    if ( mediaPlayer != null ) {
                        mediaPlayer.reset();
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    playSound( R.raw.error );

                    errors++;
                    textViewErrors.setText( String.valueOf( errors ) );
                }
                break;
            case R.id.btn_four:
                userInput = 4;
                int buttonFour = 4;
                if ( buttonFour == successResult ) {
                    if ( mediaPlayer != null ) {
                        mediaPlayer.reset();
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    playSound( R.raw.success );

                    scores++;
                    if ( mediaPlayer != null ) {
                        mediaPlayer.reset();
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    playSound( R.raw.success );

                    textViewScores.setText( String.valueOf( scores ) );
                } else {
                    if ( mediaPlayer != null ) {
                        mediaPlayer.reset();
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    playSound( R.raw.error );

                    errors++;
                    textViewErrors.setText( String.valueOf( errors ) );
                }
                break;
            case R.id.btn_five:
                userInput = 5;
                int buttonFive = 5;

                if ( buttonFive == successResult ) {
                    if ( mediaPlayer != null ) {
                        mediaPlayer.reset();
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    playSound( R.raw.success );

                    scores++;
                    textViewScores.setText( String.valueOf( scores ) );
                } else {
                    if ( mediaPlayer != null ) {
                        mediaPlayer.reset();
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    playSound( R.raw.error );

                    errors++;
                    textViewErrors.setText( String.valueOf( errors ) );
                }
                break;
            case R.id.btn_six:
                userInput = 6;
                int buttonSix = 6;

                if ( buttonSix == successResult ) {
                    if ( mediaPlayer != null ) {
                        mediaPlayer.reset();
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    playSound( R.raw.success );

                    scores++;
                    textViewScores.setText( String.valueOf( scores ) );
                } else {
                    if ( mediaPlayer != null ) {
                        mediaPlayer.reset();
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    playSound( R.raw.error );

                    errors++;
                    textViewErrors.setText( String.valueOf( errors ) );
                }
                break;
            case R.id.btn_seven:
                userInput = 7;
                int buttonSeven = 7;

                if ( buttonSeven == successResult ) {
                    if ( mediaPlayer != null ) {
                        mediaPlayer.reset();
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    playSound( R.raw.success );

                    scores++;
                    textViewScores.setText( String.valueOf( scores ) );
                } else {
                    if ( mediaPlayer != null ) {
                        mediaPlayer.reset();
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    playSound( R.raw.error );

                    errors++;
                    textViewErrors.setText( String.valueOf( errors ) );
                }
                break;
            case R.id.btn_eight:
                userInput = 8;
                int buttonEight = 8;

                if ( buttonEight == successResult ) {
                    if ( mediaPlayer != null ) {
                        mediaPlayer.reset();
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }

                    playSound( R.raw.success );

                    scores++;
                    textViewScores.setText( String.valueOf( scores ) );
                } else {
                    if ( mediaPlayer != null ) {
                        mediaPlayer.reset();
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    playSound( R.raw.error );

                    errors++;
                    textViewErrors.setText( String.valueOf( errors ) );
                }
                break;
            case R.id.btn_nine:
                userInput = 9;
                int buttonNine = 9;

                if ( buttonNine == successResult ) {
                    if ( mediaPlayer != null ) {
                        mediaPlayer.reset();
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    playSound( R.raw.success );

                    scores++;
                    textViewScores.setText( String.valueOf( scores ) );
                } else {
                    if ( mediaPlayer != null ) {
                        mediaPlayer.reset();
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    playSound( R.raw.error );

                    errors++;
                    textViewErrors.setText( String.valueOf( errors ) );
                }
                break;
            default:
                break;
        }
        // Runs for every id, including the default case, so successResult is refreshed before the
        // next tap can be checked.
        autoRandom();
    }

    /**
     * Creates and starts a player for the given raw resource and stores it in the shared field.
     * When it completes, the listener releases whatever player the field holds at that moment and
     * clears it to null.
     */
    protected void playSound( int resId ) {
        mediaPlayer = MediaPlayer.create( this, resId );
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener( new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion( MediaPlayer mp ) {
                if ( mediaPlayer != null ) {
                    mediaPlayer.reset();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        } );
    }

    /**
     * Leaving the screen stops and releases the sound and cancels the countdown. A round that was
     * running is ended by switching to the final panel, so returning does not show a frozen game
     * panel.
     */
    @Override
    protected void onPause() {
        if ( mediaPlayer != null ) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Only a running round is changed here; the menu and final panels stay as they were.
        if ( layoutMain.getVisibility() == View.VISIBLE ) {
            layoutMain.setVisibility( View.GONE );
            layoutFinal.setVisibility( View.VISIBLE );
        }
        if ( timer != null ) {
            timer.cancel();
        }

        super.onPause();
    }

    /**
     * Stops the sound and the countdown first, then acts on whichever panel is visible. On the
     * game panel it asks before leaving, on the menu it finishes, on the final panel it goes back
     * to the menu, and otherwise it falls back to the default back behaviour.
     */
    @Override
    public void onBackPressed() {
        if ( mediaPlayer != null ) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if ( timer != null ) {
            timer.cancel();
        }
        // During a round the countdown is stopped while the dialog is open. Whether it runs again
        // depends on the answer; dismissing the dialog counts as "No".
        if ( layoutMain.getVisibility() == View.VISIBLE ) {
            timer.cancel();
            // One listener serves both dialog buttons and the cancel path, so all three paths
            // share the same leave or resume logic.
            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick( DialogInterface dialog, int which ) {
                    switch ( which ) {
                        case DialogInterface.BUTTON_NEGATIVE:
                            //"Yes" button clicked: leave the game
                            timer.cancel();
                            if ( timer != null ) {
                                timer.cancel();
                            }
                            finish();
                            break;

                        case DialogInterface.BUTTON_POSITIVE:
                            //"No" button clicked: resume the countdown
                            timer = new CounterClass( remaining, 1000 );
                            timer.start();
                            break;
                        default:
                            break;
                    }
                }
            };
            // The button labelled "No" is the positive button and "Yes" is the negative button,
            // and the listener switch above matches this mapping.
            AlertDialog.Builder builder = new AlertDialog.Builder( this );
            builder.setTitle( "Exit" );
            builder.setMessage( "Are you sure you want to exit?" )
                    .setPositiveButton( "No", dialogClickListener )
                    .setNegativeButton( "Yes", dialogClickListener )
                    .setOnCancelListener( new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel( DialogInterface dialog ) {
                            dialogClickListener.onClick( dialog, DialogInterface.BUTTON_POSITIVE );
                        }
                    } )
                    .show();
        } else if ( layoutMenu.getVisibility() == View.VISIBLE ) {
            // On the menu a back press closes the activity.
            finish();
        } else if ( layoutFinal.getVisibility() == View.VISIBLE ) {
            // From the final panel this goes back to the menu, where the next back press leaves.
            layoutFinal.setVisibility( View.GONE );
            layoutMenu.setVisibility( View.VISIBLE );
        } else {
            // When no known panel is visible, the countdown is cancelled again before the default
            // back behaviour runs.
            if ( timer != null ) {
                timer.cancel();
            }
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if ( mediaPlayer != null ) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;

            timer.cancel();
        }
        // Cancels the countdown so no tick or finish callback runs on views of a destroyed
        // activity.
        if ( timer != null ) {
            timer.cancel();
        }
        layoutMain.setVisibility( View.GONE );
        layoutFinal.setVisibility( View.GONE );
        layoutMenu.setVisibility( View.GONE );

        super.onDestroy();
    }


    /**
     * An inner, non-static class, so its callbacks read and write the activity's fields and views
     * directly.
     */
    public class CounterClass extends CountDownTimer {
        public CounterClass( long millisInFuture, long countDownInterval ) {
            super( millisInFuture, countDownInterval );
        }

        @Override
        public void onFinish() {
            if ( mediaPlayer != null ) {
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            }
            playSound( R.raw.finals );
            layoutFinal.setVisibility( View.VISIBLE );
            layoutMenu.setVisibility( View.GONE );
            layoutMain.setVisibility( View.GONE );
            gameOver++;

            inertial( MainActivity.this );
            textViewTotalScores.setTypeface( typeface );
            textViewTotalCorrect.setTypeface( typeface );
            textViewTotalInCorrect.setTypeface( typeface );
            textViewTotalScores.setText( "Score:    " + String.valueOf( scores ) );
            // The correct total is the same value as the score, because each correct tap adds
            // exactly one to scores.
            textViewTotalCorrect.setText( "Correct: " + String.valueOf( scores ) );
            // Uses one space fewer after the "Failed:" label once errors reaches two digits (10 or
            // more).
            if ( errors < 10 ) {
                textViewTotalInCorrect.setText( "Failed:   " + String.valueOf( errors ) );
            } else {
                textViewTotalInCorrect.setText( "Failed:  " + String.valueOf( errors ) );
            }
            // Sets the seconds label to 0, because the last tick before finishing may have shown a
            // value above zero.
            timeSeconds.setText( "0" );
        }

        @Override
        public void onTick( long millisUntilFinished ) {
            remaining = millisUntilFinished;
            String hms = String.format( "%02d:%02d:%02d",
                    TimeUnit.MILLISECONDS.toHours( millisUntilFinished ),
                    TimeUnit.MILLISECONDS.toMinutes( millisUntilFinished ) -
                            TimeUnit.HOURS.toMinutes( TimeUnit.MILLISECONDS.toHours( millisUntilFinished ) ),
                    TimeUnit.MILLISECONDS.toSeconds( millisUntilFinished ) -
                            TimeUnit.MINUTES.toSeconds( TimeUnit.MILLISECONDS.toMinutes( millisUntilFinished ) ) );
            String[] hmsParts = hms.split( ":" );
            int secondsLeft = Integer.parseInt( hmsParts[ 0 ] ) * 3600 +
                    Integer.parseInt( hmsParts[ 1 ] ) * 60 +
                    Integer.parseInt( hmsParts[ 2 ] );
            // Warning sound during the last ten seconds
            if ( secondsLeft <= 10 ) {
                if ( mediaPlayer != null ) {
                    mediaPlayer.reset();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                playSound( R.raw.time );
            }
            timeSeconds.setText( String.valueOf( secondsLeft ) );
        }
    }

    /**
     * Shows a banner only when StartActivity.showAdmobBannerAd equals "yes". The null and empty
     * checks run first, so equals is never called on null. The AdView is built in code and uses
     * the ad unit id from the admob_banner string resource.
     */
    public void showAdmobBanner() {
        if ( StartActivity.showAdmobBannerAd != null && !StartActivity.showAdmobBannerAd.isEmpty()
                && StartActivity.showAdmobBannerAd.equals( "yes" ) ) {
            AdRequest adRequest = new AdRequest.Builder().build();
            LinearLayout adContainer =  findViewById( R.id.banner_container );
            final AdView adView = new AdView( this );
            // SMART_BANNER lets the ad size follow the screen width.
            adView.setAdSize( AdSize.SMART_BANNER );
            adView.setAdUnitId(MainActivity.this.getString( R.string.admob_banner ) );
            adView.loadAd( adRequest );
            // The view is added to the container only once an ad has loaded, so nothing is
            // inserted before there is content. Any exception from addView, such as the
            // IllegalStateException Android throws when a view already has a parent, is caught and
            // ignored.
            adView.setAdListener( new AdListener() {
                @Override
                public void onAdLoaded() {
                    try {
                        adContainer.addView( adView );
                    } catch ( Exception e ) {
                        //do nothing
                    }
                }

                @Override
                public void onAdFailedToLoad( LoadAdError adError ) {
                    super.onAdFailedToLoad( adError );
                }
            } );
        } else if ( StartActivity.showFbBanner != null && !StartActivity.showFbBanner.isEmpty() ) {
            if ( StartActivity.showFbBanner.equals( "yes" ) ) {

            }

        }
    }

    /**
     * Returns the sum of the two counts, which autoRandom stores as the correct answer; for
     * example, 5 and 3 give 8.
     */
    public int result( int first, int second ) {
        return first + second;
    }
}

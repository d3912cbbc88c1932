/*
 * Runs one game of a fifteen-question multiple-choice quiz. onCreate wires up the views, the
 * lifeline buttons and the ads. getNextQuestion then draws an unplayed question for the current
 * level from the local database, records it as played, shuffles its four answers onto the four
 * answer views and starts a 30-second countdown. A tap calls checkAnswer, which cancels the
 * countdown and, through delayed Handler steps, either moves up the prize ladder and loads the
 * next question or opens the wrong-answer dialog; the countdown running out opens that dialog too.
 * From there a rewarded video resumes play with a fresh question at the same step, or the end
 * dialog shows the last prize reached. mIndex, mAnswersArray, mCountDownTimer and the single
 * mMediaPlayer are shared by all these paths and by the inner dialog classes.
 */
package com.elrevex.mellionairetop;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.elrevex.mellionairetop.classes.Answer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * The activity registers itself as the rewarded video listener in loadRewardedVideoAd, so
 * onRewarded below is where a watched video hands control back to the game.
 */
public class PlayActivity extends AppCompatActivity implements RewardedVideoAdListener {

    private long mUserId = 0;
    private int sdk;

    private MediaPlayer mMediaPlayer = null;
    /**
     * Lifeline flags: 1 means the lifeline is still available and 0 means it was used. Each click
     * handler acts only on 1, then sets 0 and shows its cross, so each lifeline works once per
     * game.
     */
    private int mRemoveQuestionsFlag = 1;
    private int mCallFriendFlag = 1;
    private int mAudienceFlag = 1;
    /**
     * Count of questions answered correctly so far, from 0 to 15. It selects the question level in
     * getNextQuestion, the prize row marked in checkAnswer and the prize shown by EndGameDialog;
     * reaching 15 wins the game.
     */
    private int mIndex = 0;

    private ArrayList<Integer> mPlayedQuestionsArray;

    /**
     * Answers of the question on screen. After the shuffle in getNextQuestion, each Answer's
     * textview field equals its position in mAnswersArray and the index of the view and button
     * showing it. The lifelines and checkAnswer depend on this to match a tapped index to its
     * Answer.
     */
    private Answer mAnswer0, mAnswer1, mAnswer2, mAnswer3;
    private ArrayList<Answer> mAnswersArray;

    private AssetsDBHelper mDBHelper = null;
    private SQLiteDatabase mDB = null;

    private TextView mQuestionTextView, mTimeTextView;
    private TextView mAnswerTextView0, mAnswerTextView1, mAnswerTextView2, mAnswerTextView3;
    /**
     * Filled in onCreate in the order answerTextView1 to answerTextView4, so list index 0 to 3
     * matches the textview values given to the answers.
     */
    private ArrayList<TextView> mAnswersTextViewArray;

    private TextView mBalanceTV1, mBalanceTV2, mBalanceTV3, mBalanceTV4, mBalanceTV5,
            mBalanceTV6, mBalanceTV7, mBalanceTV8, mBalanceTV9, mBalanceTV10, mBalanceTV11,
            mBalanceTV12, mBalanceTV13, mBalanceTV14, mBalanceTV15;


    private RelativeLayout mAnswerBtn0, mAnswerBtn1, mAnswerBtn2, mAnswerBtn3;
    /**
     * Same order as the text views: answerBtn1 is index 0 and answerBtn4 is index 3, so a button
     * index also names the answer shown on it.
     */
    private ArrayList<RelativeLayout> mButtonsArray;
    /**
     * Set true right after the first tap and reset only when getNextQuestion loads a new question.
     * This keeps further taps from running checkAnswer again while the delayed feedback is
     * playing.
     */
    private boolean mDisableAnswersButtons = false;

    /**
     * The fifteen prize rows, balance1 to balance15 in order. Index i is the row for question i +
     * 1, so it lines up with mIndex before the increment in checkAnswer.
     */
    private ArrayList<TextView> mBalanceArray;
    private LinearLayout mBalanceLayout, mQuestionLayout;

    private RelativeLayout mRemoveQuestionBtn, mCallFriendBtn, mAudienceBtn;
    private ImageView mRemoveQuestionsCross, mCallFriendCross, mAudienceCross;

    private InterstitialAd mInterstitial = null;
    private RewardedVideoAd mVideoAd;
    /**
     * Countdown for the question on screen. getNextQuestion replaces it and checkAnswer sets it to
     * null, so a finishing timer can tell whether it is still the current one.
     */
    private CountDownTimer mCountDownTimer = null;
    /**
     * Ticks elapsed in the current countdown; onTick shows 30 minus this value.
     */
    private int mCounter = 0;

    @SuppressWarnings("ConstantConditions")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        /*-----------||  Create AdView object ||------------*/
        loadBannerAd();
        loadRewardedVideoAd();
        /*-----------||  Create Interstitial object ||------------*/
        loadInterstitial();

        // Kept for the background setters below, which use the older setBackgroundDrawable call on
        // versions before JELLY_BEAN.
        sdk = Build.VERSION.SDK_INT;
        mUserId = MyHelper.getUserId(PlayActivity.this);

        // Waiting music starts before the first question. getNextQuestion starts it again for each
        // question, and the stopMusic call inside releases the earlier player, so only one player
        // exists at a time.
        playWaitingMusic();

        mTimeTextView = findViewById(R.id.timeTextView);

        mAnswerBtn0 = findViewById(R.id.answerBtn1);
        mAnswerBtn1 = findViewById(R.id.answerBtn2);
        mAnswerBtn2 = findViewById(R.id.answerBtn3);
        mAnswerBtn3 = findViewById(R.id.answerBtn4);

        mQuestionTextView = findViewById(R.id.questionTextView);
        mAnswerTextView0 = findViewById(R.id.answerTextView1);
        mAnswerTextView1 = findViewById(R.id.answerTextView2);
        mAnswerTextView2 = findViewById(R.id.answerTextView3);
        mAnswerTextView3 = findViewById(R.id.answerTextView4);

        mAnswersTextViewArray = new ArrayList<>();
        mButtonsArray = new ArrayList<>();

        mAnswersTextViewArray.add(mAnswerTextView0);
        mAnswersTextViewArray.add(mAnswerTextView1);
        mAnswersTextViewArray.add(mAnswerTextView2);
        mAnswersTextViewArray.add(mAnswerTextView3);

        mButtonsArray.add(mAnswerBtn0);
        mButtonsArray.add(mAnswerBtn1);
        mButtonsArray.add(mAnswerBtn2);
        mButtonsArray.add(mAnswerBtn3);

        mBalanceTV1 = findViewById(R.id.balance1);
        mBalanceTV2 = findViewById(R.id.balance2);
        mBalanceTV3 = findViewById(R.id.balance3);
        mBalanceTV4 = findViewById(R.id.balance4);
        mBalanceTV5 = findViewById(R.id.balance5);
        mBalanceTV6 = findViewById(R.id.balance6);
        mBalanceTV7 = findViewById(R.id.balance7);
        mBalanceTV8 = findViewById(R.id.balance8);
        mBalanceTV9 = findViewById(R.id.balance9);
        mBalanceTV10 = findViewById(R.id.balance10);
        mBalanceTV11 = findViewById(R.id.balance11);
        mBalanceTV12 = findViewById(R.id.balance12);
        mBalanceTV13 = findViewById(R.id.balance13);
        mBalanceTV14 = findViewById(R.id.balance14);
        mBalanceTV15 = findViewById(R.id.balance15);

        mBalanceArray = new ArrayList<>();
        mBalanceArray.add(mBalanceTV1);
        mBalanceArray.add(mBalanceTV2);
        mBalanceArray.add(mBalanceTV3);
        mBalanceArray.add(mBalanceTV4);
        mBalanceArray.add(mBalanceTV5);
        mBalanceArray.add(mBalanceTV6);
        mBalanceArray.add(mBalanceTV7);
        mBalanceArray.add(mBalanceTV8);
        mBalanceArray.add(mBalanceTV9);
        mBalanceArray.add(mBalanceTV10);
        mBalanceArray.add(mBalanceTV11);
        mBalanceArray.add(mBalanceTV12);
        mBalanceArray.add(mBalanceTV13);
        mBalanceArray.add(mBalanceTV14);
        mBalanceArray.add(mBalanceTV15);

        mBalanceLayout = findViewById(R.id.balanceLayout);
        mQuestionLayout = findViewById(R.id.questionLayout);

        mRemoveQuestionBtn = findViewById(R.id.removeTowQuestionBtn);
        mCallFriendBtn = findViewById(R.id.callFriendBtn);
        mAudienceBtn = findViewById(R.id.audienceOpinionBtn);

        mRemoveQuestionsCross = findViewById(R.id.twoQuestionsCross);
        mCallFriendCross = findViewById(R.id.friendCross);
        mAudienceCross = findViewById(R.id.audienceCross);

        // All three crosses start hidden; each becomes visible once its lifeline has been used.
        mRemoveQuestionsCross.setVisibility(View.GONE);
        mCallFriendCross.setVisibility(View.GONE);
        mAudienceCross.setVisibility(View.GONE);

        // The prize ladder fades in once at the start; the question text gets its own fade each
        // time in getNextQuestion.
        animateBalanceLayout();

        // Instantiates a helper object
        mDBHelper = new AssetsDBHelper(this);
        // Instantiates a database object
        mDB = mDBHelper.getWritableDatabase();
        // mDB must be open before the getNextQuestion call just below, which both queries and
        // inserts through it.
        mPlayedQuestionsArray = new ArrayList<>();
        // Obtains the questions
        getNextQuestion();

        // Each answer handler passes its fixed position 0 to 3. checkAnswer runs synchronously
        // first, then the flag blocks later taps until the next question is loaded.
        mAnswerBtn0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mDisableAnswersButtons) {
                    checkAnswer(0);// check the answer with the correct answer
                    mDisableAnswersButtons = true;
                }
            }
        });

        mAnswerBtn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mDisableAnswersButtons) {
                    checkAnswer(1);// check the answer with the correct answer
                    mDisableAnswersButtons = true;
                }
            }
        });

        mAnswerBtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mDisableAnswersButtons) {
                    checkAnswer(2);// check the answer with the correct answer
                    mDisableAnswersButtons = true;
                }
            }
        });

        mAnswerBtn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mDisableAnswersButtons) {
                    checkAnswer(3);// check the answer with the correct answer
                    mDisableAnswersButtons = true;
                }
            }
        });

        mCallFriendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog reads mAnswersArray when it is created, so it reveals the answer of
                // the question currently on screen.
                if (mCallFriendFlag == 1) {
                    CallFriendDialog dialog = new CallFriendDialog(PlayActivity.this);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                    Window window = dialog.getWindow();
                    if (window != null) {
                        // The dialog window is widened to full screen width after show(). Every
                        // dialog in this activity is shown the same way, with outside taps unable
                        // to dismiss it.
                        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    }
                    mCallFriendCross.setVisibility(View.VISIBLE);
                    mCallFriendFlag = 0;
                }
            }
        });

        mAudienceBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Used at most once per game; the dialog picks its image from the position of the
                // correct answer.
                if (mAudienceFlag == 1) {
                    AudienceOpinionDialog dialog = new AudienceOpinionDialog(PlayActivity.this);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                    Window window = dialog.getWindow();
                    if (window != null) {
                        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    }
                    mAudienceCross.setVisibility(View.VISIBLE);
                    mAudienceFlag = 0;
                }
            }
        });

        mRemoveQuestionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collects the three wrong answers, drops one of them at random and blanks the
                // other two, leaving the correct answer and one wrong one. Example: the correct
                // answer is on view 2 and the wrong ones are on views 0, 1 and 3. If randomIndex
                // is 1, the answer on view 1 is kept, and views 0 and 3 are cleared.
                if (mRemoveQuestionsFlag == 1) {
                    ArrayList<Answer> tempAnswersArray = new ArrayList<>();
                    for (int i = 0; i < mAnswersArray.size(); i++) {
                        Answer answerObj = mAnswersArray.get(i);
                        if (answerObj.correct != 1) {
                            tempAnswersArray.add(answerObj);
                        }
                    }

                    Random r = new Random();
                    // The bound of 3 matches a question with exactly one answer marked correct,
                    // which leaves three entries in the list.
                    int randomIndex = r.nextInt(3);// to generate a number between 0 - 2
                    tempAnswersArray.remove(randomIndex);// to remove a random wrong answer

                    // Clears a view when its index matches the textview field of one of the two
                    // answers left in the list; only the displayed text changes.
                    for (int i = 0; i < mAnswersTextViewArray.size(); i++) {
                        for (int j = 0; j < tempAnswersArray.size(); j++) {
                            if (tempAnswersArray.get(j).textview == i) {
                                mAnswersTextViewArray.get(i).setText("");
                            }
                        }
                    }

                    mRemoveQuestionsCross.setVisibility(View.VISIBLE);
                    mRemoveQuestionsFlag = 0;
                    // The dialog is shown after the views are blanked, so the player sees the
                    // reduced choices once it is dismissed.
                    RemoveQuestionsDialog dialog = new RemoveQuestionsDialog(PlayActivity.this);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                    Window window = dialog.getWindow();
                    if (window != null) {
                        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    }
                }
            }
        });

        /*-----------||  Delete All Played Questions After 5 days ||------------*/
        long time = (System.currentTimeMillis() / 1000L);
        // 432000 seconds is 5 × 86400, five days. Once that much time has passed since the stored
        // time, the played records of all three levels are cleared and the stored time restarts
        // from now, in seconds.
        long lastDeleteTime = MyHelper.getDeleteQTime(PlayActivity.this);
        long difference = time - lastDeleteTime;
        if (difference >= 432000) {
            MyHelper.deletePlayedQLevel(PlayActivity.this, 1);
            MyHelper.deletePlayedQLevel(PlayActivity.this, 2);
            MyHelper.deletePlayedQLevel(PlayActivity.this, 3);

            time = (System.currentTimeMillis() / 1000L);
            MyHelper.updateDeleteQTime(getApplicationContext(), time);
        }
    }

    @Override
    public void onBackPressed() {
        // Music stops before the exit confirmation appears.
        stopMusic();
        backPressedDialog();
    }

    @Override
    protected void onPause() {
        // onPause and onStop both call stopMusic; it does nothing when mMediaPlayer is already
        // null, so calling it twice is harmless.
        stopMusic();
        super.onPause();
    }

    @Override
    protected void onStop() {
        stopMusic();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // A countdown left running would open its dialog on the closed game.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // Runnables posted by checkAnswer are not removed here; each one checks isFinishing before
        // touching the game.
        mDBHelper.close();
        super.onDestroy();
    }

    /**
     * Method to retrieve random questions from the database, based on the current level.
     * Avoiding repeated questions - using a Played Questions table.
     */
    private void getNextQuestion() {
        // Maps progress to difficulty. mIndex 0 to 5 gives level 1 (six questions), 6 to 10 gives
        // level 2 (five) and 11 to 14 gives level 3 (four). Example: after five correct answers
        // mIndex is 5, still level 1; after the sixth it is 6, level 2. checkAnswer opens the win
        // dialog instead of calling this method once mIndex reaches 15.
        int level = 0;
        if ((mIndex <= 5)) {
            level = 1;
        } else if ((mIndex > 5) && (mIndex <= 10)) {
            level = 2;
        } else if ((mIndex > 10) && (mIndex <= 14)) {
            level = 3;
        }

        // Every call checks all three levels, not only the current one. A level whose played count
        // has reached its total has its played records cleared, so the NOT IN query below has
        // questions left to draw from again.
        int level1Count = MyHelper.getPlayedQCount(PlayActivity.this, 1);
        int level1Total = MyHelper.getLevelCount(PlayActivity.this, 1);
        if (level1Count >= level1Total) {
            MyHelper.deletePlayedQLevel(PlayActivity.this, 1);
        }

        int level2Count = MyHelper.getPlayedQCount(PlayActivity.this, 2);
        int level2Total = MyHelper.getLevelCount(PlayActivity.this, 2);
        if (level2Count >= level2Total) {
            MyHelper.deletePlayedQLevel(PlayActivity.this, 2);
        }

        int level3Count = MyHelper.getPlayedQCount(PlayActivity.this, 3);
        int level3Total = MyHelper.getLevelCount(PlayActivity.this, 3);
        if (level3Count >= level3Total) {
            MyHelper.deletePlayedQLevel(PlayActivity.this, 3);
        }

        // Picks one random question of the level whose id is not yet in playedq. Only the integer
        // level is concatenated into the SQL.
        String query = "SELECT * FROM questions WHERE level=" + level + " AND " + "id NOT IN(SELECT id FROM playedq WHERE level="+level+") ORDER BY RANDOM() LIMIT 1";
        Cursor nextQCursor = mDB.rawQuery(query, null);
        try {
            // LIMIT 1 means this body runs at most once; a fresh mAnswersArray and four new Answer
            // objects are built for the chosen row.
            while (nextQCursor.moveToNext()) {
                /*
                 *   Instantiates Answer object for each answer.
                 *   Make array to add all 4 instantiated objects.
                 */
                mAnswersArray = new ArrayList<>();
                mAnswer0 = new Answer();
                mAnswer1 = new Answer();
                mAnswer2 = new Answer();
                mAnswer3 = new Answer();

                /*  Updates the query to add it to the played questions.
                 *  Adds each column of the current question to the Question object;
                 */
                ContentValues playedQuestion = new ContentValues();
                // The question is recorded as played as soon as it is drawn, so it is excluded
                // from later draws even if the player leaves or runs out of time without
                // answering.
                playedQuestion.put("id", nextQCursor.getInt(nextQCursor.getColumnIndex("id")));
                playedQuestion.put("level", level);
                mDB.insert("playedq", null, playedQuestion);

                mQuestionTextView.setText(nextQCursor.getString(nextQCursor.getColumnIndex("question")));
                mAnswer0.text = nextQCursor.getString(nextQCursor.getColumnIndex("answer1"));
                mAnswer1.text = nextQCursor.getString(nextQCursor.getColumnIndex("answer2"));
                mAnswer2.text = nextQCursor.getString(nextQCursor.getColumnIndex("answer3"));
                mAnswer3.text = nextQCursor.getString(nextQCursor.getColumnIndex("answer4"));
                // correct1 to correct4 hold the database's correctness values; the rest of the
                // activity treats the value 1 as the correct answer.
                mAnswer0.correct = nextQCursor.getInt(nextQCursor.getColumnIndex("correct1"));
                mAnswer1.correct = nextQCursor.getInt(nextQCursor.getColumnIndex("correct2"));
                mAnswer2.correct = nextQCursor.getInt(nextQCursor.getColumnIndex("correct3"));
                mAnswer3.correct = nextQCursor.getInt(nextQCursor.getColumnIndex("correct4"));
                mAnswersArray.add(mAnswer0);
                mAnswersArray.add(mAnswer1);
                mAnswersArray.add(mAnswer2);
                mAnswersArray.add(mAnswer3);
            }
        } finally {
            // Closes the cursor
            nextQCursor.close();
        }

        // Randomizes the order of the answers, so the first one isn't always the correct one.
        Collections.shuffle(mAnswersArray);

        // These assignments set up the invariant that each answer's textview value equals its
        // shuffled position. checkAnswer, the lifelines and the dialogs depend on it.
        mAnswersArray.get(0).textview = 0;
        mAnswersArray.get(1).textview = 1;
        mAnswersArray.get(2).textview = 2;
        mAnswersArray.get(3).textview = 3;

        // Sets each answer text to one of the text views
        mAnswerTextView0.setText(mAnswersArray.get(0).text);
        mAnswerTextView1.setText(mAnswersArray.get(1).text);
        mAnswerTextView2.setText(mAnswersArray.get(2).text);
        mAnswerTextView3.setText(mAnswersArray.get(3).text);

        // Clears the green, red and yellow backgrounds and the blink from the previous question
        // before the new one appears.
        resetAnswersColorsAndAnimation();
        animateQuestion();
        mDisableAnswersButtons = false;

        playWaitingMusic();

        // Any earlier countdown is cancelled before a new one starts; a cancelled CountDownTimer
        // does not call onFinish, so only the new timer can time the player out.
        mCounter = 0;
        if(mCountDownTimer != null){
            mCountDownTimer.cancel();
            mCountDownTimer = null;
            mCounter = 0;
        }

        // 30 seconds in total with a tick each second. The first tick shows 30 and each later tick
        // shows one less; after three ticks mCounter is 3 and the next tick shows 27.
        mCountDownTimer = new CountDownTimer(30*1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                int count = 30-mCounter;
                mTimeTextView.setText(String.valueOf(count));
                mCounter++;
            }

            @Override
            public void onFinish() {
                // A timer cancelled by checkAnswer never reaches onFinish. This check also limits
                // the wrong-answer dialog to the current countdown, even one that skipped a tick.
                if(mCountDownTimer == this) {
                    // On a time-out the wrong sound and the same wrong-answer dialog as a wrong
                    // tap are used, but no answer is highlighted.
                    playWrongAnswerMusic();
                    WrongAnswerDialog dialog = new WrongAnswerDialog(PlayActivity.this);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                    Window window = dialog.getWindow();
                    if (window != null) {
                        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    }
                }
                // mCounter is reset for whichever countdown runs next.
                mCounter = 0;
            }
        };
        mCountDownTimer.start();
    }

    /**
     * Checks whether the chosen answer is the correct one and shows feedback to the user.
     * If the answer is correct, highlight it;
     * If the answer is wrong, highlight both, the wrong and correct one;
     * Perform an action based on the correctness of the answer:
     * If the answer is correct, get next question;
     * If the answer is wrong, show the wrong answer dialog;
     * If all 15 questions were answered correctly, show the win dialog.
     */
    private void checkAnswer(final int answerIndex) {

        // The countdown is cancelled first so a time-out cannot also fire while the answer
        // feedback is running.
        if(mCountDownTimer != null){
            mCountDownTimer.cancel();
            mCountDownTimer = null;
            mCounter = 0;
        }

        // Variable to keep track of the result of the user's choice
        boolean rightAnswer = false;
        // Finds the Answer whose textview matches the tapped index; a blanked answer still has its
        // Answer object and is checked like any other.
        for (int i = 0; i < mAnswersArray.size(); i++) {
            if (mAnswersArray.get(i).textview == answerIndex) {
                if (mAnswersArray.get(i).correct == 1) {
                    rightAnswer = true;
                }
            }
        }

        // Correct path timing: yellow at once, green with blink and clap after 1 second, then the
        // ladder step and the next question or the win dialog 2 seconds later, 3 seconds after the
        // tap in all.
        if (rightAnswer) {
            // Sets the color of the chosen answer to yellow
            changeColorToYellow(answerIndex);
            /*
             *   Calls after one second on the main thread after delay
             *   The answers are shown before
             */
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The player may have left the game in the meantime.
                    if (isFinishing()) {
                        return;
                    }
                    // Sets the color of the correct answer to green
                    changeColorToGreen(answerIndex);
                    animateCorrectAnswer(mButtonsArray.get(answerIndex));
                    playClapMusic();

                    // Gets next question 2 sec after the correct answer is shown
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isFinishing()) {
                                return;
                            }
                            // All rows are reset, then the row at the current mIndex (the question
                            // just answered) is marked, and mIndex is incremented. Example: on the
                            // first correct answer row 0 is marked and mIndex becomes 1.
                            if (mIndex < mBalanceArray.size()) {
                                resetBalanceTextViewColors();
                                markCurrentBalanceColors();
                                mIndex = mIndex + 1;
                            }
                            // Fifteen correct answers end the game with the win dialog and looping
                            // clap; otherwise the next question loads and re-enables the answer
                            // buttons.
                            if (mIndex == 15) {
                                WinGameDialog dialog = new WinGameDialog(PlayActivity.this);
                                dialog.setCanceledOnTouchOutside(false);
                                dialog.show();
                                Window window = dialog.getWindow();
                                if (window != null) {
                                    window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                                }
                                playClapMusicRepeat();
                            } else {
                                getNextQuestion();
                            }
                        }
                    }, 2000);
                }
            }, 1000);

        } else {
            // Sets the color of the chosen answer to red
            changeColorToRed(answerIndex);
            // The wrong sound replaces the waiting music and is set to loop, so it keeps playing
            // until a dialog button calls stopMusic.
            playWrongAnswerMusic();

            // The loop index i doubles as the button index because each answer's textview equals
            // its list position after the shuffle.
            for (int i = 0; i < mAnswersArray.size(); i++) {
                if (mAnswersArray.get(i).correct == 1) {
                    changeColorToGreen(i);
                    animateCorrectAnswer(mButtonsArray.get(i));
                }
            }

            /*
             *   Calls after two seconds on the main thread after delay
             *   The answers are shown before
             */
            new Handler().postDelayed(new Runnable() {
                // The 2-second delay lets the player see both highlights before the dialog covers
                // them.
                @Override
                public void run() {
                    if (isFinishing()) {
                        return;
                    }
                    WrongAnswerDialog dialog = new WrongAnswerDialog(PlayActivity.this);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                    Window window = dialog.getWindow();
                    if (window != null) {
                        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    }
                }
            }, 2000);
        }
    }

    private void animateBalanceLayout() {
        // clearAnimation stops any earlier run on the view so the freshly loaded animation starts
        // from the beginning.
        Animation startAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        startAnimation.reset();
        mBalanceLayout.clearAnimation();
        mBalanceLayout.startAnimation(startAnimation);
    }

    private void animateQuestion() {
        Animation startAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        startAnimation.reset();
        mQuestionTextView.clearAnimation();
        mQuestionTextView.startAnimation(startAnimation);
    }

    private void animateCorrectAnswer(RelativeLayout layout) {
        // A blink marks the correct answer in both the right and the wrong path;
        // resetAnswersColorsAndAnimation clears it for the next question.
        Animation startAnimation = AnimationUtils.loadAnimation(this, R.anim.blink);
        startAnimation.reset();
        layout.clearAnimation();
        layout.startAnimation(startAnimation);
    }

    /*
     *   To reset all balance text views to the default
     *   Background and text color
     */
    private void resetBalanceTextViewColors() {
        // Each row is given the current width of mBalanceTV15 so all rows match the last one. Rows
        // 4, 9 and 14 (the fifth, tenth and fifteenth prizes) get yellow text and the others
        // white, each on the default background.
        for (int i = 0; i < mBalanceArray.size(); i++) {
            TextView balanceTView = mBalanceArray.get(i);
            balanceTView.setWidth(mBalanceTV15.getWidth());
            if ((i == 4) || (i == 9) || (i == 14)) {
                balanceTView.setTextColor(getResources().getColor(R.color.yellow));
            } else {
                balanceTView.setTextColor(getResources().getColor(R.color.white));
            }
            balanceTView.setBackgroundResource(R.drawable.balance_default_bg);
        }
    }

    /*
     *   To mark which balance question we are currently in
     *   Background and text color
     */
    private void markCurrentBalanceColors() {
        // Expects mIndex still to be the index of the question just answered, that is, called
        // before checkAnswer increments it. Milestone rows switch their text to white on the
        // accent background.
        TextView currentBalanceTextView = mBalanceArray.get(mIndex);
        if ((mIndex == 4) || (mIndex == 9) || (mIndex == 14)) {
            currentBalanceTextView.setTextColor(getResources().getColor(R.color.white));
        }
        currentBalanceTextView.setBackgroundResource(R.drawable.balance_accent_bg);
    }

    /*
     *   To reset the answers color and the animation before moving to next question
     */
    @SuppressWarnings("deprecation")
    private void resetAnswersColorsAndAnimation() {
        mQuestionLayout.clearAnimation();
        // setBackground only exists from JELLY_BEAN on, so earlier versions go through the
        // deprecated setBackgroundDrawable with the same drawable; the colour methods below follow
        // the same split.
        if (sdk < Build.VERSION_CODES.JELLY_BEAN) {
            for (int i = 0; i < mButtonsArray.size(); i++) {
                mButtonsArray.get(i).setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.answer_default_bg));
                mButtonsArray.get(i).clearAnimation();
            }
        } else {
            for (int i = 0; i < mButtonsArray.size(); i++) {
                mButtonsArray.get(i).setBackground(ContextCompat.getDrawable(this, R.drawable.answer_default_bg));
                mButtonsArray.get(i).clearAnimation();
            }
        }
    }

    /*
     *   To change Answer color to green when the answer is correct
     */
    @SuppressWarnings("deprecation")
    private void changeColorToGreen(int index) {
        // Used for the tapped answer on the correct path and for the real answer on the wrong
        // path.
        if (sdk < Build.VERSION_CODES.JELLY_BEAN) {
            mButtonsArray.get(index).setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.answer_green_bg));
        } else {
            mButtonsArray.get(index).setBackground(ContextCompat.getDrawable(this, R.drawable.answer_green_bg));
        }
    }

    /*
     *   To change Answer color to red when the answer is wrong
     */
    @SuppressWarnings("deprecation")
    private void changeColorToRed(int index) {
        // Marks only the tapped wrong answer; the correct one is painted green separately in
        // checkAnswer.
        if (sdk < Build.VERSION_CODES.JELLY_BEAN) {
            mButtonsArray.get(index).setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.answer_red_bg));
        } else {
            mButtonsArray.get(index).setBackground(ContextCompat.getDrawable(this, R.drawable.answer_red_bg));
        }
    }

    /*
     *   To change Answer color to silver/yellow when the answer is submitted
     *   and before displaying the question result.
     */
    @SuppressWarnings("deprecation")
    private void changeColorToYellow(int index) {
        // Shows the tapped answer as chosen during the 1-second pause before it turns green.
        if (sdk < Build.VERSION_CODES.JELLY_BEAN) {
            mButtonsArray.get(index).setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.answer_yellow_bg));
        } else {
            mButtonsArray.get(index).setBackground(ContextCompat.getDrawable(this, R.drawable.answer_yellow_bg));
        }
    }

    private void stopMusic() {
        // Stops a playing player; one that has already ended, such as a short clap, is released
        // and cleared too.
        if (mMediaPlayer != null) {
            // mMediaPlayer is nulled after release so each play method below can create a new
            // player and stopMusic can be called any number of times.
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    private void playClapMusic() {
        // Plays the clap once after a correct answer. stopMusic first releases the waiting music,
        // and nothing plays when MyHelper.isAppSoundOn returns false.
        stopMusic();
        if (MyHelper.isAppSoundOn(getApplicationContext())) {
            mMediaPlayer = MediaPlayer.create(this, R.raw.clap);
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.reset();
                    mp.release();
                    mMediaPlayer = null;
                }
            });
            mMediaPlayer.start();
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {

                }
            });
        }
    }

    private void playClapMusicRepeat() {
        // Same clap, but looping, for the win dialog; it plays until a win-dialog button calls
        // stopMusic.
        stopMusic();
        if (MyHelper.isAppSoundOn(getApplicationContext())) {
            mMediaPlayer = MediaPlayer.create(this, R.raw.clap);
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.reset();
                    mp.release();
                    mMediaPlayer = null;
                }
            });
            mMediaPlayer.start();
            mMediaPlayer.setLooping(true);
        }
    }

    private void playWaitingMusic() {
        // Looping background music while a question is open; the clap or the wrong sound replaces
        // it through stopMusic.
        stopMusic();
        if (MyHelper.isAppSoundOn(getApplicationContext())) {
            mMediaPlayer = MediaPlayer.create(this, R.raw.waiting);
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.reset();
                    mp.release();
                    mMediaPlayer = null;
                }
            });
            mMediaPlayer.start();
            mMediaPlayer.setLooping(true);
        }
    }

    private void playWrongAnswerMusic() {
        // Started for a wrong tap and for a time-out. The player loops, so the sound lasts until
        // the wrong-answer dialog's buttons stop it.
        stopMusic();
        if (MyHelper.isAppSoundOn(getApplicationContext())) {
            mMediaPlayer = MediaPlayer.create(this, R.raw.wrong);
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.reset();
                    mp.release();
                    mMediaPlayer = null;
                }
            });
            mMediaPlayer.start();
            mMediaPlayer.setLooping(true);
        }
    }

    /*
     *   A call friend dialog
     */
    class CallFriendDialog extends Dialog implements View.OnClickListener {

        private Activity activity;
        private TextView friendAnswer;

        /**
         * Inner, non-static dialog class, so it reads the activity's mAnswersArray directly; the
         * other dialog classes below work the same way.
         */
        private CallFriendDialog(Activity a) {
            super(a);
            this.activity = a;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // requestWindowFeature has to be called before setContentView, so the title is removed
            // first in every dialog here.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.call_friend_dialog);

            friendAnswer = findViewById(R.id.friendAnswer);
            for (int i = 0; i < mAnswersArray.size(); i++) {
                Answer answerObj = mAnswersArray.get(i);
                if (answerObj.correct == 1) {
                    // Shown 1-based: a correct answer on the third view (textview 2) is shown as
                    // 3.
                    int answerNumber = answerObj.textview + 1;
                    friendAnswer.setText(String.valueOf(answerNumber));
                }
            }

            Button btn_thanks = findViewById(R.id.btn_thanks);
            btn_thanks.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {
                // The thanks button only closes the dialog; the lifeline was already marked used
                // before the dialog opened.
                case R.id.btn_thanks:
                    dismiss();
                    break;
            }
        }
    }

    /*
     *   An Audience Opinion dialog
     */
    class AudienceOpinionDialog extends Dialog implements View.OnClickListener {

        private Activity activity;

        private AudienceOpinionDialog(Activity a) {
            super(a);
            this.activity = a;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.audience_opnion_dialog);

            // Chooses img1 to img4 by the position of the correct answer, so position 0 shows img1
            // and position 3 shows img4. The name is resolved at run time with getIdentifier and
            // the app's package name.
            ImageView img = findViewById(R.id.image);
            int resId = 0;
            ArrayList<String> drawablesArray = new ArrayList<>();
            drawablesArray.add("@drawable/img1");
            drawablesArray.add("@drawable/img2");
            drawablesArray.add("@drawable/img3");
            drawablesArray.add("@drawable/img4");
            for (int i = 0; i < mAnswersArray.size(); i++) {
                if (mAnswersArray.get(i).correct == 1) {
                    resId = getResources().getIdentifier(drawablesArray.get(i), null, getPackageName());
                    img.setImageDrawable(getResources().getDrawable(resId));
                }
            }

            Button btn_thanks = findViewById(R.id.btn_thanks);
            btn_thanks.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {
                case R.id.btn_thanks:
                    dismiss();
                    break;
            }
        }
    }

    /*
     *   A remove questions dialog
     */
    class RemoveQuestionsDialog extends Dialog implements View.OnClickListener {

        private Activity activity;

        /**
         * Only an acknowledgement; the two wrong answers were blanked before this dialog was
         * shown.
         */
        private RemoveQuestionsDialog(Activity a) {
            super(a);
            this.activity = a;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.remove_questions_dialog);

            Button btn_thanks = findViewById(R.id.btn_thanks);
            btn_thanks.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {
                case R.id.btn_thanks:
                    dismiss();
                    break;
            }
        }
    }
    /*
     *   A dialog that will be shown when the user finishes the game record
     *   with all the correct questions.
     */
    class WinGameDialog extends Dialog implements
            View.OnClickListener {

        private Activity activity;
        private Button exit;

        /**
         * Shown after the fifteenth correct answer, while the looping clap plays.
         */
        private WinGameDialog(Activity a) {
            super(a);
            this.activity = a;
        }


        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.win_game_dialog);

            exit = findViewById(R.id.btn_exit);
            Button share = findViewById(R.id.btn_share);
            Button rate = findViewById(R.id.btn_rate);

            exit.setOnClickListener(this);
            share.setOnClickListener(this);
            rate.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // activity is the game itself, so finish closes the whole game. Exit and share both
            // stop the music and finish; rate only stops the music and leaves the game open.
            switch (v.getId()) {
                case R.id.btn_exit:
                    stopMusic();
                    // The interstitial is shown only if loadInterstitial created it and it has
                    // finished loading; the game finishes right after either way.
                    if ((mInterstitial != null) && (mInterstitial.isLoaded())) {
                        mInterstitial.show();
                    }
                    activity.finish();
                    break;

                case R.id.btn_share:
                    // The shared text joins a fixed message, the app name and the link returned by
                    // MyHelper.getAppLink.
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("text/plain");
                    share.putExtra(Intent.EXTRA_TEXT, " لقد ربحيت مسابقة \n   " + getResources().getString(R.string.app_name) + " الإصدار الإحترافي \n" + MyHelper.getAppLink(getApplicationContext()));
                    startActivity(Intent.createChooser(share, "مشاركة بواسطة"));
                    stopMusic();
                    activity.finish();
                    break;

                case R.id.btn_rate:
                    stopMusic();
                    // Opens the same app link with ACTION_VIEW; the win dialog stays on screen
                    // afterwards.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MyHelper.getAppLink(getApplicationContext()))));
                    break;
            }
        }
    }

    class WrongAnswerDialog extends Dialog implements View.OnClickListener {

        private Activity activity;
        private Button yes, no;

        /**
         * Shown after a wrong tap or a time-out. One button offers a rewarded video to continue,
         * the other ends the game.
         */
        private WrongAnswerDialog(Activity a) {
            super(a);
            this.activity = a;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.wrong_answer_dialog);

            yes = findViewById(R.id.btn_yes);
            no = findViewById(R.id.btn_no);

            yes.setOnClickListener(this);
            no.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_yes:
                    stopMusic();
                    // The game resumes through playRewardedVideo, either at once when no video is
                    // loaded or from onRewarded. mIndex is unchanged, so play continues at the
                    // same prize step.
                    playRewardedVideo();
                    dismiss();
                    break;

                case R.id.btn_no:
                    // Declining stops the looping wrong sound and opens the end dialog with the
                    // prize reached.
                    stopMusic();
                    EndGameDialog dialog = new EndGameDialog(PlayActivity.this);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                    Window window = dialog.getWindow();
                    if (window != null) {
                        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    }
                    dismiss();
                    break;
            }
        }
    }

    class EndGameDialog extends Dialog implements View.OnClickListener {

        private Activity activity;
        private EndGameDialog(Activity a) {
            super(a);
            this.activity = a;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.end_game_dialog);

            TextView returnedBalance = findViewById(R.id.endGameBalance);
            // mIndex counts correct answers, so the last prize earned is row mIndex − 1. Example:
            // two correct answers give mIndex 2 and show row 1's text; with none the result is 0.
            int index = mIndex - 1;
            if (index >= 0) {
                returnedBalance.setText(mBalanceArray.get(index).getText());
            } else {
                returnedBalance.setText("0");
            }

            Button btn_exit = findViewById(R.id.btn_exit);
            btn_exit.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {
                case R.id.btn_exit:
                    // Same exit sequence as the win dialog: stop the music, show the interstitial
                    // if one is loaded, finish the game.
                    stopMusic();
                    if ((mInterstitial != null) && (mInterstitial.isLoaded())) {
                        mInterstitial.show();
                    }
                    activity.finish();
                    break;
            }
        }
    }

    private void backPressedDialog() {
        // Positive confirms leaving the game; negative closes only the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Add the buttons
        builder.setMessage("هل تريد الخروج من اللعبة ؟")
                .setPositiveButton( " نعم ", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        stopMusic();
                        // Interstitial Ad from AdMob
                        if ((mInterstitial != null) && (mInterstitial.isLoaded())) {
                            mInterstitial.show();
                        }
                        finish();
                    }
                })
                .setNegativeButton( " لا ", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
        // Create the AlertDialog
        final AlertDialog alert = builder.create();
        // AlertDialog buttons are reachable through getButton only once the dialog exists, so they
        // are recoloured in the show listener: the stay button green and the leave button red.
        alert.setOnShowListener(new DialogInterface.OnShowListener()
        {
            @Override
            public void onShow(DialogInterface arg0)
            {
                alert.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.green));
                alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.red));
            }
        });
        alert.show();
    }

    private void playRewardedVideo() {
        // When no video is loaded the player continues anyway with a new question at the same
        // step. A fresh load is requested in both cases so a video is ready next time.
        if (mVideoAd.isLoaded()) {
            mVideoAd.show();
        } else {
            Toast.makeText(PlayActivity.this,"شكراً.. واصل المسابقة الان", Toast.LENGTH_LONG).show();
            getNextQuestion();
        }
        loadRewardedVideoAd();
    }

    public void loadBannerAd() {
        // No banner is added when MyHelper returns an empty ad unit id; otherwise an adaptive-size
        // AdView is put into the frame and loaded.
        String bannerAdId = MyHelper.getBannerId(PlayActivity.this);
        if (!bannerAdId.equals("")) {
            FrameLayout layout = findViewById(R.id.playBannerFrame);
            AdView adView = new AdView(this);
            adView.setAdSize(MyHelper.getAdaptiveAdSize(this));
            adView.setAdUnitId(bannerAdId);
            layout.addView(adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
    }

    public void loadInterstitial() {
        // mInterstitial stays null when the id is empty, which is why each exit path checks it for
        // null before isLoaded.
        String interstitialAdId = MyHelper.getInterstitialId(PlayActivity.this);
        if (!interstitialAdId.equals("")) {
            mInterstitial = new InterstitialAd(this);
            mInterstitial.setAdUnitId(interstitialAdId);
            AdRequest interRequest = new AdRequest.Builder().build();
            mInterstitial.loadAd(interRequest);
        }
    }

    /* ------||   Starting Rewarded Video Ads   ||------ */
    /**
     * Called when the user should be rewarded for interacting with the ad.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) {
        Toast.makeText(PlayActivity.this,"شكراً.. واصل المسابقة الان", Toast.LENGTH_LONG).show();
        getNextQuestion();
    }

    /**
     * Called when the RewardedVideoAd has loaded a video.
     */
    @Override
    public void onRewardedVideoAdLoaded() { }

    /**
     * Called when the RewardedVideoAd opens and a user will leave the application.
     */
    @Override
    public void onRewardedVideoAdLeftApplication() { }
    /**
     * Called when the RewardedVideoAd stops the current activity it launched and takes the user
     * back to the application.
     */
    @Override
    public void onRewardedVideoAdClosed() { }

    /**
     * Called when the RewardedVideoAd opens.
     */
    @Override
    public void onRewardedVideoAdOpened() { }
    /**
     * Called when the RewardedVideoAd finishes playing.
     */
    @Override
    public void onRewardedVideoCompleted() { }
    /**
     * Called when the RewardedVideoAd starts playing.
     */
    @Override
    public void onRewardedVideoStarted() { }
    /**
     * Called when an ad fails to load.
     */
    @Override
    public void onRewardedVideoAdFailedToLoad(int i) { }

    /**
     * To initialize aka loads rewarded video
     */
    private void loadRewardedVideoAd() {
        // Fetches the rewarded video instance from MobileAds and points its callbacks at this
        // activity before loading. Called from onCreate and again after each playRewardedVideo, so
        // mVideoAd is set before any button can use it.
        mVideoAd = MobileAds.getRewardedVideoAdInstance(PlayActivity.this);
        mVideoAd.setRewardedVideoAdListener(PlayActivity.this);
        mVideoAd.loadAd(MyHelper.getRewardedId(PlayActivity.this), new AdRequest.Builder().build());
    }
    /* -------||   Ending Rewarded Video Ads   ||------- */
}

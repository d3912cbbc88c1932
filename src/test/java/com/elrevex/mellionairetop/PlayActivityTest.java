/*
 * Robolectric tests of the quiz screen. Each reaches PlayActivity through the menu's start button,
 * then plays it with simulated clicks while advancing the main looper's clock. The right answer is
 * found by looking the shown question's text up in the questions table, so the tests hold whatever
 * order the four answers are shuffled into. A right answer turns yellow, is marked green about a
 * second later, and about two seconds after that the next rung is lit; a wrong answer leads to a
 * dialog after about two seconds. waitSeconds with the padded SECOND steps through these phases,
 * openDialog reads the newest showing dialog, and private fields are read by reflection.
 */
package com.elrevex.mellionairetop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class PlayActivityTest {
    /**
     * A second and a little more: Robolectric's clock runs late by the frames that it advances on
     * its own while an animation runs.
     */
    private static final double SECOND = 1.1;
    /**
     * ANSWERS and BUTTONS share an index, so place i's text and its button sit at the same
     * position.
     */
    private static final int[] ANSWERS = {R.id.answerTextView1, R.id.answerTextView2, R.id.answerTextView3, R.id.answerTextView4};
    private static final int[] BUTTONS = {R.id.answerBtn1, R.id.answerBtn2, R.id.answerBtn3, R.id.answerBtn4};

    private Application app;
    /**
     * Set by buildGame and replaced on every openGame; all helpers read the latest game.
     */
    private PlayActivity game;

    @Before
    public void setUp() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        app = RuntimeEnvironment.getApplication();
    }

    /** Builds the game as a user opens it: from the launcher's menu, by its start button. */
    private ActivityController<PlayActivity> buildGame() {
        // A fresh menu each time; the game is built from the intent its start button fires, so it
        // receives whatever extras the menu adds.
        MainActivity menu = MainActivityTest.launch(app).get();
        menu.findViewById(R.id.startPlayBtn).performClick();
        Intent start = shadowOf(menu).getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), start.getComponent().getClassName());
        ActivityController<PlayActivity> controller = Robolectric.buildActivity(PlayActivity.class, start);
        // Taken before setup so helpers can use the game even while setup is still pending.
        game = controller.get();
        return controller;
    }

    private void openGame() {
        buildGame().setup();
    }

    private static void waitSeconds(double seconds) {
        // Runs every task posted up to the new time; fractions below a millisecond are dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
    }

    private static SQLiteDatabase db() {
        // A new helper on each call, opening the same database the activity writes to.
        return new AssetsDBHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
    }

    /** The shown question's row: its id, level and the text of its right answer. */
    private String[] shownQuestion() {
        String question = text(R.id.questionTextView);
        // Looks the question up by its text; the first matching row is used, and moveToFirst fails
        // if the text matches no row.
        try (Cursor row = db().rawQuery("SELECT * FROM questions WHERE question=?", new String[]{question})) {
            assertTrue(row.moveToFirst());
            String right = null;
            for (int i = 1; i <= 4; i++) {
                // Scans the correct1..correct4 flags; if several are set the last wins, and with
                // none the right text stays null.
                if (row.getInt(row.getColumnIndexOrThrow("correct" + i)) == 1) {
                    right = row.getString(row.getColumnIndexOrThrow("answer" + i));
                }
            }
            // Reads id and level by column position 0 and 1, so the table must keep that column
            // order.
            return new String[]{row.getString(0), row.getString(1), right};
        }
    }

    private String text(int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    /** The place (0-3) of the shown question's right answer. */
    private int rightPlace() {
        String right = shownQuestion()[2];
        for (int i = 0; i < 4; i++) {
            if (text(ANSWERS[i]).equals(right)) {
                return i;
            }
        }
        // Reached when the right answer's text is not shown in any place.
        throw new AssertionError("right answer not shown");
    }

    private int wrongPlace() {
        // The next place round the ring, for example right place 3 gives wrong place 0.
        return (rightPlace() + 1) % 4;
    }

    private static int background(View view) {
        // Compares backgrounds by the drawable resource they were created from.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    private MediaPlayer player() throws Exception {
        // Reads the private sound player by field name; renaming the field breaks these tests.
        Field field = PlayActivity.class.getDeclaredField("mMediaPlayer");
        field.setAccessible(true);
        return (MediaPlayer) field.get(game);
    }

    private static Dialog openDialog() {
        // Idling first lets a posted show() run; null means no dialog yet or the latest one was
        // dismissed.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private void answerRight() {
        game.findViewById(BUTTONS[rightPlace()]).performClick();
        // Three padded seconds cover yellow, green and the move to the next question.
        waitSeconds(3 * SECOND);
    }

    private void answerWrong() {
        game.findViewById(BUTTONS[wrongPlace()]).performClick();
        // Two padded seconds cover the wait before the wrong-answer dialog.
        waitSeconds(2 * SECOND);
    }

    private static int playedCount() {
        // Counts every row, duplicates included, unlike getPlayedQCount.
        try (Cursor count = db().rawQuery("SELECT COUNT(*) FROM playedq", null)) {
            count.moveToFirst();
            return count.getInt(0);
        }
    }

    @Test
    public void gameOpensWithALevelOneQuestionItsAnswersTheCountdownAndTheWaitingSound() throws Exception {
        ActivityController<PlayActivity> controller = buildGame();
        // Uptime before setup measures how far setup's animations move the clock.
        long opened = SystemClock.uptimeMillis();
        controller.setup();
        // The countdown starts at 30 and loses one a second; Robolectric's clock has run on with
        // the opening animations.
        int seconds = (int) ((SystemClock.uptimeMillis() - opened) / 1000);
        // For example, if setup advanced 1400 ms, seconds is 1 and the clock must read "29".
        assertEquals(String.valueOf(30 - seconds), text(R.id.timeTextView));
        String[] question = shownQuestion();
        assertEquals("1", question[1]);
        List<String> shown = new ArrayList<>();
        for (int id : ANSWERS) {
            shown.add(text(id));
        }
        // Compared as sets both ways, since the answers are shown in shuffled order.
        try (Cursor row = db().rawQuery("SELECT answer1, answer2, answer3, answer4 FROM questions WHERE id=?", new String[]{question[0]})) {
            row.moveToFirst();
            List<String> stored = Arrays.asList(row.getString(0), row.getString(1), row.getString(2), row.getString(3));
            assertTrue(shown.containsAll(stored) && stored.containsAll(shown));
        }
        int count = Integer.parseInt(text(R.id.timeTextView));
        // Five seconds give five ticks, so the count drops by exactly 5.
        waitSeconds(5);
        assertEquals(String.valueOf(count - 5), text(R.id.timeTextView));
        assertTrue(player().isPlaying());
        // The waiting sound loops until an answer is chosen.
        assertTrue(player().isLooping());
    }

    @Test
    public void fifteenRightAnswersClimbTheLevelsWithoutRepeatsToTheWinDialog() throws Exception {
        openGame();
        Set<String> asked = new HashSet<>();
        // Rungs 1-6 ask level 1, 7-11 level 2 and 12-15 level 3; the asset's 8, 6 and 5 questions
        // are enough to avoid repeats.
        for (int rung = 1; rung <= 15; rung++) {
            String[] question = shownQuestion();
            assertEquals(rung <= 6 ? "1" : rung <= 11 ? "2" : "3", question[1]);
            // add returns false on a repeated id, failing the test.
            assertTrue(asked.add(question[0]));
            View chosen = game.findViewById(BUTTONS[rightPlace()]);
            chosen.performClick();
            assertEquals(R.drawable.answer_yellow_bg, background(chosen));
            waitSeconds(SECOND);
            assertEquals(R.drawable.answer_green_bg, background(chosen));
            assertTrue(player().isPlaying());
            waitSeconds(2 * SECOND);
            // Rung indicators are views named balance1 to balance15; the current one must be
            // accented and the one before restored.
            int balance = game.getResources().getIdentifier("balance" + rung, "id", game.getPackageName());
            assertEquals(R.drawable.balance_accent_bg, background(game.findViewById(balance)));
            if (rung > 1) {
                int previous = game.getResources().getIdentifier("balance" + (rung - 1), "id", game.getPackageName());
                assertEquals(R.drawable.balance_default_bg, background(game.findViewById(previous)));
            }
        }
        // After the fifteenth right answer the win dialog is shown.
        Dialog win = openDialog();
        assertTrue(win.findViewById(R.id.btn_rate).isShown());

        // Rate opens the app link but keeps the game running.
        win.findViewById(R.id.btn_rate).performClick();
        MainActivityTest.assertViews(game, R.string.app_link);
        assertFalse(game.isFinishing());

        win.findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(app.getString(R.string.app_link)));
        // Sharing from the win dialog finishes the game.
        assertTrue(game.isFinishing());
    }

    @Test
    public void winDialogExitClosesTheGame() {
        openGame();
        for (int rung = 1; rung <= 15; rung++) {
            answerRight();
        }
        openDialog().findViewById(R.id.btn_exit).performClick();
        assertTrue(game.isFinishing());
    }

    @Test
    public void wrongAnswerShowsRedAndTheRightOneGreenThenTheDialog() {
        openGame();
        int right = rightPlace();
        int wrong = wrongPlace();
        game.findViewById(BUTTONS[wrong]).performClick();
        // Right after the click the wrong choice is red and the right one green.
        assertEquals(R.drawable.answer_red_bg, background(game.findViewById(BUTTONS[wrong])));
        assertEquals(R.drawable.answer_green_bg, background(game.findViewById(BUTTONS[right])));
        // No dialog before the delay runs out.
        assertNull(openDialog());
        waitSeconds(2 * SECOND);
        assertTrue(openDialog().findViewById(R.id.btn_yes).isShown());
    }

    @Test
    public void timeOutOpensTheWrongAnswerDialogAfterThirtyTicks() {
        openGame();
        // Waits until half a second before zero, for example from "29" it waits 28.5 s, leaving
        // "1".
        waitSeconds(Integer.parseInt(text(R.id.timeTextView)) - 0.5);
        assertEquals("1", text(R.id.timeTextView));
        assertNull(openDialog());
        // One more second passes zero and opens the wrong-answer dialog.
        waitSeconds(1);
        assertTrue(openDialog().findViewById(R.id.btn_no).isShown());

        // A busy main thread skips a tick; the time still runs out with the dialog.
        ShadowDialog.reset();
        openGame();
        // Moving the clock 2 s without running tasks simulates a blocked thread: the pending tick
        // sees more than one interval gone, yet the dialog must still appear within 30 s.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        waitSeconds(30);
        assertTrue(openDialog().findViewById(R.id.btn_no).isShown());
    }

    @Test
    public void yesAfterAWrongAnswerGivesANewQuestionOnTheSameRung() {
        openGame();
        answerRight();
        // The id of the rung-2 question about to be missed.
        String missed = shownQuestion()[0];
        answerWrong();
        Dialog dialog = openDialog();
        dialog.findViewById(R.id.btn_yes).performClick();
        // Yes dismisses the dialog and draws a different question.
        assertFalse(dialog.isShowing());
        assertNotEquals(missed, shownQuestion()[0]);
        // Rung 2 stays unlit until it is answered right.
        assertEquals(R.drawable.balance_default_bg, background(game.findViewById(R.id.balance2)));

        answerRight();
        assertEquals(R.drawable.balance_accent_bg, background(game.findViewById(R.id.balance2)));
    }

    @Test
    public void noAfterAWrongAnswerEndsWithTheLastRungsAmount() throws Exception {
        openGame();
        answerWrong();
        openDialog().findViewById(R.id.btn_no).performClick();
        Dialog end = openDialog();
        // Missing the first rung ends with "0".
        assertEquals("0", ((TextView) end.findViewById(R.id.endGameBalance)).getText().toString());

        openGame();
        answerRight();
        answerRight();
        answerWrong();
        openDialog().findViewById(R.id.btn_no).performClick();
        end = openDialog();
        // After two right answers the end amount equals balance2's label.
        assertEquals(text(R.id.balance2), ((TextView) end.findViewById(R.id.endGameBalance)).getText().toString());
        Field interstitial = PlayActivity.class.getDeclaredField("mInterstitial");
        interstitial.setAccessible(true);
        // Reads the private interstitial by field name; it must be loaded by the time the end
        // dialog shows.
        com.google.android.gms.ads.InterstitialAd ad = (com.google.android.gms.ads.InterstitialAd) interstitial.get(game);
        assertTrue(ad.isLoaded());
        end.findViewById(R.id.btn_exit).performClick();
        // Exiting must leave the interstitial no longer loaded and finish the game.
        assertFalse(ad.isLoaded());
        assertTrue(game.isFinishing());
    }

    @Test
    public void removeTwoBlanksTwoWrongAnswersOnce() {
        openGame();
        int right = rightPlace();
        String rightText = text(ANSWERS[right]);
        // Removes two wrong answers, keeps the right one, crosses out the aid and opens a dialog.
        game.findViewById(R.id.removeTowQuestionBtn).performClick();
        int blank = 0;
        for (int id : ANSWERS) {
            blank += text(id).isEmpty() ? 1 : 0;
        }
        assertEquals(2, blank);
        assertEquals(rightText, text(ANSWERS[right]));
        assertEquals(View.VISIBLE, game.findViewById(R.id.twoQuestionsCross).getVisibility());
        Dialog dialog = openDialog();
        dialog.findViewById(R.id.btn_thanks).performClick();
        assertFalse(dialog.isShowing());

        answerRight();
        // A second use changes no answer and opens no dialog.
        game.findViewById(R.id.removeTowQuestionBtn).performClick();
        for (int id : ANSWERS) {
            assertFalse(text(id).isEmpty());
        }
        assertNull(openDialog());
    }

    @Test
    public void callAFriendNamesTheRightAnswersNumberOnce() {
        openGame();
        game.findViewById(R.id.callFriendBtn).performClick();
        Dialog dialog = openDialog();
        // The friend's answer is the 1-based place of the right answer.
        assertEquals(String.valueOf(rightPlace() + 1), ((TextView) dialog.findViewById(R.id.friendAnswer)).getText().toString());
        assertEquals(View.VISIBLE, game.findViewById(R.id.friendCross).getVisibility());
        dialog.findViewById(R.id.btn_thanks).performClick();

        game.findViewById(R.id.callFriendBtn).performClick();
        assertNull(openDialog());
    }

    @Test
    public void audienceShowsTheImageOfTheRightAnswersPlaceOnce() {
        openGame();
        game.findViewById(R.id.audienceOpinionBtn).performClick();
        Dialog dialog = openDialog();
        // Audience images are named img1 to img4, matched to the right answer's 1-based place.
        int image = game.getResources().getIdentifier("img" + (rightPlace() + 1), "drawable", game.getPackageName());
        assertEquals(image, shadowOf(((ImageView) dialog.findViewById(R.id.image)).getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, game.findViewById(R.id.audienceCross).getVisibility());
        dialog.findViewById(R.id.btn_thanks).performClick();

        game.findViewById(R.id.audienceOpinionBtn).performClick();
        assertNull(openDialog());
    }

    private void pressBackAndAnswer(int button) {
        // Both down and up are sent, as a real key press would.
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AlertDialog confirm = (AlertDialog) openDialog();
        confirm.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Only the positive button finishes the game.
        assertEquals(button == DialogInterface.BUTTON_POSITIVE, game.isFinishing());
    }

    @Test
    public void backKeyAsksFirstThenNoStaysAndYesCloses() {
        ActivityController<PlayActivity> controller = buildGame().setup();
        pressBackAndAnswer(DialogInterface.BUTTON_NEGATIVE);
        pressBackAndAnswer(DialogInterface.BUTTON_POSITIVE);
        // Neither the running countdown nor an answer's pending result opens a dialog on the
        // closed game.
        controller.pause().stop().destroy();
        // 31 s runs past the whole countdown; no dialog may open on the destroyed game.
        waitSeconds(31);
        assertNull(openDialog());

        controller = buildGame().setup();
        // A wrong answer leaves its delayed result pending while the game is closed.
        game.findViewById(BUTTONS[wrongPlace()]).performClick();
        pressBackAndAnswer(DialogInterface.BUTTON_POSITIVE);
        controller.pause().stop().destroy();
        waitSeconds(2 * SECOND);
        assertNull(openDialog());
    }

    @Test
    public void aUsedUpLevelIsPlayedAgainAndHistoryIsClearedEveryFiveDays() {
        SQLiteDatabase db = db();
        // Marks all 8 level-1 questions as played, using the level up.
        for (int id = 1; id <= 8; id++) {
            ContentValues played = new ContentValues();
            played.put("id", id);
            played.put("level", 1);
            db.insert("playedq", null, played);
        }
        openGame();
        assertEquals("1", shownQuestion()[1]);
        // The used-up level's history is cleared and only the new question is recorded, so one row
        // remains.
        assertEquals(1, playedCount());

        // 432000 s is five days back, so opening the game clears all history and stores the
        // current time as the new delete time.
        MyHelper.updateDeleteQTime(app, System.currentTimeMillis() / 1000 - 432000);
        openGame();
        assertEquals(0, playedCount());
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 - MyHelper.getDeleteQTime(app)) <= 1);
    }
}

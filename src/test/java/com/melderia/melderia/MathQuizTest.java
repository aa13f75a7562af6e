/*
 * Robolectric tests of Math_Quiz: answers are typed into textinput and submitted with allsubmitid,
 * and a right answer is number1 + number2, worth that many points. One test covers an empty
 * answer, a wrong answer and the win dialog's double button. The other covers the bonus after
 * fifteen rounds and the wait dialog shown when the quiz is reopened.
 */
package com.melderia.melderia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MathQuizTest extends ScreenTest {

    Math_Quiz open() throws InterruptedException {
        Math_Quiz quiz = Robolectric.buildActivity(Math_Quiz.class).setup().get();
        settle();
        return quiz;
    }

    /**
     * A negative value leaves the field empty, which the first test uses to trigger the
     * missing-input error.
     */
    static void answer(Math_Quiz quiz, int value) {
        quiz.textinput.setText(value < 0 ? "" : String.valueOf(value));
        quiz.allsubmitid.performClick();
    }

    @Test
    public void rightAnswerWinsItsPointsAfterTheDouble() throws Exception {
        Math_Quiz quiz = open();
        int sum = quiz.number1 + quiz.number2;
        answer(quiz, -1);
        assertEquals(" Entry your Result ", quiz.textinput.getError().toString());
        answer(quiz, sum + 1);
        assertEquals("Please try again !", ShadowToast.getTextOfLatestToast());

        answer(quiz, sum);
        Dialog win = ShadowDialog.getLatestDialog();
        assertEquals(" Congratulation \n you win " + sum + " Point", text(win, R.id.wincointext));
        win.findViewById(R.id.doubleid).performClick();
        // pass(30) lets time run before the reward is checked: with number1 3 and number2 4, the
        // toast shows +7, the counter reads 1/15 and, after settle, points are 1507.
        pass(30);
        assertEquals("You Got +" + sum + " Poin", ShadowToast.getTextOfLatestToast());
        assertEquals("1/15", quiz.quizno.getText().toString());
        settle();
        assertEquals(String.valueOf(1500 + sum), points());
    }

    @Test
    public void fifteenRoundsGiveTheBonusThenTheWaitCloses() throws Exception {
        // With 15 rounds already stored, the next right answer shows the bonus button in place of
        // submit.
        session.addQuizCount(15);
        Math_Quiz quiz = open();
        answer(quiz, quiz.number1 + quiz.number2);
        assertEquals(View.VISIBLE, quiz.bonusbutton.getVisibility());
        assertEquals(View.GONE, quiz.allsubmitid.getVisibility());

        quiz.bonusbutton.performClick();
        Dialog bonus = ShadowDialog.getLatestDialog();
        assertEquals("Location :USA", text(bonus, R.id.location));
        bonus.findViewById(R.id.getbonus).performClick();
        // Claiming the bonus resets quiz_count to 0 at once; after the wait and backend reply, the
        // points rise by 0.03 to 1500.03.
        assertEquals(0, session.getQuizCount());
        settle();
        pass(40);
        settle();
        assertEquals("1500.03", points());

        Math_Quiz again = open();
        Dialog waiter = ShadowDialog.getLatestDialog();
        // Reopening right away shows the waiter dialog with about an hour left; the pattern
        // accepts 1:00:00 or any 0:59:ss to allow for elapsed time.
        assertTrue(text(waiter, R.id.timer).matches("(0:59:\\d\\d|1:00:00) Left"));
        // The close button must finish the activity as well as dismiss the dialog.
        waiter.findViewById(R.id.closid).performClick();
        assertTrue(again.isFinishing());
    }

}

/*
 * Builds ten questions and starts the quiz screen with them as the "Test" extra. It then clicks
 * answers in turn while checking that each question and its first answer are shown before the
 * click. After the tenth click the screen must start Result with the summed points as "SCORE" and
 * finish itself.
 */
package app.meltevex.doeshelikeme.app;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import app.meltevex.doeshelikeme.app.model.Question;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    /**
     * Written in full because Test here names the quiz screen under test.
     */
    @org.junit.Test
    public void tenAnswersHandTheirPointsToResult() {
        List<Question> questions = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            Question question = new Question();
            question.setQuestion("Question " + i);
            // Only answer1 changes from question to question, so checking btnAnswer1 shows that
            // the buttons refresh together with the question.
            question.setAnswer1("Yes " + i);
            question.setAnswer2("Maybe");
            question.setAnswer3("Hardly");
            question.setAnswer4("No");
            questions.add(question);
        }
        // The model is written in full because the screen already has the simple name Test.
        app.meltevex.doeshelikeme.app.model.Test quiz = new app.meltevex.doeshelikeme.app.model.Test();
        quiz.setItems(questions);
        Test activity = Robolectric.buildActivity(Test.class,
                new Intent(RuntimeEnvironment.getApplication(), Test.class).putExtra("Test", quiz)).setup().get();
        TextView shown = activity.findViewById(R.id.tvQuestion);
        int[] answers = {R.id.btnAnswer1, R.id.btnAnswer2, R.id.btnAnswer3, R.id.btnAnswer4};
        for (int i = 0; i < 10; i++) {
            assertEquals("Question " + i, shown.getText().toString());
            assertEquals("Yes " + i, ((Button) activity.findViewById(R.id.btnAnswer1)).getText().toString());
            // i % 4 picks buttons 1, 2, 3, 4, 1, ..., worth 4, 3, 2, 1 points in turn, and the
            // checks at the top of the next round prove that the click moved on one question.
            activity.findViewById(answers[i % 4]).performClick();
        }
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(Result.class.getName(), result.getComponent().getClassName());
        // 4 + 3 + 2 + 1 + 4 + 3 + 2 + 1 + 4 + 3
        assertEquals(27, result.getIntExtra("SCORE", 0));
        // The quiz closes itself once Result starts, so going back from Result does not reopen a
        // finished quiz.
        assertTrue(activity.isFinishing());
    }
}

/*
 * Serializable bean for one question and its four answer texts. A stored document maps onto its
 * getter and setter pairs, and Serializable lets it travel inside a Test intent extra. Every field
 * is null until set.
 */
package app.meltevex.doeshelikeme.app.model;

import java.io.Serializable;

/**
 * One question of a test with its four answers, worth 4, 3, 2 and 1 points in that order.
 */
public class Question implements Serializable {
    private String question;
    /**
     * Shown on the first answer button, as QuizTest checks for each question in turn.
     */
    private String answer1;
    private String answer2;
    private String answer3;
    private String answer4;

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer1() {
        return answer1;
    }

    public void setAnswer1(String answer1) {
        this.answer1 = answer1;
    }

    public String getAnswer2() {
        return answer2;
    }

    public void setAnswer2(String answer2) {
        this.answer2 = answer2;
    }

    public String getAnswer3() {
        return answer3;
    }

    public void setAnswer3(String answer3) {
        this.answer3 = answer3;
    }

    public String getAnswer4() {
        return answer4;
    }

    public void setAnswer4(String answer4) {
        this.answer4 = answer4;
    }
}

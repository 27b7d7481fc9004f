/*
 * Serializable bean that a stored document maps onto by its properties, and that travels to the
 * quiz screen as the "Test" intent extra. items holds the questions in the order the quiz asks
 * them, as QuizTest shows, and every field is null until set.
 */
package app.meltevex.doeshelikeme.app.model;

import java.io.Serializable;
import java.util.List;

/**
 * A test of the Firestore "Tests" collection: a title, a card image and its questions.
 */
public class Test implements Serializable {
    private String title;
    private String image;
    private List<Question> items;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public List<Question> getItems() {
        return items;
    }

    public void setItems(List<Question> items) {
        this.items = items;
    }
}

/*
 * Serializable bean for one article page, carried inside its Tip's items; TipDetail shows the
 * title and text of the current page, and the tests leave image null.
 */
package app.meltevex.doeshelikeme.app.model;

import java.io.Serializable;

/**
 * One page of an article: a title, an image and its text.
 */
public class TipItem implements Serializable {
    private String title;
    private String image;
    private String text;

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

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}

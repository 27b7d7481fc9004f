/*
 * Serializable bean that a stored document maps onto and that travels to TipDetail as the "Tip"
 * intent extra. items keeps page order, so index 0 is the first page shown, and every field is
 * null until set.
 */
package app.meltevex.doeshelikeme.app.model;

import java.io.Serializable;
import java.util.List;

/**
 * An article of the Firestore "Tips" collection: a title, a card image and the items it is paged through.
 */
public class Tip implements Serializable {
    private String title;
    private String image;
    private List<TipItem> items;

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

    public List<TipItem> getItems() {
        return items;
    }

    public void setItems(List<TipItem> items) {
        this.items = items;
    }
}

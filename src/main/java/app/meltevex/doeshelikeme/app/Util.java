/*
 * Holds the store link and reads the display size; getDefaultDisplay fills a new Point on every
 * call, so a caller may keep or change the result freely.
 */
package app.meltevex.doeshelikeme.app;

import android.app.Activity;
import android.graphics.Point;

/**
 * Helpers shared by the screens.
 */
public class Util {
    /**
     * The app's own store page, which Result's "Rate Us" opens.
     */
    public static final String appUrl = "https://play.google.com/store/apps/details?id=app.meltevex.doeshelikeme.app";

    /**
     * The size of the activity's display in pixels; x is the width the lists and articles size their images by.
     */
    public static Point getDefaultDisplay(Activity activity) {
        Point point = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(point);
        return point;
    }
}

// Stand-in for the ad SDK's class if_, written from ad's calls.
package com.my.target;

import android.graphics.Rect;
import android.view.View;

public class if_ {

    /** The share (0 to 1) of the view that is visible on screen. */
    public static double j(View view) {
        double area = (double) view.getWidth() * view.getHeight();
        Rect rect = new Rect();
        if (area <= 0 || !view.getGlobalVisibleRect(rect)) {
            return 0.0;
        }
        return (double) rect.width() * rect.height() / area;
    }
}

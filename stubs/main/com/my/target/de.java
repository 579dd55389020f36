// Stand-in for the ad SDK's class de, written from ad's calls.
package com.my.target;

/** An ad item. */
public abstract class de {

    /** Sets the point at which the item began; items that track it override this. */
    public void h(float point) {
    }
}

// Stand-in for the ad SDK's class cg, written from ad's calls.
package com.my.target;

/** A progress stat: sent once progress stays in range, visible enough, for its duration. */
public class cg extends dh {

    private final int startPoint;
    private final int endPoint;
    private final float visibleShare;
    private final float duration;
    // Progress at which it began; negative = not begun.
    private float beganAt = -1.0F;

    /** An end point of 0 means no end. */
    public cg(int startPoint, int endPoint, float visibleShare, float duration) {
        this.startPoint = startPoint;
        this.endPoint = endPoint;
        this.visibleShare = visibleShare;
        this.duration = duration;
    }

    public int by() {
        return startPoint;
    }

    public int bz() {
        return endPoint;
    }

    /** The share of the view that must be visible. */
    public float cy() {
        return visibleShare;
    }

    public float co() {
        return beganAt;
    }

    public float getDuration() {
        return duration;
    }

    @Override
    public void h(float point) {
        beganAt = point;
    }
}

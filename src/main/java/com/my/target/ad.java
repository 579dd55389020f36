/*
 * Takes the items from a section, keeps only those of type cg, and feeds them position updates
 * from c. When a new value moves backwards, or moves forwards faster than wall-clock time allows,
 * every item first gets h(-1.0F). Each item then gets h(-1.0F) or h(percent), or is completed,
 * depending on its range, its cy() against a value read from the attached view, and how long it
 * has been past co(). Completed items are taken out of the list and passed to ib.a with the view's
 * context, so each is handed over at most once.
 */
package com.my.target;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public class ad {

    private long lastUpdateMillis;

    @Nullable
    private WeakReference<View> viewWeakReference;

    /**
     * Starts at -1 so the first value, including 0, is never skipped as a repeat.
     */
    private float lastPercent = -1.0F;

    @NonNull
    private final ArrayList<cg> stats = new ArrayList<>();

    @NonNull
    public static ad b(@NonNull di section) {
        return new ad(section);
    }

    private ad(@NonNull di section) {
        for (de adItem : section.cu()) {
            if (adItem instanceof cg) {
                stats.add((cg) adItem);
            }
        }
    }

    public void setView(@Nullable View view) {
        if (view == null && viewWeakReference != null) {
            viewWeakReference.clear();
        } else {
            viewWeakReference = new WeakReference<>(view);
        }
    }

    public void c(int percent) {
        float currentPercent = percent;
        // A repeated value does nothing and does not refresh lastUpdateMillis.
        if (currentPercent == lastPercent) return;

        if (!canUpdate(percent)) {
            rewind();
        }

        Context context = null;
        double timeoutDuration = 0.0;
        if (viewWeakReference != null) {
            View view = viewWeakReference.get();
            if (view != null) {
                timeoutDuration = if_.j(view);
                context = view.getContext();
            }
        }

        dispatch(timeoutDuration, percent, context);
        lastPercent = currentPercent;
        lastUpdateMillis = System.currentTimeMillis();
    }

    private void rewind() {
        for (cg stat : stats) {
            stat.h(-1.0F);
        }
    }

    // Rejects going backwards, or advancing noticeably faster than real time since the last update
    private boolean canUpdate(int percent) {
        if (percent < lastPercent) return false;

        // One unit of percent counts as 1000 ms. For example, going from 10 to 15 needs 5000 ms.
        // If only 3000 ms have passed, 5000 - 3000 = 2000 > 1000 and the update is refused. Before
        // the first update (time 0) any forward move passes.
        if (lastUpdateMillis > 0) {
            long delta = (long) (percent - lastPercent);
            long percentMillis = delta * 1000;
            long timeAfterLastUpdate = System.currentTimeMillis() - lastUpdateMillis;
            return (percentMillis - timeAfterLastUpdate) <= 1000;
        }
        return true;
    }

    private void dispatch(double timeoutDuration, int percent, @Nullable Context context) {
        if (stats.isEmpty()) return;

        // Without a live view there is no context, so every item gets h(-1.0F) and nothing can
        // complete.
        if (context == null) {
            for (de adItem : stats) {
                adItem.h(-1.0F);
            }
            return;
        }

        processStats(timeoutDuration, percent, context);
    }

    private void processStats(double timeoutDuration, int percent, @NonNull Context context) {
        ArrayList<dh> completedStats = new ArrayList<>();

        Iterator<cg> iterator = stats.iterator();
        while (iterator.hasNext()) {
            cg adItem = iterator.next();

            int startPoint = adItem.by();
            int endPoint = adItem.bz();
            // An end point of 0 means no upper bound. Start 10 with end 0 matches every percent
            // from 10 up.
            boolean inRange = startPoint <= percent &&
                    (endPoint == 0 || endPoint >= percent);

            if (inRange) {
                if (adItem.cy() > timeoutDuration) {
                    adItem.h(-1.0F);
                } else if (adItem.co() >= 0.0F && percent > adItem.co()) {
                    float deltaTime = percent - adItem.co();

                    if (deltaTime >= adItem.getDuration()) {
                        completedStats.add(adItem);
                        iterator.remove();
                    }
                } else {
                    adItem.h(percent);
                }
            } else {
                adItem.h(-1.0F);
            }
        }

        if (!completedStats.isEmpty()) {
            // Called only when at least one item finished in this pass.
            ib.a(completedStats, context);
        }
    }
}

/*
 * Robolectric tests that feed progress values through c on an ad built from cg objects, with a
 * laid-out View attached through setView, and then check what ib.SENT holds and what co returns.
 * setUp clears ib.SENT, builds an Activity and lays out a 100 by 100 view before each test. Each
 * test steps progress one unit at a time where it wants normal progress, and then checks three
 * cases: a step back, a jump ahead, and a null view.
 */
package com.my.target;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdTest {

    private View view;

    @Before
    public void setUp() {
        // Cleared before each test so that entries left by an earlier test don't upset the exact
        // list comparisons below.
        ib.SENT.clear();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new View(activity);
        activity.setContentView(view, new ViewGroup.LayoutParams(100, 100));
        shadowOf(Looper.getMainLooper()).idle(); // lays the view out
    }

    @Test
    public void sendsEachFinishedStatOnce() { // steps of 1 percent are always accepted
        // Checks a precondition on the laid-out view first, so a setup failure shows here and not
        // as a wrong list later.
        assertTrue(if_.j(view) > 0);
        cg first = new cg(0, 0, 0.5F, 2);
        cg second = new cg(5, 0, 0.5F, 2);
        ad tracker = ad.b(new di(first, second));
        tracker.setView(view);
        // Progress 0, 1 and 2 must leave only first in the list. second, built with 5 as its first
        // argument, must not be there yet.
        for (int percent = 0; percent <= 2; percent++) tracker.c(percent);
        assertEquals(Collections.singletonList(first), ib.SENT);
        // Continuing without a gap up to 10 must add second after first and must not add first
        // again, which the exact list equality checks.
        for (int percent = 3; percent <= 10; percent++) tracker.c(percent);
        assertEquals(Arrays.asList(first, second), ib.SENT);
    }

    @Test
    public void goingBackRestartsStats() {
        cg stat = new cg(0, 0, 0.5F, 3);
        ad tracker = ad.b(new di(stat));
        tracker.setView(view);
        for (int percent = 0; percent <= 2; percent++) tracker.c(percent);
        tracker.c(1); // rewound, then begins again at 1
        assertEquals(1F, stat.co(), 0F);
        tracker.c(2);
        tracker.c(3); // would have completed here, having begun at 0
        assertTrue(ib.SENT.isEmpty());
        // Progress 4 is three units after the restart at 1, and only now must the stat be in the
        // list, exactly once.
        tracker.c(4);
        assertEquals(Collections.singletonList(stat), ib.SENT);
    }

    @Test
    public void jumpingAheadRestartsStats() {
        cg stat = new cg(0, 0, 0.5F, 3);
        ad tracker = ad.b(new di(stat));
        tracker.setView(view);
        for (int percent = 0; percent <= 1; percent++) tracker.c(percent);
        tracker.c(10); // 9 s of progress in no time: rewound, begins again at 10
        assertEquals(10F, stat.co(), 0F);
        // Nothing may be sent after the jump, even though the steps from 0 to 1 came before it.
        assertTrue(ib.SENT.isEmpty());
    }

    @Test
    public void withoutViewResetsAndSendsNothing() {
        cg inRange = new cg(0, 0, 0.5F, 1);
        cg later = new cg(3, 0, 0.5F, 1);
        ad tracker = ad.b(new di(inRange, later));
        tracker.setView(view);
        tracker.c(0);
        assertEquals(0F, inRange.co(), 0F); // began
        // The view is dropped partway through, and the later calls must leave both stats with a
        // negative co.
        tracker.setView(null);
        for (int percent = 1; percent <= 5; percent++) tracker.c(percent);
        assertTrue(inRange.co() < 0 && later.co() < 0);
        // A second tracker that never gets a view is checked the same way, and ib.SENT must stay
        // empty across both.
        cg never = new cg(0, 0, 0.5F, 1);
        ad noView = ad.b(new di(never));
        for (int percent = 0; percent <= 3; percent++) noView.c(percent);
        assertTrue(never.co() < 0);
        assertTrue(ib.SENT.isEmpty());
    }
}

// Stand-in for the ad SDK's class di, written from ad's calls.
package com.my.target;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A section holding ad items. */
public class di {

    private final List<de> items = new ArrayList<>();

    public di(de... items) {
        this.items.addAll(Arrays.asList(items));
    }

    public List<de> cu() {
        return items;
    }
}

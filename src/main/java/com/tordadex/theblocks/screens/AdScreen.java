/*
 * A screen that, on its first update only, turns off continuous rendering and asks the activity
 * handler for an ad call, choosing showIntersitial when gameOver is true and showOnLoaded
 * otherwise.
 */
package com.tordadex.theblocks.screens;

import com.badlogic.gdx.Gdx;
import com.tordadex.theblocks.Main;

public class AdScreen extends Screen {

    // MAIN VARIABLES
    public boolean adShowed;
    public boolean gameOver;

    /**
     * This screen is used to show the ads when it's needed.
     */
    public AdScreen(Main main, boolean gameOver) {
        super(main);
        this.gameOver = gameOver;
        adShowed = false;
    }

    @Override
    public void update(float delta) {

        // The flag makes the request happen once; without it every frame would repeat the call.
        if (!adShowed) {

            adShowed = true;

            Gdx.graphics.setContinuousRendering(false);

            if (gameOver)
                main.activityHandler.showIntersitial();
            else
                main.activityHandler.showOnLoaded();
        }
    }

    @Override
    public void dispose() {
        super.dispose();
    }
}

/*
 * A full-screen table aligned top-right that creates the pause, game-over and remove-ads popups
 * for a Game. It parks each popup one viewport height below the visible area and adds itself and
 * them to the game's stage, where later additions draw on top.
 */
package com.tordadex.theblocks.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.tordadex.theblocks.global.Assets;
import com.tordadex.theblocks.global.Config;
import com.tordadex.theblocks.global.SoundManager;
import com.tordadex.theblocks.popups.GameOverMenu;
import com.tordadex.theblocks.popups.PauseMenu;
import com.tordadex.theblocks.popups.RemoveAdsMenu;

public class UI extends Table {
    private Game game;

    public PauseMenu pauseMenu;
    public GameOverMenu gameOverMenu;
    public RemoveAdsMenu removeAdsMenu;

    public UI(Game game) {
        this.game = game;

        pauseMenu = new PauseMenu(game.main);
        pauseMenu.setPosition(0f, -Config.viewportHeight);

        gameOverMenu = new GameOverMenu(game.main);
        gameOverMenu.setPosition(0f, -Config.viewportHeight);

        removeAdsMenu = new RemoveAdsMenu(game.main);
        removeAdsMenu.setPosition(0f, -Config.viewportHeight);

        setFillParent(true);
        setDebug(false);

        top().right();

        game.stage.addActor(this);
        game.stage.addActor(pauseMenu);
        game.stage.addActor(gameOverMenu);
        game.stage.addActor(removeAdsMenu);
    }

    public void pause() {
        // Toggles the pause popup using its isActive flag.
        if (pauseMenu.isActive)
            pauseMenu.hide();
        else
            pauseMenu.show();
    }

    public void showGameOver() {
        // Shows the popup with the game's current score and plays the game-over sound at full
        // volume.
        gameOverMenu.show(game.score.score);
        SoundManager.playSound(Assets.sndGameOver, 1f);
    }
}

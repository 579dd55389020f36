/*
 * Shows the score panel: a table with the best score, the current score and a pause button over a
 * background chosen by skin. Add updates the running total. The first time in a session that it
 * beats a stored positive best, it plays a record sound and reports the score band through the
 * activity handler. Save writes the highest score seen back to Settings.
 */
package com.tordadex.theblocks.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.tordadex.theblocks.global.Assets;
import com.tordadex.theblocks.global.Settings;
import com.tordadex.theblocks.global.SoundManager;
import com.tordadex.theblocks.screens.Game;

import java.util.Random;

public class Score extends Table {

    private Game game;
    private Random random;

    public int score = 0;   //Pontos atuais
    int bestScore;      //Maior pontuação alcançada
    /**
     * Highest score reached this session. It starts equal to bestScore, and a gap between the two
     * tells Add that a new record was already announced.
     */
    int newBestScore;

    public Sprite spritePanel;
    public Label lblCurrentScore, lblBestScore;
    public ImageButton imgPause;

    public Score(Game game) {

        this.game = game;

        random = new Random();

        bestScore = Settings.getBestScore();
        newBestScore = bestScore;

        //Background score panel
        spritePanel = new Sprite(Assets.atlasGame.createSprite("panel-score" + game.skin.id));
        this.setBackground(new TextureRegionDrawable(new TextureRegion(spritePanel)));
        this.setWidth(spritePanel.getWidth());
        this.setHeight(spritePanel.getHeight());

        //current score label
        Label.LabelStyle lblStyle = new Label.LabelStyle();
        lblStyle.font = Assets.font;
        lblStyle.fontColor = Color.WHITE;
        lblCurrentScore = new Label("0", lblStyle);
        lblCurrentScore.setFontScale(1);
        lblCurrentScore.setAlignment(Align.center);

        //best score label
        Label.LabelStyle lblStyleBest = new Label.LabelStyle();
        lblStyleBest.font = Assets.font;
        lblStyleBest.fontColor = Color.WHITE;
        lblBestScore = new Label(Integer.toString(bestScore), lblStyleBest);
        lblBestScore.setFontScale(1);
        lblBestScore.setAlignment(Align.center);

        //bt pause
        TextureRegionDrawable spritePause = new TextureRegionDrawable(new TextureRegion(Assets.atlasGame.createSprite("bt-pausa-press")));
        TextureRegionDrawable spritePause2 = new TextureRegionDrawable(new TextureRegion(Assets.atlasGame.createSprite("bt-pausa")));
        imgPause = new ImageButton(spritePause2, spritePause);


        //Add listeners
        imgPause.addListener(new ActorGestureListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Taps are ignored unless a game is running; otherwise the pause menu toggles
                // between shown and hidden.
                if(game.isPlaying) {

                    SoundManager.playCustomButton();


                    if (!game.ui.pauseMenu.isActive)
                        game.ui.pauseMenu.show();
                    else
                        game.ui.pauseMenu.hide();

                    super.touchUp(event, x, y, pointer, button);
                }
            }
        });


        this.setDebug(false);
        this.top();
        this.padTop(18);
        // One row holds best score, current score and then the pause button, all pushed to the top
        // under 18 px of padding.
        this.row().expandX();
        this.add(lblBestScore).width(200).padLeft(80);
        this.add(lblCurrentScore).width(200);
        this.add(imgPause);
    }

    public void Add(int points) {
        score += points;
        lblCurrentScore.setText(Integer.toString(score));

        if(score > bestScore) {

            // Only the first crossing is announced: e.g. best 500 and a score going from 480 to
            // 520 plays the sound and sets newBestScore to 520, so a later 560 no longer matches
            // 500. With a stored best of 0 nothing is announced.
            if(newBestScore == bestScore && bestScore > 0) {
                SoundManager.playSound(Assets.sndNewRecord, 0.5f);
                setScoreInterval(score,true);
            }



            newBestScore = score;
        }
    }
    /*
    setScoreInterval is a helper function to implement scanrios for placed scores
	 */
    public void setScoreInterval(int score,boolean personalBest){
        // Integer division floors to the thousand below: 2345 gives 2000 and the text "2000 a
        // 3000".
        int interval=score/1000 *1000;
        String intervalScore=String.valueOf(interval)+" a "+String.valueOf(interval+1000);

        if (personalBest)
            game.main.activityHandler.highScoreIntervals(intervalScore);
        else
            game.main.activityHandler.scoreIntervals(intervalScore);
        game.main.activityHandler.setHighScore(score);
    }


    public void Save() {
        // Writes newBestScore, which is still the loaded best if this session never beat it.
        Settings.saveBestScore(newBestScore);
    }
}

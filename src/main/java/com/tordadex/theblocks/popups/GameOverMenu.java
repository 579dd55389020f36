/*
 * Builds a full-screen game-over overlay as a scene2d Table: a translucent background, a trophy
 * panel with the score, and buttons that act through Main. Home and Restart save the score on the
 * current Game screen, store their target in main.nextScreen, then switch to AdScreen. show writes
 * the score and slides the table to y = 0, and hide slides it one viewport height down. Every
 * listener except Rate and Share casts main.currentScreen to Game, so those buttons need a Game
 * screen to be current.
 */
package com.tordadex.theblocks.popups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.tordadex.theblocks.Main;
import com.tordadex.theblocks.global.Assets;
import com.tordadex.theblocks.global.Config;
import com.tordadex.theblocks.global.SoundManager;
import com.tordadex.theblocks.screens.Game;

public class GameOverMenu extends Table{
	
	public Table tableTrophy;
	
	private ImageButton btnHome;
	private ImageButton btnRestart;
	private ImageButton btnRate;
	private ImageButton btnShare;
	private ImageButton btnNoAds;
	private ImageButton btnSkins;
	
	public Label lblScore;
	
	/**
	 * Needs Assets.atlasGame and Assets.font to be loaded already, which takes both loadingPack
	 * and loadManager.
	 */
	public GameOverMenu(final Main main){
		
		// A fresh Skin filled with the atlas regions lets drawables be looked up by region name,
		// such as "bt-home".
		Skin skin = new Skin();
		skin.addRegions(Assets.atlasGame);

		tableTrophy = new Table();
		tableTrophy.setBackground(skin.getDrawable("best-score-panel"));

		Label.LabelStyle lblStyle = new Label.LabelStyle();
		lblStyle.font = Assets.font;
		lblStyle.fontColor = Color.WHITE;
		// The starting text is replaced by show.
		lblScore = new Label("1234", lblStyle);

		btnHome = new ImageButton(skin.getDrawable("bt-home") ,skin.getDrawable("bt-home-press"));
		btnHome.addListener(
			new ActorGestureListener(){
				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					
					SoundManager.playCustomButton();
					
					((Game)main.currentScreen).score.Save();
					// nextScreen is set before SetScreen, so the target is in place when the
					// switch to AdScreen happens.
					main.nextScreen = Main.ScreenType.Menu;
					main.SetScreen(Main.ScreenType.AdScreen);
					
					super.touchUp(event, x, y, pointer, button);
				}
		});

		btnRestart = new ImageButton(skin.getDrawable("bt-restart-game-over") ,skin.getDrawable("bt-restart-game-over-press"));
		btnRestart.addListener(
			new ActorGestureListener(){
				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

					((Game)main.currentScreen).score.Save();
					// Follows the same route with Game as the target. Unlike the other buttons, it
					// plays no click sound.
					main.nextScreen = Main.ScreenType.Game;
					main.SetScreen(Main.ScreenType.AdScreen);
					
					super.touchUp(event, x, y, pointer, button);
				}
		});

		btnRate = new ImageButton(skin.getDrawable("bt-rate") ,skin.getDrawable("bt-rate-press"));
		btnRate.addListener(
			new ActorGestureListener(){
				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

					SoundManager.playCustomButton();
					main.activityHandler.onRateClick();
					
					super.touchUp(event, x, y, pointer, button);
				}
		});

		btnShare = new ImageButton(skin.getDrawable("bt-share") ,skin.getDrawable("bt-share-press"));
		btnShare.addListener(
			new ActorGestureListener(){
				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

					SoundManager.playCustomButton();
					main.activityHandler.share("subject", "message", "link");
					
					super.touchUp(event, x, y, pointer, button);
				}
		});

		btnNoAds = new ImageButton(skin.getDrawable("bt-ADS") ,skin.getDrawable("bt-ADS-press"));
		btnNoAds.addListener(
			new ActorGestureListener(){
				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

					SoundManager.playCustomButton();
					
					// Table does not override setVisible, so this hides the game-over table itself
					// before the remove-ads overlay is shown.
					GameOverMenu.super.setVisible(false);
					
					((Game) main.currentScreen).ui.removeAdsMenu.show();
					
					super.touchUp(event, x, y, pointer, button);
				}
		});

		btnSkins = new ImageButton(skin.getDrawable("bt-skins") ,skin.getDrawable("bt-skins-press"));
		btnSkins.addListener(
			new ActorGestureListener(){
				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

					SoundManager.playCustomButton();

					((Game) main.currentScreen).showSkinPanel();

					super.touchUp(event, x, y, pointer, button);
				}
		});

		// The no-ads button starts hidden.
		btnNoAds.setVisible(false);
		
		TextureRegion trUpperPanel = new TextureRegion(Assets.atlasGame.createSprite("transpar-80"));
		this.setBackground(new TextureRegionDrawable(trUpperPanel));
				
		// Filling the parent makes the table cover the stage, and show and hide then move it as
		// one block.
		this.setFillParent(true);

		this.setDebug(false);
		
		this.center();
		this.padTop(50);
			
		tableTrophy.top();
		tableTrophy.add(lblScore).padTop(80);
		
		this.row().pad(30);
		// The layout is a two-column grid. The trophy panel spans both columns.
		this.add(tableTrophy).colspan(2);
		
		// A colspan set on row() becomes the default for the cells in that row, so Home spans both
		// columns.
		this.row().pad(30).colspan(2);
		this.add(btnHome).center().pad(4);
		this.row().pad(20);
		this.add(btnRestart).colspan(2);
		
		this.row().padTop(40);
		// Rate is right-aligned in the left column and Share left-aligned in the right, so the
		// pair meets at the centre.
		this.add(btnRate).right().pad(20);
		this.add(btnShare).left().pad(20);

		this.row().pad(20);
		this.add(btnSkins).colspan(2);

		this.row().padTop(110);
		this.add(btnNoAds).colspan(2);

	}
	
	/**
	 * Unlike PauseMenu, show does not check the current position, so calling it mid-slide simply
	 * retargets the slide.
	 */
	public void show(int score){

		lblScore.setText(Integer.toString(score));
		
		GameOverMenu.this.addAction(Actions.moveTo(0, 0, 0.35f, Interpolation.fade));
		GameOverMenu.this.toFront();
	}
	
	public void hide(){

		// Slides to y = -1280, one full viewport below the screen, over 0.35 s.
		GameOverMenu.this.addAction(Actions.moveTo(0, -Config.viewportHeight, 0.35f, Interpolation.fade));
		
	}
	
}

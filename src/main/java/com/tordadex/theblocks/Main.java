/*
 * libGDX application listener that owns the single active Screen and switches between screens.
 * render clears to black and updates the current screen with the frame delta. SetScreen picks how
 * the next screen is built from the requested type and from the screen being left, then installs
 * it as the input target. nextScreen is consumed by SetScreenAfterAd once the platform reports
 * that an ad has closed.
 */
package com.tordadex.theblocks;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.tordadex.theblocks.global.Assets;
import com.tordadex.theblocks.global.Config;
import com.tordadex.theblocks.global.Settings;
import com.tordadex.theblocks.screens.AdScreen;
import com.tordadex.theblocks.screens.Game;
import com.tordadex.theblocks.screens.Loading;
import com.tordadex.theblocks.screens.Menu;
import com.tordadex.theblocks.screens.Screen;
import com.tordadex.theblocks.screens.Tutorial;

import java.io.File;

public class Main extends ApplicationAdapter {

	public enum ScreenType{
		Loading, AdScreen, Menu, Tutorial, Game
	}

	//сцена которая сейчас активна
	public Screen currentScreen;
	public IActivityHandler activityHandler;
	public ScreenType nextScreen;

	public Vector2 posCamera;

	public Main() {}

	public Main(IActivityHandler mainActHandler)
	{
		this.activityHandler = mainActHandler;
	}

	@Override
	public void create () {
		// On first run there is no player.data in local storage, so a best score of 0 and skin 1
		// are saved after loading the settings.
		Config.dataPath = Gdx.files.getLocalStoragePath();
		File file = new File(Config.dataPath + "player.data");
		Settings.load();
		if(!file.exists()) {
			Settings.saveBestScore(0);
			Settings.saveIdSkin(1);
		}

		SetScreen(ScreenType.Loading);
		// Copies the Loading screen camera position, so SetScreen must run first or currentScreen
		// is null.
		posCamera = new Vector2(currentScreen.stage.getCamera().position.x, currentScreen.stage.getCamera().position.y);

		// The back key is caught so screens can handle it instead of the system closing the
		// activity.
		Gdx.input.setCatchBackKey(true);
	}

	@Override
	public void render () {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		float dt = Gdx.graphics.getDeltaTime();
		currentScreen.update(dt);
	}

	public void SetScreenAfterAd()
	{
		// Ad callbacks arrive from the Android side, so the switch is posted to run on the render
		// thread.
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				SetScreen(nextScreen);
			}
		});
	}

	public int getHighScore() {
		return Settings.getBestScore();
	}

	public void SetScreen(ScreenType screenType){
		Screen screen = null;

		switch(screenType) {
			case Loading:
				screen = new Loading(this);
				break;
			case AdScreen:
				// The flag tells AdScreen whether it follows a Game.
				if(currentScreen instanceof Game)
					screen = new AdScreen(this, true);
				else
					screen = new AdScreen(this, false);
				break;
			case Menu:
				// Coming from Loading or AdScreen gives a fresh menu; any other current screen
				// must be a Game, whose pause menu is hidden, and a new Game is built behind the
				// menu.
				if(currentScreen instanceof Loading || currentScreen instanceof AdScreen)
					screen = new Menu(this, true);
				else {
					((Game) currentScreen).ui.pauseMenu.setVisible(false);
					screen = new Menu(this, false);
					((Menu) screen).game = new Game(this, true);
				}
				break;
			case Tutorial:
				screen = new Tutorial(this,true);
				break;
			case Game:
				// From Menu the Game prebuilt behind it is reused and the menu is disposed; from
				// Tutorial a new Game starts through playAfterTutorial.
				if(currentScreen instanceof Menu)
				{
					((Menu) currentScreen).game.isPlaying = true;
					screen = ((Menu) currentScreen).game;
					currentScreen.dispose();
					((Game)screen).play();
				}
				else if(currentScreen instanceof Tutorial)
				{
					screen = new Game(this,true);
					((Game)screen).isPlaying = true;
					((Game)screen).playAfterTutorial();
				}
				else {
					screen = new Game(this, true);
					((Game) screen).isPlaying = true;
					((Game) screen).play();
				}
				break;
		}
		SetCurrentScreen(screen);
	}
	private void SetCurrentScreen(Screen screen){
		currentScreen = screen;

		// The stage comes first, so its widgets get input before the screen itself.
		InputMultiplexer multiplexer = new InputMultiplexer(screen.stage, screen);
		Gdx.input.setInputProcessor(multiplexer);
		Gdx.graphics.setContinuousRendering(true);
	}

	@Override
	public void resume () {
		super.resume();
	}

	@Override
	public void pause () {
		super.pause();
	}

	public void resize(int width, int height)
	{
		// Only landscape sizes are handled, by swapping the sides: 1920x1080 updates the viewport
		// as 1080x1920, keeping a portrait layout.
		if(width > height) {
			currentScreen.stage.getViewport().update(height, width, true);
			if(currentScreen instanceof Menu)
				((Menu)currentScreen).game.stage.getViewport().update(height, width, true);
		}
	}

	@Override
	public void dispose () {
		// Shared assets are released before the current screen.
		Assets.dispose();
		currentScreen.dispose();
	}
}

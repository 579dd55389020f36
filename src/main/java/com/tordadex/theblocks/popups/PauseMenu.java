/*
 * Full-screen pause overlay with home, restart, resume and skins buttons and a sound toggle. show
 * acts only while the table rests at y = -viewportHeight, and hide only while it rests at y = 0.
 * Calls made during the 0.35 s slide are therefore ignored, and isActive records which way the
 * table last moved. The toggle writes the choice to SoundManager and to the preferences, then
 * flushes them.
 */
package com.tordadex.theblocks.popups;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.tordadex.theblocks.Main;
import com.tordadex.theblocks.global.Assets;
import com.tordadex.theblocks.global.Config;
import com.tordadex.theblocks.global.Settings;
import com.tordadex.theblocks.global.SoundManager;
import com.tordadex.theblocks.screens.Game;

public class PauseMenu extends Table {

	private ImageButton btnHome;
	private ImageButton btnRestart;
	private ImageButton btnSkins;
	private ImageButton btnResume;

	private CheckBox checkBoxSound;

	public boolean isActive;

	public PauseMenu(final Main main) {

		Skin skin = new Skin();
		skin.addRegions(Assets.atlasGame);

		// Stays false until a show call passes its position check.
		isActive = false;

		btnHome = new ImageButton(skin.getDrawable("bt-home"), skin.getDrawable("bt-home-press"));
		btnHome.addListener(new ActorGestureListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

				SoundManager.playCustomButton();

				((Game) main.currentScreen).score.Save();
				main.nextScreen = Main.ScreenType.Menu;
				main.SetScreen(Main.ScreenType.AdScreen);

				super.touchUp(event, x, y, pointer, button);
			}
		});

		btnRestart = new ImageButton(skin.getDrawable("bt-restart"), skin.getDrawable("bt-restart-press"));
		btnRestart.addListener(new ActorGestureListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

				((Game) main.currentScreen).score.Save();
				main.nextScreen = Main.ScreenType.Game;
				main.SetScreen(Main.ScreenType.AdScreen);

				super.touchUp(event, x, y, pointer, button);
			}
		});

		btnResume = new ImageButton(skin.getDrawable("bt-play"), skin.getDrawable("bt-play-press"));
		btnResume.addListener(new ActorGestureListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

				SoundManager.playCustomButton();

				((Game) main.currentScreen).ui.pauseMenu.hide();

				super.touchUp(event, x, y, pointer, button);
			}
		});

		btnSkins = new ImageButton(skin.getDrawable("bt-skins"), skin.getDrawable("bt-skins-press"));
		btnSkins.addListener(new ActorGestureListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

				SoundManager.playCustomButton();

				((Game) main.currentScreen).showSkinPanel();

				super.touchUp(event, x, y, pointer, button);
			}
		});

		CheckBox.CheckBoxStyle chkStyle = new CheckBox.CheckBoxStyle();
		
		chkStyle.checkboxOff = skin.getDrawable("bt-sound-off");
		chkStyle.checkboxOn = skin.getDrawable("bt-sound-on");
		chkStyle.font = Assets.font;
		
		checkBoxSound = new CheckBox("", chkStyle);
		
		// The box is set from soundOn before any listener is attached, so this setChecked fires no
		// listener and writes nothing to the preferences.
		if (SoundManager.soundOn) checkBoxSound.setChecked(true);
		else checkBoxSound.setChecked(false);

		checkBoxSound.addListener(new ChangeListener() {

			@Override
			public void changed(ChangeEvent event, Actor actor) {

				// The order in each branch keeps the click audible. When enabling, the flag turns
				// on before the click plays. When disabling, the click plays before the flag turns
				// off.
				if (checkBoxSound.isChecked()) {
					Settings.prefs.putBoolean("sound", true);
					SoundManager.soundOn = true;
					SoundManager.playCustomButton();

					main.activityHandler.switchSound("Sound Activated");
				} else {
					SoundManager.playCustomButton();
					Settings.prefs.putBoolean("sound", false);
					SoundManager.soundOn = false;

					main.activityHandler.switchSound("Sound Desactivated");
				}

				// Flushes the "sound" preference so it persists.
				Settings.save();

			}
		});

		TextureRegion trUpperPanel = new TextureRegion(Assets.atlasGame.createSprite("transpar-80"));
		this.setBackground(new TextureRegionDrawable(trUpperPanel));
		// With childrenOnly, touches reach the buttons, but taps on empty background are not
		// caught by the table itself.
		this.setTouchable(Touchable.childrenOnly);

		this.setFillParent(true);

		this.add(btnHome).pad(20);
		this.add(btnRestart).pad(20);

		this.row().colspan(2).pad(20);
		this.add(btnResume);

		this.row().pad(10);
		this.add(checkBoxSound).colspan(2);

		this.row().pad(10);
		this.add(btnSkins).colspan(2);

	}

	public void show() {

		// This exact float comparison works because moveTo ends exactly on its target. While the
		// menu is mid-slide, y matches neither rest value.
		if (getY() == -Config.viewportHeight) {
			isActive = true;

			PauseMenu.this.addAction(Actions.moveTo(0, 0, 0.35f, Interpolation.fade));
			PauseMenu.this.toFront();

		}
	}

	public void hide() {

		if (getY() == 0) {
			PauseMenu.this.addAction(Actions.moveTo(0, -Config.viewportHeight, 0.35f, Interpolation.fade));
			// isActive drops as soon as the slide starts, not when it ends.
			isActive = false;
		}
	}

}

/*
 * Full-screen overlay offering ad removal at a price from main.activityHandler, with a home button
 * that goes through AdScreen to Menu. It starts invisible. show makes it visible and slides it to
 * y = 0 only if it rests at -viewportHeight. hide slides it down and turns it invisible only after
 * the slide ends.
 */
package com.tordadex.theblocks.popups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.tordadex.theblocks.Main;
import com.tordadex.theblocks.global.Assets;
import com.tordadex.theblocks.global.Config;
import com.tordadex.theblocks.global.SoundManager;

public class RemoveAdsMenu extends Table {

	private ImageButton btnHome;
	private TextButton btnRemoveAds;

	public RemoveAdsMenu(final Main main) {

		Skin skin = new Skin();
		skin.addRegions(Assets.atlasGame);

		btnHome = new ImageButton(skin.getDrawable("bt-home"), skin.getDrawable("bt-home-press"));
		btnHome.addListener(new ActorGestureListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

				SoundManager.playCustomButton();

				main.nextScreen = Main.ScreenType.Menu;
				main.SetScreen(Main.ScreenType.AdScreen);

				super.touchUp(event, x, y, pointer, button);
			}
		});
 
		TextButton.TextButtonStyle tbRemoveAdsStyle = new TextButton.TextButtonStyle();
		tbRemoveAdsStyle.font = Assets.font;
		tbRemoveAdsStyle.up = skin.getDrawable("remove-ads-grande");
		tbRemoveAdsStyle.down = skin.getDrawable("remove-ads-grande-press");
		tbRemoveAdsStyle.fontColor = Color.WHITE;

		// The price goes through Float.toString, for example 0.99f gives "     US$ 0.99". The
		// leading spaces are part of the label text.
		btnRemoveAds = new TextButton("     US$ " + Float.toString(main.activityHandler.getRemoveAdsPrice()), tbRemoveAdsStyle);
		btnRemoveAds.addListener(new ActorGestureListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				
				SoundManager.playCustomButton();

				// Ad removal is requested directly on touch, and the menu stays shown.
				main.activityHandler.enableAds(false);

				super.touchUp(event, x, y, pointer, button);
			}
		});
		
		// Draws the price at 80% of the 60-pixel font.
		btnRemoveAds.getLabel().setFontScale(0.8f);

		TextureRegion trUpperPanel = new TextureRegion(Assets.atlasGame.createSprite("transpar-80"));
		this.setBackground(new TextureRegionDrawable(trUpperPanel));
		this.setTouchable(Touchable.childrenOnly);

		this.setFillParent(true);

		this.add(btnRemoveAds);

		this.row().pad(20);
		this.add(btnHome);
		
		this.setVisible(false);
	}

	public void show() {

		// Visibility is set before the position check, so the table becomes visible even when the
		// slide does not start.
		this.setVisible(true);
		
		if (getY() == -Config.viewportHeight) {
			RemoveAdsMenu.this.addAction(Actions.moveTo(0, 0, 0.35f, Interpolation.fade));
			RemoveAdsMenu.this.toFront();
		}
	}

	public void hide() {

		if (getY() == 0) {
			// slide out, then hide once the animation is done
			RemoveAdsMenu.this.addAction(Actions.sequence(
					Actions.moveTo(0, -Config.viewportHeight, 0.35f, Interpolation.fade),
					Actions.run(new Runnable() {
						
						@Override
						public void run() {
							// The run action follows moveTo in a sequence, so the table stays
							// visible for the whole slide and hides once it finishes.
							RemoveAdsMenu.super.setVisible(false);
						}
					})));
			
		}

	}

}

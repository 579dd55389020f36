/*
 * Base group for the block pieces: it sizes a square area from the colour's block sprite,
 * subclasses place ColorBlock actors in blocks around its centre, and the methods below recolour
 * them or animate the group's scale and position.
 */
package com.tordadex.theblocks.game.pieces;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.tordadex.theblocks.game.ColorBlock;
import com.tordadex.theblocks.global.Assets;
import com.tordadex.theblocks.global.Config;
import com.tordadex.theblocks.global.SoundManager;

import java.util.Random;

public class Piece extends Group {
	public Sprite sprite;
	public ColorBlock blocks[][];
	public int matrixX;
	public int matrixY;
	public Random random = new Random();
	public Vector2 initPos = new Vector2(0, 0);
	public float blockWidth;
	public int indexPosition;

	public Piece(int colorPos) {
		blockWidth = Assets.atlasGame.createSprite("emptyBlock" + Integer.toString(colorPos)).getWidth();
		// the piece area is five blocks wide and high
		float w = (blockWidth * 5) + Config.margin;
		setWidth(w);
		setHeight(w);
		setOrigin((w / 2.0f), w / 2.0f);
	}

	public void ChangeColor(int colorPos) {
		for (int i = 0; i < matrixY; i++) {
			for (int j = 0; j < matrixX; j++) {
				// Null cells, such as the empty corner of P_ShortL, are skipped.
				if (blocks[j][i] != null) {
					blocks[j][i].ChangeSprite(colorPos);
				}
			}
		}
	}

	public void Expand() {
		// Returns the group to full size over 0.2 s while each block shrinks to 0.9 of its own
		// size.
		addAction(Actions.scaleTo(1, 1, 0.2f, Interpolation.fade));
		for (int i = 0; i < getChildren().size; i++) {
			getChildren().get(i).addAction(Actions.scaleTo(0.9f, 0.9f, 0.1f));
		}
	}

	public void ComeBackToInitPos() {
		SoundManager.playSound(Assets.sndPieceReleased, 0.5f);
		addAction(Actions.moveTo(initPos.x, initPos.y, 0.25f, Interpolation.fade));
		// Reverses Expand: the group shrinks to 0.7 as it slides back over 0.25 s, and the blocks
		// return to scale 1.
		addAction(Actions.scaleTo(0.7f, 0.7f, 0.25f, Interpolation.fade));
		for (int i = 0; i < getChildren().size; i++) {
			getChildren().get(i).addAction(Actions.scaleTo(1f, 1f, 0.1f));
		}
	}

	public void RandomRotation() {
		// The overriding pieces call this after building their blocks, so a new layout starts at
		// one tenth of its size.
		setScale(0.1f);
	}

}

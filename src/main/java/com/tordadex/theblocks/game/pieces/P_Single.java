/*
 * Builds the one-block piece in its constructor; with no orientation to choose, only the inherited
 * RandomRotation, which sets the scale, applies.
 */
package com.tordadex.theblocks.game.pieces;

import com.tordadex.theblocks.game.ColorBlock;
import com.tordadex.theblocks.global.Assets;

public class P_Single extends Piece {
	public P_Single(int colorPos) {
		super(colorPos);

		setName("b_single");

		sprite = Assets.atlasGame.createSprite(getName() + colorPos);
		matrixX = 1;
		matrixY = 1;
		blocks = new ColorBlock[matrixX][matrixY];

		blocks[0][0] = new ColorBlock(sprite, getName());
		// Centres the block, at (81, 81) in a 202-wide area with blockWidth 40.
		blocks[0][0].setPosition((super.getWidth() / 2) - (blockWidth / 2), (super.getHeight() / 2)
				- (blockWidth / 2));
		addActor(blocks[0][0]);

	}
}

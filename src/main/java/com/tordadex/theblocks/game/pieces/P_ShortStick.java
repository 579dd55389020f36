/*
 * Builds the two-block piece as either a vertical or a horizontal pair, chosen at random each time
 * RandomRotation runs, straddling the centre of the piece area.
 */
package com.tordadex.theblocks.game.pieces;

import com.tordadex.theblocks.game.ColorBlock;
import com.tordadex.theblocks.global.Assets;
import com.tordadex.theblocks.global.Config;

public class P_ShortStick extends Piece {
	public P_ShortStick(int colorPos) {
		super(colorPos);

		setName("b_shortstick");
		sprite = Assets.atlasGame.createSprite(getName() + colorPos);
	}

	public void RandomRotation() {
		clearChildren();
		if (random.nextBoolean()) {

			matrixX = 1;
			matrixY = 2;
			blocks = new ColorBlock[matrixX][matrixY];

			blocks[0][0] = new ColorBlock(sprite, getName());
			// The pair is split around the centre by twice Config.margin: with height 202, margin
			// 2 and blockWidth 40 the top block sits at y 103 and the bottom one at 59.
			blocks[0][0].setPosition((super.getWidth() / 2) - (blockWidth / 2), (super.getHeight() / 2) + Config.margin);
			addActor(blocks[0][0]);

			blocks[0][1] = new ColorBlock(sprite, getName());
			blocks[0][1].setPosition((super.getWidth() / 2) - (blockWidth / 2), (super.getHeight() / 2) - Config.margin
					- blockWidth);
			addActor(blocks[0][1]);

		} else {
			matrixX = 2;
			matrixY = 1;
			blocks = new ColorBlock[matrixX][matrixY];

			blocks[0][0] = new ColorBlock(sprite, getName());
			blocks[0][0].setPosition((super.getWidth() / 2) - Config.margin - blockWidth, (super.getHeight() / 2)
					- (blockWidth / 2));
			addActor(blocks[0][0]);

			blocks[1][0] = new ColorBlock(sprite, getName());
			blocks[1][0].setPosition((super.getWidth() / 2) + Config.margin, (super.getHeight() / 2) - (blockWidth / 2));
			addActor(blocks[1][0]);
		}
		// Must stay last so the new layout starts shrunk to scale 0.1.
		super.RandomRotation();
	}
}

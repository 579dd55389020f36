/*
 * Builds the three-block straight piece, choosing at random on each RandomRotation call between a
 * vertical column and a horizontal row, centred in the square area Piece sizes and separated by
 * Config.margin.
 */
package com.tordadex.theblocks.game.pieces;

import com.tordadex.theblocks.game.ColorBlock;
import com.tordadex.theblocks.global.Assets;
import com.tordadex.theblocks.global.Config;

public class P_MediumStick extends Piece {
	public P_MediumStick(int colorPos) {
		super(colorPos);

		setName("b_mediumstick");
		// The atlas region name joins the piece name with the colour index, for example
		// b_mediumstick2 for colour 2.
		sprite = Assets.atlasGame.createSprite(getName() + colorPos);

	}

	public void RandomRotation() {
		clearChildren();
		// matrixX and matrixY are reset in each branch so Piece.ChangeColor iterates the 1x3 or
		// 3x1 grid that was just allocated.
		if (random.nextBoolean()) {

			matrixX = 1;
			matrixY = 3;
			blocks = new ColorBlock[matrixX][matrixY];

			blocks[0][0] = new ColorBlock(sprite, getName());
			// With blockWidth 40 and margin 2 the area is 202 high, so the middle block sits at y
			// 81, this top one at 123 and the bottom one at 39.
			blocks[0][0].setPosition((super.getWidth() / 2) - (blockWidth / 2), (super.getHeight() / 2)
					+ (blockWidth / 2) + Config.margin);
			addActor(blocks[0][0]);

			blocks[0][1] = new ColorBlock(sprite, getName());
			blocks[0][1].setPosition((super.getWidth() / 2) - (blockWidth / 2), (super.getHeight() / 2)
					- (blockWidth / 2));
			addActor(blocks[0][1]);

			blocks[0][2] = new ColorBlock(sprite, getName());
			blocks[0][2].setPosition((super.getWidth() / 2) - (blockWidth / 2), blocks[0][1].getY() - Config.margin
					- blockWidth);
			addActor(blocks[0][2]);

		} else {
			matrixX = 3;
			matrixY = 1;
			blocks = new ColorBlock[matrixX][matrixY];

			blocks[0][0] = new ColorBlock(sprite, getName());
			blocks[0][0].setPosition((super.getWidth() / 2) - (blockWidth / 2) - Config.margin - blockWidth,
					(super.getHeight() / 2) - (blockWidth / 2));
			addActor(blocks[0][0]);

			blocks[1][0] = new ColorBlock(sprite, getName());
			blocks[1][0].setPosition((super.getWidth() / 2) - (blockWidth / 2), (super.getHeight() / 2)
					- (blockWidth / 2));
			addActor(blocks[1][0]);

			blocks[2][0] = new ColorBlock(sprite, getName());
			blocks[2][0].setPosition(blocks[1][0].getX() + blockWidth + Config.margin, (super.getHeight() / 2)
					- (blockWidth / 2));
			addActor(blocks[2][0]);
		}
		// Called last so the rebuilt piece starts at scale 0.1.
		super.RandomRotation();
	}
}

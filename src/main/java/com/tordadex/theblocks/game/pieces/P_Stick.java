/*
 * Builds the four-block straight piece as a vertical column or horizontal row, chosen at random
 * each time RandomRotation runs, with matrixX and matrixY reset to 1x4 or 4x1 so ChangeColor walks
 * the matching grid.
 */
package com.tordadex.theblocks.game.pieces;

import com.tordadex.theblocks.game.ColorBlock;
import com.tordadex.theblocks.global.Assets;
import com.tordadex.theblocks.global.Config;

public class P_Stick extends Piece {
	public P_Stick(int colorPos) {
		super(colorPos);

		setName("b_stick");
		sprite = Assets.atlasGame.createSprite(getName() + colorPos);

	}

	public void RandomRotation() {
		clearChildren();
		if (random.nextBoolean()) {

			matrixX = 1;
			matrixY = 4;
			blocks = new ColorBlock[matrixX][matrixY];

			blocks[0][0] = new ColorBlock(sprite, getName());
			// The top block sits two margins and a block width above centre; with centre 101,
			// margin 2 and blockWidth 40 the four y values run 145, 103, 59 and 17.
			blocks[0][0].setPosition((super.getWidth() / 2) - (blockWidth / 2), (super.getHeight() / 2) + Config.margin
					+ blockWidth + Config.margin);
			addActor(blocks[0][0]);

			blocks[0][1] = new ColorBlock(sprite, getName());
			blocks[0][1].setPosition((super.getWidth() / 2) - (blockWidth / 2), (super.getHeight() / 2) + Config.margin);
			addActor(blocks[0][1]);

			blocks[0][2] = new ColorBlock(sprite, getName());
			blocks[0][2].setPosition((super.getWidth() / 2) - (blockWidth / 2), (super.getHeight() / 2) - Config.margin
					- blockWidth);
			addActor(blocks[0][2]);

			blocks[0][3] = new ColorBlock(sprite, getName());
			blocks[0][3].setPosition((super.getWidth() / 2) - (blockWidth / 2),
					blocks[0][2].getY() - Config.margin - blockWidth);
			addActor(blocks[0][3]);

		} else {
			matrixX = 4;
			matrixY = 1;
			blocks = new ColorBlock[matrixX][matrixY];

			blocks[0][0] = new ColorBlock(sprite, getName());
			// Same spacing on the x axis: left edges at 17, 59, 103 and 145 for the numbers above.
			blocks[0][0].setPosition((super.getWidth() / 2) - Config.margin - blockWidth - Config.margin - blockWidth,
					(super.getHeight() / 2) - (blockWidth / 2));
			addActor(blocks[0][0]);

			blocks[1][0] = new ColorBlock(sprite, getName());
			blocks[1][0].setPosition((super.getWidth() / 2) - Config.margin - blockWidth, (super.getHeight() / 2)
					- (blockWidth / 2));
			addActor(blocks[1][0]);

			blocks[2][0] = new ColorBlock(sprite, getName());
			blocks[2][0].setPosition((super.getWidth() / 2) + Config.margin, (super.getHeight() / 2) - (blockWidth / 2));
			addActor(blocks[2][0]);

			blocks[3][0] = new ColorBlock(sprite, getName());
			blocks[3][0].setPosition(blocks[2][0].getX() + blockWidth + Config.margin, (super.getHeight() / 2)
					- (blockWidth / 2));
			addActor(blocks[3][0]);
		}
		// Shrinks the rebuilt piece to scale 0.1 as its final step.
		super.RandomRotation();
	}
}

/*
 * Builds a three-block L from a 2x2 grid, leaving one random corner empty on each RandomRotation
 * call.
 */
package com.tordadex.theblocks.game.pieces;

import com.tordadex.theblocks.game.ColorBlock;
import com.tordadex.theblocks.global.Assets;
import com.tordadex.theblocks.global.Config;

public class P_ShortL extends Piece {
	public P_ShortL(int colorPos) {
		super(colorPos);

		setName("b_shortL");

		sprite = Assets.atlasGame.createSprite(getName() + colorPos);
		matrixX = 2;
		matrixY = 2;
		// The grid stays 2x2 for every rotation, so RandomRotation only reallocates it and never
		// changes the dimensions.
		blocks = new ColorBlock[matrixX][matrixY];
	}

	public void RandomRotation() {
		// clear() drops the group's actions and listeners as well as its children, and the fresh
		// array leaves the skipped corner null, which ChangeColor skips.
		clear();
		blocks = new ColorBlock[matrixX][matrixY];
		// rand selects the one corner of the 2x2 square that stays empty
		int rand = random.nextInt(4) + 1;
		if (rand != 1) {
			// Index [0][1] is the top-left cell; the two columns are split around the centre by a
			// gap of twice Config.margin.
			blocks[0][1] = new ColorBlock(sprite, getName());
			blocks[0][1].setPosition((super.getWidth() / 2) - Config.margin - blockWidth, (super.getHeight() / 2) + Config.margin);
			this.addActor(blocks[0][1]);
		}

		if (rand != 2) {
			blocks[1][1] = new ColorBlock(sprite, getName());
			blocks[1][1].setPosition((super.getWidth() / 2) + Config.margin, (super.getHeight() / 2) + Config.margin);
			this.addActor(blocks[1][1]);
		}
		if (rand != 3) {
			blocks[0][0] = new ColorBlock(sprite, getName());
			blocks[0][0].setPosition((super.getWidth() / 2) - Config.margin - blockWidth, (super.getHeight() / 2) - Config.margin
					- blockWidth);
			this.addActor(blocks[0][0]);
		}
		if (rand != 4) {
			blocks[1][0] = new ColorBlock(sprite, getName());
			blocks[1][0].setPosition((super.getWidth() / 2) + Config.margin, (super.getHeight() / 2) - Config.margin - blockWidth);
			this.addActor(blocks[1][0]);
		}
		super.RandomRotation();
	}
}

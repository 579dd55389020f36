/*
 * Builds the four-block square, which looks the same in every orientation, so RandomRotation
 * rebuilds it without any random choice.
 */
package com.tordadex.theblocks.game.pieces;

import com.tordadex.theblocks.game.ColorBlock;
import com.tordadex.theblocks.global.Assets;
import com.tordadex.theblocks.global.Config;

public class P_SmallSquare extends Piece {
	public P_SmallSquare(int colorPos) {
		super(colorPos);

		setName("b_smallsquare");

		sprite = Assets.atlasGame.createSprite(getName() + colorPos);
		matrixX = 2;
		matrixY = 2;
		blocks = new ColorBlock[matrixX][matrixY];
	}

	public void RandomRotation() {
		clearChildren();
		// Reuses the 2x2 array from the constructor and overwrites all four entries; here second
		// index 0 is the top row, the reverse of P_ShortL.
		blocks[0][0] = new ColorBlock(sprite, getName());
		blocks[0][0].setPosition((super.getWidth() / 2) - Config.margin - blockWidth, (super.getHeight() / 2) + Config.margin);
		this.addActor(blocks[0][0]);

		blocks[1][0] = new ColorBlock(sprite, getName());
		blocks[1][0].setPosition((super.getWidth() / 2) + Config.margin, (super.getHeight() / 2) + Config.margin);
		this.addActor(blocks[1][0]);

		blocks[0][1] = new ColorBlock(sprite, getName());
		blocks[0][1].setPosition((super.getWidth() / 2) - Config.margin - blockWidth, (super.getHeight() / 2) - Config.margin
				- blockWidth);
		this.addActor(blocks[0][1]);

		blocks[1][1] = new ColorBlock(sprite, getName());
		blocks[1][1].setPosition((super.getWidth() / 2) + Config.margin, (super.getHeight() / 2) - Config.margin - blockWidth);
		this.addActor(blocks[1][1]);
		// Called after the blocks are added so the piece starts at scale 0.1.
		super.RandomRotation();
	}

}

package com.tordadex.theblocks.game;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * A grid cell. empty stays true until a colour block occupies it, and colorBlock holds that block.
 */
public class BoardBlock extends Block {

	public ColorBlock colorBlock;
	boolean empty = true;
	
	public BoardBlock(Sprite sprite) {
		super(sprite);
	}
	
	/**
	 * After the delay the colour block pops to 1.2x, shrinks to zero and is removed. colorBlock
	 * must be set before this is called.
	 */
	public void Reset(float delay)
	{
		// The block is kept here, as a new one may fill the cell before this one is removed.
		final ColorBlock oldBlock = this.colorBlock;
		this.colorBlock.addAction(Actions.sequence(Actions.delay(delay), Actions.scaleTo(1.2f, 1.2f, 0.1f, Interpolation.bounceOut), Actions.scaleTo(0.0f, 0.0f, 0.15f, Interpolation.fade), Actions.run(new Runnable() {
			@Override
			public void run() {
				oldBlock.remove();
			}
		})));
	
		// The cell is marked empty at once, so new pieces can use it while the old block is still
		// animating.
		empty = true;
	}

}

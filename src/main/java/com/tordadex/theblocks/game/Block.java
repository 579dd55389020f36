/*
 * Base actor for board cells and for the blocks that Board's hit tests receive. It is an
 * untouchable Image whose hit rectangle, set by setRectangle, sits at the actor's stage-space
 * lower-left corner.
 */
package com.tordadex.theblocks.game;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public abstract class Block extends Image {

	public Rectangle rectangle;
	public float rectanlgeWidth;
	public float rectanlgeHeight;
	
	public Block() {
		
	}
	
	public Block(Sprite sprite)
	{
		super(sprite);
		rectangle = new Rectangle();
		this.setTouchable(Touchable.disabled);
		// The hit box is half the sprite each way, so a 60 by 60 sprite gets a 30 by 30 box over
		// its lower-left quarter.
		rectanlgeWidth  = sprite.getWidth()*0.5f;
		rectanlgeHeight = sprite.getHeight()*0.5f;
	}

	public void setRectangle()
	{
		// Local (0,0) goes through every parent's position, so the rectangle is only current if
		// this is called after the actor and its parents have moved.
		Vector2 v = this.localToStageCoordinates(new Vector2(0,0));
		rectangle.x = v.x;
		rectangle.y = v.y;
		rectangle.width  = rectanlgeWidth;
		rectangle.height = rectanlgeHeight;
	}
	
}

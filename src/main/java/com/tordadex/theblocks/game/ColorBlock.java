/*
 * Holds one square of a piece: it can glide onto the board cell held in boardBlock and link that
 * cell back to itself, or switch to another numbered sprite; boardBlock must be set before
 * GoToBoardBlock runs.
 */
package com.tordadex.theblocks.game;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.tordadex.theblocks.global.Assets;

public class ColorBlock extends Block {

    public BoardBlock boardBlock;       //Bloco da tabuleiro

    public ColorBlock(Sprite sprite, String name) {
        super(sprite);
        setName(name);
        // With the origin at the centre, the scale action in GoToBoardBlock grows or shrinks the
        // block about its middle.
        this.setOrigin(sprite.getWidth()/2, sprite.getHeight()/2);
    }

    public void GoToBoardBlock() {
        addAction(Actions.moveTo(boardBlock.getX(), boardBlock.getY(), 0.25f, Interpolation.fade));
        addAction(Actions.scaleTo(1f, 1f , 0.1f));

        // The cell is marked taken at once, before the 0.25 s move has finished.
        boardBlock.empty = false;
        boardBlock.colorBlock = this;
    }

    public void ChangeSprite(int idBlock) {
        // The region name is the block name plus the id, e.g. "b_L" and 2 give "b_L2"; size and
        // origin are then reset to the new sprite.
        Sprite newSprite = new Sprite(Assets.atlasGame.createSprite(getName() + Integer.toString(idBlock)));

        this.setDrawable(new TextureRegionDrawable(new TextureRegion(newSprite)));
        this.setWidth(newSprite.getWidth());
        this.setHeight(newSprite.getHeight());
        this.setOrigin(newSprite.getWidth()/2, newSprite.getHeight()/2);
    }
}

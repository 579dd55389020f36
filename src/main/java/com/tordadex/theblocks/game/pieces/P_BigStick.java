/*
 * Builds a straight five-block stick. The constructor only loads the sprite; RandomRotation builds
 * the blocks, picking upright (1x5) or flat (5x1) with even odds, so it must run before the blocks
 * are used. Each build drops the earlier children, allocates a fresh matrix and then defers to the
 * base rotation step.
 */
package com.tordadex.theblocks.game.pieces;

import com.tordadex.theblocks.game.ColorBlock;
import com.tordadex.theblocks.global.Assets;
import com.tordadex.theblocks.global.Config;

public class P_BigStick extends Piece {

    public P_BigStick(int idBlocks) {
        super(idBlocks);

        setName("b_bigstick");
        sprite = Assets.atlasGame.createSprite(getName() + Integer.toString(idBlocks));

    }

    @Override
    public void RandomRotation() {

        // Removes blocks from any earlier call, so a repeat does not leave old actors drawn
        // alongside the new ones.
        clearChildren();
        if(random.nextBoolean()) {
            matrixX = 1;
            matrixY = 5;
            blocks = new ColorBlock[matrixX][matrixY];

            blocks[0][0] = new ColorBlock(sprite, getName());
            // Top block: the centre block's y plus two steps of blockWidth + margin; e.g.
            // blockWidth 40 and margin 4 put it 88 above the centre.
            blocks[0][0]
                    .setPosition(this.getWidth()/2 - blockWidth/2,
                            this.getHeight()/2 + blockWidth/2 + Config.margin + blockWidth + Config.margin);
            addActor(blocks[0][0]);

            blocks[0][1] = new ColorBlock(sprite, getName());
            blocks[0][1]
                    .setPosition(this.getWidth()/2 - blockWidth/2,
                            this.getHeight()/2 + blockWidth/2 + Config.margin);
            addActor(blocks[0][1]);

            blocks[0][2] = new ColorBlock(sprite, getName());
            blocks[0][2]
                    .setPosition(this.getWidth()/2 - blockWidth/2,
                            this.getHeight()/2 - blockWidth/2);
            // blocks[0][2] is the centre; blocks[0][3] and blocks[0][4] each read their y from the
            // block above, so their order matters.
            addActor(blocks[0][2]);

            blocks[0][3] = new ColorBlock(sprite, getName());
            blocks[0][3]
                    .setPosition(this.getWidth()/2 - blockWidth/2,
                            blocks[0][2].getY()
                                    - Config.margin
                                    - blockWidth
                    );
            addActor(blocks[0][3]);

            blocks[0][4] = new ColorBlock(sprite, getName());
            blocks[0][4]
                    .setPosition(this.getWidth()/2 - blockWidth/2,
                            blocks[0][3].getY()
                                    - Config.margin
                                    - blockWidth
                    );
            addActor(blocks[0][4]);

        } else {
            // In the flat form the first index runs from left to right along the single row.
            matrixX = 5;
            matrixY = 1;
            blocks = new ColorBlock[matrixX][matrixY];


            //Seta os blocos dentro da matriz
            blocks[0][0] = new ColorBlock(sprite, getName());
            // The two left blocks are placed from the piece's width directly rather than chained
            // from the centre block.
            blocks[0][0]
                    .setPosition(
                            this.getWidth()/2 - blockWidth/2
                                    -Config.margin
                                    -blockWidth*2,
                            this.getHeight()/2 - blockWidth/2);
            addActor(blocks[0][0]);

            blocks[1][0] = new ColorBlock(sprite, getName());
            blocks[1][0]
                    .setPosition(this.getWidth()/2 - blockWidth/2
                                    -Config.margin
                                    -blockWidth
                            , this.getHeight()/2 - blockWidth/2);
            addActor(blocks[1][0]);

            blocks[2][0] = new ColorBlock(sprite, getName());
            // blocks[2][0] is the centre, and the two blocks to its right are each chained one
            // step from the block before.
            blocks[2][0]
                    .setPosition(this.getWidth()/2 - blockWidth/2,
                            this.getHeight()/2 - blockWidth/2
                    );
            addActor(blocks[2][0]);

            blocks[3][0] = new ColorBlock(sprite, getName());
            blocks[3][0]
                    .setPosition(blocks[2][0].getX() + blockWidth + Config.margin
                            , this.getHeight()/2 - blockWidth/2
                    );
            addActor(blocks[3][0]);

            blocks[4][0] = new ColorBlock(sprite, getName());
            blocks[4][0]
                    .setPosition(blocks[3][0].getX() + blockWidth + Config.margin
                            , this.getHeight()/2 - blockWidth/2
                    );
            addActor(blocks[4][0]);
        }

        // Called last, once matrixX, matrixY and blocks describe the new orientation.
        super.RandomRotation();
    }
}

/*
 * Builds a full 3x3 square piece once, in the constructor, placing nine blocks around the piece's
 * middle. Every cell of blocks is filled. The first index picks the column from left to right and
 * the second the row from top (0) to bottom (2).
 */
package com.tordadex.theblocks.game.pieces;

import com.tordadex.theblocks.game.ColorBlock;
import com.tordadex.theblocks.global.Assets;
import com.tordadex.theblocks.global.Config;

public class P_BigSquare extends Piece {

    public P_BigSquare(int idBlocks) {
        super(idBlocks);

        setName("b_bigsquare");
        sprite = Assets.atlasGame.createSprite(getName() + Integer.toString(idBlocks));

        matrixX = 3;
        matrixY = 3;
        blocks = new ColorBlock[matrixX][matrixY];

        //**** Posiona o bloco central primeiro
        //Posiona Cada bloco respeitando o espaçamento de cada um
        blocks[1][0] = new ColorBlock(sprite, getName());
        blocks[1][0]
                .setPosition(this.getWidth()/2 - blockWidth/2,
                        this.getHeight()/2 + blockWidth/2 + Config.margin);
        addActor(blocks[1][0]);

        blocks[0][0] = new ColorBlock(sprite, getName());
        // Side blocks in each row take their x from the middle block of that row, one step of
        // blockWidth + margin to the left or right.
        blocks[0][0]
                .setPosition(blocks[1][0].getX()
                                -Config.margin
                                -blockWidth,
                        this.getHeight()/2 + blockWidth/2 + Config.margin);
        addActor(blocks[0][0]);

        blocks[2][0] = new ColorBlock(sprite, getName());
        blocks[2][0]
                .setPosition(blocks[1][0].getX() + blockWidth + Config.margin,
                        this.getHeight()/2 + blockWidth/2 + Config.margin);
        addActor(blocks[2][0]);


        blocks[1][1] = new ColorBlock(sprite, getName());
        // The centre block sits at half the piece's width and height minus half a block, so the
        // grid is centred on the piece.
        blocks[1][1]
                .setPosition(this.getWidth()/2 - blockWidth/2,
                        this.getHeight()/2 - blockWidth/2);
        addActor(blocks[1][1]);

        blocks[1][2] = new ColorBlock(sprite, getName());
        // The bottom row is chained down from the centre block's y, so it must be placed after
        // blocks[1][1].
        blocks[1][2]
                .setPosition(this.getWidth()/2 - blockWidth/2,
                        blocks[1][1].getY()
                                - Config.margin
                                - blockWidth
                );
        addActor(blocks[1][2]);

        blocks[0][2] = new ColorBlock(sprite, getName());
        blocks[0][2].setPosition(blocks[1][2].getX()
                                - Config.margin
                                - blockWidth,
                        blocks[1][1].getY()
                                - Config.margin
                                - blockWidth
                );
        addActor(blocks[0][2]);


        blocks[2][2] = new ColorBlock(sprite, getName());
        blocks[2][2]
                .setPosition(blocks[1][2].getX()
                                + blockWidth
                                + Config.margin,
                        blocks[1][1].getY()
                                - Config.margin
                                - blockWidth
                );
        addActor(blocks[2][2]);


        blocks[0][1] = new ColorBlock(sprite, getName());
        // This x is computed from the piece's width rather than read from blocks[1][1], but it
        // gives the same value, one step left of the centre.
        blocks[0][1]
                .setPosition(this.getWidth()/2 - blockWidth/2
                        -Config.margin
                        -blockWidth
                        , this.getHeight()/2 - blockWidth/2);
        addActor(blocks[0][1]);

        blocks[2][1] = new ColorBlock(sprite, getName());
        blocks[2][1]
                .setPosition(blocks[1][1].getX() + blockWidth + Config.margin, this.getHeight()/2 - blockWidth/2);
        addActor(blocks[2][1]);
    }



}

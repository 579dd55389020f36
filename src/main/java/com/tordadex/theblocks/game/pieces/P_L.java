/*
 * Builds the L by rotation: a full row and a full column meeting at one corner. RandomRotation
 * rebuilds it from scratch. It empties the group, reallocates the matrix and draws a number from 1
 * to 4 that picks the corner where the L bends. It then places five ColorBlocks around the piece's
 * middle and hands over to the base rotation step. Neighbouring cells are one step of blockWidth +
 * margin apart.
 */
package com.tordadex.theblocks.game.pieces;

import com.tordadex.theblocks.game.ColorBlock;
import com.tordadex.theblocks.global.Assets;
import com.tordadex.theblocks.global.Config;

/**
 * Five-block L in a 3x3 matrix, so four cells stay null in each orientation. The matrix is
 * allocated here and again by each RandomRotation, which fills it.
 */
public class P_L extends Piece {

    public P_L(int idBlocks) {
        super(idBlocks);

        setName("b_L");
        sprite = Assets.atlasGame.createSprite(getName() + Integer.toString(idBlocks));

        matrixX = 3;
        matrixY = 3;
        blocks = new ColorBlock[matrixX][matrixY];

    }

    @Override
    public void RandomRotation() {

        // Removes actors and slots from any earlier call so blocks are not drawn twice.
        clear();
        // Reallocation reuses the 3x3 size set in the constructor, since no branch changes matrixX
        // or matrixY.
        blocks = new ColorBlock[matrixX][matrixY];

        // nextInt(4) gives 0 to 3, so sort is 1 to 4 and exactly one branch below runs, each with
        // equal odds.
        int sort = random.nextInt(4) + 1;

        // Sort 1 bends at the bottom left: the left column from top to bottom plus the bottom row.
        if(sort == 1) {

            blocks[0][2] = new ColorBlock(sprite, getName());
            // With cx = width/2 - blockWidth/2, cy = height/2 - blockWidth/2 and step s =
            // blockWidth + margin, this is (cx - s, cy + s), the top left cell; e.g. blockWidth 40
            // and margin 4 give s = 44.
            blocks[0][2]
                    .setPosition(this.getWidth()/2 - blockWidth/2
                                    -Config.margin
                                    -blockWidth
                            ,
                            this.getHeight()/2 + blockWidth/2 + Config.margin
                    );
            addActor(blocks[0][2]);



            blocks[0][1] = new ColorBlock(sprite, getName());
            // Bottom middle at (cx, cy - s); the next two blocks take their x from it, so it has
            // to be placed first.
            blocks[0][1]
                    .setPosition(this.getWidth()/2 - blockWidth/2
                            , this.getHeight()/2 - blockWidth/2
                                    -Config.margin
                                    -blockWidth
                    );
            addActor(blocks[0][1]);


            blocks[0][0] = new ColorBlock(sprite, getName());
            blocks[0][0]
                    .setPosition(blocks[0][1].getX()
                                    - Config.margin
                                    -blockWidth
                            , this.getHeight()/2 - blockWidth/2
                                    -Config.margin
                                    -blockWidth
                    );
            addActor(blocks[0][0]);


            blocks[2][0] = new ColorBlock(sprite, getName());
            blocks[2][0]
                    .setPosition(blocks[0][1].getX()
                                    + blockWidth
                                    + Config.margin
                            , this.getHeight()/2 - blockWidth/2
                                    -Config.margin
                                    -blockWidth
                    );
            addActor(blocks[2][0]);


            blocks[1][0] = new ColorBlock(sprite, getName());
            // Left middle at (cx - s, cy), closing the column between the top left and bottom left
            // blocks.
            blocks[1][0]
                    .setPosition(
                            this.getWidth()/2 - blockWidth/2
                                    -Config.margin
                                    -blockWidth
                            ,
                            this.getHeight()/2 - blockWidth/2
                    );
            addActor(blocks[1][0]);



        } else if(sort == 2) {

            // Sort 2 bends at the bottom right: the bottom row plus the right column. This first
            // block is the top right corner, and its x, width/2 + blockWidth/2 + margin, equals cx
            // + s.
            blocks[2][2] = new ColorBlock(sprite, getName());
            blocks[2][2]
                    .setPosition(this.getWidth()/2 + blockWidth/2
                            + Config.margin ,
                            this.getHeight()/2 + blockWidth/2 + Config.margin
                    );
            addActor(blocks[2][2]);


            blocks[1][0] = new ColorBlock(sprite, getName());
            // Bottom middle, the anchor that the other two bottom blocks read their x from.
            blocks[1][0]
                    .setPosition(this.getWidth()/2 - blockWidth/2
                            , this.getHeight()/2 - blockWidth/2
                                    -Config.margin
                                    -blockWidth
                    );
            addActor(blocks[1][0]);


            blocks[0][0] = new ColorBlock(sprite, getName());
            blocks[0][0]
                    .setPosition(blocks[1][0].getX()
                                    - Config.margin
                                    -blockWidth
                            , this.getHeight()/2 - blockWidth/2
                                    -Config.margin
                                    -blockWidth
                    );
            addActor(blocks[0][0]);


            blocks[2][0] = new ColorBlock(sprite, getName());
            blocks[2][0]
                    .setPosition(blocks[1][0].getX()
                                    + blockWidth
                                    + Config.margin
                            , this.getHeight()/2 - blockWidth/2
                                    -Config.margin
                                    -blockWidth
                    );
            addActor(blocks[2][0]);


            blocks[2][1] = new ColorBlock(sprite, getName());
            // Right middle reuses the bottom right block's x, so it must come after blocks[2][0].
            blocks[2][1]
                    .setPosition(blocks[2][0].getX()
                            , this.getHeight()/2 - blockWidth/2
                    );
            addActor(blocks[2][1]);



        } else if(sort == 3) {

            // Sort 3 bends at the top left: the top row from the middle outwards, then the left
            // column below it.
            blocks[1][2] = new ColorBlock(sprite, getName());
            blocks[1][2]
                    .setPosition(this.getWidth()/2 - blockWidth/2
                            , this.getHeight()/2 + blockWidth/2 + Config.margin
                    );
            addActor(blocks[1][2]);


            blocks[0][2] = new ColorBlock(sprite, getName());
            blocks[0][2]
                    .setPosition(blocks[1][2].getX()
                                    - Config.margin
                                    -blockWidth
                            , this.getHeight()/2 + blockWidth/2 + Config.margin
                    );
            addActor(blocks[0][2]);


            blocks[2][2] = new ColorBlock(sprite, getName());
            blocks[2][2]
                    .setPosition(blocks[1][2].getX()
                                    + blockWidth
                                    + Config.margin
                            , this.getHeight()/2 + blockWidth/2 + Config.margin
                    );
            addActor(blocks[2][2]);


            blocks[0][0] = new ColorBlock(sprite, getName());
            // Bottom left copies the top left block's x, so blocks[0][2] has to exist first.
            blocks[0][0]
                    .setPosition(blocks[0][2].getX()
                            , this.getHeight()/2 - blockWidth/2
                                    -Config.margin
                                    -blockWidth
                    );
            addActor(blocks[0][0]);


            blocks[0][1] = new ColorBlock(sprite, getName());
            // Left middle, computed from the piece's width; it lands on the same x as the other
            // left column blocks.
            blocks[0][1]
                    .setPosition(this.getWidth()/2 - blockWidth/2
                                    -Config.margin
                                    -blockWidth
                            , this.getHeight()/2 - blockWidth/2
                    );
            addActor(blocks[0][1]);



        } else if(sort == 4) {

            // Sort 4 bends at the top right: the full top row placed from right to left, then the
            // right column down to the bottom.
            blocks[2][2] = new ColorBlock(sprite, getName());
            blocks[2][2]
                    .setPosition(this.getWidth()/2 + blockWidth/2
                                    + Config.margin ,
                            this.getHeight()/2 + blockWidth/2 + Config.margin
                    );
            addActor(blocks[2][2]);

            blocks[1][2] = new ColorBlock(sprite, getName());
            blocks[1][2]
                    .setPosition(this.getWidth()/2 - blockWidth/2
                            , this.getHeight()/2 + blockWidth/2 + Config.margin
                    );
            addActor(blocks[1][2]);

            blocks[0][2] = new ColorBlock(sprite, getName());
            blocks[0][2]
                    .setPosition(this.getWidth()/2 - blockWidth/2
                                    -Config.margin
                                    -blockWidth
                            , this.getHeight()/2 + blockWidth/2 + Config.margin
                    );
            addActor(blocks[0][2]);

            blocks[2][0] = new ColorBlock(sprite, getName());
            // Bottom right at (cx + s, cy - s), computed from the piece's size rather than chained
            // from another block.
            blocks[2][0]
                    .setPosition(this.getWidth()/2 + blockWidth/2
                            + Config.margin ,
                            this.getHeight()/2 - blockWidth/2
                                    -Config.margin
                                    -blockWidth
                    );
            addActor(blocks[2][0]);


            blocks[2][1] = new ColorBlock(sprite, getName());
            // Right middle takes its x from the bottom right block placed just before.
            blocks[2][1]
                    .setPosition(blocks[2][0].getX()
                            , this.getHeight()/2 - blockWidth/2
                    );
            addActor(blocks[2][1]);
        }

        // Every branch reaches this call once its five blocks are in place.
        super.RandomRotation();
    }
	
	
}

/*
 * Deals a hand of three random pieces for the current skin. Each slot gets one of nine shapes, its
 * slot number and a random rotation. The three are then laid out in a row near the bottom of the
 * stage and shrunk.
 */
package com.tordadex.theblocks.game;

import com.tordadex.theblocks.game.pieces.P_BigSquare;
import com.tordadex.theblocks.game.pieces.P_BigStick;
import com.tordadex.theblocks.game.pieces.P_L;
import com.tordadex.theblocks.game.pieces.P_MediumStick;
import com.tordadex.theblocks.game.pieces.P_ShortL;
import com.tordadex.theblocks.game.pieces.P_ShortStick;
import com.tordadex.theblocks.game.pieces.P_Single;
import com.tordadex.theblocks.game.pieces.P_SmallSquare;
import com.tordadex.theblocks.game.pieces.P_Stick;
import com.tordadex.theblocks.game.pieces.Piece;
import com.tordadex.theblocks.screens.Game;

import java.util.Random;

public class PieceGenerator {

    Game game;
    private Random random;

    public PieceGenerator(Game game) {
        this.game = game;
        this.random = new Random();
    }

    public Piece[] GetPieces() {

        Piece[] pieces = new Piece[3];

        //Escolhe aleatoriamente 3 formas de bloco
        int idBlocks = game.skin.idBlocks;

        for(int i = 0; i < pieces.length; i++) {
            // nextInt(9) yields 0 to 8 and each value has a case, so every slot is filled; shapes
            // are equally likely and may repeat within a hand.
            switch(random.nextInt(9)) {
                case 0:
                    pieces[i] = new P_MediumStick(idBlocks);
                    break;
                case 1:
                    pieces[i] = new P_ShortL(idBlocks);
                    break;
                case 2:
                    pieces[i] = new P_ShortStick(idBlocks);
                    break;
                case 3:
                    pieces[i] = new P_Single(idBlocks);
                    break;
                case 4:
                    pieces[i] = new P_Stick(idBlocks);
                    break;
                case 5:
                    pieces[i] = new P_BigStick(idBlocks);
                    break;
                case 6:
                    pieces[i] = new P_BigSquare(idBlocks);
                    break;
                case 7:
                    pieces[i] = new P_SmallSquare(idBlocks);
                    break;
                case 8:
                    pieces[i] = new P_L(idBlocks);
                    break;
            }
            // Set before RandomRotation, which for some shapes rebuilds all of their blocks.
            pieces[i].indexPosition = i;
            pieces[i].RandomRotation();
        }

        // The middle piece is centred on the stage at y = 25; e.g. stage width 480 and piece width
        // 120 give x = 240 - 60 = 180.
        pieces[1].initPos.set(game.stage.getWidth()/2 - pieces[1].getWidth()/2, 25);
        // Neighbours sit 0.75 of a width away, measured at full size: the left one by its own
        // width, the right one by the middle piece's width.
        pieces[0].initPos.set(pieces[1].initPos.x - pieces[0].getWidth()*0.75f,  25);
        pieces[2].initPos.set(pieces[1].initPos.x + pieces[1].getWidth()*0.75f,  25);

        // Applied after the positions, which were worked out from unscaled widths.
        pieces[1].setScale(0.65f); //fator de escala desses blocos no início do jogo
        pieces[0].setScale(0.65f);
        pieces[2].setScale(0.65f);

        return pieces;

    }
}

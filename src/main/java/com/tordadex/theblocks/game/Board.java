/*
 * Keeps a 10 by 10 grid of BoardBlock cells, indexed [column][row], as child actors, plus two
 * frame images on the stage for skins 2 and 4. InsertPiece maps every block of a dropped piece to
 * the empty cell it overlaps most through CheckBlock. Only after all blocks match does it move
 * them into this group and add one point per block. CheckLines records full rows and columns in
 * the shared lists and clears them with staggered Reset calls, sounds and a squared score. The
 * tutorial methods repeat this flow on a prepared two-column board, and CheckIfPieceCanBePutted
 * tests whether a piece fits anywhere.
 */
package com.tordadex.theblocks.game;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.tordadex.theblocks.game.pieces.Piece;
import com.tordadex.theblocks.global.Assets;
import com.tordadex.theblocks.global.Config;
import com.tordadex.theblocks.global.SoundManager;
import com.tordadex.theblocks.screens.Game;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Board extends Group {

	/**
	 * Picks the sweep direction of line clears and which line sound plays.
	 */
	private Random random;
	
	private Sprite spriteBoardBlock;
	/**
	 * Stays null only for the no-argument constructor, which ChangeBoardSkin checks before
	 * touching the cells.
	 */
	private Game game;
	/**
	 * First index is the column (x, grows to the right), second the row (y, grows upward from row
	 * 0).
	 */
	private BoardBlock[][] boardBlocks;
	
	/**
	 * Sets the board theme.
	 * 
	 * @param id skin id
	 */
	public void ChangeBoardSkin(int id)
	{
		// A board built without a game has no cells or frames, so a skin change does nothing.
		if(game != null)
		{
			if(id == 2)
				imgMarcoTetris.setVisible(true);
			else
				imgMarcoTetris.setVisible(false);			
			if(id == 4)
				imgMarcoPostics.setVisible(true);
			else
				imgMarcoPostics.setVisible(false);
			
			for (int j = 0; j < 10; j++) {
				for (int i = 0; i < 10; i++) {
					// A fresh sprite is made per cell from "emptyBlock" plus the id, so id 3 loads
					// emptyBlock3. Each cell takes the new size, but its position and hit
					// rectangle stay as the constructor set them.
					spriteBoardBlock = new Sprite(Assets.atlasGame.createSprite("emptyBlock"+ Integer.toString(id)));
					boardBlocks[i][j].setDrawable(new TextureRegionDrawable(new TextureRegion(spriteBoardBlock)));
					boardBlocks[i][j].setWidth(spriteBoardBlock.getWidth());
					boardBlocks[i][j].setHeight(spriteBoardBlock.getHeight());
				}
			}
		}
	}
	
	public Board() {

	}

	/**
	 * With noAnimation true the cells appear at once instead of fading in.
	 */
	public Board(Game game, boolean noAnimation) {
		this.game = game;
		boardBlocks = new BoardBlock[10][10];
		random = new Random();

		spriteBoardBlock = Assets.atlasGame.createSprite("emptyBlock"+ Integer.toString(game.skin.id));

		// Ten cell widths; the margins between cells are not counted, so the cells reach past
		// these bounds.
		float matrixSize = spriteBoardBlock.getWidth() * 10;
		// Left edge of the board, e.g. a 720-wide stage, 60-wide cells and margin 4 give 360 - 4 -
		// 300 - 4 = 52.
		float screenMaxMatrixSize = game.stage.getWidth() / 2 - Config.margin - spriteBoardBlock.getWidth() * 5 - Config.margin;
		// The bottom edge is fixed at 320 stage units, whatever the screen size.
		setBounds(screenMaxMatrixSize, 320, matrixSize, matrixSize);

		imgMarcoTetris = new Image(Assets.atlasGame.createSprite("marco2"));
		// Both frames sit 15 units left of and below the board and are added to the stage at the
		// end of the constructor, not to this group.
		imgMarcoTetris.setPosition(getX()-15, getY()-15);
		imgMarcoTetris.setScale(0.95f);
		imgMarcoTetris.setVisible(game.skin.id == 2);

		imgMarcoPostics = new Image(Assets.atlasGame.createSprite("marco4"));
		imgMarcoPostics.setPosition(getX()-15, getY()-15);
		imgMarcoPostics.setScale(0.95f);
		imgMarcoPostics.setVisible(game.skin.id == 4);
		
		
		float locX = 0;
		float locY = 0;

		float fadeTime = 0;
	
		// Rows are the outer loop and locX resets per row, so cell (i, j) lands at i*(w+margin),
		// j*(h+margin); with 60-unit cells and margin 4, cell (2,1) is at (128, 64).
		for (int j = 0; j < 10; j++) {
			locX = 0;
			for (int i = 0; i < 10; i++) {
				boardBlocks[i][j] = new BoardBlock(spriteBoardBlock);
				boardBlocks[i][j].setWidth(spriteBoardBlock.getWidth());
				boardBlocks[i][j].setHeight(spriteBoardBlock.getHeight());

				// A centred origin makes any scaling or rotation of a cell happen about its
				// middle.
				boardBlocks[i][j].setOrigin(
						spriteBoardBlock.getWidth() / 2,
						spriteBoardBlock.getHeight() / 2);

				boardBlocks[i][j].setX(locX);
				boardBlocks[i][j].setY(locY);
				addActor(boardBlocks[i][j]);
				// Must follow addActor so the stage conversion includes this board's offset. The
				// rectangles are computed only here, so they keep this position if the board moves
				// later.
				boardBlocks[i][j].setRectangle();

				if(!noAnimation) {
					// Each cell is hidden, waits its turn, then fades in over 0.4 s. fadeTime
					// grows by 0.002 per cell, so the 100th cell starts at 0.198 s and the grid
					// fills row by row from row 0.
					boardBlocks[i][j].addAction(Actions.sequence(
							Actions.alpha(0),
							Actions.delay(fadeTime),
							Actions.alpha(1, 0.4f, Interpolation.fade)));

					// Animation of board matrix blocks
					fadeTime += 0.002f;
				}

				locX += boardBlocks[i][j].getWidth() + Config.margin;
			}

			// Row height is taken from the column 0 cell, as all cells share one sprite size.
			locY += boardBlocks[0][j].getHeight() + Config.margin;
		}

		game.stage.addActor(imgMarcoTetris);
		game.stage.addActor(imgMarcoPostics);
	}



	public boolean InsertPiece(Piece piece) {
		// A piece scaled below 1 is refused before any hit test.
		if (piece.getScaleX() < 1)
			return false;

		ColorBlock[][] blocks = piece.blocks;
		
		// This first pass only validates. One unmatched block returns false before anything moves,
		// so a piece is placed whole or not at all; the cell found for each block is stored on it
		// for the second pass.
		for(int i = 0; i < piece.matrixX; i++){
			for(int j = 0; j < piece.matrixY; j++){
				if (blocks[i][j] != null) {
					// Refreshes the block's hit box from where it is now being dragged.
					blocks[i][j].setRectangle();
					BoardBlock boardBlock = CheckBlock(blocks[i][j]);
					if (boardBlock == null) {
						return false;
					}
						
					blocks[i][j].boardBlock = boardBlock;	
				}
			}
		}
		
		for(int i = 0; i < piece.matrixX; i++){
			for(int j = 0; j < piece.matrixY; j++){
				if (blocks[i][j] != null) {
					ColorBlock block = blocks[i][j];
					// Converting local to stage, then stage to this group, keeps the block in the
					// same place on screen after it is reparented into the board.
					Vector2 v = block.localToStageCoordinates(new Vector2(0,0));
					v = this.stageToLocalCoordinates(v);
					block.setPosition(v.x, v.y);
					this.addActor(block);
					// One point per block, so a four-block piece adds 4 before any line bonus.
					game.score.Add(1);
					piece.removeActor(blocks[i][j]);
					
					block.GoToBoardBlock();
					
				}
			}
		}
		
		// The piece actor, now without blocks, is detached.
		piece.remove();
			
		return true;
	}

	
	/**
	 * Tests the block's hit box against all 100 cell boxes. The column comes from the widest
	 * overlap and the row from the tallest overlap, chosen separately. For example, overlaps of 20
	 * by 30 with (3,4) and 10 by 30 with (4,4) give column 3, and row 4 from the first cell since
	 * 30 is not greater than 30.
	 */
	public BoardBlock CheckBlock(Block block) {	
		int locX = -1;
		int locY = -1;
		
		float curW = 0;
		float curH = 0;
		
		for (int j = 0; j < 10; j++) {
			for (int i = 0; i < 10; i++) {
					// Rectangle.tmp is a shared libgdx scratch rectangle that each call
					// overwrites, so its size is read at once.
					if (Intersector.intersectRectangles(block.rectangle,
							boardBlocks[i][j].rectangle, Rectangle.tmp)) {
						if(Rectangle.tmp.width > curW)
						{
							curW = Rectangle.tmp.width;
							locX = i;
						}
						if(Rectangle.tmp.height > curH)
						{
							curH = Rectangle.tmp.height;
							locY = j;
						}
					}				
			}
		}

		// Returns null when no cell overlapped or when the chosen cell is already occupied.
		if (locX == -1 || !boardBlocks[locX][locY].empty)
			return null;
		
		return boardBlocks[locX][locY];			
	}

	
	/**
	 * Checks columns only, for the tutorial's prepared columns 1 and 2.
	 */
	public boolean CheckLinesForTutorial() {
		boolean lineVerFound = false;

		for (int i = 0; i < 10; i++) {
			for (int j = 0; j < 10; j++) {
				// The inner loop stops at the first empty cell, so reaching row 9 on a filled cell
				// means the whole column is full.
				if (!boardBlocks[i][j].empty) {
					if (j == 9) {
						lineListVer.add(i);
						lineVerFound = true;
					}
				} else {
					break;
				}
			}
		}
		
		if (lineVerFound) {	
			// Exactly two full columns, columns 1 and 2 once the gap is filled, are cleared
			// without score. Any other count empties the list and returns false.
			if(lineListVer.size()==2)
			{
				RemoveLinesVertical(true);
				return true;
			}
			else
			{
				lineListVer.clear();
				return false;	
			}
		}
		else
		{
			return false;
		}
	}
	
	
	public void CheckLines() {
		boolean lineHorFound = false;
		boolean lineVerFound = false;

		// Row scan: breaks on the first empty cell, and a filled cell at column 9 marks row j
		// full.
		for (int j = 0; j < 10; j++) {
			for (int i = 0; i < 10; i++) {
				if (!boardBlocks[i][j].empty) {
					if (i == 9) {
						lineListHor.add(j);
						lineHorFound = true;
					}
				} else {
					break;
				}
			}
		}

		for (int i = 0; i < 10; i++) {
			for (int j = 0; j < 10; j++) {
				if (!boardBlocks[i][j].empty) {
					if (j == 9) {
						lineListVer.add(i);
						lineVerFound = true;
					}
				} else {
					break;
				}
			}
		}

		// Both scans finish before any removal, because Reset marks cells empty. If rows were
		// cleared first, a column crossing them would no longer look full; a cell where a full row
		// and column cross belongs to both.
		if (lineHorFound) {
			RemoveLinesHorizontal();
		}

		if (lineVerFound) {
			RemoveLinesVertical(false);
		}
	}

	/**
	 * Filled by the scans and read by the removals; each removal empties its list, so leftovers
	 * never carry into the next check.
	 */
	List<Integer> lineListHor = new ArrayList<Integer>();
	List<Integer> lineListVer = new ArrayList<Integer>();

	private void RemoveLinesHorizontal() {
		// One random direction is used for every row cleared in this call.
		boolean dir = random.nextBoolean();

		for (int j = 0; j < lineListHor.size(); j++) {
			if (dir) {
				float delay = 0;
				// Each cell starts 0.02 s after the previous one, so a row's sweep spans 0.18 s.
				for (int i = 0; i < 10; i++) {
					boardBlocks[i][lineListHor.get(j)].Reset(delay);
					delay+=0.02f;
				}
			} else {
				float delay = 0;
				for (int i = 9; i >= 0; i--) {
					boardBlocks[i][lineListHor.get(j)].Reset(delay);
					delay+=0.02f;
				}
			}
			// One randomly picked line sound per cleared row.
			int randomInt = random.nextInt(Assets.sndLines.length);
			SoundManager.playSound(Assets.sndLines[randomInt], 1f);
		}

		// The bonus is the square of the count times 10: 1 row gives 10, 2 give 40, 3 give 90.
		// Rows and columns are scored apart, so one row plus one column gives 20, not 40.
		this.game.score.Add((lineListHor.size()*lineListHor.size())*10);
		lineListHor.clear();
	}

	/**
	 * Same sweep as for rows, per column; isTutorial skips the score.
	 */
	private void RemoveLinesVertical(boolean isTutorial) {
		boolean dir = random.nextBoolean();

		for (int i = 0; i < lineListVer.size(); i++) {
			if (dir) {
				float delay = 0;
				for (int j = 0; j < 10; j++) {
					boardBlocks[lineListVer.get(i)][j].Reset(delay);
					delay+=0.02f;
				}
			} else {
				float delay = 0;
				for (int j = 9; j >= 0; j--) {
					boardBlocks[lineListVer.get(i)][j].Reset(delay);
					delay+=0.02f;
				}
			}
			
			int randomInt = random.nextInt(Assets.sndLines.length);
			SoundManager.playSound(Assets.sndLines[randomInt], 1f);
		}
		
		if(!isTutorial)
			this.game.score.Add((lineListVer.size()*lineListVer.size())*10);
		
		lineListVer.clear();
	}

	// ### Tutorial ###
	// Tutorial matrix position
	// x: 1 , y: 0
	// x: 2 , y: 0
	//
	// x: 1 , y: 1
	// x: 2 , y: 1
	//
	// x: 1 , y: 2
	// x: 2 , y: 2
	//
	// x: 1 , y: 3
	// x: 2 , y: 3
	//
	// x: 1 , y: 4
	// x: 2 , y: 4
	//
	// x: 1 , y: 5
	// x: 2 , y: 5
	//	
	// x: 1 , y: 8
	// x: 2 , y: 8
	//
	// x: 1 , y: 9
	// x: 2 , y: 9
	//
	// x: null , y: 6 or 7
	
	/**
	 * Fill the matrix for the tutorial
	 * @param stage Stage to fill
	 * @param skin Skin of pieces
	 */
	public void CreateTutorialBoard(Stage stage, int skin)
	{
		// Tutorial row 0 x1
		boardBlocks[1][0].colorBlock = new ColorBlock(Assets.atlasGame.createSprite("b_bigstick" + Integer.toString(skin)), "b_bigstick");
		// The block goes on the stage, not this group, so its position is the board position plus
		// the cell offset.
		boardBlocks[1][0].colorBlock.setPosition(getX() + boardBlocks[1][0].getX(), getY() + boardBlocks[1][0].getY());
		// Marking the cell occupied makes CheckBlock reject it and lets the line scans count it
		// toward columns 1 and 2.
		boardBlocks[1][0].empty = false;
		stage.addActor(boardBlocks[1][0].colorBlock);
		// Tutorial row 0 x2
		boardBlocks[2][0].colorBlock = new ColorBlock(Assets.atlasGame.createSprite("b_bigstick" + Integer.toString(skin)), "b_bigstick");
		boardBlocks[2][0].colorBlock.setPosition(getX() + boardBlocks[2][0].getX(), getY() + boardBlocks[2][0].getY());
		boardBlocks[2][0].empty = false;
		stage.addActor(boardBlocks[2][0].colorBlock);		
		
		// Tutorial row 1 x1
		boardBlocks[1][1].colorBlock = new ColorBlock(Assets.atlasGame.createSprite("b_mediumstick" + Integer.toString(skin)), "b_mediumstick");
		boardBlocks[1][1].colorBlock.setPosition(getX() + boardBlocks[1][1].getX(), getY() + boardBlocks[1][1].getY());
		boardBlocks[1][1].empty = false;
		stage.addActor(boardBlocks[1][1].colorBlock);		
		// Tutorial row 1 x2
		boardBlocks[2][1].colorBlock = new ColorBlock(Assets.atlasGame.createSprite("b_stick" + Integer.toString(skin)), "b_stick");
		boardBlocks[2][1].colorBlock.setPosition(getX() + boardBlocks[2][1].getX(), getY() + boardBlocks[2][1].getY());
		boardBlocks[2][1].empty = false;
		stage.addActor(boardBlocks[2][1].colorBlock);		
		

		
		// Tutorial row 2 x1
		boardBlocks[1][2].colorBlock = new ColorBlock(Assets.atlasGame.createSprite("b_mediumstick" + Integer.toString(skin)), "b_mediumstick");
		boardBlocks[1][2].colorBlock.setPosition(getX() + boardBlocks[1][2].getX(), getY() + boardBlocks[1][2].getY());
		boardBlocks[1][2].empty = false;
		stage.addActor(boardBlocks[1][2].colorBlock);		
		// Tutorial row 2 x2
		boardBlocks[2][2].colorBlock = new ColorBlock(Assets.atlasGame.createSprite("b_stick" + Integer.toString(skin)), "b_stick");
		boardBlocks[2][2].colorBlock.setPosition(getX() + boardBlocks[2][2].getX(), getY() + boardBlocks[2][2].getY());
		boardBlocks[2][2].empty = false;
		stage.addActor(boardBlocks[2][2].colorBlock);		
		

		
		// Tutorial row 3 x1
		boardBlocks[1][3].colorBlock = new ColorBlock(Assets.atlasGame.createSprite("b_shortstick" + Integer.toString(skin)), "b_shortstick");
		boardBlocks[1][3].colorBlock.setPosition(getX() + boardBlocks[1][3].getX(), getY() + boardBlocks[1][3].getY());
		boardBlocks[1][3].empty = false;
		stage.addActor(boardBlocks[1][3].colorBlock);		
		// Tutorial row 3 x2
		boardBlocks[2][3].colorBlock = new ColorBlock(Assets.atlasGame.createSprite("b_stick" + Integer.toString(skin)), "b_stick");
		boardBlocks[2][3].colorBlock.setPosition(getX() + boardBlocks[2][3].getX(), getY() + boardBlocks[2][3].getY());
		boardBlocks[2][3].empty = false;
		stage.addActor(boardBlocks[2][3].colorBlock);		

		
		
		// Tutorial row 4 x1
		boardBlocks[1][4].colorBlock = new ColorBlock(Assets.atlasGame.createSprite("b_shortL" + Integer.toString(skin)), "b_shortL");
		boardBlocks[1][4].colorBlock.setPosition(getX() + boardBlocks[1][4].getX(), getY() + boardBlocks[1][4].getY());
		boardBlocks[1][4].empty = false;
		stage.addActor(boardBlocks[1][4].colorBlock);		
		// Tutorial row 4 x2
		boardBlocks[2][4].colorBlock = new ColorBlock(Assets.atlasGame.createSprite("b_shortL" + Integer.toString(skin)), "b_shortL");
		boardBlocks[2][4].colorBlock.setPosition(getX() + boardBlocks[2][4].getX(), getY() + boardBlocks[2][4].getY());
		boardBlocks[2][4].empty = false;
		stage.addActor(boardBlocks[2][4].colorBlock);		
		

		
		// Tutorial row 5 x1
		boardBlocks[1][5].colorBlock = new ColorBlock(Assets.atlasGame.createSprite("b_shortL" + Integer.toString(skin)), "b_shortL");
		boardBlocks[1][5].colorBlock.setPosition(getX() + boardBlocks[1][5].getX(), getY() + boardBlocks[1][5].getY());
		boardBlocks[1][5].empty = false;
		stage.addActor(boardBlocks[1][5].colorBlock);		
		// Tutorial row 5 x2
		boardBlocks[2][5].colorBlock = new ColorBlock(Assets.atlasGame.createSprite("b_single" + Integer.toString(skin)), "b_single");
		boardBlocks[2][5].colorBlock.setPosition(getX() + boardBlocks[2][5].getX(), getY() + boardBlocks[2][5].getY());
		boardBlocks[2][5].empty = false;
		stage.addActor(boardBlocks[2][5].colorBlock);		
		
		// Tutorial row 8 x1
		boardBlocks[1][8].colorBlock = new ColorBlock(Assets.atlasGame.createSprite("b_bigstick" + Integer.toString(skin)), "b_bigstick");
		boardBlocks[1][8].colorBlock.setPosition(getX() + boardBlocks[1][8].getX(), getY() + boardBlocks[1][8].getY());
		boardBlocks[1][8].empty = false;
		stage.addActor(boardBlocks[1][8].colorBlock);		
		// Tutorial row 8 x2
		boardBlocks[2][8].colorBlock = new ColorBlock(Assets.atlasGame.createSprite("b_stick" + Integer.toString(skin)), "b_stick");
		boardBlocks[2][8].colorBlock.setPosition(getX() + boardBlocks[2][8].getX(), getY() + boardBlocks[2][8].getY());
		boardBlocks[2][8].empty = false;
		stage.addActor(boardBlocks[2][8].colorBlock);		
		
		
		// Tutorial row 9 x1
		boardBlocks[1][9].colorBlock = new ColorBlock(Assets.atlasGame.createSprite("b_stick" + Integer.toString(skin)), "b_stick");
		boardBlocks[1][9].colorBlock.setPosition(getX() + boardBlocks[1][9].getX(), getY() + boardBlocks[1][9].getY());
		boardBlocks[1][9].empty = false;
		stage.addActor(boardBlocks[1][9].colorBlock);		
		// Tutorial row 9 x2
		boardBlocks[2][9].colorBlock = new ColorBlock(Assets.atlasGame.createSprite("b_stick" + Integer.toString(skin)), "b_stick");
		boardBlocks[2][9].colorBlock.setPosition(getX() + boardBlocks[2][9].getX(), getY() + boardBlocks[2][9].getY());
		boardBlocks[2][9].empty = false;
		stage.addActor(boardBlocks[2][9].colorBlock);		
		
		
	}
	

	/**
	 * Same two passes as InsertPiece, but cells come from CheckBlockForTutorial and no points are
	 * added.
	 */
	public boolean InsertPieceForTutorial(Piece piece) {
		if (piece.getScaleX() < 1)
			return false;

		ColorBlock[][] blocks = piece.blocks;
		
		for(int i = 0; i < piece.matrixX; i++){
			for(int j = 0; j < piece.matrixY; j++){
				if (blocks[i][j] != null) {
					blocks[i][j].setRectangle();
					BoardBlock boardBlock = CheckBlockForTutorial(blocks[i][j]);
					if (boardBlock == null) {

						return false;
					}
						
					
					blocks[i][j].boardBlock = boardBlock;	
				}
			}
		}
		
		for(int i = 0; i < piece.matrixX; i++){
			for(int j = 0; j < piece.matrixY; j++){
				if (blocks[i][j] != null) {
					ColorBlock block = blocks[i][j];
					Vector2 v = block.localToStageCoordinates(new Vector2(0,0));
					v = this.stageToLocalCoordinates(v);
					block.setPosition(v.x, v.y);
					this.addActor(block);
					piece.removeActor(blocks[i][j]);
					
					block.GoToBoardBlock();
							
				}
			}
		}
		
		piece.remove();
			
		return true;
	}
	

	public BoardBlock CheckBlockForTutorial(Block block) {
		int locX = -1;
		int locY = -1;
		
		float curW = 0;
		float curH = 0;
		
		// Only columns 1 and 2 in rows 6 and 7, the gap left by CreateTutorialBoard, are tested; a
		// block anywhere else gets null.
		for (int j = 6; j < 8; j++) {
			for (int i = 1; i < 3; i++) {
					if (Intersector.intersectRectangles(block.rectangle,
							boardBlocks[i][j].rectangle, Rectangle.tmp)) {
						if(Rectangle.tmp.width > curW)
						{
							curW = Rectangle.tmp.width;
							locX = i;
						}
						if(Rectangle.tmp.height > curH)
						{
							curH = Rectangle.tmp.height;
							locY = j;
						}
					}				
			}
		}

		if (locX == -1 || !boardBlocks[locX][locY].empty)
			return null;
		
		return boardBlocks[locX][locY];	
	}


	public boolean CheckIfPieceCanBePutted(Piece piece)
	{
		int matrixX = piece.matrixX;
		int matrixY = piece.matrixY;
		
		// Tries every lower-left offset where the piece's matrix fits inside the grid; a matrix 3
		// wide tries columns 0 to 7.
		for(int j=0; j<=10-matrixY; j++)
		{
			for(int i=0; i<=10-matrixX; i++)
			{
				boolean notOccupied = true;
				
				
				for(int mj=0; mj < matrixY; mj++)
				{
					for(int mi=0; mi < matrixX; mi++)
					{
						// Null entries in the piece matrix are skipped, so a shape's empty corners
						// may lie over occupied cells.
						if(piece.blocks[mi][mj] != null)
						{
							if(!boardBlocks[i+mi][j+mj].empty)
							{
								notOccupied = false;
								break;
							}
						}
					}
					
					if(!notOccupied)
						break;
				}
				
				// Returns at the first fitting offset. Without one it returns false, as it also
				// does for a matrix wider than 10, where the loops never run.
				if(notOccupied)
					return true;
			}
		}

		return false;
	}
	
	/**
	 * Frames shown for skin 4 and skin 2 respectively, created in the game constructor and toggled
	 * by ChangeBoardSkin.
	 */
	private Image imgMarcoPostics;
	private Image imgMarcoTetris;
}

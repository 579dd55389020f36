/*
 * Loads and holds the game's shared atlases, font and sounds through one static libGDX
 * AssetManager. loadingPack runs first and blocks: it registers the FreeType loaders, then loads
 * the font and the loading atlas synchronously so they can be drawn at once. load only queues the
 * game atlas and sound files. The manager must then finish loading before loadManager copies each
 * asset into its public static field, and the file paths used for loading and lookup must match
 * exactly.
 */
package com.tordadex.theblocks.global;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGeneratorLoader;
import com.badlogic.gdx.graphics.g2d.freetype.FreetypeFontLoader;

public class Assets {
	
	public static TextureAtlas atlasLoading;
	public static TextureAtlas atlasGame;
	public static BitmapFont font;
	
	public static final AssetManager manager = new AssetManager();
	
	public static Sound[] sndLines;
	public static Sound sndPieceReleased;
	public static Sound sndStart;
	public static Sound sndGameOver;
	public static Sound sndPieceOnBoard;
	public static Sound sndNewRecord;
	public static Sound sndCustomButton;
	public static Sound sndPieceGenerate;
	
	public static Music musicBackground;
		
	public static final String strAtlasLoading = "atlas/atlasLoading.txt";
	public static final String strAtlasGame = "atlas/atlasGame.txt";
	public static final String strSndPieceReleased = "sounds/pieceReleased.ogg";
	public static final String strSndStart = "sounds/start.ogg";
	public static final String strSndGameOver = "sounds/gameOver.ogg";
	public static final String strSndPieceOnBoard = "sounds/pieceOnBoard.ogg";
	public static final String strSndNewRecord = "sounds/newRecord.ogg";
	public static final String strSndCustomButton = "sounds/custom-button.ogg";
	public static final String strSndPieceGenerate = "sounds/pieceGenerate.ogg";
	public static final String strMusicBackground = "sounds/background.mp3";

	public static final String strFont = "fonts/consola.ttf";

	/**
	 * Blocks until the font and the loading atlas are ready. setLoaders must run before the font
	 * is queued, or the manager has no loader for a .ttf BitmapFont.
	 */
	public static void loadingPack(){
		
		setLoaders();
		
		FreetypeFontLoader.FreeTypeFontLoaderParameter ftfp = new FreetypeFontLoader.FreeTypeFontLoaderParameter();
		ftfp.fontFileName = strFont;
		// The TTF is rasterised at 60 pixels when it loads, so other code scales labels from this
		// size.
		ftfp.fontParameters.size = 60;
		
		manager.load(strFont, BitmapFont.class, ftfp);
		manager.load(strAtlasLoading, TextureAtlas.class);
		// finishLoading waits for both queued assets, so the two get calls below find them loaded.
		manager.finishLoading();
				
		atlasLoading = manager.get(strAtlasLoading, TextureAtlas.class);
		font = manager.get(strFont, BitmapFont.class);
		
	}
	
	/**
	 * The FreetypeFontLoader is registered only for the ".ttf" suffix, so other BitmapFont files
	 * keep the manager's default loader.
	 */
	private static void setLoaders() {
		
		InternalFileHandleResolver intResolver = new InternalFileHandleResolver();
		manager.setLoader(FreeTypeFontGenerator.class, new FreeTypeFontGeneratorLoader(intResolver));
		manager.setLoader(BitmapFont.class,".ttf", new FreetypeFontLoader(intResolver));
	}

	/**
	 * Only queues work and returns right away. No asset here can be fetched until the manager has
	 * finished, and only then may loadManager run.
	 */
	public static void load(){
	
		manager.load(strAtlasGame, TextureAtlas.class);

		// line sound files are numbered from 1
		sndLines = new Sound[10];
		// Index i queues file i+1: i = 0 gives "sounds/line1.ogg" and i = 9 gives
		// "sounds/line10.ogg". The array length set here also drives the loop in loadManager.
		for(int i = 0; i < sndLines.length; i++){
			manager.load("sounds/line"+Integer.toString(i+1)+".ogg", Sound.class);
		}
		
		manager.load(strSndPieceReleased, Sound.class);
		manager.load(strSndPieceGenerate, Sound.class);
		manager.load(strSndPieceOnBoard, Sound.class);
		manager.load(strSndGameOver, Sound.class);
		manager.load(strSndNewRecord, Sound.class);
		manager.load(strSndCustomButton, Sound.class);
		manager.load(strSndStart, Sound.class);
		
	}
	
	/**
	 * Requires load to have run and the manager to have finished. AssetManager.get throws for an
	 * asset that is not loaded yet.
	 */
	public static void loadManager(){
		
		atlasGame = manager.get(strAtlasGame, TextureAtlas.class);
		
		// Rebuilds the same names as load, so sndLines[i] holds line(i+1).ogg.
		for(int i = 0; i < sndLines.length; i++){
			sndLines[i] = manager.get("sounds/line"+Integer.toString(i+1)+".ogg", Sound.class);
		}
		
		sndPieceReleased = manager.get(strSndPieceReleased, Sound.class);
		sndPieceGenerate = manager.get(strSndPieceGenerate, Sound.class);
		sndPieceOnBoard = manager.get(strSndPieceOnBoard, Sound.class);
		sndGameOver = manager.get(strSndGameOver, Sound.class);
		sndNewRecord = manager.get(strSndNewRecord, Sound.class);
		sndCustomButton = manager.get(strSndCustomButton, Sound.class);
		sndStart = manager.get(strSndStart, Sound.class);

	}

	/**
	 * Releases the assets held by the manager, then the game atlas.
	 */
	public static void dispose(){

		manager.dispose();
		atlasGame.dispose();
		
	}

}

/*
 * Stores settings in two places. Sound, music and tutorial flags live in libGDX Preferences named
 * "theblocks". Best score and skin id live in a PlayerData object serialized under
 * Config.dataFileName. load must run before the score and skin methods because they read
 * playerData. Each save method first rereads the other field from the stored data, so saving one
 * field keeps the other.
 */
package com.tordadex.theblocks.global;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Json;
import com.tordadex.theblocks.data.PlayerData;
import com.tordadex.theblocks.data.Serializer;
import com.tordadex.theblocks.skins.Skin;

public class Settings {
	
	public static boolean tutorialShowed = false;

	public static PlayerData playerData;

	/**
	 * Gdx.app is read when the class initialises, so Settings must not be touched before the
	 * libGDX application exists.
	 */
	public static Preferences prefs = Gdx.app.getPreferences("theblocks");

	public static void load(){
		
		SoundManager.musicOn = prefs.getBoolean("music", true);
		SoundManager.soundOn = prefs.getBoolean("sound", true);
		tutorialShowed = prefs.getBoolean("tutorial", false);
		
		playerData = new PlayerData();
		
	}
	
	public static void loadSkin(int i){

		Json json = new Json();
		
		// Replaces Config.skin, for example i = 2 reads "skins/skin2.json" from internal files.
		Config.skin = json.fromJson(Skin.class, Gdx.files.internal("skins/skin"+Integer.toString(i)+".json").readString());
		
	}
	
	public static int getBestScore() {

		return ((PlayerData) Serializer.loadSerialized(Config.dataFileName, playerData)).score;
	}
	
	public static void saveBestScore(int score) {

		playerData.score = score;
		playerData.idSkin = getIdSkin();
		Serializer.saveSerialized(playerData, Config.dataFileName);

	}
	
	public static int getIdSkin() {

		return ((PlayerData) Serializer.loadSerialized(Config.dataFileName, playerData)).idSkin;
		
	}
	
	public static void saveIdSkin(int idSkin) {

		playerData.idSkin = idSkin;
		playerData.score = getBestScore();
		Serializer.saveSerialized(playerData, Config.dataFileName);
	
	}
	public static void save(){

		// The putBoolean calls made elsewhere are written to storage only when this flush runs.
		prefs.flush();
		
	}

}

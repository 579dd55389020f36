/*
 * Plays sound effects and background music only while the matching flag is on. Both flags start
 * true and Settings.load overwrites them from the preferences.
 */
package com.tordadex.theblocks.global;

import com.badlogic.gdx.audio.Sound;

public class SoundManager {

	static public boolean soundOn = true;
	static public boolean musicOn = true;

	public static void playMusic(float volume) {
		// The isPlaying check stops repeated calls from restarting the track or changing its
		// volume.
		if (musicOn && !Assets.musicBackground.isPlaying()) {
			Assets.musicBackground.setLooping(true);
			Assets.musicBackground.setVolume(volume);
			Assets.musicBackground.play();
		}
	}
	public static void stopMusic(){
		Assets.musicBackground.pause();
	}

	public static void playSound(Sound snd, float volume) {

		if (soundOn)
			snd.play(volume);

	}
	
	public static void playCustomButton(){
		playSound(Assets.sndCustomButton, 0.5f);
	}
	
}

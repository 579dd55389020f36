/*
 * Global layout and save constants, plus two statics set at runtime: the data path and the active
 * skin, which Settings.loadSkin fills.
 */
package com.tordadex.theblocks.global;

import com.tordadex.theblocks.skins.Skin;

public final class Config {

	public static final float margin = 0;
	
	public static final int viewportWidth = 1280;
	public static final int viewportHeight = 1280;
	
	public static final String dataFileName = "player"; 
	public static String dataPath;
	public static Skin skin;
	
}

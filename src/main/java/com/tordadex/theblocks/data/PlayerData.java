/*
 * Serializable pair of a skin id and a score, defaulting to skin 1 and score 0.
 */
package com.tordadex.theblocks.data;

import java.io.Serializable;

public class PlayerData implements Serializable {
	public int idSkin;
	public int score;

	public PlayerData() {
		score = 0;
		idSkin = 1;
	}

	public PlayerData(int idSkin, int score) {
		this.idSkin = idSkin;
		this.score = score;
	}
}

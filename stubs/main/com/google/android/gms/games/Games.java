// Stand-in for Google Play Games' leaderboards: no games service is reached. The intents say what
// they show, and submitted scores are kept, the best one per leaderboard.
package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

public class Games {
    public static final Leaderboards Leaderboards = new Leaderboards();

    public static class Leaderboards {
        public static final String ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";
        public static final String ACTION_SHOW_ALL_LEADERBOARDS = "com.google.android.gms.games.SHOW_ALL_LEADERBOARDS";
        public static final String EXTRA_LEADERBOARD_ID = "leaderboard_id";

        /**
         * Not in Play Games, where scores go to the service: here each leaderboard id keeps only
         * its highest submitted score in memory.
         */
        public final Map<String, Long> scores = new HashMap<>();

        public Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
            return new Intent(ACTION_SHOW_LEADERBOARD).putExtra(EXTRA_LEADERBOARD_ID, leaderboardId);
        }

        public Intent getAllLeaderboardsIntent(GoogleApiClient client) {
            return new Intent(ACTION_SHOW_ALL_LEADERBOARDS);
        }

        public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
            Log.i("StandIn", "score submitted: " + leaderboardId + " " + score);
            Long best = scores.get(leaderboardId);
            if (best == null || score > best) scores.put(leaderboardId, score);
        }
    }
}

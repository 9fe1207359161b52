// Stand-in for Google Play services (games) so the app runs here; not the real library.
// Leaderboards keep the best submitted score per id in memory.
package com.google.android.gms.games;

import android.content.Intent;
import com.google.android.gms.common.api.GoogleApiClient;
import java.util.HashMap;
import java.util.Map;

public final class Games {
    public static final Object API = "Games.API";
    public static final Object SCOPE_GAMES = "Games.SCOPE_GAMES";
    public static final LeaderboardsApi Leaderboards = new LeaderboardsApi();

    private Games() {}

    public static final class LeaderboardsApi {
        private static final Map<String, Long> bestScores = new HashMap<>();

        private LeaderboardsApi() {}

        public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
            Long best = bestScores.get(leaderboardId);
            if (best == null || score > best) {
                bestScores.put(leaderboardId, score);
            }
        }

        /**
         * The score extra, holding the best stored score or 0 when there is none, is this stub's
         * own, and it is what ScreensTest reads.
         */
        public Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
            Long best = bestScores.get(leaderboardId);
            return new Intent("com.google.android.gms.games.VIEW_LEADERBOARD")
                    .putExtra("leaderboard_id", leaderboardId)
                    .putExtra("score", best == null ? 0L : best);
        }
    }
}

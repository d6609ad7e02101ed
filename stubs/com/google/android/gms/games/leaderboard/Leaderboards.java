// Stand-in for the Play Games Leaderboards API: scores kept in memory, screens shown by GamesActivity.
package com.google.android.gms.games.leaderboard;

import android.content.Intent;
import com.google.android.gms.common.api.GoogleApiClient;

public interface Leaderboards {
	Intent getAllLeaderboardsIntent(GoogleApiClient client);

	Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId, int timeSpan, int collection);

	void submitScore(GoogleApiClient client, String leaderboardId, long score);
}

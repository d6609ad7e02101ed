// Stand-in for Play Games (legacy GoogleApiClient API): one local player; submitted scores kept in memory; leaderboard intents open GamesActivity.
package com.google.android.gms.games;

import android.content.Intent;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.games.leaderboard.Leaderboards;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Unlike Play Games, submitted scores are only appended in this process's memory and are never
 * sent, ranked or deduplicated. The player's name comes from the gms.player.name system property
 * and defaults to Player.
 */
public final class Games {
	public static final Api<?> API = new Api<Object>("Games.API");
	public static final Scope SCOPE_GAMES = new Scope("games");
	public static final Players Players = new Players() {
		public Player getCurrentPlayer(GoogleApiClient client) {
			if (client == null || !client.isConnected()) return null;
			return new Player() {
				public String getDisplayName() {
					return System.getProperty("gms.player.name", "Player");
				}
			};
		}
	};
	/** Scores submitted so far, per leaderboard id, in submission order. */
	static final LinkedHashMap<String, ArrayList<Long>> placares = new LinkedHashMap<String, ArrayList<Long>>();
	public static final Leaderboards Leaderboards = new Leaderboards() {
		public Intent getAllLeaderboardsIntent(GoogleApiClient client) {
			return new Intent(client.context, GamesActivity.class).setAction(GamesActivity.TODOS);
		}

		public Intent getLeaderboardIntent(GoogleApiClient client, String id, int timeSpan, int collection) {
			return new Intent(client.context, GamesActivity.class).setAction(GamesActivity.UM).putExtra(GamesActivity.ID, id)
					.putExtra("timeSpan", timeSpan).putExtra("collection", collection);
		}

		public void submitScore(GoogleApiClient client, String id, long score) {
			if (client == null || !client.isConnected()) throw new IllegalStateException("GoogleApiClient is not connected");
			synchronized (placares) {
				ArrayList<Long> l = placares.get(id);
				if (l == null) placares.put(id, l = new ArrayList<Long>());
				l.add(score);
			}
		}
	};

	private Games() {}

	public static void signOut(GoogleApiClient client) {
		client.disconnect();
	}
}

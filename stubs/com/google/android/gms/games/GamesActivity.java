// Stand-in for the Play Games leaderboard screens: lists the scores kept in memory by Games.Leaderboards.
package com.google.android.gms.games;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.Map;

/**
 * Unlike the real leaderboard screens, this prints each raw score list unranked and ignores the
 * time span and collection extras.
 */
public class GamesActivity extends Activity {
	static final String TODOS = "com.google.android.gms.games.SHOW_LEADERBOARDS", UM = "com.google.android.gms.games.SHOW_LEADERBOARD", ID = "leaderboardId";

	@Override
	protected void onCreate(Bundle b) {
		super.onCreate(b);
		String so = UM.equals(getIntent().getAction()) ? getIntent().getStringExtra(ID) : null;
		StringBuilder s = new StringBuilder("LEADERBOARDS\n");
		synchronized (Games.placares) {
			for (Map.Entry<String, ArrayList<Long>> e : Games.placares.entrySet())
				if (so == null || so.equals(e.getKey())) s.append('\n').append(e.getKey()).append(": ").append(e.getValue());
		}
		TextView t = new TextView(this);
		t.setText(s);
		setContentView(t);
	}
}

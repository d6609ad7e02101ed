// Stand-in for the Play Games Players API.
package com.google.android.gms.games;

import com.google.android.gms.common.api.GoogleApiClient;

public interface Players {
	Player getCurrentPlayer(GoogleApiClient client);
}

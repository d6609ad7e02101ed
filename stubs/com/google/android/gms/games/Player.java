// Stand-in for the Play Games Player interface.
package com.google.android.gms.games;

public interface Player {
	String getDisplayName();
}

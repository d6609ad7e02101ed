/*
 * Static helpers for one Google Play Games leaderboard. The leaderboard id is stored
 * Base64-encoded and decoded by init. Score submission and leaderboard display go through the
 * GoogleApiClient held by PlayServicesAux and are skipped, or shown as a toast error, when that
 * client is absent or disconnected.
 */
package com.cysalia.marcelo.lostminer.playservices;

import android.content.SharedPreferences;

import com.cysalia.marcelo.lostminer.plus.Base64;
import com.cysalia.marcelo.lostminer.plus.Base64DecoderException;
import com.cysalia.marcelo.lostminer.utils.ClassePonte;
import com.google.android.gms.games.Games;

public class LeaderBoardsAux {


    /**
     * Holds the encoded form until init replaces it with the decoded one, so init must run before
     * submitTimeScore or displayNewLB.
     */
    private static String id = "Q2drSXVjbUk5ODhYRUFJUUNR";

    public static void init(SharedPreferences prefere) {

            try {
                // If decoding fails, the stack trace is printed and id keeps its encoded value.
                id = new String( Base64.decode(id));
            } catch (Base64DecoderException e) {
                e.printStackTrace();
            }

    }

    public static void matouAgressiveMob() {
    }


    public static void submitTimeScore(long tempo2) {

        if (PlayServicesAux.mGoogleApiClient != null && PlayServicesAux.mGoogleApiClient.isConnected()) {
            try {
                // Any exception from the Games API is printed and swallowed, so a score submitted
                // during a failure is dropped without notice.
                Games.Leaderboards.submitScore(PlayServicesAux.mGoogleApiClient, id,tempo2  );
            } catch (Exception e) {
                e.printStackTrace();

            }
        }



    }

    public static void exitToMenu() {
    }

    public static void exit() {
    }


    public static void completouQuest() {
    }

    public static void lvlAtual(int level) {

    }


    public static void displayLBList()
    {
        // Only checks that the client exists, not that it is connected.
        if (PlayServicesAux.mGoogleApiClient != null)
            ClassePonte
                    .showLeaderBoardList();
    }

    public static void displayNewLB()

    {
        // Unlike displayLBList, this one requires an active connection.
        if (PlayServicesAux.mGoogleApiClient != null && PlayServicesAux.mGoogleApiClient.isConnected())
            ClassePonte
                .showLeaderBoard(id);
        else
            ClassePonte
                    .showtoast("ERROR! CONNECT TO PLAY SERVICES");
    }


    public static void displayLB( int idlduial) {

        if (PlayServicesAux.mGoogleApiClient == null)
            ClassePonte
                    .showtoast("ERROR! CONNECT TO PLAY SERVICES");
    }

}

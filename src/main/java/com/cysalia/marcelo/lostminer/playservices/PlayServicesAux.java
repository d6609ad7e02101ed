/*
 * Manages one GoogleApiClient for Google Play Games, held in static fields shared by the whole
 * app. init builds the client with ConectionAux as its callback handler and restores the explicit
 * sign-out flag from the "signedoutSG" preference, so it must run before the other methods.
 * signIn, signOut and onStart start or stop connections. The connection callbacks update the
 * static flags mInSignInFlow, mExplicitSignOut and mResolvingConnectionFailure, and onConnected
 * starts MultiPlayer.
 */
package com.cysalia.marcelo.lostminer.playservices;

import android.app.Activity;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.cysalia.marcelo.lostminer.LostMiner;
import com.cysalia.marcelo.lostminer.multiplayer.MultiPlayer;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

/**
 * esta classe é uma Helper Class que gerencia a conexao aos servicos de jogo do google play
 *
 */
public class PlayServicesAux {

    /**
     * Activity set by init, used to build clients and to launch failure resolutions.
     */
    public static LostMiner ativ;
    /**
     * True while a connect() is pending. onConnected, onConnectionFailed, signInError and signOut
     * clear it.
     */
    public static boolean mInSignInFlow = false ;
    /**
     * Persisted under "signedoutSG". While true, onStart does not connect automatically.
     */
    public static boolean mExplicitSignOut = false ;
    /**
     * Set while a resolution is in progress so that a second failure does not launch another one.
     */
    public static boolean mResolvingConnectionFailure = false ;
    public static GoogleApiClient mGoogleApiClient ;
    /**
     * Request code passed to startResolutionForResult for sign-in resolutions.
     */
    public  static int RC_SIGN_IN = 9001;
    private static SharedPreferences.Editor editor;
    private static ConectionAux aux = new ConectionAux();
    /**
     * Set by signIn, signOut and onStart. It lets onStart(false) go ahead only after one of them
     * has run.
     */
    private static boolean onstart = false ;

    public static void init( LostMiner at , SharedPreferences shared) {

        editor = shared.edit();

        ativ = at;

        PlayServicesAux.mExplicitSignOut = shared.getBoolean("signedoutSG", false);

        mGoogleApiClient = new GoogleApiClient.Builder(ativ.getApplicationContext())
                .addConnectionCallbacks(aux)
                .addOnConnectionFailedListener(aux)
                .addApi(Games.API)
                    .addScope(Games.SCOPE_GAMES)
                    .build();

    }

    /**
     * Does nothing if the client is missing or already connected. Otherwise it starts a connect
     * and clears the persisted sign-out flag.
     */
    public static void signIn() {
        onstart = true ;
        if (mGoogleApiClient == null || mGoogleApiClient.isConnected()) {
        } else {
            mResolvingConnectionFailure = false;
            System.out.println("connecting to Google Services");
            mInSignInFlow = true;
            mGoogleApiClient.connect();
            mExplicitSignOut = false;
            editor.putBoolean("signedoutSG", false);
            editor.commit();

        }
    }

    /**
     * Returns early unless connected. After signing out, the old client is disconnected and
     * replaced by a freshly built one, so a later signIn connects a new client.
     */
    public static void signOut() {

        onstart = true ;

        if (mGoogleApiClient == null || !mGoogleApiClient.isConnected())
            return;
        mExplicitSignOut = true ;
        editor.putBoolean("signedoutSG", true);
        editor.commit();
        Games.signOut(mGoogleApiClient);
        mGoogleApiClient.clearDefaultAccountAndReconnect();
        mGoogleApiClient.disconnect();
        mGoogleApiClient = null ;

        mGoogleApiClient = new GoogleApiClient.Builder(ativ.getApplicationContext())
                .addConnectionCallbacks(aux)
                .addOnConnectionFailedListener(aux)
                .addApi(Games.API)
                .addScope(Games.SCOPE_GAMES)
                .build();

        mInSignInFlow = false ;


    }

    /**
     * Records the failure as an explicit sign-out, both in memory and in preferences, so onStart
     * stops retrying on its own.
     */
    public static void signInError()
    {
        mExplicitSignOut = true ;
        editor.putBoolean("signedoutSG", true);
        editor.commit();
        mInSignInFlow = false ;
    }

    /**
     * With comg false, the call is ignored until signIn, signOut or an earlier onStart has set
     * onstart.
     */
    public static void onStart(boolean  comg) {

        System.out.println("ON START!");
        if (!comg && !onstart)
            return ;

        System.out.println("connecting to Google Services???");
        if (!mInSignInFlow && !mExplicitSignOut) {
            onstart = true ;
            // auto sign in
            if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
                System.out.println("GameHelper: client was already connected");
            } else {
                System.out.println("YES, connecting to Google Services");
                mInSignInFlow = true;
                mGoogleApiClient.connect();
            }
        }

    }




    public static void onTerminate() {

        if (mGoogleApiClient != null && mGoogleApiClient.isConnected())
            mGoogleApiClient.disconnect();
    }


    /**
     * Returns "NONAME" when not connected or when the player has no display name.
     */
    public static String getMyName() {

        String retorno = "NONAME";

        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            retorno = Games.Players.getCurrentPlayer(mGoogleApiClient).getDisplayName();
            if (retorno == null)
                retorno = "NONAME";
        }
        return retorno;
    }

    public static boolean conectadoGS() {

        return (mGoogleApiClient != null && mGoogleApiClient.isConnected() );

    }


    private static class ConectionAux  implements
            GoogleApiClient.ConnectionCallbacks,
            GoogleApiClient.OnConnectionFailedListener
    {

        public ConectionAux() {

        }

        /**
         * mInSignInFlow is cleared first so a new sign-in can start even when this failure is
         * ignored.
         */
        @Override
        public void onConnectionFailed(ConnectionResult arg0) {

            System.out.println("error " + arg0.getErrorCode());

            mInSignInFlow = false;

            if (mResolvingConnectionFailure)
            {
                System.out.println("Already resolving ");
                // Already resolving
                return;
            }

            mResolvingConnectionFailure = true;
            boolean resolvido = ConectionAux.resolveConnectionFailure(ativ, mGoogleApiClient, arg0,
                    RC_SIGN_IN, "There was  an issue with sign in, please try again later.");

            // Without a started resolution the guard is reset, so the next failure can try again.
            if (!resolvido)
            {
                mResolvingConnectionFailure = false;
                System.out.println("NOT RESOLVED!");
            }
            else
                System.out.println("RESOLVED!");


        }

        @Override
        public void onConnected(Bundle arg0) {


            System.out.println("CONECTADO!");

            mInSignInFlow = false;

            // Multiplayer is initialised only after a successful connection.
            MultiPlayer.init() ;

        }

        @Override
        public void onConnectionSuspended(int arg0) {
            // Reconnects at once and marks a sign-in as pending.
            System.out.println("onConnectionSuspended() called. Trying to reconnect.");
            mInSignInFlow = true ;
            mGoogleApiClient.connect();
        }

        /**
         * Returns true only when the resolution activity was launched. It returns false when the
         * result has no resolution, or when sending the intent fails, in which case it reconnects
         * to get a fresh result.
         */
        public static boolean resolveConnectionFailure(Activity activity,
                                                       GoogleApiClient client, ConnectionResult result, int requestCode,
                                                       String fallbackErrorMessage) {


            if (result.hasResolution()) {

                try {
                    result.startResolutionForResult(activity, requestCode);
                    return true;
                } catch (IntentSender.SendIntentException e) {
                    // The intent was canceled before it was sent.  Return to the default
                    // state and attempt to connect to get an updated ConnectionResult.
                    client.connect();
                    return false;
                }


            } else {
                return false;
            }

        }

    }



}

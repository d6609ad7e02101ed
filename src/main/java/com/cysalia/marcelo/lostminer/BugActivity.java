/*
 * Shows a crash screen sized to the device's real display, and offers a static exit routine. With
 * restart it schedules one relaunch of the main game activity through AlarmManager; without it, it
 * finishes and kills the process. Back presses and pauses always take the kill path.
 */
package com.cysalia.marcelo.lostminer;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.cysalia.marcelo.lostminer.menus.offgame.androidstuff.BugScreen;

public class BugActivity extends Activity{
    /**
     * Set in onCreate; exit dereferences it, so exit must not be called before this activity has
     * been created.
     */
    private static BugActivity ativ;
    /**
     * Lets only the first restart request schedule an alarm; nothing in this class resets it.
     */
    private static boolean decidiu=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ativ=this;
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int w=metrics.widthPixels;
        int h=metrics.heightPixels;
        BugScreen b=new BugScreen(this,w,h);
        setContentView(b);
    }
    @Override
    public void onBackPressed() {
    	exit(false);
    }
    public static void exit(boolean restart){
    	if(restart){
            if(!decidiu){
                decidiu=true;
                Intent mStartActivity = new Intent(ativ, LostMiner.class);
                mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                Context con;
                // Prefers the live game activity's base context and falls back to this activity's
                // own.
                if(LostMiner.getInstance()!=null){con=LostMiner.getInstance().getBaseContext();}
                else{con=ativ.getBaseContext();}
                int mPendingIntentId = 0;
                PendingIntent mPendingIntent = PendingIntent.getActivity(con, mPendingIntentId,mStartActivity, mStartActivity.getFlags());
                AlarmManager mgr = (AlarmManager) con.getSystemService(Context.ALARM_SERVICE);
                // RTC with the current time makes the alarm fire at once; this branch neither
                // finishes the activity nor ends the process.
                mgr.set(AlarmManager.RTC, System.currentTimeMillis(), mPendingIntent);
            }
    	}
    	else{
	        ativ.finish();
	        // Ends the whole process with status 2 right after finishing.
	        System.exit(2);  
    	}    	
    }
    @Override
    protected void onPause() {
    	super.onPause();
        // Any pause ends the process, including one caused by the scheduled relaunch.
        exit(false);
    }
      
}

/*
 * Plays sounds on a background thread. Other code appends SomAux requests to soundToadd; run moves
 * them into a private list, plays each through one SoundPool, and hands each object back through
 * freeSomAux for reuse. Four stream-id slots let one request stop a stream that an earlier request
 * saved. With nothing queued the thread waits on itself, so a producer must call notify on this
 * object after queueing. Setting rodando to false ends the thread only when the loop comes round
 * again.
 */
package com.cysalia.marcelo.lostminer.utils;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

import java.util.Vector;

public class ThreadToSound extends Thread
{
    /**
     * Stream ids returned by play, indexed by saveslot and stopslot, so those must be 0 to 3.
     */
    private int slots[]=new int[4];
    public volatile boolean rodando=true;
    public SoundPool mSoundPool;
    public Vector<SomAux> soundToadd;
    private Vector<SomAux> soundids;

    public Vector<SomAux> freeSomAux;

    /**
     * TOTALPOOLS caps how many streams play at once. API 21 and later build the pool with
     * game-usage attributes; older versions use the SoundPool constructor on the music stream.
     */
    public ThreadToSound(Context ctx,final int TOTALPOOLS)
    {

        if (Build.VERSION.SDK_INT >= 21)
        {
            SoundPool.Builder builder = new SoundPool.Builder();
            builder.setMaxStreams(TOTALPOOLS);
            AudioAttributes.Builder abuilder=new AudioAttributes.Builder();
            abuilder.setUsage(AudioAttributes.USAGE_GAME);
            AudioAttributes attr=abuilder.build();
            builder.setAudioAttributes(attr);
            mSoundPool = builder.build();
        }
        else
            mSoundPool = new SoundPool(TOTALPOOLS, AudioManager.STREAM_MUSIC, 0);

        soundids=new Vector<>();
        freeSomAux=new Vector<>();
        soundToadd=new Vector<>();
    }


    public void run()
    {
        while (rodando)
        {
            //copia novos sons a tocar para a lista interna
            while (soundToadd.size() > 0)
            {
                // Draining into soundids keeps the playing loop on a list that no other thread
                // writes to.
                SomAux soma = soundToadd.remove(0);
                soundids.add(soma);
            }

            //toca sons
            int max = soundids.size();
            for (int i = 0; i < max; i++) {
                SomAux soma = soundids.get(i);
                int playo = 0;
                // A loop value of -1 makes SoundPool repeat the sound until it is stopped; 0 plays
                // it once.
                if (soma.loop)
                    playo = -1;

                // Stop runs before play, so a request can replace a slot's stream; for example,
                // stopslot=saveslot=2 swaps the sound held in slot 2.
                if (soma.stopslot >= 0)
                    mSoundPool.stop(slots[soma.stopslot]);

                int playid = mSoundPool.play(soma.id, soma.volEsq, soma.volDir, 1, playo, 1.0f);

                if (soma.saveslot >= 0)
                    slots[soma.saveslot] = playid;

                // Reset so a recycled object carries no slot action into its next use.
                soma.saveslot = -1;
                soma.stopslot = -1;

                freeSomAux.add(soma);//recicla o som
            }
            soundids.clear();

            try
            {
                synchronized(this)
                {
                    // Waits only when nothing arrived during playback; an interrupt is printed and
                    // the loop goes on.
                    if (soundToadd.isEmpty())
                        wait();
                }
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
        }

    }
}

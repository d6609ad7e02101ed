/*
 * Runs music playback on its own thread, so callers never block on the media player. Each public
 * command method only queues a command object and wakes the thread. run() takes commands one at a
 * time and runs the matching underscore method while holding playerLock. setOgg builds a player
 * from an asset, and once it is prepared a second player for the same asset is prepared and
 * chained to it. When a player completes, a background task swaps in the chained player and
 * prepares a new one, so the track keeps looping. The thread must be started with Thread.start()
 * before any queued command runs.
 */
package com.cysalia.marcelo.lostminer.utils;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.os.AsyncTask;

import java.io.IOException;
import java.util.LinkedList;
import java.util.Queue;

public class MyOggAudioDevice extends Thread {

	/**
	 * One queued command: action selects the operation, and only the matching field is read,
	 * musicdir for SETOGG, reset for START and volume for VOLUME.
	 */
	private final class ActionMP {
		public int action = 0;

		public String musicdir = null;

		public boolean reset = false;

		public float volume = 0;

		public ActionMP() {

		}
	}

	private final static int PAUSE = 0;
	private final static int VOLUME = 1;
	private final static int START = 2;
	private final static int RELEASE = 3;
	private final static int SETOGG = 4;
	private final static int STOP = 5;

	/**
	 * Cleared only when a RELEASE command runs, which ends the run loop.
	 */
	private volatile boolean runing = true;

	/**
	 * LinkedList is not thread-safe, so every add, remove and size check happens inside
	 * synchronized (waitingQueue).
	 */
	private Queue<ActionMP> waitingQueue = new LinkedList<ActionMP>();

	private MediaPlayer mCurrentPlayer = null;
	/**
	 * A second player for the same asset, prepared in the background and linked with
	 * setNextMediaPlayer so playback flows into it when mCurrentPlayer ends.
	 */
	private MediaPlayer mNextPlayer = null;

	/**
	 * createNextMediaPlayerRaw reopens this path each time it builds the next player.
	 */
	private String lastsource = null;

	/**
	 * Held while a command runs and while the completion task swaps players, so the two never
	 * change mCurrentPlayer or mNextPlayer at the same time.
	 */
	private final Object playerLock = new Object();

	/**
	 * Set true by mCurrentPlayer's prepared callback and false at the top of _setOgg; the pause,
	 * stop, volume and start commands sleep in 1 ms steps until it is true.
	 */
	public volatile boolean prepared = false;
	private volatile boolean preparedNext = false;
	/**
	 * Set by _start and cleared by pause, stop and release; isPlaying returns it.
	 */
	private volatile boolean playing = false;

	public MyOggAudioDevice() {

	}

	@Override
	public void run() {
		while (runing) {
			ActionMP ac = null;
			// Checking and waiting happen under one lock, so a command added by another thread
			// cannot slip in between the empty check and wait(). Commands run outside that lock.
			synchronized (waitingQueue) {
				while (waitingQueue.size() == 0) {
					try {
						waitingQueue.wait();
					} catch (InterruptedException e) {
						// An interrupt is only logged and the loop waits again, so the thread ends
						// only through RELEASE.
						e.printStackTrace();
					}
				}
				ac = waitingQueue.remove();
			}
			if (ac != null) {
				synchronized (playerLock) {
					if (ac.action == PAUSE)
						_pause();
					if (ac.action == STOP)
						_stop();
					if (ac.action == VOLUME)
						_setVolume(ac.volume);
					if (ac.action == START)
						_start(ac.reset);
					// Commands still queued behind RELEASE are not run.
					if (ac.action == RELEASE) {
						_release();
						runing = false;
					}
					if (ac.action == SETOGG)
						_setOgg(ac.musicdir);
				}
			}
		}
	}

	/**
	 * This and the other public command methods return at once; the effect happens later on this
	 * thread, in the order the calls were made.
	 */
	public void pause() {
		synchronized (waitingQueue) {
			ActionMP ac = new ActionMP();
			ac.action = PAUSE;
			waitingQueue.add(ac);
			waitingQueue.notify();
		}
	}

	public void stop_music() {
		synchronized (waitingQueue) {
			ActionMP ac = new ActionMP();
			ac.action = STOP;
			waitingQueue.add(ac);
			waitingQueue.notify();
		}
	}

	public void setVolume(float volume) {
		synchronized (waitingQueue) {
			ActionMP ac = new ActionMP();
			ac.action = VOLUME;
			ac.volume = volume;
			waitingQueue.add(ac);
			waitingQueue.notify();
		}
	}

	/**
	 * This overload of Thread.start only queues a command and does not start the thread itself.
	 */
	public void start(boolean reset) {
		synchronized (waitingQueue) {
			ActionMP ac = new ActionMP();
			ac.action = START;
			ac.reset = reset;
			waitingQueue.add(ac);
			waitingQueue.notify();
		}
	}

	public void setOgg(String musicdir) {
		synchronized (waitingQueue) {
			ActionMP ac = new ActionMP();
			ac.action = SETOGG;
			ac.musicdir = musicdir;
			waitingQueue.add(ac);
			waitingQueue.notify();
		}
	}

	public void release() {
		synchronized (waitingQueue) {
			ActionMP ac = new ActionMP();
			ac.action = RELEASE;
			waitingQueue.add(ac);
			waitingQueue.notify();
		}
	}

	/**
	 * If the player is not yet prepared, this sleeps until the prepared callback sets the flag,
	 * still holding playerLock, and then pauses only if the player is actually playing.
	 */
	private void _pause() {
		playing = false;
		if (prepared) {
			if (mCurrentPlayer != null && mCurrentPlayer.isPlaying()) {
				try {
					mCurrentPlayer.pause();
				} catch (IllegalStateException e) {
					e.printStackTrace();
				}
			}
		} else {
			while (!prepared) {
				try {
					Thread.sleep(1);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			if (mCurrentPlayer != null && mCurrentPlayer.isPlaying()) {
				try {
					mCurrentPlayer.pause();
				} catch (IllegalStateException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Works like _pause but also seeks to 0, so a later start(false) begins from the top; a player
	 * that is already paused is not rewound, because isPlaying is false.
	 */
	private void _stop() {
		playing = false;
		if (prepared) {
			if (mCurrentPlayer != null && mCurrentPlayer.isPlaying()) {
				try {
					mCurrentPlayer.pause();
					mCurrentPlayer.seekTo(0);
				} catch (IllegalStateException e) {
					e.printStackTrace();
				}
			}
		} else {
			while (!prepared) {
				try {
					Thread.sleep(1);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			if (mCurrentPlayer != null && mCurrentPlayer.isPlaying()) {
				try {
					mCurrentPlayer.pause();
					mCurrentPlayer.seekTo(0);
				} catch (IllegalStateException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * The same value goes to the left and right channels.
	 */
	private void _setVolume(float volume) {
		if (prepared) {
			if (mCurrentPlayer != null) {
				try {
					mCurrentPlayer.setVolume(volume, volume);
				} catch (IllegalStateException e) {
					e.printStackTrace();
				}
			}
		} else {
			while (!prepared) {
				try {
					Thread.sleep(1);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			if (mCurrentPlayer != null) {
				try {
					mCurrentPlayer.setVolume(volume, volume);
				} catch (IllegalStateException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Does nothing until setOgg has created a player; reset true rewinds to 0, and false resumes
	 * where a pause left off.
	 */
	private void _start(boolean reset) {
		if (mCurrentPlayer != null) {
			playing = true;
			while (!prepared) {
				try {
					Thread.sleep(1);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			if (reset)
				mCurrentPlayer.seekTo(0);
			try {
				mCurrentPlayer.start();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Replaces the current track: when the new path differs from lastsource by reference, both old
	 * players are stopped and released, then a new player is built from the asset and prepared
	 * with the blocking prepare().
	 */
	private void _setOgg(String musicdir) {
		prepared = false;
		if (musicdir != lastsource) {
			lastsource = musicdir;
			if (mCurrentPlayer != null) {
				try {
					mCurrentPlayer.stop();
				} catch (IllegalStateException e) {
					e.printStackTrace();
				}
				mCurrentPlayer.release();
				mCurrentPlayer = null;
			}
			if (mNextPlayer != null) {
				mNextPlayer.release();
				mNextPlayer = null;
			}
		}

		try {
			AssetFileDescriptor afd = ManejaEfeitos.aMan.openFd(musicdir);

			mCurrentPlayer = new MediaPlayer();

			// Returning true marks the error as handled, so MediaPlayer does not call the
			// completion listener because of it.
			mCurrentPlayer.setOnErrorListener(new OnErrorListener() {
				@Override
				public boolean onError(MediaPlayer mp, int what, int extra) {
					return true;
				}
			});

			mCurrentPlayer.setDataSource(afd.getFileDescriptor(),
					afd.getStartOffset(), afd.getLength());
			// MediaPlayer lets the caller close the descriptor as soon as setDataSource returns.
			afd.close();

			prepared = false;
			OnPreparedListener onPrepareListener = new OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mp) {
					prepared = true;
					// The next player is prepared only after the current one is ready, so
					// lastsource already names the new asset.
					createNextMediaPlayerRaw();
				}
			};

			mCurrentPlayer.setOnPreparedListener(onPrepareListener);
			mCurrentPlayer.setOnCompletionListener(onCompletionListener);
			mCurrentPlayer.prepare();
		} catch (IOException e) {
			// A failure to open or prepare is only logged and prepared stays false.
			e.printStackTrace();
		}
	}

	/**
	 * Builds mNextPlayer from lastsource with prepareAsync; once it is ready, it is rewound,
	 * linked as mCurrentPlayer's next player and preparedNext is set, which the completion task
	 * waits for.
	 */
	private void createNextMediaPlayerRaw() {
		try {
			preparedNext = false;
			AssetFileDescriptor afd = ManejaEfeitos.aMan.openFd(lastsource);

			mNextPlayer = new MediaPlayer();

			mNextPlayer.setOnErrorListener(new OnErrorListener() {
				@Override
				public boolean onError(MediaPlayer mp, int what, int extra) {
					return true;
				}
			});

			mNextPlayer.setDataSource(afd.getFileDescriptor(),
					afd.getStartOffset(), afd.getLength());
			afd.close();

			OnPreparedListener onPrepareListener = new OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mp) {
					try {
						mNextPlayer.seekTo(0);
					} catch (IllegalStateException e1) {
						e1.printStackTrace();
					}
					try {
						// Guards against linking a player to itself after the completion task has
						// made the next player current.
						if (mCurrentPlayer != null
								&& mNextPlayer != mCurrentPlayer)
							mCurrentPlayer.setNextMediaPlayer(mNextPlayer);
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (IllegalStateException e) {
						e.printStackTrace();
					}
					preparedNext = true;
				}
			};

			mNextPlayer.setOnPreparedListener(onPrepareListener);
			mNextPlayer.prepareAsync();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Stops and releases both players; run() ends the loop right after this, so any commands still
	 * queued are dropped.
	 */
	private void _release() {
		playing = false;
		if (mCurrentPlayer != null) {
			try {
				mCurrentPlayer.stop();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}
			mCurrentPlayer.release();
			mCurrentPlayer = null;
		}
		if (mNextPlayer != null) {
			try {
				mNextPlayer.stop();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}
			mNextPlayer.release();
			mNextPlayer = null;
		}
	}

	/**
	 * Reflects the last command processed, not the media player's own state.
	 */
	public boolean isPlaying() {
		return playing;
	}

	// When a player finishes, the already prepared next player takes over
	// and a new next player is prepared, so the music loops without a gap.
	private final OnCompletionListener onCompletionListener = new OnCompletionListener() {
		@Override
		public void onCompletion(MediaPlayer mp) {
			// The wait for preparedNext runs on an AsyncTask worker, so the completion callback
			// returns immediately.
			new AsyncTask<MediaPlayer, Void, Void>() {
				@Override
				protected Void doInBackground(MediaPlayer... params) {
					while (!preparedNext) {
						try {
							Thread.sleep(1);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}

					synchronized (playerLock) {
						// The swap happens only if the finished player is still current. For
						// example, track A ends, A becomes the released player, the chained player
						// becomes current and a new next player is prepared. If setOgg replaced A
						// in the meantime, A is only released.
						if (mNextPlayer != null && params[0] == mCurrentPlayer) {
							mCurrentPlayer = mNextPlayer;
							mCurrentPlayer
									.setOnCompletionListener(onCompletionListener);
							params[0].release();
							createNextMediaPlayerRaw();
						} else
							params[0].release();
					}

					return null;
				}
			}.execute(mp);
		}
	};

}

/*
 * Stand-in for the AndEngine GLES1 engine class of this name, written from this project's calls,
 * not from the engine's source. Nothing is drawn and no sound is played.
 */
package org.anddev.andengine.engine.handler.timer;

/**
 * Calls its callback each time its interval has passed, again and again when it repeats. Time is
 * counted in whole milliseconds so that steps add up exactly.
 */
public class TimerHandler {

	private final long mIntervalMillis;
	private final boolean mAutoReset;
	private final ITimerCallback mCallback;
	private long mElapsedMillis;
	private boolean mDone;

	public TimerHandler(final float pSeconds, final boolean pAutoReset, final ITimerCallback pCallback) {
		mIntervalMillis = Math.round(pSeconds * 1000);
		mAutoReset = pAutoReset;
		mCallback = pCallback;
	}

	public void onUpdate(final float pSeconds) {
		if (mDone) {
			return;
		}
		mElapsedMillis += Math.round(pSeconds * 1000);
		while (!mDone && mElapsedMillis >= mIntervalMillis) {
			mElapsedMillis -= mIntervalMillis;
			mDone = !mAutoReset;
			mCallback.onTimePassed(this);
		}
	}
}

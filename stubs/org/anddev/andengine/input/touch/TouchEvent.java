/*
 * Stand-in for the AndEngine GLES1 engine class of this name, written from this project's calls,
 * not from the engine's source. Nothing is drawn and no sound is played.
 */
package org.anddev.andengine.input.touch;

import android.view.MotionEvent;

/**
 * A touch at a scene position, pressed down or lifted up.
 */
public class TouchEvent {

	public static final int ACTION_DOWN = MotionEvent.ACTION_DOWN;
	public static final int ACTION_UP = MotionEvent.ACTION_UP;

	private final int mAction;

	private TouchEvent(final int pAction) {
		mAction = pAction;
	}

	/** The position is where the touch landed; the project reads only the action. */
	public static TouchEvent obtain(final float pX, final float pY, final int pAction) {
		return new TouchEvent(pAction);
	}

	public boolean isActionDown() { return mAction == ACTION_DOWN; }
	public boolean isActionUp() { return mAction == ACTION_UP; }
}

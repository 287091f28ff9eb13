/*
 * Stand-in for the AndEngine GLES1 engine class of this name, written from this project's calls,
 * not from the engine's source. Nothing is drawn and no sound is played.
 */
package org.anddev.andengine.engine.handler.timer;

public interface ITimerCallback {
	void onTimePassed(TimerHandler pTimerHandler);
}

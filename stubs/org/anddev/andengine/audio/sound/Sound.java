/*
 * Stand-in for the AndEngine GLES1 engine class of this name, written from this project's calls,
 * not from the engine's source. Nothing is drawn and no sound is played.
 */
package org.anddev.andengine.audio.sound;

/**
 * A loaded sound. There is no audio device here, so playing it does nothing.
 */
public class Sound {

	Sound() {
	}

	public void play() {
	}
}

/*
 * Stand-in for the AndEngine GLES1 engine class of this name, written from this project's calls,
 * not from the engine's source. Nothing is drawn and no sound is played.
 */
package org.anddev.andengine.engine.camera;

/**
 * The view rectangle only places what is drawn, so it is not kept.
 */
public class Camera {

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
	}
}

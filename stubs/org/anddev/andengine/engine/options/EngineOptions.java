/*
 * Stand-in for the AndEngine GLES1 engine class of this name, written from this project's calls,
 * not from the engine's source. Nothing is drawn and no sound is played.
 */
package org.anddev.andengine.engine.options;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;

public class EngineOptions {

	public enum ScreenOrientation {
		LANDSCAPE
	}

	private final ScreenOrientation mScreenOrientation;

	public EngineOptions(final boolean pFullscreen, final ScreenOrientation pScreenOrientation, final FillResolutionPolicy pResolutionPolicy, final Camera pCamera) {
		mScreenOrientation = pScreenOrientation;
	}

	public ScreenOrientation getScreenOrientation() { return mScreenOrientation; }

	/**
	 * No sound is played here, so the choice is not kept.
	 */
	public EngineOptions setNeedsSound(final boolean pNeedsSound) {
		return this;
	}
}

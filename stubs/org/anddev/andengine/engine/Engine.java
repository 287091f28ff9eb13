/*
 * Stand-in for the AndEngine GLES1 engine class of this name, written from this project's calls,
 * not from the engine's source. Nothing is drawn and no sound is played.
 */
package org.anddev.andengine.engine;

import android.os.Handler;
import android.os.Looper;

import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/**
 * While started, updates the scene in fixed steps posted on the main looper, so that the looper's
 * clock (Robolectric's in tests) drives the timers and modifiers.
 */
public class Engine {

	public static final long STEP_MILLIS = 50;

	/** Textures go to the renderer, which is not rebuilt, so loading them does nothing. */
	public static class TextureManager {
		public void loadTexture(final BitmapTextureAtlas pTexture) {
		}

		public void loadTextures(final BitmapTextureAtlas... pTextures) {
		}
	}

	/** Fonts go to the renderer, which is not rebuilt, so loading them does nothing. */
	public static class FontManager {
		public void loadFont(final Font pFont) {
		}
	}

	/** No audio device here: sounds only check their asset. */
	public static class SoundManager {
	}

	private final EngineOptions mEngineOptions;
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final SoundManager mSoundManager = new SoundManager();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private Scene mScene;
	private boolean mRunning;

	private final Runnable mStep = new Runnable() {
		public void run() {
			if (mScene != null) {
				mScene.onUpdate(STEP_MILLIS / 1000f);
			}
			mHandler.postDelayed(this, STEP_MILLIS);
		}
	};

	public Engine(final EngineOptions pEngineOptions) {
		mEngineOptions = pEngineOptions;
	}

	public EngineOptions getEngineOptions() { return mEngineOptions; }
	public TextureManager getTextureManager() { return mTextureManager; }
	public FontManager getFontManager() { return mFontManager; }
	public SoundManager getSoundManager() { return mSoundManager; }
	public void setScene(final Scene pScene) { mScene = pScene; }

	public void start() {
		if (!mRunning) {
			mRunning = true;
			mHandler.postDelayed(mStep, STEP_MILLIS);
		}
	}

	public void stop() {
		mRunning = false;
		mHandler.removeCallbacks(mStep);
	}
}

/*
 * Stand-in for the AndEngine GLES1 engine class of this name, written from this project's calls,
 * not from the engine's source. Nothing is drawn and no sound is played.
 */
package org.anddev.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

import org.anddev.andengine.engine.Engine;

public class SoundFactory {

	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	/**
	 * Opens the sound's asset, so a missing one throws IOException as on a phone.
	 */
	public static Sound createSoundFromAsset(final Engine.SoundManager pSoundManager, final Context pContext, final String pAssetPath) throws IOException {
		final InputStream in = pContext.getAssets().open(sAssetBasePath + pAssetPath);
		in.close();
		return new Sound();
	}
}

/*
 * Stand-in for the AndEngine GLES1 engine class of this name, written from this project's calls,
 * not from the engine's source. Nothing is drawn and no sound is played.
 */
package org.anddev.andengine.entity.text;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.font.Font;

/**
 * Keeps its text. The font and the character capacity only size what is drawn.
 */
public class ChangeableText extends Entity implements Scene.ITouchArea {

	private volatile String mText;

	public ChangeableText(final float pX, final float pY, final Font pFont, final String pText, final int pCharactersMaximum) {
		super(pX, pY);
		mText = pText;
	}

	public String getText() { return mText; }
	public void setText(final String pText) { mText = pText; }
}

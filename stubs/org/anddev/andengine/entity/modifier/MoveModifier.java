/*
 * Stand-in for the AndEngine GLES1 engine class of this name, written from this project's calls,
 * not from the engine's source. Nothing is drawn and no sound is played.
 */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;

public class MoveModifier extends EntityModifier {

	private final float mFromX;
	private final float mToX;
	private final float mFromY;
	private final float mToY;

	public MoveModifier(final float pDuration, final float pFromX, final float pToX, final float pFromY, final float pToY) {
		super(pDuration);
		mFromX = pFromX;
		mToX = pToX;
		mFromY = pFromY;
		mToY = pToY;
	}

	@Override
	protected void apply(final Entity pEntity, final float pShare) {
		if (pShare >= 1) {
			pEntity.setPosition(mToX, mToY);
		} else {
			pEntity.setPosition(mFromX + (mToX - mFromX) * pShare, mFromY + (mToY - mFromY) * pShare);
		}
	}
}

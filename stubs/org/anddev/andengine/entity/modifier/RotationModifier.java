/*
 * Stand-in for the AndEngine GLES1 engine class of this name, written from this project's calls,
 * not from the engine's source. Nothing is drawn and no sound is played.
 */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;

public class RotationModifier extends EntityModifier {

	private final float mFrom;
	private final float mTo;

	public RotationModifier(final float pDuration, final float pFrom, final float pTo) {
		super(pDuration);
		mFrom = pFrom;
		mTo = pTo;
	}

	@Override
	protected void apply(final Entity pEntity, final float pShare) {
		pEntity.setRotation(pShare >= 1 ? mTo : mFrom + (mTo - mFrom) * pShare);
	}
}

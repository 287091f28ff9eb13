/*
 * Stand-in for the AndEngine GLES1 engine class of this name, written from this project's calls,
 * not from the engine's source. Nothing is drawn and no sound is played.
 */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;

/**
 * Common part of MoveModifier and RotationModifier: runs from 0 to 1 over its duration.
 */
public abstract class EntityModifier {

	private final float mDuration;
	private float mElapsed;

	protected EntityModifier(final float pDuration) {
		mDuration = pDuration;
	}

	/**
	 * Sets the entity to the value at the given share of the duration; 1 means the end value.
	 */
	protected abstract void apply(Entity pEntity, float pShare);

	/**
	 * Advances by one engine step and returns true once the end value has been set.
	 */
	public boolean onUpdate(final float pSeconds, final Entity pEntity) {
		mElapsed = Math.min(mElapsed + pSeconds, mDuration);
		final boolean finished = mElapsed >= mDuration;
		apply(pEntity, finished ? 1 : mElapsed / mDuration);
		return finished;
	}
}

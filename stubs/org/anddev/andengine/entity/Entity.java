/*
 * Stand-in for the AndEngine GLES1 engine class of this name, written from this project's calls,
 * not from the engine's source. Nothing is drawn and no sound is played.
 */
package org.anddev.andengine.entity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.anddev.andengine.entity.modifier.EntityModifier;

/**
 * Keeps what the project sets on a scene node, and moves it by its registered modifiers on each
 * engine step. The lists allow the project's worker threads to register while the engine steps.
 */
public class Entity {

	private final float mInitialX;
	private final float mInitialY;
	private float mX;
	private float mY;
	private float mScaleX = 1;
	private float mScaleY = 1;
	private float mRotation;
	private float mRotationCenterX;
	private float mRotationCenterY;
	private float mRed = 1;
	private float mGreen = 1;
	private float mBlue = 1;
	private float mAlpha = 1;
	private int mBlendSource;
	private int mBlendDestination;
	private final List<Entity> mChildren = new CopyOnWriteArrayList<Entity>();
	private final List<EntityModifier> mModifiers = new CopyOnWriteArrayList<EntityModifier>();

	public Entity(final float pX, final float pY) {
		mInitialX = mX = pX;
		mInitialY = mY = pY;
	}

	public float getX() { return mX; }
	public float getY() { return mY; }
	public float getInitialX() { return mInitialX; }
	public float getInitialY() { return mInitialY; }

	public void setPosition(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	public float getScaleX() { return mScaleX; }
	public float getScaleY() { return mScaleY; }
	public void setScale(final float pScale) { setScale(pScale, pScale); }

	public void setScale(final float pScaleX, final float pScaleY) {
		mScaleX = pScaleX;
		mScaleY = pScaleY;
	}

	public float getRotation() { return mRotation; }
	public void setRotation(final float pRotation) { mRotation = pRotation; }
	public float getRotationCenterX() { return mRotationCenterX; }
	public float getRotationCenterY() { return mRotationCenterY; }

	public void setRotationCenter(final float pX, final float pY) {
		mRotationCenterX = pX;
		mRotationCenterY = pY;
	}

	public float getRed() { return mRed; }
	public float getGreen() { return mGreen; }
	public float getBlue() { return mBlue; }

	public void setColor(final float pRed, final float pGreen, final float pBlue) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
	}

	public float getAlpha() { return mAlpha; }
	public void setAlpha(final float pAlpha) { mAlpha = pAlpha; }
	public int getBlendSource() { return mBlendSource; }
	public int getBlendDestination() { return mBlendDestination; }

	public void setBlendFunction(final int pSource, final int pDestination) {
		mBlendSource = pSource;
		mBlendDestination = pDestination;
	}

	public void attachChild(final Entity pChild) { mChildren.add(pChild); }
	public Entity getChild(final int pIndex) { return mChildren.get(pIndex); }
	public int getChildCount() { return mChildren.size(); }
	public void registerEntityModifier(final EntityModifier pModifier) { mModifiers.add(pModifier); }

	/**
	 * One engine step: moves this entity by its modifiers, dropping those that have ended, then
	 * steps the children.
	 */
	public void onUpdate(final float pSeconds) {
		for (final EntityModifier modifier : mModifiers) {
			if (modifier.onUpdate(pSeconds, this)) {
				mModifiers.remove(modifier);
			}
		}
		for (final Entity child : mChildren) {
			child.onUpdate(pSeconds);
		}
	}
}

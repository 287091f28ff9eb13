/*
 * Stand-in for the AndEngine GLES1 engine class of this name, written from this project's calls,
 * not from the engine's source. Nothing is drawn and no sound is played.
 */
package org.anddev.andengine.entity.scene;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * The root entity. Children are found by their attach index.
 */
public class Scene extends Entity {

	/** Marks an entity that can be registered as a touch area. */
	public interface ITouchArea {
	}

	public interface IOnSceneTouchListener {
		boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent);
	}

	public interface IOnAreaTouchListener {
		boolean onAreaTouched(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY);
	}

	private final List<TimerHandler> mUpdateHandlers = new CopyOnWriteArrayList<TimerHandler>();
	private final List<ITouchArea> mTouchAreas = new CopyOnWriteArrayList<ITouchArea>();
	private IOnAreaTouchListener mOnAreaTouchListener;
	private ColorBackground mBackground;

	public Scene() {
		super(0, 0);
	}

	public void registerUpdateHandler(final TimerHandler pHandler) { mUpdateHandlers.add(pHandler); }
	public void registerTouchArea(final ITouchArea pTouchArea) { mTouchAreas.add(pTouchArea); }
	public List<ITouchArea> getTouchAreas() { return mTouchAreas; }
	public void setOnAreaTouchListener(final IOnAreaTouchListener pListener) { mOnAreaTouchListener = pListener; }
	public IOnAreaTouchListener getOnAreaTouchListener() { return mOnAreaTouchListener; }
	public void setBackground(final ColorBackground pBackground) { mBackground = pBackground; }
	public ColorBackground getBackground() { return mBackground; }

	/**
	 * One engine step: the update handlers first, then the entities' modifiers.
	 */
	@Override
	public void onUpdate(final float pSeconds) {
		for (final TimerHandler handler : mUpdateHandlers) {
			handler.onUpdate(pSeconds);
		}
		super.onUpdate(pSeconds);
	}
}

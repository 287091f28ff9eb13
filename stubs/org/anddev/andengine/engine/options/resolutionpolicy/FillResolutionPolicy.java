/*
 * Stand-in for the AndEngine GLES1 engine class of this name, written from this project's calls,
 * not from the engine's source. Nothing is drawn and no sound is played.
 */
package org.anddev.andengine.engine.options.resolutionpolicy;

/**
 * Stretching the scene to the screen is the renderer's work, so this only names the choice.
 */
public class FillResolutionPolicy {
}

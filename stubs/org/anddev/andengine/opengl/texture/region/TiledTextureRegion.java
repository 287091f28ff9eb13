/*
 * Stand-in for the AndEngine GLES1 engine class of this name, written from this project's calls,
 * not from the engine's source. Nothing is drawn and no sound is played.
 */
package org.anddev.andengine.opengl.texture.region;

/**
 * A region whose size is that of one tile.
 */
public class TiledTextureRegion extends TextureRegion {

	public TiledTextureRegion(final int pTileWidth, final int pTileHeight) {
		super(pTileWidth, pTileHeight);
	}
}

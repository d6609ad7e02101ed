// Stand-in for jPCT-AE's TextureManager (3D engine): the process-wide registry name <-> id <-> Texture.
// Id 0 is a built-in blank 16x16 texture; added textures get the next ids in order, flush() clears
// all and starts again at 1 (so re-adding the same names in the same order gives the same ids).
package com.threed.jpct;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TextureManager {
	private static final TextureManager instance = new TextureManager();
	private final Map<String, Integer> ids = new LinkedHashMap<>();
	private final List<Texture> textures = new ArrayList<>();

	private TextureManager() {
		flush();
	}

	public static TextureManager getInstance() {
		return instance;
	}

	/** Registers a texture under a new name; a name already in use keeps its texture. */
	public synchronized void addTexture(String name, Texture t) {
		if (ids.containsKey(name)) {
			System.err.println("TextureManager: a texture named " + name + " already exists");
			return;
		}
		ids.put(name, textures.size());
		textures.add(t);
	}

	public synchronized boolean containsTexture(String name) {
		return ids.containsKey(name);
	}

	public synchronized void replaceTexture(String name, Texture t) {
		Integer id = ids.get(name);
		if (id == null) addTexture(name, t);
		else textures.set(id, t);
	}

	public synchronized void removeTexture(String name) {
		Integer id = ids.remove(name);
		if (id != null) textures.set(id, null);
	}

	public synchronized void flush() {
		ids.clear();
		textures.clear();
		textures.add(new Texture(16, 16));
	}

	public synchronized String[] getNames() {
		return ids.keySet().toArray(new String[0]);
	}

	public synchronized Texture getTexture(String name) {
		Integer id = ids.get(name);
		return id == null ? null : textures.get(id);
	}

	/** The id of a name, or -1 when no texture has that name. */
	public synchronized int getTextureID(String name) {
		Integer id = ids.get(name);
		return id == null ? -1 : id;
	}

	public synchronized Texture getTextureByID(int id) {
		return id >= 0 && id < textures.size() ? textures.get(id) : null;
	}

	public void preWarm(FrameBuffer fb) {
	}
}

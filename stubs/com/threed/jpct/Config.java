// Stand-in for jPCT-AE's Config (3D engine): the two settings the game reads, at the engine's
// documented defaults (alpha of a transparency value t = offset + mul * t).
package com.threed.jpct;

public class Config {
	public static float glTransparencyOffset = 0.1f;
	public static float glTransparencyMul = 0.06f;
}

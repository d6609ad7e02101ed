// Stand-in for jPCT-AE's NVDepthConfigChooser (3D engine utilities): picks an EGL config for an
// OpenGL ES 2.0 surface with a 16-bit depth buffer (8 alpha bits when asked).
package com.threed.jpct.util;

import android.opengl.GLSurfaceView;
import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

public class NVDepthConfigChooser implements GLSurfaceView.EGLConfigChooser {
	private final boolean withAlpha;

	public NVDepthConfigChooser(GLSurfaceView view, boolean withAlpha) {
		this.withAlpha = withAlpha;
	}

	@Override
	public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
		int[] attribs = { EGL10.EGL_RED_SIZE, 5, EGL10.EGL_GREEN_SIZE, 6, EGL10.EGL_BLUE_SIZE, 5,
				EGL10.EGL_ALPHA_SIZE, withAlpha ? 8 : 0, EGL10.EGL_DEPTH_SIZE, 16,
				EGL10.EGL_RENDERABLE_TYPE, 4 /* EGL_OPENGL_ES2_BIT */, EGL10.EGL_NONE };
		EGLConfig[] configs = new EGLConfig[1];
		int[] n = new int[1];
		if (!egl.eglChooseConfig(display, attribs, configs, 1, n) || n[0] == 0) throw new IllegalStateException("no EGL config");
		return configs[0];
	}
}

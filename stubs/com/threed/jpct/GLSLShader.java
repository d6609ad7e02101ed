// Stand-in for jPCT-AE's GLSLShader (3D engine): keeps the vertex and fragment sources; never compiled.
package com.threed.jpct;

public class GLSLShader {
	final String vertexSource, fragmentSource;

	public GLSLShader(String vertexSource, String fragmentSource) {
		this.vertexSource = vertexSource;
		this.fragmentSource = fragmentSource;
	}
}

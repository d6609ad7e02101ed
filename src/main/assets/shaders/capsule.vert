uniform mat4 modelViewProjectionMatrix;
attribute vec4 position;
attribute vec2 texture0;
attribute float mynormalx;
attribute float mynormaly;
attribute float mynormalz;
varying vec2 texCoord;
varying float luz;
void main() {
	texCoord = texture0;
	vec3 n = normalize(vec3(mynormalx, mynormaly, mynormalz) + vec3(0.0001));
	luz = 0.55 + 0.45 * max(dot(n, normalize(vec3(0.3, -0.6, -0.75))), 0.0);
	gl_Position = modelViewProjectionMatrix * position;
}

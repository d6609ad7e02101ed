precision mediump float;
varying vec2 texCoord;
void main() {
	gl_FragColor = vec4(0.0, 0.0, 0.0, texCoord.x);
}

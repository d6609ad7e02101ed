precision mediump float;
uniform sampler2D textureUnit0;
uniform float alpha;
uniform vec4 ambientColor;
varying vec2 texCoord;
void main() {
	vec4 c = texture2D(textureUnit0, texCoord);
	if (c.a < 0.05) discard;
	gl_FragColor = vec4(c.rgb * ambientColor.rgb, c.a * alpha);
}

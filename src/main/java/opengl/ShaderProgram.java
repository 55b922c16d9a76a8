/*
 * Builds and links a GLES 2.0 program whose vertex stage transforms vPosition by uMVPMatrix and
 * whose fragment stage draws a grayscale texture sample. The constructor issues GL calls, so it
 * must run on a thread with a current GL context, as TriangleRenderer does from onSurfaceCreated.
 */
package opengl;

import android.opengl.GLES20;
import android.util.Log;

public class ShaderProgram {
    public int programId;
    public int mvpMatrixLocation;
    public int positionLocation;

    public ShaderProgram() {
        String vertexShaderCode = "" +
                "uniform mat4 uMVPMatrix;" +
                "attribute vec4 vPosition;" +
                "void main() {" +
                "  gl_Position = uMVPMatrix * vPosition;" +
                '}';
        int vertexShader = GLES20.glCreateShader(GLES20.GL_VERTEX_SHADER);
        GLES20.glShaderSource(vertexShader, vertexShaderCode);
        GLES20.glCompileShader(vertexShader);
        String fragmentShaderCode = "" +
                "precision mediump float;" +
                "uniform sampler2D u_Texture;" +
                "varying vec2 v_TexCoordinate;" +
                "void main() {" +
                "  vec3 texColor = texture2D(u_Texture, v_TexCoordinate).rgb;" +
                "  float color = (texColor.r + texColor.g + texColor.b) / 3.0;" +
                "  float colorSq = color * color;" +
                "  float result = colorSq * colorSq;" +
                "  gl_FragColor = vec4(vec3(result), 1.0);" +
                '}';
        int fragmentShader = GLES20.glCreateShader(GLES20.GL_FRAGMENT_SHADER);
        GLES20.glShaderSource(fragmentShader, fragmentShaderCode);
        GLES20.glCompileShader(fragmentShader);
        this.programId = GLES20.glCreateProgram();
        GLES20.glAttachShader(this.programId, vertexShader);
        GLES20.glAttachShader(this.programId, fragmentShader);
        GLES20.glLinkProgram(this.programId);
        String log = GLES20.glGetProgramInfoLog(this.programId);
        Log.e("ddj", "log: " + log);
        // Locations are read only after linking, because they exist only in a linked program; GL
        // returns -1 for a name it cannot find.
        this.positionLocation = GLES20.glGetAttribLocation(this.programId, "vPosition");
        this.mvpMatrixLocation = GLES20.glGetUniformLocation(this.programId, "uMVPMatrix");
    }
}

/*
 * Draws the triangle each frame through the shader program, using a camera and a perspective
 * projection. GLSurfaceView first calls onSurfaceCreated to build the triangle and the program. It
 * then calls onSurfaceChanged to fill projectionMatrix. Only then does onDrawFrame combine that
 * matrix with the view matrix into mvpMatrix, so each frame depends on the state those earlier
 * calls left.
 */
package opengl;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class TriangleRenderer implements GLSurfaceView.Renderer {
    public final float[] mvpMatrix = new float[16];
    public final float[] projectionMatrix = new float[16];
    public final float[] viewMatrix = new float[16];
    public Triangle triangle;
    public ShaderProgram program;

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        // The eye sits at z = -3 looking at the origin with y up, so the triangle at z = 0 is 3
        // units away, right at the frustum's near plane.
        Matrix.setLookAtM(this.viewMatrix, 0, 0.0f, 0.0f, -3.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f);
        Matrix.multiplyMM(this.mvpMatrix, 0, this.projectionMatrix, 0, this.viewMatrix, 0);
        GLES20.glUseProgram(this.program.programId);
        Triangle triangle = this.triangle;
        int mvpMatrixLoc = this.program.mvpMatrixLocation;
        GLES20.glUniformMatrix4fv(mvpMatrixLoc, 1, false, this.mvpMatrix, 0);
        GLES20.glEnableVertexAttribArray(this.program.positionLocation);
        // A stride of 12 is three 4-byte floats per vertex.
        GLES20.glVertexAttribPointer(this.program.positionLocation, 3, GLES20.GL_FLOAT, false, 12, triangle.vertexBuffer);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, triangle.vertexCount);
        GLES20.glDisableVertexAttribArray(this.program.positionLocation);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        // The shorter side spans -1 to 1; for example, 1080 by 1920 gives y from -1.78 to 1.78.
        if (width > height) {
            float aspectRatio = ((float) width) / ((float) height);
            Matrix.frustumM(this.projectionMatrix, 0, -aspectRatio, aspectRatio, -1.0f, 1.0f, 3.0f, 7.0f);
            return;
        }
        float aspectRatio2 = ((float) height) / ((float) width);
        Matrix.frustumM(this.projectionMatrix, 0, -1.0f, 1.0f, -aspectRatio2, aspectRatio2, 3.0f, 7.0f);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        this.triangle = new Triangle();
        this.program = new ShaderProgram();
    }
}

/*
 * Holds one triangle's vertex positions in a direct, native-order float buffer that
 * TriangleRenderer hands to glVertexAttribPointer.
 */
package opengl;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class Triangle {
    public static float[] vertexCoords = {
            0.0f, 0.62200844f, 0.0f,
            -0.5f, -0.31100425f, 0.0f,
            0.5f, -0.31100425f, 0.0f
    };
    public FloatBuffer vertexBuffer;
    public final int vertexCount;

    public Triangle() {
        // Each vertex has three floats, so 9 / 3 gives 3 vertices, stored in a 36-byte buffer.
        this.vertexCount = vertexCoords.length / 3;
        ByteBuffer bb = ByteBuffer.allocateDirect(vertexCoords.length * 4);
        bb.order(ByteOrder.nativeOrder());
        this.vertexBuffer = bb.asFloatBuffer();
        // The put leaves the position at the end, so the next line rewinds it for GL.
        this.vertexBuffer.put(vertexCoords);
        ((Buffer) this.vertexBuffer).position(0);
    }
}

/*
 * Rewinder for a ByteBuffer: rewind sets the position back to 0 and returns the same buffer, so it
 * can be read again from the start; the nested factory wraps ByteBuffer data in one.
 */
package app.buffer;

import androidx.annotation.NonNull;

import app.load.Rewinder;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ByteBufferRewinder implements Rewinder {
    public final ByteBuffer buffer;

    public ByteBufferRewinder(ByteBuffer byteBuffer) {
        this.buffer = byteBuffer;
    }

    @Override
    @NonNull
    public Object rewind() {
        ((Buffer) this.buffer).position(0);
        return this.buffer;
    }

    @Override
    public void release() {
    }

    public static class ByteBufferRewinderFactory implements Rewinder.Factory {
        @Override
        @NonNull
        public Rewinder wrap(Object data) {
            // The cast throws ClassCastException for anything but a ByteBuffer; getDataClass tells
            // callers which data type this factory accepts.
            ByteBuffer byteBuffer = (ByteBuffer) data;
            return new ByteBufferRewinder(byteBuffer);
        }

        @Override
        @NonNull
        public Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }
    }
}

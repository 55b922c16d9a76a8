/*
 * Wraps another stream and forwards every read, skip, mark, reset and close call to it unchanged.
 * The stored limit takes part only in available() and the public field.
 */
package app.model;

import java.io.IOException;
import java.io.InputStream;

public class LengthLimitedInputStream extends InputStream {
    /**
     * Not reduced as bytes are consumed. After reading 100 of 500 bytes, available() still returns
     * 500.
     */
    public final int limit;
    public final InputStream is;

    public LengthLimitedInputStream(InputStream is, int limit) {
        this.is = is;
        this.limit = limit;
    }

    // Always reports the fixed length given at construction.
    @Override
    public int available() {
        return this.limit;
    }

    @Override
    public void close() throws IOException {
        this.is.close();
    }

    @Override
    public void mark(int readlimit) {
        this.is.mark(readlimit);
    }

    @Override
    public boolean markSupported() {
        return this.is.markSupported();
    }

    /**
     * Every read overload delegates straight to the wrapped stream, so end-of-stream (-1) is
     * whatever it returns.
     */
    @Override
    public int read() throws IOException {
        return this.is.read();
    }

    @Override
    public int read(byte[] b) throws IOException {
        return this.is.read(b);
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        return this.is.read(b, off, len);
    }

    @Override
    public void reset() throws IOException {
        this.is.reset();
    }

    @Override
    public long skip(long n) throws IOException {
        return this.is.skip(n);
    }
}

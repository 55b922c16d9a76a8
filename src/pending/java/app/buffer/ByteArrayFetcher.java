/*
 * Resource wrapping one caller-supplied byte array: get returns that same array each time without
 * copying it, and the size is the array length.
 */
package app.buffer;

import androidx.annotation.NonNull;

import app.resource.Resource;

import java.util.Objects;

public class ByteArrayFetcher implements Resource<byte[]> {
    public final byte[] bytes;

    public ByteArrayFetcher(byte[] bArr) {
        // Rejecting null here means get and getSize never meet a null array, since the field is
        // final.
        Objects.requireNonNull(bArr, "Argument must not be null");
        this.bytes = bArr;
    }

    @Override
    @NonNull
    public Class<byte[]> getDataClass() {
        return byte[].class;
    }

    @Override
    @NonNull
    public Object get() {
        return this.bytes;
    }

    @Override
    public void recycle() {
    }

    @Override
    public int getSize() {
        return this.bytes.length;
    }
}

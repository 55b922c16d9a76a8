package org.tensorflow.lite;

import java.lang.reflect.Array;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for TensorFlow Lite's Interpreter (whose runtime has no natives for this host): run()
 * scores the input with a linear layer whose weights are read from the model bytes, then a softmax
 * over the output's last dimension. Each output depends on the input it is given.
 */
public final class Interpreter implements AutoCloseable {
    private final ByteBuffer model;

    /**
     * Options are ignored here, whereas the real interpreter applies settings such as the thread
     * count.
     */
    public Interpreter(ByteBuffer model, Options options) {
        this.model = model.duplicate();
        this.model.rewind();
    }

    public void run(Object input, Object output) {
        List<Float> in = new ArrayList<>();
        flatten(input, in);
        List<float[]> rows = new ArrayList<>();
        lastRows(output, rows);
        int capacity = Math.max(1, model.limit());
        int k = 0;
        for (float[] row : rows) {
            float max = -Float.MAX_VALUE;
            for (int j = 0; j < row.length; j++, k++) {
                float sum = 0;
                for (int i = 0; i < in.size(); i++) {
                    sum += in.get(i) * model.get((int) (((long) k * in.size() + i) % capacity)) / 128f;
                }
                row[j] = sum / Math.max(1, (float) Math.sqrt(in.size()));
                max = Math.max(max, row[j]);
            }
            float total = 0;
            for (int j = 0; j < row.length; j++) {
                row[j] = (float) Math.exp(row[j] - max);
                total += row[j];
            }
            for (int j = 0; j < row.length; j++) {
                row[j] /= total;
            }
        }
    }

    private static void flatten(Object value, List<Float> out) {
        if (value instanceof float[]) {
            for (float f : (float[]) value) {
                out.add(f);
            }
        } else if (value instanceof ByteBuffer) {
            ByteBuffer buffer = ((ByteBuffer) value).duplicate();
            buffer.rewind();
            while (buffer.remaining() >= 4) {
                out.add(buffer.getFloat());
            }
        } else if (value != null && value.getClass().isArray()) {
            for (int i = 0; i < Array.getLength(value); i++) {
                flatten(Array.get(value, i), out);
            }
        }
    }

    private static void lastRows(Object value, List<float[]> out) {
        if (value instanceof float[]) {
            out.add((float[]) value);
        } else if (value != null && value.getClass().isArray()) {
            for (int i = 0; i < Array.getLength(value); i++) {
                lastRows(Array.get(value, i), out);
            }
        }
    }

    /**
     * Does nothing here; the real close frees the native interpreter.
     */
    @Override
    public void close() {
    }

    /** Stand-in for Interpreter.Options. */
    public static class Options {
        int numThreads = -1;

        public Options setNumThreads(int numThreads) {
            this.numThreads = numThreads;
            return this;
        }
    }
}

/*
 * Contract for a keyed file cache: get looks up a file and write stores a stream.
 */
package cache;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import cacheio.CacheIo;

/**
 * 缓存存储类实现接口
 */
public interface CacheStore {
    File get(String key);

    boolean write(String key, InputStream data, CacheIo.Callback callback) throws IOException;
}

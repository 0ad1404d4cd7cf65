package com.anime.piceditor;

import androidx.core.content.FileProvider;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * FileProvider keeps the roots it resolved in a static cache, while Robolectric gives every test its own files
 * directory; tests that share files clear the cache first.
 */
final class FileProviderCache {

    private FileProviderCache() {
    }

    /**
     * sCache is static, hence get(null); emptying it makes roots resolve again against this test's
     * directories.
     */
    static void clear() throws ReflectiveOperationException {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }
}

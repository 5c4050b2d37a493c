/*
 * Wraps a LinkedHashMap kept in access order, where iteration starts at the entry touched longest
 * ago, so the first entry is always the one to drop. Every map access holds the instance lock.
 * Example with maxSize 2: put a, put b, get a, put c leaves a and c and passes b to the listener.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A least-recently-used map of at most maxSize entries. get and put count as use; putting a new
 * key into a full cache drops the entry used longest ago and hands it to the eviction listener.
 * Thread-safe.
 */
public class JaLruCache<K, V> {

    public interface EvictionListener<K, V> {
        void onEvicted(K key, V value);
    }

    private final int maxSize;
    private final LinkedHashMap<K, V> map;
    private EvictionListener<K, V> evictionListener;

    public JaLruCache(int maxSize) {
        if (maxSize <= 0) {
            throw new IllegalArgumentException("maxSize <= 0");
        }
        this.maxSize = maxSize;
        // The third argument, true, selects access order; with false, eviction would drop the
        // oldest insert instead of the least used entry.
        this.map = new LinkedHashMap<>(16, 0.75f, true);
    }

    public void setEvictionListener(EvictionListener<K, V> listener) {
        this.evictionListener = listener;
    }

    public synchronized V get(K key) {
        return map.get(key);
    }

    /** Returns the value key had before, or null. */
    public V put(K key, V value) {
        K evictedKey = null;
        V evictedValue = null;
        V previous;
        synchronized (this) {
            previous = map.put(key, value);
            // A put adds at most one key, so one eviction brings the size back to the limit;
            // replacing an existing key leaves the size unchanged and evicts nothing.
            if (map.size() > maxSize) {
                Iterator<Map.Entry<K, V>> it = map.entrySet().iterator();
                Map.Entry<K, V> eldest = it.next();
                evictedKey = eldest.getKey();
                evictedValue = eldest.getValue();
                it.remove();
            }
        }
        // Outside the lock: the listener may call back into the cache.
        if (evictedKey != null && evictionListener != null) {
            evictionListener.onEvicted(evictedKey, evictedValue);
        }
        return previous;
    }

    public synchronized V remove(K key) {
        return map.remove(key);
    }

    public synchronized int size() {
        return map.size();
    }

    /** A copy of the values, least recently used first. */
    public synchronized Collection<V> values() {
        return new ArrayList<>(map.values());
    }
}

package net.calnovan;

import java.util.HashMap;

/**
 * A HashMap that answers its default value for a key it does not hold.
 */
public class DefaultedMap<K, V> extends HashMap<K, V> {
    private static final long serialVersionUID = 1L;

    private final V default_value;

    public DefaultedMap(V default_value) {
        this.default_value = default_value;
    }

    @Override
    public V get(Object key) {
        return containsKey(key) ? super.get(key) : default_value;
    }
}

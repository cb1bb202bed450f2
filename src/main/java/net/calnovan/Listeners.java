/*
 * Keeps a growing set of listeners that callers add to and iterate over.
 */
package net.calnovan;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Listeners<K> implements Iterable<K> {
    /**
     * Copy-on-write means each iterator walks a snapshot, so adding a listener mid-iteration does
     * not disturb a loop already running.
     */
    private final List<K> listeners = new CopyOnWriteArrayList<>();

    public void add(K listener) {
        listeners.add(listener);
    }

    @Override
    public Iterator<K> iterator() {
        return listeners.iterator();
    }
}

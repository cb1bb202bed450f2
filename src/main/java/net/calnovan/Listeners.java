package net.calnovan;

import java.util.ArrayList;
import java.util.Iterator;

public class Listeners<K> implements Iterable<K> {
    private final ArrayList<K> listeners = new ArrayList<>();

    public void add(K listener) {
        listeners.add(listener);
    }

    @Override
    public Iterator<K> iterator() {
        return listeners.iterator();
    }
}

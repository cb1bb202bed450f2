/*
 * Generic factory contract: build() produces one value of type T.
 */
package net.calnovan;

public interface Builder<T> {
    T build();
}

package com.android.internal.util;

/**
 * Stand-in for the hidden framework interface that Fresco 0.x links against and that the
 * Robolectric android-all jar for SDK 35 no longer holds.
 */
public interface Predicate<T> {
    boolean apply(T t);
}

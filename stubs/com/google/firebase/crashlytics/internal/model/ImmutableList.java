// Stand-in for com.google.firebase.crashlytics.internal.model.ImmutableList (Firebase Crashlytics,
// not served here): the one member the app calls, from(...), over a fixed list.
package com.google.firebase.crashlytics.internal.model;

import java.util.AbstractList;
import java.util.Arrays;
import java.util.List;

/**
 * A list that cannot be changed, holding the given elements in their order.
 */
public final class ImmutableList<E> extends AbstractList<E> {

    private final List<E> elements;

    private ImmutableList(List<E> elements) {
        this.elements = elements;
    }

    @SafeVarargs
    public static <E> ImmutableList<E> from(E... elements) {
        return new ImmutableList<>(Arrays.asList(elements.clone()));
    }

    @Override
    public E get(int index) {
        return elements.get(index);
    }

    @Override
    public int size() {
        return elements.size();
    }
}

/*
 * Wraps a list of ContentHolder primitives in a PrimitiveSet built once at construction, so
 * getPrimitiveSet always returns the same object.
 */
package common;

import java.util.List;

import content.ContentHolder;

// A keyset and the set of its primitives.
public final class KeysetWrapper {
    // The primitives of a keyset.
    public static final class PrimitiveSet {
        public final List<ContentHolder> primitives;

        /**
         * Stores the list reference as given, so later changes to that list show through the set.
         */
        PrimitiveSet(List<ContentHolder> primitives) {
            this.primitives = primitives;
        }
    }

    private final PrimitiveSet primitiveSet;

    public KeysetWrapper(List<ContentHolder> primitives) {
        this.primitiveSet = new PrimitiveSet(primitives);
    }

    public PrimitiveSet getPrimitiveSet() {
        return primitiveSet;
    }
}

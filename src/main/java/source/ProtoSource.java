/*
 * Immutable holder of one untyped value, set at construction.
 */
package source;

// A source of one value.
public final class ProtoSource {
    public final Object value;

    public ProtoSource(Object value) {
        this.value = value;
    }
}

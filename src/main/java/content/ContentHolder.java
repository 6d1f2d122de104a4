/*
 * Immutable holder of one untyped content value, set at construction.
 */
package content;

// Holds one piece of content.
public final class ContentHolder {
    public final Object content;

    public ContentHolder(Object content) {
        this.content = content;
    }
}

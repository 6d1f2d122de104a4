/*
 * Immutable pair of untyped values, read back as primary and secondary and fixed at construction.
 */
package holder;

// A primary and a secondary value of a view holder.
public final class ViewHolderInfo {
    public final Object primary;
    public final Object secondary;

    public ViewHolderInfo(Object primary, Object secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }
}

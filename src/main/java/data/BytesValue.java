/*
 * Pairs key bytes with a kind number; both are fixed at construction.
 */
package data;

import util.Bytes;

// The secret bytes of a key.
public final class BytesValue {
    public final int kind;
    public final Bytes bytes;

    public BytesValue(int kind, Bytes bytes) {
        this.kind = kind;
        this.bytes = bytes;
    }
}

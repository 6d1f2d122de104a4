/*
 * Byte holder whose copyFrom clones the input and whose toByteArray clones the output, so no
 * caller ever shares the inner array.
 */
package util;

// An immutable copy of some bytes.
public final class Bytes {
    private final byte[] data;

    private Bytes(byte[] data) {
        this.data = data;
    }

    public static Bytes copyFrom(byte[] data) {
        return new Bytes(data.clone());
    }

    public int size() {
        return data.length;
    }

    public byte[] toByteArray() {
        return data.clone();
    }
}

/*
 * Supported hashes, each with its largest tag in bytes, which the tag checks use as their upper
 * bound; Tink's proto hash maps to them by name.
 */
package aead;

// The hash functions, each with its largest tag in bytes.
public enum HashType {
    SHA1(20), SHA224(28), SHA256(32), SHA384(48), SHA512(64);

    public final int maxTagSizeBytes;

    HashType(int maxTagSizeBytes) {
        this.maxTagSizeBytes = maxTagSizeBytes;
    }

    // By name, so an unknown hash throws IllegalArgumentException.
    public static HashType forHash(com.google.crypto.tink.proto.HashType hash) {
        return valueOf(hash.name());
    }
}

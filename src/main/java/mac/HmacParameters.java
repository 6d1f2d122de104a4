/*
 * Immutable record of an HMAC key size, tag size, hash and variant; KeyBuilder.buildParameters
 * enforces the 16-byte key minimum and the tag range before constructing one.
 */
package mac;

import aead.HashType;

// The parameters of an HMAC key.
public final class HmacParameters {
    public final int keySizeBytes;
    public final int tagSizeBytes;
    public final HashType hashType;
    public final HmacVariants variant;

    public HmacParameters(int keySizeBytes, int tagSizeBytes, HashType hashType, HmacVariants variant) {
        this.keySizeBytes = keySizeBytes;
        this.tagSizeBytes = tagSizeBytes;
        this.hashType = hashType;
        this.variant = variant;
    }
}

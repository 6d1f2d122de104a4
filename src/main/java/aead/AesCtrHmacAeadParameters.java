/*
 * Immutable holder for the five values that describe an AES-CTR-HMAC AEAD key; it performs no
 * checks of its own.
 */
package aead;

// The parameters of an AES-CTR-HMAC AEAD key.
public final class AesCtrHmacAeadParameters {
    public final int aesKeySizeBytes;
    public final int hmacKeySizeBytes;
    public final int tagSizeBytes;
    public final HashType hashType;
    public final OutputPrefixVariant variant;

    /**
     * Stores each value unchanged; AesCtrHmacAeadKeyBuilder.build checks the tag size against the
     * hash before calling this.
     */
    public AesCtrHmacAeadParameters(int aesKeySizeBytes, int hmacKeySizeBytes, int tagSizeBytes, HashType hashType, OutputPrefixVariant variant) {
        this.aesKeySizeBytes = aesKeySizeBytes;
        this.hmacKeySizeBytes = hmacKeySizeBytes;
        this.tagSizeBytes = tagSizeBytes;
        this.hashType = hashType;
        this.variant = variant;
    }
}

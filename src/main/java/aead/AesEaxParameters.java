/*
 * Immutable record of an AES-EAX key's key, IV and tag sizes in bytes and its output prefix
 * variant, each stored without any range check.
 */
package aead;

// The parameters of an AES-EAX key.
public final class AesEaxParameters {
    public final int keySizeBytes;
    public final int ivSizeBytes;
    public final int tagSizeBytes;
    public final OutputPrefixVariant variant;

    public AesEaxParameters(int keySizeBytes, int ivSizeBytes, int tagSizeBytes, OutputPrefixVariant variant) {
        this.keySizeBytes = keySizeBytes;
        this.ivSizeBytes = ivSizeBytes;
        this.tagSizeBytes = tagSizeBytes;
        this.variant = variant;
    }
}

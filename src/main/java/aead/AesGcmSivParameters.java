/*
 * Immutable record of an AES-GCM-SIV key size and output prefix variant, stored without any
 * checks.
 */
package aead;

// The parameters of an AES-GCM-SIV key.
public final class AesGcmSivParameters {
    public final int keySizeBytes;
    public final OutputPrefixVariant variant;

    public AesGcmSivParameters(int keySizeBytes, OutputPrefixVariant variant) {
        this.keySizeBytes = keySizeBytes;
        this.variant = variant;
    }
}

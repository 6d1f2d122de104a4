/*
 * Immutable record of an AES-SIV key size and its VariantSpec, stored unchecked.
 */
package daead;

// The parameters of an AES-SIV key.
public final class AesSivParameters {
    public final int keySizeBytes;
    public final VariantSpec variant;

    public AesSivParameters(int keySizeBytes, VariantSpec variant) {
        this.keySizeBytes = keySizeBytes;
        this.variant = variant;
    }
}

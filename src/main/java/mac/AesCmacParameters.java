/*
 * Immutable record of an AES-CMAC key size, tag size and variant;
 * ParametersBuilder.setKeySizeBytes checks the key size, and this class checks nothing.
 */
package mac;

// The parameters of an AES-CMAC key.
public final class AesCmacParameters {
    public final int keySizeBytes;
    public final int tagSizeBytes;
    public final AesCmacVariants variant;

    public AesCmacParameters(int keySizeBytes, int tagSizeBytes, AesCmacVariants variant) {
        this.keySizeBytes = keySizeBytes;
        this.tagSizeBytes = tagSizeBytes;
        this.variant = variant;
    }
}

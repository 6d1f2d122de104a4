package mac;

import aead.AesGcmSivEnum;

// The parameters of an HMAC key.
public final class HmacParameters {
    public final int keySizeBytes;
    public final int tagSizeBytes;
    public final AesGcmSivEnum hashType;
    public final HmacVariants variant;

    public HmacParameters(int keySizeBytes, int tagSizeBytes, AesGcmSivEnum hashType, HmacVariants variant) {
        this.keySizeBytes = keySizeBytes;
        this.tagSizeBytes = tagSizeBytes;
        this.hashType = hashType;
        this.variant = variant;
    }
}

/*
 * Collects up to four untyped values and turns them into either an AES-CTR-HMAC KeyData or checked
 * HmacParameters. Callers must fill first through fourth before calling a build method. What each
 * slot means depends on which method is called, and every cast throws ClassCastException if a slot
 * holds the wrong type.
 */
package common;

import aead.HashType;

import data.BytesValue;

import keys.KeyData;

import mac.HmacParameters;
import mac.HmacVariants;

import java.security.GeneralSecurityException;

// Holds up to four values and builds an AES-CTR-HMAC key or HMAC parameters from them.
public final class KeyBuilder {
    public final int kind;
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;

    // No job reads the flag.
    public KeyBuilder(int kind, boolean flag) {
        this.kind = kind;
    }

    // From the parameters, the AES key bytes, the HMAC key bytes and the id.
    public KeyData buildKey() {
        return new KeyData(first, (BytesValue) second, (BytesValue) third, (Integer) fourth);
    }

    // From the key size, the tag size, the hash and the variant. The parser checks none of them.
    public HmacParameters buildParameters() throws GeneralSecurityException {
        // Unboxing throws NullPointerException if first or second was never set.
        int keySizeBytes = (Integer) first;
        int tagSizeBytes = (Integer) second;
        HashType hashType = (HashType) third;
        if (keySizeBytes < 16) {
            throw new GeneralSecurityException(String.format("Invalid key size in bytes %d; must be at least 16 bytes", keySizeBytes));
        }
        // For SHA256, tags of 10 to 32 bytes pass; 33 fails, and so does 9 for any hash.
        if (tagSizeBytes < 10 || tagSizeBytes > hashType.maxTagSizeBytes) {
            throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; must be 10 to %d bytes for %s", tagSizeBytes, hashType.maxTagSizeBytes, hashType));
        }
        return new HmacParameters(keySizeBytes, tagSizeBytes, hashType, (HmacVariants) fourth);
    }
}

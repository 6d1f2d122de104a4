/*
 * Mutable collector of AES-CTR-HMAC values; build turns them into AesCtrHmacAeadParameters after
 * checking the tag against the hash limit.
 */
package keys;

import aead.AesCtrHmacAeadParameters;
import aead.HashType;
import aead.OutputPrefixVariant;

import java.security.GeneralSecurityException;

// Collects the values of AES-CTR-HMAC parameters.
public final class AesCtrHmacAeadKeyBuilder {
    public Integer aesKeySizeBytes;
    public Integer hmacKeySizeBytes;
    public Integer tagSizeBytes;
    public HashType hashType;
    public OutputPrefixVariant variant;

    // The parser checks only the lower bound of the tag; the hash sets the upper one.
    public AesCtrHmacAeadParameters build() throws GeneralSecurityException {
        // SHA1 allows at most 20 bytes, so a 32-byte tag throws; an unset tag size or a null hash
        // throws NullPointerException instead.
        if (tagSizeBytes > hashType.maxTagSizeBytes) {
            throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most %d bytes for %s", tagSizeBytes, hashType.maxTagSizeBytes, hashType));
        }
        return new AesCtrHmacAeadParameters(aesKeySizeBytes, hmacKeySizeBytes, tagSizeBytes, hashType, variant);
    }
}

/*
 * Builds the KeyData of a ChaCha20-Poly1305 key and rejects any key that is not exactly 32 bytes;
 * the private constructor makes create the only way to obtain these parameters.
 */
package aead;

import data.BytesValue;

import keys.KeyData;

import java.security.GeneralSecurityException;

// The parameters of a ChaCha20-Poly1305 key: only its variant.
public final class ChaCha20Poly1305Parameters {
    public final OutputPrefixVariant variant;

    private ChaCha20Poly1305Parameters(OutputPrefixVariant variant) {
        this.variant = variant;
    }

    // The parser leaves the key length to this method.
    public static KeyData create(OutputPrefixVariant variant, BytesValue key, Integer id) throws GeneralSecurityException {
        // A 16-byte key, for example, throws with "not 16", and no KeyData is made.
        if (key.bytes.size() != 32) {
            throw new GeneralSecurityException("ChaCha20Poly1305 key must be constructed with key of length 32 bytes, not " + key.bytes.size());
        }
        return new KeyData(new ChaCha20Poly1305Parameters(variant), key, null, id);
    }
}

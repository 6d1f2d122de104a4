/*
 * Collects up to three untyped values and builds from them either AES-CMAC parameters or a KeyData
 * without HMAC bytes. The second constructor instead fills the first two slots with an Android
 * context and a keystore handle, under kind 0. setKeySizeBytes is the only checked setter; the
 * build methods just cast the slots, so callers must fill them with the right types first.
 */
package common;

import android.content.Context;

import data.BytesValue;

import keys.KeyData;

import mac.AesCmacParameters;
import mac.AesCmacVariants;

import java.security.GeneralSecurityException;

import store.KeyStoreContext;

// Holds up to three values and builds parameters or a key from them. For a key, first holds
// the parameters, second the key bytes and third the id.
public final class ParametersBuilder {
    public final int kind;
    public Object first;
    public Object second;
    public Object third;

    public ParametersBuilder(int kind) {
        this.kind = kind;
    }

    public ParametersBuilder(Context context, KeyStoreContext keyStoreContext) {
        this(0);
        this.first = context;
        this.second = keyStoreContext;
    }

    // The AES-CMAC key size: 16 or 32 bytes.
    public void setKeySizeBytes(int keySizeBytes) throws GeneralSecurityException {
        // 16 and 32 pass; 24 or 0 throws and leaves first unchanged.
        if (keySizeBytes != 16 && keySizeBytes != 32) {
            throw new GeneralSecurityException(String.format("Invalid key size %d; only 16-byte and 32-byte AES-CMAC keys are supported", keySizeBytes));
        }
        first = keySizeBytes;
    }

    // From the key size, the tag size and the variant.
    public AesCmacParameters buildCmacParameters() {
        // Unboxing throws NullPointerException if the key size or tag size slot is unset.
        return new AesCmacParameters((Integer) first, (Integer) second, (AesCmacVariants) third);
    }

    /**
     * Each build method below returns the same buildKey result from the current slots.
     */
    public KeyData buildSiv() {
        return buildKey();
    }

    public KeyData buildCmac() {
        return buildKey();
    }

    public KeyData buildEax() {
        return buildKey();
    }

    public KeyData buildGcm() {
        return buildKey();
    }

    public KeyData buildGcmSiv() {
        return buildKey();
    }

    public KeyData buildHmac() {
        return buildKey();
    }

    private KeyData buildKey() {
        return new KeyData(first, (BytesValue) second, null, (Integer) third);
    }
}

/*
 * Immutable result of the key builders here. The parameters are untyped so that one class serves
 * every key kind, and hmacKey is null except for AES-CTR-HMAC keys.
 */
package keys;

import data.BytesValue;

// A parsed key: its parameters, its key bytes (an AES-CTR-HMAC key has HMAC bytes too) and its id.
public final class KeyData {
    public final Object parameters;
    public final BytesValue key;
    public final BytesValue hmacKey;
    public final Integer id;

    public KeyData(Object parameters, BytesValue key, BytesValue hmacKey, Integer id) {
        this.parameters = parameters;
        this.key = key;
        this.hmacKey = hmacKey;
        this.id = id;
    }
}

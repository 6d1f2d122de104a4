/*
 * Output prefix choices for HMAC, mapped from prefix types by name, plus a hash lookup that
 * forwards to HashType.
 */
package mac;

import aead.HashType;

import proto.OutputPrefixTypeProto;

// The output prefix of an HMAC key.
public enum HmacVariants {
    TINK, LEGACY, RAW, CRUNCHY;

    // By name, so UNKNOWN_PREFIX throws IllegalArgumentException.
    public static HmacVariants forPrefix(OutputPrefixTypeProto prefixType) {
        return valueOf(prefixType.name());
    }

    /**
     * Gives the same result, and throws the same exceptions, as HashType.forHash.
     */
    public static HashType forHash(com.google.crypto.tink.proto.HashType hash) {
        return HashType.forHash(hash);
    }
}

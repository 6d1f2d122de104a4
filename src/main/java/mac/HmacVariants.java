package mac;

import aead.AesGcmSivEnum;

import com.google.crypto.tink.proto.HashType;

import proto.OutputPrefixTypeProto;

// The output prefix of an HMAC key.
public enum HmacVariants {
    TINK, LEGACY, RAW, CRUNCHY;

    // By name, so UNKNOWN_PREFIX throws IllegalArgumentException.
    public static HmacVariants forPrefix(OutputPrefixTypeProto prefixType) {
        return valueOf(prefixType.name());
    }

    public static AesGcmSivEnum forHash(HashType hash) {
        return AesGcmSivEnum.forHash(hash);
    }
}

/*
 * Output prefix choices for AES-CMAC; their names match the prefix type constants, so forPrefix
 * can map by name.
 */
package mac;

import proto.OutputPrefixTypeProto;

// The output prefix of an AES-CMAC key.
public enum AesCmacVariants {
    TINK, LEGACY, RAW, CRUNCHY;

    // By name, so UNKNOWN_PREFIX throws IllegalArgumentException.
    public static AesCmacVariants forPrefix(OutputPrefixTypeProto prefixType) {
        return valueOf(prefixType.name());
    }
}

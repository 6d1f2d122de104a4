/*
 * Lookup table from a serialized prefix type to its AES-SIV variant, filled once when the class
 * loads.
 */
package daead;

import java.util.EnumMap;
import java.util.Map;

import proto.OutputPrefixTypeProto;

// The AES-SIV variant of each prefix type; UNKNOWN_PREFIX has none.
public final class ParameterVariants {
    public static final Map<OutputPrefixTypeProto, VariantSpec> VARIANTS = new EnumMap<>(OutputPrefixTypeProto.class);

    static {
        VARIANTS.put(OutputPrefixTypeProto.TINK, VariantSpec.TINK);
        // LEGACY and CRUNCHY both map to CRUNCHY, so a reverse lookup cannot tell them apart.
        VARIANTS.put(OutputPrefixTypeProto.LEGACY, VariantSpec.CRUNCHY);
        VARIANTS.put(OutputPrefixTypeProto.CRUNCHY, VariantSpec.CRUNCHY);
        VARIANTS.put(OutputPrefixTypeProto.RAW, VariantSpec.NO_PREFIX);
    }
}

/*
 * Prefix types with their numbers; each number equals the constant's ordinal, from UNKNOWN_PREFIX
 * at 0 to CRUNCHY at 4.
 */
package proto;

// The output prefix type of a serialized key. The parsers switch on the ordinal, so keep the order.
public enum OutputPrefixTypeProto {
    UNKNOWN_PREFIX(0), TINK(1), LEGACY(2), RAW(3), CRUNCHY(4);

    private final int number;

    OutputPrefixTypeProto(int number) {
        this.number = number;
    }

    public int getNumber() {
        return number;
    }
}

/*
 * Extractor that only stores the kind number it was made with.
 */
package zeroext;

import extractor.Extractor;

// An extractor made with a kind number.
public final class ZeroExtractor implements Extractor {
    public final int kind;

    public ZeroExtractor(int kind) {
        this.kind = kind;
    }
}

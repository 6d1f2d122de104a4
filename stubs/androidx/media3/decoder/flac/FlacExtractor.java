/*
 * Has no extraction methods, unlike media3's FlacExtractor, which reads FLAC streams.
 */
package androidx.media3.decoder.flac;

import extractor.Extractor;

// Stand-in for the media3 FLAC extension's extractor, which is not served here: it extracts nothing.
public final class FlacExtractor implements Extractor {
    public final int kind;

    public FlacExtractor(int kind) {
        this.kind = kind;
    }
}

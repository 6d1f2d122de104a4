package mediaext;

import extractor.Extractor;

// The media extractor.
public final class MediaExtractorFactory implements Extractor {
}

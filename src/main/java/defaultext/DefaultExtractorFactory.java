package defaultext;

import extractor.Extractor;

// The default extractor.
public final class DefaultExtractorFactory implements Extractor {
}

/*
 * Single factory method that returns an array of Extractor instances.
 */
package extractor;

// Makes new extractors.
public interface ExtractorFactory {
    Extractor[] createExtractors();
}

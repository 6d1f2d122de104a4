package androidx.media3.decoder.midi;

import extractor.Extractor;

// Stand-in for the media3 MIDI extension's extractor, which is not served here: it extracts nothing.
public final class MidiExtractor implements Extractor {
}

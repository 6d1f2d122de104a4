/*
 * Plain JUnit tests of KeyParserSwitch's callback methods: accept, apply, createExtractors and
 * getExtractorConstructor, each with behaviour chosen by the kind number passed to the
 * constructor. The checks cover returned values, thrown exceptions, Optional wrapping, instance
 * freshness and a static availability flag.
 */
package app.crypto.keyserial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import androidx.media3.decoder.flac.FlacExtractor;
import androidx.media3.decoder.flac.FlacLibrary;
import androidx.media3.decoder.midi.MidiExtractor;

import common.ExecutorHolder;
import common.KeysetWrapper;

import content.ContentHolder;

import defaultext.DefaultExtractorFactory;

import extractor.Extractor;

import holder.ViewHolderInfo;

import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.Optional;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import mediaext.MediaExtractorFactory;

import org.junit.Test;

import source.ProtoSource;

import zeroext.ZeroExtractor;

public class CallbacksTest {
    @Test
    public void kind4ChecksExecutorAndOtherKindsShutDown() {
        ExecutorHolder holder = new ExecutorHolder();
        // An inline executor; while it is set, kind 4 must accept without throwing, and once it is
        // cleared kind 4 must throw NullPointerException.
        holder.executor = Runnable::run;
        new KeyParserSwitch(4).accept(holder);
        holder.executor = null;
        assertThrows(NullPointerException.class, () -> new KeyParserSwitch(4).accept(holder));
        ExecutorService executor = Executors.newSingleThreadExecutor();
        // Kind 7 must shut down the executor it receives.
        new KeyParserSwitch(7).accept(executor);
        assertTrue(executor.isShutdown());
    }

    @Test
    public void appliesByKind() {
        // Kind 1 wraps a ProtoSource value in an Optional, kind 2 yields the simple class name,
        // and kind 3 unwraps each primitive's content, so holders of "a" and "b" become
        // Optional.of(["a", "b"]).
        assertEquals(Optional.of("v"), new KeyParserSwitch(1).apply(new ProtoSource("v")));
        assertEquals("ZeroExtractor", new KeyParserSwitch(2).apply(new ZeroExtractor(0)));
        KeysetWrapper keyset = new KeysetWrapper(Arrays.asList(new ContentHolder("a"), new ContentHolder("b")));
        assertEquals(Optional.of(Arrays.asList("a", "b")), new KeyParserSwitch(3).apply(keyset));
        assertEquals("c", new KeyParserSwitch(5).apply(new ContentHolder("c")));
        ViewHolderInfo info = new ViewHolderInfo("primary", "secondary");
        // Kinds 14 and 15 read the two slots of the same ViewHolderInfo.
        assertEquals("primary", new KeyParserSwitch(14).apply(info));
        assertEquals("secondary", new KeyParserSwitch(15).apply(info));
    }

    @Test
    public void createsOneNewExtractorByKind() {
        Extractor[] zero = new KeyParserSwitch(24).createExtractors();
        assertEquals(1, zero.length);
        assertTrue(zero[0] instanceof ZeroExtractor);
        assertTrue(new KeyParserSwitch(25).createExtractors()[0] instanceof MediaExtractorFactory);
        Extractor[] other = new KeyParserSwitch(3).createExtractors();
        assertTrue(other[0] instanceof DefaultExtractorFactory);
        // Two calls must return distinct instances, so a new extractor is made on each call.
        assertFalse(other[0] == new KeyParserSwitch(3).createExtractors()[0]);
    }

    @Test
    public void findsFlacConstructorOnlyWhenAvailableAndMidiOtherwise() throws Exception {
        Constructor flac = new KeyParserSwitch(18).getExtractorConstructor();
        // The constructor takes one int, here 3, which ends up in the extractor's kind field.
        assertEquals(3, ((FlacExtractor) flac.newInstance(3)).kind);
        // This static flag is shared across the JVM; the finally block restores it so later tests
        // see the library as available.
        FlacLibrary.available = false;
        try {
            assertNull(new KeyParserSwitch(18).getExtractorConstructor());
        } finally {
            FlacLibrary.available = true;
        }
        // Kind 19 must return a no-argument constructor that makes a MidiExtractor.
        Constructor midi = new KeyParserSwitch(19).getExtractorConstructor();
        assertTrue(midi.newInstance() instanceof MidiExtractor);
    }
}

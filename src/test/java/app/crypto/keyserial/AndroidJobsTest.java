/*
 * Robolectric tests of the Android-facing KeyParserSwitch methods: which keystore handle class a
 * kind produces, the view focus query, and what createBuilder puts in its slots. Each check builds
 * a fresh KeyParserSwitch with a kind number and compares the results against the application
 * context.
 */
package app.crypto.keyserial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import common.ParametersBuilder;

import keystore.DefaultKeyStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import store.KeyStoreContext;

/**
 * Robolectric supplies the Android framework, so View and Context work on the JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class AndroidJobsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void kind27OpensKeyStoreContextAndOtherKindsDefaultKeyStore() throws Exception {
        // Kind 27 must yield exactly KeyStoreContext, not a subclass, while kind 3 yields
        // DefaultKeyStore; both must carry kind 10 and the same context.
        KeyStoreContext handle = new KeyParserSwitch(27).createKeystoreHandle(context);
        assertEquals(KeyStoreContext.class, handle.getClass());
        assertSame(context, handle.context);
        assertEquals(10, handle.kind);
        KeyStoreContext other = new KeyParserSwitch(3).createKeystoreHandle(context);
        assertEquals(DefaultKeyStore.class, other.getClass());
        assertSame(context, other.context);
        assertEquals(10, other.kind);
    }

    @Test
    public void tellsWhetherViewHasFocus() {
        View focused = new View(context);
        focused.setFocusable(true);
        focused.setFocusableInTouchMode(true);
        // requestFocus must succeed first, or the positive check below would prove nothing.
        assertTrue(focused.requestFocus());
        assertTrue(new KeyParserSwitch(0).isViewFocused(focused));
        assertFalse(new KeyParserSwitch(0).isViewFocused(new View(context)));
    }

    @Test
    public void builderHoldsContextAndHandle() throws Exception {
        KeyStoreContext handle = new KeyStoreContext(context, 10);
        ParametersBuilder builder = new KeyParserSwitch(0).createBuilder(context, handle);
        // The builder's first and second slots must hold the very objects that were passed in.
        assertSame(context, builder.first);
        assertSame(handle, builder.second);
    }
}

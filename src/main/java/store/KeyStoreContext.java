/*
 * Base keystore handle that pairs an Android context with a kind number; it is not final, so
 * DefaultKeyStore can extend it.
 */
package store;

import android.content.Context;

// A keystore handle for a context.
public class KeyStoreContext {
    public final Context context;
    public final int kind;

    public KeyStoreContext(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }
}

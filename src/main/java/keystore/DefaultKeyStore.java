/*
 * KeyStoreContext subclass that adds nothing, so only its class sets it apart from a plain handle.
 */
package keystore;

import android.content.Context;

import store.KeyStoreContext;

// The default keystore handle for a context.
public class DefaultKeyStore extends KeyStoreContext {
    public DefaultKeyStore(Context context, int kind) {
        super(context, kind);
    }
}

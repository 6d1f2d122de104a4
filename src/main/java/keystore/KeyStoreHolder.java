/*
 * Factory for a ParametersBuilder from a context and a keystore handle; implementations may throw
 * any exception.
 */
package keystore;

import android.content.Context;

import common.ParametersBuilder;

import store.KeyStoreContext;

// Makes a builder from a context and its keystore handle.
public interface KeyStoreHolder {
    ParametersBuilder createBuilder(Context context, KeyStoreContext keyStoreContext) throws Exception;
}

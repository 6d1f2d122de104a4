/*
 * Single query for whether a given Android view currently has focus.
 */
package app.crypto.keyserial;

import android.view.View;

// Tells things about the views of a component.
public interface ComponentProvider {
    boolean isViewFocused(View view);
}

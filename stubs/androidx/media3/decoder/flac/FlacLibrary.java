/*
 * Media3 reports whether the native library loaded; here any code may set the result.
 */
package androidx.media3.decoder.flac;

// Stand-in for the media3 FLAC extension's library check, which is not served here: a static flag
// in place of loading the native library.
public final class FlacLibrary {
    // True unless a test clears it.
    public static boolean available = true;

    public static boolean isAvailable() {
        return available;
    }
}

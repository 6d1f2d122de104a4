/*
 * Starting variants for the AES-CMAC and HMAC builders; both are RAW.
 */
package mac;

// The variants that a MAC builder starts with.
public final class KeyVariants {
    public static final AesCmacVariants AES_CMAC_DEFAULT = AesCmacVariants.RAW;
    public static final HmacVariants HMAC_DEFAULT = HmacVariants.RAW;
}

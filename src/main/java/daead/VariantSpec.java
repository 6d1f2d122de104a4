/*
 * The three prefix choices an AES-SIV key can carry; ParameterVariants maps prefix types onto
 * them.
 */
package daead;

// The output prefix of an AES-SIV key.
public enum VariantSpec {
    TINK, CRUNCHY, NO_PREFIX
}

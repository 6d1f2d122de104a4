/*
 * Checks KeyParserSwitch.parseKey for each kind it dispatches on. TYPES ties a kind number to the
 * proto type name, parse turns that name into a type URL, and valid builds a well-formed
 * serialized key of that kind. The positive cases check that the parsed parameters, key bytes,
 * variant and id match what was put in. The negative cases check that a wrong type URL, version 1,
 * an unknown prefix, unparseable bytes and out-of-range key, IV and tag sizes are all refused. A
 * kind outside the map still reaches the HMAC parser.
 */
package app.crypto.keyserial;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import aead.AesCtrHmacAeadParameters;
import aead.AesEaxParameters;
import aead.AesGcmParameters;
import aead.AesGcmSivParameters;
import aead.ChaCha20Poly1305Parameters;
import aead.OutputPrefixVariant;
import aead.XChaCha20Poly1305Parameters;

import com.google.crypto.tink.proto.AesCmacKey;
import com.google.crypto.tink.proto.AesCmacParams;
import com.google.crypto.tink.proto.AesCtrHmacAeadKey;
import com.google.crypto.tink.proto.AesCtrKey;
import com.google.crypto.tink.proto.AesEaxKey;
import com.google.crypto.tink.proto.AesEaxParams;
import com.google.crypto.tink.proto.AesGcmKey;
import com.google.crypto.tink.proto.AesGcmSivKey;
import com.google.crypto.tink.proto.AesSivKey;
import com.google.crypto.tink.proto.ChaCha20Poly1305Key;
import com.google.crypto.tink.proto.HashType;
import com.google.crypto.tink.proto.HmacKey;
import com.google.crypto.tink.proto.HmacParams;
import com.google.crypto.tink.proto.XChaCha20Poly1305Key;
import com.google.crypto.tink.shaded.protobuf.ByteString;

import daead.AesSivParameters;
import daead.VariantSpec;

import data.BytesValue;

import java.security.GeneralSecurityException;
import java.util.Map;

import keys.KeyData;

import mac.AesCmacParameters;
import mac.AesCmacVariants;
import mac.HmacParameters;
import mac.HmacVariants;

import org.junit.Test;

import proto.OutputPrefixTypeProto;

import serialization.TypedKeyValue;

public class ParseKeyTest {
    /**
     * Kinds missing from the map, such as 99, would make parse build a URL ending in "null".
     * parsesHmacKeyForAnyOtherKind therefore calls KeyParserSwitch directly.
     */
    private static final Map<Integer, String> TYPES = Map.of(8, "AesCtrHmacAeadKey", 9, "AesEaxKey", 10, "AesGcmKey",
            11, "AesGcmSivKey", 12, "ChlDff40Bwdl7775Nny", 13, "XCplXvu91Ffjl9855Peu", 17, "AesSivKey", 21, "AesCmacKey", 0, "HmacKey");

    /**
     * Every key parsed through here carries id 7, and each positive case checks that it comes back
     * unchanged.
     */
    private static KeyData parse(int kind, ByteString value, OutputPrefixTypeProto prefixType) throws GeneralSecurityException {
        return new KeyParserSwitch(kind).parseKey(
                new TypedKeyValue("type.googleapis.com/google.crypto.tink." + TYPES.get(kind), value, prefixType, 7));
    }

    /**
     * Byte i holds i, so bytes(4) is 00 01 02 03 and values past 127 wrap, as (byte) 200 is -56.
     * Because the bytes are not all alike, assertBytes checks content and not just length.
     */
    private static ByteString bytes(int size) {
        byte[] bytes = new byte[size];
        for (int i = 0; i < size; i++) {
            bytes[i] = (byte) i;
        }
        return ByteString.copyFrom(bytes);
    }

    /**
     * Rebuilds the same pattern, so a key parsed from bytes(n) must equal bytes(n) byte for byte.
     */
    private static void assertBytes(int size, BytesValue value) {
        assertArrayEquals(bytes(size).toByteArray(), value.bytes.toByteArray());
    }

    /**
     * Returns the message rather than its bytes so ctrHmac can nest it as the inner HMAC key.
     */
    private static HmacKey hmac(int keySize, HashType hash, int tagSize) {
        return HmacKey.newBuilder().setKeyValue(bytes(keySize))
                .setParams(HmacParams.newBuilder().setHash(hash).setTagSize(tagSize)).build();
    }

    /**
     * The inner HMAC always uses SHA256. The tag size goes on the inner HMAC params, and the
     * parser reports it as the AEAD tag size: ctrHmac(32, 20, 32) yields tagSizeBytes 32.
     */
    private static ByteString ctrHmac(int aesKeySize, int hmacKeySize, int tagSize) {
        return AesCtrHmacAeadKey.newBuilder().setAesCtrKey(AesCtrKey.newBuilder().setKeyValue(bytes(aesKeySize)))
                .setHmacKey(hmac(hmacKeySize, HashType.SHA256, tagSize)).build().toByteString();
    }

    private static ByteString eax(int keySize, int ivSize) {
        return AesEaxKey.newBuilder().setKeyValue(bytes(keySize))
                .setParams(AesEaxParams.newBuilder().setIvSize(ivSize)).build().toByteString();
    }

    private static ByteString cmac(int keySize, int tagSize) {
        return AesCmacKey.newBuilder().setKeyValue(bytes(keySize))
                .setParams(AesCmacParams.newBuilder().setTagSize(tagSize)).build().toByteString();
    }

    // A valid serialized key of each kind in TYPES, with a key of the given size where the type has one size.
    private static ByteString valid(int kind, int keySize) {
        // For kinds 8, 9, 21 and 0, the other sizes fixed here are ones the parsers accept: HMAC
        // key 32, tag 16 and EAX IV 12. So only keySize decides whether the result is refused,
        // which refusesKeySizes relies on.
        switch (kind) {
            case 8: return ctrHmac(keySize, 32, 16);
            case 9: return eax(keySize, 12);
            case 10: return AesGcmKey.newBuilder().setKeyValue(bytes(keySize)).build().toByteString();
            case 11: return AesGcmSivKey.newBuilder().setKeyValue(bytes(keySize)).build().toByteString();
            case 12: return ChaCha20Poly1305Key.newBuilder().setKeyValue(bytes(keySize)).build().toByteString();
            case 13: return XChaCha20Poly1305Key.newBuilder().setKeyValue(bytes(keySize)).build().toByteString();
            case 17: return AesSivKey.newBuilder().setKeyValue(bytes(keySize)).build().toByteString();
            case 21: return cmac(keySize, 16);
            // Covers kind 0 and any other kind, matching the HMAC fallback.
            default: return hmac(keySize, HashType.SHA256, 16).toByteString();
        }
    }

    @Test
    public void parsesAesCtrHmacAeadKey() throws Exception {
        // The AES and HMAC key sizes (32 and 20) differ, so key.key and key.hmacKey cannot be
        // mixed up unnoticed.
        KeyData key = parse(8, ctrHmac(32, 20, 32), OutputPrefixTypeProto.TINK);
        AesCtrHmacAeadParameters parameters = (AesCtrHmacAeadParameters) key.parameters;
        assertEquals(32, parameters.aesKeySizeBytes);
        assertEquals(20, parameters.hmacKeySizeBytes);
        assertEquals(32, parameters.tagSizeBytes);
        assertEquals(aead.HashType.SHA256, parameters.hashType);
        assertEquals(OutputPrefixVariant.AES_CTR_HMAC_TINK, parameters.variant);
        assertBytes(32, key.key);
        assertBytes(20, key.hmacKey);
        assertEquals(Integer.valueOf(7), key.id);
    }

    @Test
    public void parsesAesEaxKey() throws Exception {
        // The proto sets no tag size, yet tagSizeBytes is 16, so the parser supplies it.
        KeyData key = parse(9, eax(24, 16), OutputPrefixTypeProto.CRUNCHY);
        AesEaxParameters parameters = (AesEaxParameters) key.parameters;
        assertEquals(24, parameters.keySizeBytes);
        assertEquals(16, parameters.ivSizeBytes);
        assertEquals(16, parameters.tagSizeBytes);
        assertEquals(OutputPrefixVariant.AES_EAX_CRUNCHY, parameters.variant);
        assertBytes(24, key.key);
        assertEquals(Integer.valueOf(7), key.id);
    }

    @Test
    public void parsesAesGcmKey() throws Exception {
        // AesGcmKey carries no IV or tag size, so the 12 and 16 checked below are fixed by the
        // parser. LEGACY maps to the CRUNCHY variant here.
        KeyData key = parse(10, valid(10, 16), OutputPrefixTypeProto.LEGACY);
        AesGcmParameters parameters = (AesGcmParameters) key.parameters;
        assertEquals(16, parameters.keySizeBytes);
        assertEquals(12, parameters.ivSizeBytes);
        assertEquals(16, parameters.tagSizeBytes);
        assertEquals(OutputPrefixVariant.AES_GCM_CRUNCHY, parameters.variant);
        assertBytes(16, key.key);
        assertEquals(Integer.valueOf(7), key.id);
    }

    @Test
    public void parsesAesGcmSivKey() throws Exception {
        KeyData key = parse(11, valid(11, 32), OutputPrefixTypeProto.RAW);
        AesGcmSivParameters parameters = (AesGcmSivParameters) key.parameters;
        assertEquals(32, parameters.keySizeBytes);
        assertEquals(OutputPrefixVariant.AES_GCM_SIV_RAW, parameters.variant);
        assertBytes(32, key.key);
        assertEquals(Integer.valueOf(7), key.id);
    }

    @Test
    public void parsesChaCha20Poly1305Key() throws Exception {
        KeyData key = parse(12, valid(12, 32), OutputPrefixTypeProto.TINK);
        assertEquals(OutputPrefixVariant.CHACHA20_POLY1305_TINK, ((ChaCha20Poly1305Parameters) key.parameters).variant);
        assertBytes(32, key.key);
        assertEquals(Integer.valueOf(7), key.id);
    }

    @Test
    public void parsesXChaCha20Poly1305Key() throws Exception {
        KeyData key = parse(13, valid(13, 32), OutputPrefixTypeProto.CRUNCHY);
        assertEquals(OutputPrefixVariant.XCHACHA20_POLY1305_CRUNCHY, ((XChaCha20Poly1305Parameters) key.parameters).variant);
        assertBytes(32, key.key);
        assertEquals(Integer.valueOf(7), key.id);
    }

    @Test
    public void parsesAesSivKey() throws Exception {
        // AES-SIV accepts 64 bytes but refuses 16 (see refusesKeySizes), and LEGACY again gives
        // CRUNCHY.
        KeyData key = parse(17, valid(17, 64), OutputPrefixTypeProto.LEGACY);
        AesSivParameters parameters = (AesSivParameters) key.parameters;
        assertEquals(64, parameters.keySizeBytes);
        assertEquals(VariantSpec.CRUNCHY, parameters.variant);
        assertBytes(64, key.key);
        assertEquals(Integer.valueOf(7), key.id);
    }

    @Test
    public void parsesAesCmacKey() throws Exception {
        // A 10-byte tag passes here and 16 passes in valid, while refusesTagSizes shows that 9 and
        // 17 fail.
        KeyData key = parse(21, cmac(32, 10), OutputPrefixTypeProto.TINK);
        AesCmacParameters parameters = (AesCmacParameters) key.parameters;
        assertEquals(32, parameters.keySizeBytes);
        assertEquals(10, parameters.tagSizeBytes);
        assertEquals(AesCmacVariants.TINK, parameters.variant);
        assertBytes(32, key.key);
        assertEquals(Integer.valueOf(7), key.id);
    }

    @Test
    public void parsesHmacKeyForAnyOtherKind() throws Exception {
        // For HMAC, LEGACY keeps its own HmacVariants.LEGACY rather than becoming CRUNCHY, and
        // hmacKey stays null because only AES-CTR-HMAC fills it.
        KeyData key = new KeyParserSwitch(99).parseKey(new TypedKeyValue("type.googleapis.com/google.crypto.tink.HmacKey",
                hmac(16, HashType.SHA512, 64).toByteString(), OutputPrefixTypeProto.LEGACY, 7));
        HmacParameters parameters = (HmacParameters) key.parameters;
        assertEquals(16, parameters.keySizeBytes);
        assertEquals(64, parameters.tagSizeBytes);
        assertEquals(aead.HashType.SHA512, parameters.hashType);
        assertEquals(HmacVariants.LEGACY, parameters.variant);
        assertBytes(16, key.key);
        assertNull(key.hmacKey);
        assertEquals(Integer.valueOf(7), key.id);
    }

    @Test
    public void everyParserRefusesWrongUrlVersionPrefixAndBytes() throws Exception {
        // Field 1 is the version in every key message; a repeated field's last value wins.
        ByteString version1 = ByteString.copyFrom(new byte[] {8, 1});
        // Each kind first parses its valid key without error, so each later failure comes only
        // from the one thing changed.
        for (int kind : TYPES.keySet()) {
            ByteString valid = valid(kind, 32);
            parse(kind, valid, OutputPrefixTypeProto.RAW);
            // A URL naming another type gives IllegalArgumentException, not
            // GeneralSecurityException, so a caller catching only the latter will not see it.
            assertThrows(IllegalArgumentException.class, () -> new KeyParserSwitch(kind).parseKey(
                    new TypedKeyValue("type.googleapis.com/google.crypto.tink.OtherKey", valid, OutputPrefixTypeProto.RAW, 7)));
            // Every parser gives exactly this message for a version other than 0.
            String message = assertThrows(GeneralSecurityException.class,
                    () -> parse(kind, valid.concat(version1), OutputPrefixTypeProto.RAW)).getMessage();
            assertEquals("Only version 0 keys are accepted", message);
            // UNKNOWN_PREFIX maps to no variant and is refused for every kind.
            assertThrows(GeneralSecurityException.class, () -> parse(kind, valid, OutputPrefixTypeProto.UNKNOWN_PREFIX));
            // A lone 0xff starts a varint that never ends, so the protobuf parse itself fails, and
            // the error comes back wrapped as "Parsing ... failed".
            message = assertThrows(GeneralSecurityException.class,
                    () -> parse(kind, ByteString.copyFrom(new byte[] {(byte) 0xff}), OutputPrefixTypeProto.RAW)).getMessage();
            assertTrue(message, message.startsWith("Parsing ") && message.endsWith(" failed"));
        }
    }

    @Test
    public void refusesKeySizes() {
        // Each pair is a kind and a key size that kind refuses. For example, kind 11 refuses 24
        // but takes 32, kinds 12 and 13 refuse 16 but take 32, and kind 0 refuses 15 but takes 16.
        int[][] refused = {{8, 20}, {9, 20}, {10, 20}, {11, 24}, {12, 16}, {13, 16}, {17, 16}, {21, 24}, {0, 15}};
        for (int[] kindAndSize : refused) {
            assertThrows(GeneralSecurityException.class,
                    () -> parse(kindAndSize[0], valid(kindAndSize[0], kindAndSize[1]), OutputPrefixTypeProto.RAW));
        }
        // The HMAC key of an AES-CTR-HMAC key, and the IV of an AES-EAX key.
        assertThrows(GeneralSecurityException.class, () -> parse(8, ctrHmac(16, 15, 16), OutputPrefixTypeProto.RAW));
        // An 8-byte EAX IV is refused, while 12 and 16 pass.
        assertThrows(GeneralSecurityException.class, () -> parse(9, eax(16, 8), OutputPrefixTypeProto.RAW));
    }

    @Test
    public void refusesTagSizes() {
        // AES-CMAC refuses tags of 9 and 17 bytes, just outside the 10 and 16 that parse.
        assertThrows(GeneralSecurityException.class, () -> parse(21, cmac(16, 9), OutputPrefixTypeProto.RAW));
        assertThrows(GeneralSecurityException.class, () -> parse(21, cmac(16, 17), OutputPrefixTypeProto.RAW));
        // SHA-256 allows at most 32 bytes.
        assertThrows(GeneralSecurityException.class, () -> parse(0, hmac(16, HashType.SHA256, 33).toByteString(), OutputPrefixTypeProto.RAW));
        // The HMAC inside AES-CTR-HMAC keeps the same per-hash limit, so a 33-byte SHA256 tag
        // fails there too.
        assertThrows(GeneralSecurityException.class, () -> parse(8, ctrHmac(16, 16, 33), OutputPrefixTypeProto.RAW));
    }
}

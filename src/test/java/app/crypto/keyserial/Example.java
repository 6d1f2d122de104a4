/*
 * Builds an AES-GCM key (16-byte key value) and an HMAC-SHA256 key (32-byte key, 32-byte tag),
 * serializes each proto to bytes and hands it to KeyParserSwitch. The kind number picks the
 * parser: 10 for AES-GCM and 0 for HMAC, as in ParseKeyTest's TYPES map. Each returned KeyData has
 * its parameters cast to the class that parser yields, and the sizes, variant and id are printed.
 */
package app.crypto.keyserial;

import com.google.crypto.tink.proto.AesGcmKey;
import com.google.crypto.tink.proto.HashType;
import com.google.crypto.tink.proto.HmacKey;
import com.google.crypto.tink.proto.HmacParams;
import com.google.crypto.tink.shaded.protobuf.ByteString;

import keys.KeyData;

import mac.HmacParameters;

import aead.AesGcmParameters;

import proto.OutputPrefixTypeProto;

import serialization.TypedKeyValue;

// Parses an AES-GCM key and an HMAC key and prints what came back.
public final class Example {
    public static void main(String[] args) throws Exception {
        ByteString gcm = AesGcmKey.newBuilder().setKeyValue(ByteString.copyFrom(new byte[16])).build().toByteString();
        // The type URL must name the type the chosen parser expects, or parseKey throws
        // IllegalArgumentException. The id 42 comes back unchanged as gcmKey.id.
        KeyData gcmKey = new KeyParserSwitch(10).parseKey(new TypedKeyValue(
                "type.googleapis.com/google.crypto.tink.AesGcmKey", gcm, OutputPrefixTypeProto.TINK, 42));
        AesGcmParameters gcmParameters = (AesGcmParameters) gcmKey.parameters;
        System.out.printf("AES-GCM key %d: %d-byte key, %d-byte IV, %d-byte tag, %s%n", gcmKey.id,
                gcmParameters.keySizeBytes, gcmParameters.ivSizeBytes, gcmParameters.tagSizeBytes, gcmParameters.variant);

        ByteString hmac = HmacKey.newBuilder()
                .setParams(HmacParams.newBuilder().setHash(HashType.SHA256).setTagSize(32))
                .setKeyValue(ByteString.copyFrom(new byte[32])).build().toByteString();
        // Kind 0 reaches the HMAC parser, so the cast below must be to HmacParameters.
        KeyData hmacKey = new KeyParserSwitch(0).parseKey(new TypedKeyValue(
                "type.googleapis.com/google.crypto.tink.HmacKey", hmac, OutputPrefixTypeProto.RAW, 7));
        HmacParameters hmacParameters = (HmacParameters) hmacKey.parameters;
        System.out.printf("HMAC key %d: %d-byte key, %d-byte tag, %s, %s%n", hmacKey.id,
                hmacParameters.keySizeBytes, hmacParameters.tagSizeBytes, hmacParameters.hashType, hmacParameters.variant);
    }
}

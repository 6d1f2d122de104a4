/*
 * Parses AesGcmKey bytes with Tink's message class and exposes its version and key value. The
 * constructor is private, so parseFrom is the only way in and each instance holds a parsed
 * message.
 */
package proto;

import com.google.crypto.tink.proto.AesGcmKey;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

// A serialized AesGcmKey, read through Tink's message.
public final class AesGcmKeyProto {
    private final AesGcmKey message;

    private AesGcmKeyProto(AesGcmKey message) {
        this.message = message;
    }

    public static AesGcmKeyProto parseFrom(ByteString bytes, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        // Malformed bytes throw InvalidProtocolBufferException before any instance exists.
        return new AesGcmKeyProto(AesGcmKey.parseFrom(bytes, registry));
    }

    public int getVersion() {
        return message.getVersion();
    }

    public ByteString getKeyValue() {
        return message.getKeyValue();
    }
}

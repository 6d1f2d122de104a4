/*
 * Parses AesGcmSivKey bytes with Tink's message class and exposes its version and key value. The
 * constructor is private, so parseFrom is the only way in and each instance holds a parsed
 * message.
 */
package proto;

import com.google.crypto.tink.proto.AesGcmSivKey;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

// A serialized AesGcmSivKey, read through Tink's message.
public final class AesGcmSivKeyProto {
    private final AesGcmSivKey message;

    private AesGcmSivKeyProto(AesGcmSivKey message) {
        this.message = message;
    }

    public static AesGcmSivKeyProto parseFrom(ByteString bytes, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        // Malformed bytes throw InvalidProtocolBufferException before any instance exists.
        return new AesGcmSivKeyProto(AesGcmSivKey.parseFrom(bytes, registry));
    }

    public int getVersion() {
        return message.getVersion();
    }

    public ByteString getKeyValue() {
        return message.getKeyValue();
    }
}

/*
 * Parses AesSivKey bytes with Tink's message class and exposes its version and key value. The
 * constructor is private, so parseFrom is the only way in and each instance holds a parsed
 * message.
 */
package proto;

import com.google.crypto.tink.proto.AesSivKey;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

// A serialized AesSivKey, read through Tink's message.
public final class AesSivKeyProto {
    private final AesSivKey message;

    private AesSivKeyProto(AesSivKey message) {
        this.message = message;
    }

    public static AesSivKeyProto parseFrom(ByteString bytes, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        // Malformed bytes throw InvalidProtocolBufferException before any instance exists.
        return new AesSivKeyProto(AesSivKey.parseFrom(bytes, registry));
    }

    public int getVersion() {
        return message.getVersion();
    }

    public ByteString getKeyValue() {
        return message.getKeyValue();
    }
}

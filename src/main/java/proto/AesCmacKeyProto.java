/*
 * Parses AesCmacKey bytes with Tink's message class and exposes its version, key value and params.
 * The constructor is private, so parseFrom is the only way in and every instance holds a
 * successfully parsed message.
 */
package proto;

import com.google.crypto.tink.proto.AesCmacKey;
import com.google.crypto.tink.proto.AesCmacParams;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

// A serialized AesCmacKey, read through Tink's message.
public final class AesCmacKeyProto {
    private final AesCmacKey message;

    private AesCmacKeyProto(AesCmacKey message) {
        this.message = message;
    }

    public static AesCmacKeyProto parseFrom(ByteString bytes, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        // Malformed bytes throw InvalidProtocolBufferException before any instance exists.
        return new AesCmacKeyProto(AesCmacKey.parseFrom(bytes, registry));
    }

    public int getVersion() {
        return message.getVersion();
    }

    public ByteString getKeyValue() {
        return message.getKeyValue();
    }

    public AesCmacParams getParams() {
        return message.getParams();
    }
}

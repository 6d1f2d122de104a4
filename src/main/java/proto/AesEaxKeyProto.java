/*
 * Parses AesEaxKey bytes with Tink's message class and exposes its version, key value and params.
 * The constructor is private, so parseFrom is the only way in and every instance holds a
 * successfully parsed message.
 */
package proto;

import com.google.crypto.tink.proto.AesEaxKey;
import com.google.crypto.tink.proto.AesEaxParams;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

// A serialized AesEaxKey, read through Tink's message.
public final class AesEaxKeyProto {
    private final AesEaxKey message;

    private AesEaxKeyProto(AesEaxKey message) {
        this.message = message;
    }

    public static AesEaxKeyProto parseFrom(ByteString bytes, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        // Malformed bytes throw InvalidProtocolBufferException before any instance exists.
        return new AesEaxKeyProto(AesEaxKey.parseFrom(bytes, registry));
    }

    public int getVersion() {
        return message.getVersion();
    }

    public ByteString getKeyValue() {
        return message.getKeyValue();
    }

    public AesEaxParams getParams() {
        return message.getParams();
    }
}

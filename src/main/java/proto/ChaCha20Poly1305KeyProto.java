/*
 * Parses ChaCha20Poly1305Key bytes with Tink's message class and exposes its version and key
 * bytes. The constructor is private, so parseFrom is the only way in and each instance holds a
 * parsed message.
 */
package proto;

import com.google.crypto.tink.proto.ChaCha20Poly1305Key;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

// A serialized ChaCha20Poly1305Key, read through Tink's message.
public final class ChaCha20Poly1305KeyProto {
    private final ChaCha20Poly1305Key message;

    private ChaCha20Poly1305KeyProto(ChaCha20Poly1305Key message) {
        this.message = message;
    }

    public static ChaCha20Poly1305KeyProto parseFrom(ByteString bytes, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        // Malformed bytes throw InvalidProtocolBufferException here.
        return new ChaCha20Poly1305KeyProto(ChaCha20Poly1305Key.parseFrom(bytes, registry));
    }

    public int getVersion() {
        return message.getVersion();
    }

    /**
     * Named getKey, but it reads the message's key value field.
     */
    public ByteString getKey() {
        return message.getKeyValue();
    }
}

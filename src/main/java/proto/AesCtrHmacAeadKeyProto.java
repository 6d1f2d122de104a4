/*
 * Parses AesCtrHmacAeadKey bytes with Tink's message class and exposes the version and the two
 * nested keys, AES-CTR and HMAC. The constructor is private, so parseFrom is the only way to get
 * an instance, and each one holds a parsed message.
 */
package proto;

import com.google.crypto.tink.proto.AesCtrHmacAeadKey;
import com.google.crypto.tink.proto.AesCtrKey;
import com.google.crypto.tink.proto.HmacKey;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

// A serialized AesCtrHmacAeadKey, read through Tink's message.
public final class AesCtrHmacAeadKeyProto {
    private final AesCtrHmacAeadKey message;

    private AesCtrHmacAeadKeyProto(AesCtrHmacAeadKey message) {
        this.message = message;
    }

    public static AesCtrHmacAeadKeyProto parseFrom(ByteString bytes, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        // Malformed bytes throw InvalidProtocolBufferException here.
        return new AesCtrHmacAeadKeyProto(AesCtrHmacAeadKey.parseFrom(bytes, registry));
    }

    public int getVersion() {
        return message.getVersion();
    }

    /**
     * getAesKey reads the message's AES-CTR key field under a shorter name.
     */
    public AesCtrKey getAesKey() {
        return message.getAesCtrKey();
    }

    public HmacKey getHmacKey() {
        return message.getHmacKey();
    }
}

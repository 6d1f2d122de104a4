/*
 * Parses HmacKey bytes with Tink's message class and exposes its version, key value and params.
 * The constructor is private, so parseFrom is the only way in and every instance holds a
 * successfully parsed message.
 */
package proto;

import com.google.crypto.tink.proto.HmacKey;
import com.google.crypto.tink.proto.HmacParams;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

// A serialized HmacKey, read through Tink's message.
public final class HmacKeyProto {
    private final HmacKey message;

    private HmacKeyProto(HmacKey message) {
        this.message = message;
    }

    public static HmacKeyProto parseFrom(ByteString bytes, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        // Malformed bytes throw InvalidProtocolBufferException before any instance exists.
        return new HmacKeyProto(HmacKey.parseFrom(bytes, registry));
    }

    public int getVersion() {
        return message.getVersion();
    }

    public ByteString getKeyValue() {
        return message.getKeyValue();
    }

    public HmacParams getParams() {
        return message.getParams();
    }
}

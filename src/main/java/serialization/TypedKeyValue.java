/*
 * Immutable carrier of one serialized key: a type URL string, the message bytes that a class such
 * as AesGcmKeyProto parses, the prefix type and an Integer id, all stored as given.
 */
package serialization;

import com.google.crypto.tink.shaded.protobuf.ByteString;

import proto.OutputPrefixTypeProto;

// A serialized key: its type URL, its message bytes, its prefix type and its id.
public final class TypedKeyValue {
    public final String typeUrl;
    public final ByteString value;
    public final OutputPrefixTypeProto prefixType;
    public final Integer id;

    public TypedKeyValue(String typeUrl, ByteString value, OutputPrefixTypeProto prefixType, Integer id) {
        this.typeUrl = typeUrl;
        this.value = value;
        this.prefixType = prefixType;
        this.id = id;
    }
}

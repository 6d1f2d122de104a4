/*
 * Turns serialized Tink-format keys for AEAD, deterministic-AEAD and MAC algorithms into KeyData.
 * It also answers a set of unrelated interface calls: executor handling, field lookups, extractor
 * arrays, reflective extractor constructors and keystore handles. The final int kind is fixed at
 * construction and picks which branch each switch-based method runs. Callers must pass the kind
 * that fits the method they call, because an unmatched kind falls to that method's default branch
 * instead of failing. Each key parse checks the type URL, then parses the protobuf payload and
 * requires version 0. It then validates sizes, maps the output prefix type to a variant, and
 * combines the parameters, key bytes and serialized.id in a builder. The instance keeps no mutable
 * state, so one object can be reused for repeated calls.
 */
package app.crypto.keyserial;

import common.ExecutorHolder;
import common.KeysetWrapper;
import common.ParametersBuilder;
import common.KeyBuilder;

import keys.KeyData;
import keys.AesCtrHmacAeadKeyBuilder;

import source.ProtoSource;

import aead.OutputPrefixVariant;
import aead.AesCtrHmacAeadParameters;
import aead.HashType;
import aead.AesEaxParameters;
import aead.AesGcmParameters;
import aead.AesGcmSivParameters;
import aead.ChaCha20Poly1305Parameters;
import aead.XChaCha20Poly1305Parameters;

import serialization.TypedKeyValue;

import extractor.Extractor;
import extractor.ExtractorFactory;

import proto.AesGcmSivKeyProto;
import proto.AesSivKeyProto;
import proto.ChaCha20Poly1305KeyProto;
import proto.HmacKeyProto;
import proto.AesCmacKeyProto;
import proto.AesCtrHmacAeadKeyProto;
import proto.OutputPrefixTypeProto;
import proto.AesEaxKeyProto;
import proto.XChaCha20Poly1305KeyProto;
import proto.AesGcmKeyProto;

import data.BytesValue;

import android.content.Context;
import android.view.View;

import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

import content.ContentHolder;

import mapper.ResultMapper;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.concurrent.ExecutorService;

import collect.OptionalWrapper;
import collect.StreamUtil;

import callback.Consumer;

import store.KeyStoreContext;

import keystore.DefaultKeyStore;
import keystore.KeyStoreHolder;

import daead.VariantSpec;
import daead.AesSivParameters;
import daead.ParameterVariants;

import mac.KeyVariants;
import mac.AesCmacParameters;
import mac.AesCmacVariants;
import mac.HmacParameters;
import mac.HmacVariants;

import zeroext.ZeroExtractor;

import mediaext.MediaExtractorFactory;
import defaultext.DefaultExtractorFactory;
import util.Bytes;

import holder.ViewHolderInfo;

import text.StringUtil;

public final class KeyParserSwitch implements ComponentProvider, Consumer, ResultMapper, ExtractorFactory, KeyStoreHolder {
    // Selects which behaviour the shared methods perform.
    public final int kind;

    public KeyParserSwitch(int kind) {
        this.kind = kind;
    }

    /**
     * The type URL must match exactly; otherwise IllegalArgumentException is thrown before the try
     * block, so it is not rewrapped. The payload must parse with version 0, and the prefix type
     * chooses the variant. Unlike the AES parsers, no key length is checked here: the key bytes
     * and serialized.id go straight to ChaCha20Poly1305Parameters.create.
     */
    private final KeyData parseChaCha20Poly1305Key(TypedKeyValue serialized) throws GeneralSecurityException {
        if (!serialized.typeUrl.equals("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key")) {
            throw new IllegalArgumentException("Wrong type URL in call to ChaCha20Poly1305Parameters.parseParameters");
        }

        try {
            // The empty extension registry resolves no proto extensions. Malformed bytes raise
            // InvalidProtocolBufferException, which the catch replaces with a
            // GeneralSecurityException carrying only a fixed message.
            ChaCha20Poly1305KeyProto keyProto = ChaCha20Poly1305KeyProto.parseFrom(
                    serialized.value,
                    ExtensionRegistryLite.getEmptyRegistry());
            // Any version other than 0 rejects the key before the prefix type is looked at.
            if (keyProto.getVersion() != 0) {
                throw new GeneralSecurityException("Only version 0 keys are accepted");
            }

            OutputPrefixTypeProto prefixType = serialized.prefixType;
            OutputPrefixVariant variant;
            // Switches on the enum ordinal, not the proto number. Ordinal 1 gives TINK, 2 and 4
            // both give CRUNCHY, and 3 gives RAW. Any other ordinal, 0 included, throws, and the
            // message reports getNumber() rather than the ordinal.
            switch(prefixType.ordinal()) {
                case 1: {
                    variant = OutputPrefixVariant.CHACHA20_POLY1305_TINK;
                    break;
                }
                case 2:
                case 4: {
                    variant = OutputPrefixVariant.CHACHA20_POLY1305_CRUNCHY;
                    break;
                }
                case 3: {
                    variant = OutputPrefixVariant.CHACHA20_POLY1305_RAW;
                    break;
                }
                default: {
                    throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + prefixType.getNumber());
                }
            }

            return ChaCha20Poly1305Parameters.create(
                    variant,
                    new BytesValue(
                            7,
                            Bytes.copyFrom(keyProto.getKey().toByteArray())),
                    serialized.id);
        }
        catch(InvalidProtocolBufferException e) {
            throw new GeneralSecurityException("Parsing ChaCha20Poly1305Key failed");
        }
    }

    /**
     * Follows the same flow as parseChaCha20Poly1305Key, with the XChaCha20-Poly1305 type URL,
     * proto and variants. Again no key length is checked, and the ordinal-to-variant mapping is
     * the same.
     */
    private final KeyData parseXChaCha20Poly1305Key(TypedKeyValue serialized) throws GeneralSecurityException {
        if (!serialized.typeUrl.equals("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key")) {
            throw new IllegalArgumentException("Wrong type URL in call to XChaCha20Poly1305Parameters.parseParameters");
        }

        try {
            XChaCha20Poly1305KeyProto keyProto = XChaCha20Poly1305KeyProto.parseFrom(
                    serialized.value,
                    ExtensionRegistryLite.getEmptyRegistry());
            if (keyProto.getVersion() != 0) {
                throw new GeneralSecurityException("Only version 0 keys are accepted");
            }

            OutputPrefixTypeProto prefixType = serialized.prefixType;
            OutputPrefixVariant variant;
            switch(prefixType.ordinal()) {
                case 1: {
                    variant = OutputPrefixVariant.XCHACHA20_POLY1305_TINK;
                    break;
                }
                case 2:
                case 4: {
                    variant = OutputPrefixVariant.XCHACHA20_POLY1305_CRUNCHY;
                    break;
                }
                case 3: {
                    variant = OutputPrefixVariant.XCHACHA20_POLY1305_RAW;
                    break;
                }
                default: {
                    throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + prefixType.getNumber());
                }
            }

            return XChaCha20Poly1305Parameters.create(
                    variant,
                    new BytesValue(
                            7,
                            Bytes.copyFrom(keyProto.getKey().toByteArray())),
                    serialized.id);

        }
        catch(InvalidProtocolBufferException e) {
            throw new GeneralSecurityException("Parsing XChaCha20Poly1305Key failed");
        }
    }

    /**
     * Unlike the AEAD parsers, the variant comes from the ParameterVariants.VARIANTS table rather
     * than an ordinal switch. The key length is validated before the prefix type is consulted.
     */
    private final KeyData parseAesSivKey(TypedKeyValue serialized) throws GeneralSecurityException {
        if(!serialized.typeUrl.equals("type.googleapis.com/google.crypto.tink.AesSivKey")) {
            throw new IllegalArgumentException("Wrong type URL in call to AesSivParameters.parseParameters");
        }

        try {
            AesSivKeyProto keyProto = AesSivKeyProto.parseFrom(serialized.value, ExtensionRegistryLite.getEmptyRegistry());
            if(keyProto.getVersion() != 0) {
                throw new GeneralSecurityException("Only version 0 keys are accepted");
            }

            int keySize = keyProto.getKeyValue().size();
            // Accepts only 32, 48 or 64 bytes. A 40-byte key fails here with
            // InvalidAlgorithmParameterException, a GeneralSecurityException subtype that the
            // catch below does not intercept.
            if((keySize != 32 && keySize != 48) && keySize != 64) {
                throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 32-byte, 48-byte and 64-byte AES-SIV keys are supported", keySize));
            }

            OutputPrefixTypeProto prefixType = serialized.prefixType;

            // There are two distinct failures. A prefix type missing from the table reports that
            // it cannot be parsed, while one present but mapped to null reports that the variant
            // is not set.
            if(!ParameterVariants.VARIANTS.containsKey(prefixType)) {
                throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + prefixType.getNumber());
            }

            VariantSpec variantSpec = ParameterVariants.VARIANTS.get(prefixType);
            if(variantSpec == null) {
                throw new GeneralSecurityException("Variant is not set");
            }

            // The size in the parameters is the real byte length of the key, so the parameters and
            // the key material attached next agree by construction.
            AesSivParameters parameters = new AesSivParameters(keySize, variantSpec);
            // The three slots are cleared, then filled in order with the parameters, the key bytes
            // and the id. buildSiv runs only after all three are set.
            ParametersBuilder keyBuilder = new ParametersBuilder(7);
            keyBuilder.second = null;
            keyBuilder.third = null;
            keyBuilder.first = parameters;
            keyBuilder.second = new BytesValue(7, Bytes.copyFrom(keyProto.getKeyValue().toByteArray()));
            keyBuilder.third = serialized.id;
            return keyBuilder.buildSiv();
        }
        catch(InvalidProtocolBufferException e) {
            throw new GeneralSecurityException("Parsing AesSivKey failed");
        }
    }

    /**
     * Builds the key in two stages: first the parameters from key size, tag size and variant, then
     * the key from those parameters, the key bytes and the id. Any IllegalArgumentException raised
     * inside the try becomes "Parsing AesCmacKey failed". The type URL check sits outside the try
     * and still surfaces as IllegalArgumentException.
     */
    private final KeyData parseAesCmacKey(TypedKeyValue serialized) throws GeneralSecurityException {
        if(!serialized.typeUrl.equals("type.googleapis.com/google.crypto.tink.AesCmacKey")) {
            throw new IllegalArgumentException("Wrong type URL in call to AesCmacParameters.parseParameters");
        }

        try {
            AesCmacKeyProto keyProto = AesCmacKeyProto.parseFrom(
                    serialized.value,
                    ExtensionRegistryLite.getEmptyRegistry());

            if(keyProto.getVersion() != 0) {
                throw new GeneralSecurityException("Only version 0 keys are accepted");
            }

            ParametersBuilder parametersBuilder = new ParametersBuilder(9);
            parametersBuilder.first = null;
            parametersBuilder.second = null;
            // Placeholder variant, overwritten below by the prefix-derived one before the
            // parameters are built.
            parametersBuilder.third = KeyVariants.AES_CMAC_DEFAULT;
            // Taken from the actual key bytes, so the size always matches the material attached in
            // the second stage.
            parametersBuilder.setKeySizeBytes(keyProto.getKeyValue().size());
            int tagSize = keyProto.getParams().getTagSize();
            // Tag size must lie between 10 and 16 inclusive. Both 10 and 16 pass, 9 fails the
            // first test, and 17 fails the second because 16 < 17.
            if(tagSize < 10 || 16 < tagSize) {
                throw new GeneralSecurityException(StringUtil.concat("Invalid tag size for AesCmacParameters: ", tagSize));
            }

            parametersBuilder.second = tagSize;
            parametersBuilder.third = AesCmacVariants.forPrefix(serialized.prefixType);
            AesCmacParameters parameters = parametersBuilder.buildCmacParameters();
            // Second stage: slot first holds the finished parameters, slot second the key bytes
            // and slot third the id, and buildCmac combines them.
            ParametersBuilder keyBuilder = new ParametersBuilder(8);
            keyBuilder.second = null;
            keyBuilder.third = null;
            keyBuilder.first = parameters;
            keyBuilder.second = new BytesValue(7, Bytes.copyFrom(keyProto.getKeyValue().toByteArray()));
            keyBuilder.third = serialized.id;
            return keyBuilder.buildCmac();
        }
        catch(InvalidProtocolBufferException | IllegalArgumentException e) {
            throw new GeneralSecurityException("Parsing AesCmacKey failed");
        }
    }

    /**
     * Kind 27 returns a KeyStoreContext directly; every other kind returns a DefaultKeyStore,
     * which the return type requires to be a KeyStoreContext subtype. Both receive the same
     * literal 10. Constructor failures propagate unchanged through the long throws list.
     */
    public KeyStoreContext createKeystoreHandle(Context context) throws IOException, InvalidAlgorithmParameterException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableKeyException, CertificateException {
        switch(this.kind) {
            case 27: {
                return new KeyStoreContext(context, 10);
            }
        }

        return new DefaultKeyStore(context, 10);
    }

    @Override
    public void accept(Object input) {
        // Kind 4 expects an ExecutorHolder and every other kind an ExecutorService. Passing the
        // other type for this instance's kind raises ClassCastException.
        switch(this.kind) {
            case 4: {
                // Only checks that the executor is set.
                ((ExecutorHolder)input).executor.getClass();
                return;
            }
            default: {
                ((ExecutorService)input).shutdown();
            }
        }
    }

    @Override
    public Object apply(Object input) {
        // Each branch casts the input to the type it reads, so a mismatched input raises
        // ClassCastException. Kinds other than 1, 2, 3, 5 and 14 all read
        // ViewHolderInfo.secondary.
        switch(this.kind) {
            case 1: {
                return OptionalWrapper.of(((ProtoSource)input).value);
            }
            case 2: {
                Extractor extractor = (Extractor)input;
                // Uses the runtime class, so a subclass reports its own simple name rather than
                // Extractor.
                return extractor.getClass().getSimpleName();
            }
            case 3: {
                // A fresh kind-5 instance is handed to StreamUtil.transform as the mapping object.
                // Kind 5's apply branch returns ContentHolder.content, so any element it receives
                // must be a ContentHolder.
                return OptionalWrapper.wrap(StreamUtil.transform(((KeysetWrapper)input).getPrimitiveSet().primitives, new KeyParserSwitch(5)));
            }
            case 5: {
                return ((ContentHolder)input).content;
            }
            case 14: {
                return ((ViewHolderInfo)input).primary;
            }
            default: {
                return ((ViewHolderInfo)input).secondary;
            }
        }
    }

    @Override
    public Extractor[] createExtractors() {
        // Each call builds a new one-element array holding a new extractor. Kind 24 gives the zero
        // extractor, kind 25 the media factory, and every other kind the default factory.
        switch(this.kind) {
            case 24: {
                return new Extractor[]{new ZeroExtractor(0)};
            }
            case 25: {
                return new Extractor[]{new MediaExtractorFactory()};
            }
            default: {
                return new Extractor[]{new DefaultExtractorFactory()};
            }
        }
    }

    @Override
    public boolean isViewFocused(View view) {
        // Ignores kind. View.hasFocus() is true when this view or one of its descendants holds
        // focus.
        return view.hasFocus();
    }

    @Override
    public ParametersBuilder createBuilder(Context context, KeyStoreContext keyStoreContext) throws Exception {
        return new ParametersBuilder(context, keyStoreContext);
    }

    /**
     * Resolves the classes by name at run time. A missing class surfaces as
     * ClassNotFoundException, and asSubclass throws ClassCastException if the class is not an
     * Extractor.
     */
    public Constructor getExtractorConstructor() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        switch(this.kind) {
            case 18: {
                // Kind 18 first invokes the static isAvailable method, hence the null receiver.
                // Boolean.TRUE.equals is false for a false or null result, and then null is
                // returned instead of a constructor. Otherwise it returns the constructor that
                // takes one int.
                return Boolean.TRUE.equals(
                        Class.forName("androidx.media3.decoder.flac.FlacLibrary").getMethod("isAvailable").invoke(null)) ? Class.forName(
                                "androidx.media3.decoder.flac.FlacExtractor").asSubclass(
                                Extractor.class).getConstructor(Integer.TYPE) : null;
            }
            default: {
                // Every other kind returns the no-argument constructor without any availability
                // check.
                return Class.forName("androidx.media3.decoder.midi.MidiExtractor").asSubclass(
                        Extractor.class).getConstructor();
            }
        }
    }

    public KeyData parseKey(TypedKeyValue serialized) throws GeneralSecurityException {
        // Kinds 8 to 11 are parsed inline, and 12, 13, 17 and 21 delegate to the private parsers
        // above. Every other kind parses an HMAC key. Each branch checks its type URL outside its
        // try, so a key routed to the wrong kind fails with IllegalArgumentException rather than
        // GeneralSecurityException.
        switch(this.kind) {
            case 8: {
                if(!serialized.typeUrl.equals("type.googleapis.com/google.crypto.tink.AesCtrHmacAeadKey")) {
                    throw new IllegalArgumentException("Wrong type URL in call to AesCtrHmacAeadProtoSerialization.parseKey");
                }

                try {
                    AesCtrHmacAeadKeyProto keyProto = AesCtrHmacAeadKeyProto.parseFrom(
                            serialized.value,
                            ExtensionRegistryLite.getEmptyRegistry());
                    if(keyProto.getVersion() != 0) {
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    }

                    // All builder fields are nulled and the variant preset to RAW. A prefix of
                    // ordinal 3 keeps RAW through the empty case below.
                    AesCtrHmacAeadKeyBuilder parametersBuilder = new AesCtrHmacAeadKeyBuilder();
                    parametersBuilder.aesKeySizeBytes = null;
                    parametersBuilder.hmacKeySizeBytes = null;
                    parametersBuilder.tagSizeBytes = null;
                    parametersBuilder.hashType = null;
                    OutputPrefixVariant variant = OutputPrefixVariant.AES_CTR_HMAC_RAW;
                    parametersBuilder.variant = variant;
                    int aesKeySize = keyProto.getAesKey().getKeyValue().size();
                    // The AES part must be exactly 16, 24 or 32 bytes, while the HMAC part and the
                    // tag have only lower bounds, 16 and 10. For example, 32-byte AES and HMAC
                    // keys with a 16-byte tag pass all three checks, while a 20-byte AES key fails
                    // here.
                    if(aesKeySize != 16 && aesKeySize != 24 && aesKeySize != 32) {
                        throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported", aesKeySize));
                    }

                    parametersBuilder.aesKeySizeBytes = aesKeySize;
                    int hmacKeySize = keyProto.getHmacKey().getKeyValue().size();
                    if(hmacKeySize < 16) {
                        throw new InvalidAlgorithmParameterException(String.format("Invalid key size in bytes %d; HMAC key must be at least 16 bytes", hmacKeySize));
                    }

                    parametersBuilder.hmacKeySizeBytes = hmacKeySize;
                    int tagSize = keyProto.getHmacKey().getParams().getTagSize();
                    if(tagSize < 10) {
                        throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; must be at least 10 bytes", tagSize));
                    }

                    parametersBuilder.tagSizeBytes = tagSize;
                    parametersBuilder.hashType = HashType.forHash(keyProto.getHmacKey().getParams().getHash());
                    // The size checks run before this switch, so a key with both a bad size and an
                    // unknown prefix reports the size error.
                    OutputPrefixTypeProto prefixType = serialized.prefixType;
                    switch(prefixType.ordinal()) {
                        case 1: {
                            variant = OutputPrefixVariant.AES_CTR_HMAC_TINK;
                            break;
                        }
                        case 2:
                        case 4: {
                            variant = OutputPrefixVariant.AES_CTR_HMAC_CRUNCHY;
                            break;
                        }
                        case 3: {
                            break;
                        }
                        default: {
                            throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + prefixType.getNumber());
                        }
                    }

                    parametersBuilder.variant = variant;
                    AesCtrHmacAeadParameters parameters = parametersBuilder.build();
                    // Second stage with four slots, because this key carries two secrets: the
                    // parameters, the AES bytes, the HMAC bytes and the id, filled in that order
                    // before buildKey.
                    KeyBuilder keyBuilder = new KeyBuilder(1, false);
                    keyBuilder.second = null;
                    keyBuilder.third = null;
                    keyBuilder.fourth = null;
                    keyBuilder.first = parameters;
                    keyBuilder.second = new BytesValue(7, Bytes.copyFrom(keyProto.getAesKey().getKeyValue().toByteArray()));
                    keyBuilder.third = new BytesValue(7, Bytes.copyFrom(keyProto.getHmacKey().getKeyValue().toByteArray()));
                    keyBuilder.fourth = serialized.id;
                    return keyBuilder.buildKey();
                }
                catch(InvalidProtocolBufferException e) {
                    throw new GeneralSecurityException("Parsing AesCtrHmacAeadKey failed");
                }
            }
            case 9: {
                if(!serialized.typeUrl.equals("type.googleapis.com/google.crypto.tink.AesEaxKey")) {
                    throw new IllegalArgumentException("Wrong type URL in call to AesEaxParameters.parseParameters");
                }

                try {
                    AesEaxKeyProto keyProto = AesEaxKeyProto.parseFrom(serialized.value, ExtensionRegistryLite.getEmptyRegistry());
                    if(keyProto.getVersion() != 0) {
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    }

                    // Preset to RAW; ordinal 3 leaves it unchanged through the empty case.
                    OutputPrefixVariant variant = OutputPrefixVariant.AES_EAX_RAW;
                    int keySize = keyProto.getKeyValue().size();
                    if(keySize != 16 && keySize != 24 && keySize != 32) {
                        throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported", keySize));
                    }

                    int ivSize = keyProto.getParams().getIvSize();
                    // The IV must be exactly 12 or 16 bytes, so an 8-byte IV fails.
                    if(ivSize != 12 && ivSize != 16) {
                        throw new GeneralSecurityException(String.format("Invalid IV size in bytes %d; acceptable values have 12 or 16 bytes", ivSize));
                    }

                    OutputPrefixTypeProto prefixType = serialized.prefixType;
                    switch(prefixType.ordinal()) {
                        case 1: {
                            variant = OutputPrefixVariant.AES_EAX_TINK;
                            break;
                        }
                        case 2:
                        case 4: {
                            variant = OutputPrefixVariant.AES_EAX_CRUNCHY;
                            break;
                        }
                        case 3: {
                            break;
                        }
                        default: {
                            throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + prefixType.getNumber());
                        }
                    }

                    // The tag size is fixed at 16 here rather than read from the proto.
                    AesEaxParameters parameters = new AesEaxParameters(keySize, ivSize, 16, variant);
                    ParametersBuilder keyBuilder = new ParametersBuilder(4);
                    keyBuilder.second = null;
                    keyBuilder.third = null;
                    keyBuilder.first = parameters;
                    keyBuilder.second = new BytesValue(7, Bytes.copyFrom(keyProto.getKeyValue().toByteArray()));
                    keyBuilder.third = serialized.id;
                    return keyBuilder.buildEax();
                }
                catch(InvalidProtocolBufferException e) {
                    throw new GeneralSecurityException("Parsing AesEaxcKey failed");
                }
            }
            case 10: {
                if(!serialized.typeUrl.equals("type.googleapis.com/google.crypto.tink.AesGcmKey")) {
                    throw new IllegalArgumentException("Wrong type URL in call to AesGcmParameters.parseParameters");
                }

                try {
                    AesGcmKeyProto keyProto = AesGcmKeyProto.parseFrom(serialized.value, ExtensionRegistryLite.getEmptyRegistry());
                    if(keyProto.getVersion() != 0) {
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    }

                    // Preset to RAW for ordinal 3. Only the key size and the prefix come from the
                    // input; the parameters below fix the IV at 12 and the tag at 16.
                    OutputPrefixVariant variant = OutputPrefixVariant.AES_GCM_RAW;
                    int keySize = keyProto.getKeyValue().size();
                    if(keySize != 16 && keySize != 24 && keySize != 32) {
                        throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported", keySize));
                    }

                    OutputPrefixTypeProto prefixType = serialized.prefixType;
                    switch(prefixType.ordinal()) {
                        case 1: {
                            variant = OutputPrefixVariant.AES_GCM_TINK;
                            break;
                        }
                        case 2:
                        case 4: {
                            variant = OutputPrefixVariant.AES_GCM_CRUNCHY;
                            break;
                        }
                        case 3: {
                            break;
                        }
                        default: {
                            throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + prefixType.getNumber());
                        }
                    }

                    AesGcmParameters parameters = new AesGcmParameters(keySize, 12, 16, variant);
                    ParametersBuilder keyBuilder = new ParametersBuilder(5);
                    keyBuilder.second = null;
                    keyBuilder.third = null;
                    keyBuilder.first = parameters;
                    keyBuilder.second = new BytesValue(7, Bytes.copyFrom(keyProto.getKeyValue().toByteArray()));
                    keyBuilder.third = serialized.id;
                    return keyBuilder.buildGcm();
                }
                catch(InvalidProtocolBufferException e) {
                    throw new GeneralSecurityException("Parsing AesGcmKey failed");
                }
            }
            case 11: {
                if(!serialized.typeUrl.equals("type.googleapis.com/google.crypto.tink.AesGcmSivKey")) {
                    throw new IllegalArgumentException("Wrong type URL in call to AesGcmSivParameters.parseParameters");
                }

                try {
                    AesGcmSivKeyProto keyProto = AesGcmSivKeyProto.parseFrom(
                            serialized.value,
                            ExtensionRegistryLite.getEmptyRegistry());
                    if(keyProto.getVersion() != 0) {
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    }

                    OutputPrefixVariant variant = OutputPrefixVariant.AES_GCM_SIV_RAW;
                    int keySize = keyProto.getKeyValue().size();
                    // Only 16 or 32 bytes are accepted, so a 24-byte key, valid for GCM and EAX
                    // above, is rejected here.
                    if(keySize != 16 && keySize != 32) {
                        throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte and 32-byte AES keys are supported", keySize));
                    }

                    OutputPrefixTypeProto prefixType = serialized.prefixType;
                    switch(prefixType.ordinal()) {
                        case 1: {
                            variant = OutputPrefixVariant.AES_GCM_SIV_TINK;
                            break;
                        }
                        case 2:
                        case 4: {
                            variant = OutputPrefixVariant.AES_GCM_SIV_CRUNCHY;
                            break;
                        }
                        case 3: {
                            break;
                        }
                        default: {
                            throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + prefixType.getNumber());
                        }
                    }

                    AesGcmSivParameters parameters = new AesGcmSivParameters(keySize, variant);
                    ParametersBuilder keyBuilder = new ParametersBuilder(6);
                    keyBuilder.second = null;
                    keyBuilder.third = null;
                    keyBuilder.first = parameters;
                    keyBuilder.second = new BytesValue(7, Bytes.copyFrom(keyProto.getKeyValue().toByteArray()));
                    keyBuilder.third = serialized.id;
                    return keyBuilder.buildGcmSiv();
                }
                catch(InvalidProtocolBufferException e) {
                    throw new GeneralSecurityException("Parsing AesGcmSivKey failed");
                }
            }
            case 12: {
                return this.parseChaCha20Poly1305Key(serialized);
            }
            case 13: {
                return this.parseXChaCha20Poly1305Key(serialized);
            }
            case 17: {
                return this.parseAesSivKey(serialized);
            }
            case 21: {
                return this.parseAesCmacKey(serialized);
            }
            default: {
                // Reached for any kind not listed above, so a kind meant for another method lands
                // here and fails the type URL check for non-HMAC keys.
                if(!serialized.typeUrl.equals("type.googleapis.com/google.crypto.tink.HmacKey")) {
                    throw new IllegalArgumentException("Wrong type URL in call to HmacProtoSerialization.parseKey");
                }

                try {
                    HmacKeyProto keyProto = HmacKeyProto.parseFrom(serialized.value, ExtensionRegistryLite.getEmptyRegistry());
                    if(keyProto.getVersion() != 0) {
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    }

                    // Four slots are filled in order: key size, tag size, hash and variant. The
                    // default variant in slot fourth is replaced by the prefix-derived one. This
                    // method itself does no range check on key or tag size.
                    KeyBuilder parametersBuilder = new KeyBuilder(3, false);
                    parametersBuilder.first = null;
                    parametersBuilder.second = null;
                    parametersBuilder.third = null;
                    parametersBuilder.fourth = KeyVariants.HMAC_DEFAULT;
                    // Taken from the actual key bytes, so it matches the material attached to the
                    // key below.
                    parametersBuilder.first = keyProto.getKeyValue().size();
                    parametersBuilder.second = keyProto.getParams().getTagSize();
                    parametersBuilder.third = HmacVariants.forHash(keyProto.getParams().getHash());
                    parametersBuilder.fourth = HmacVariants.forPrefix(serialized.prefixType);
                    HmacParameters parameters = parametersBuilder.buildParameters();
                    ParametersBuilder keyBuilder = new ParametersBuilder(10);
                    keyBuilder.second = null;
                    keyBuilder.third = null;
                    keyBuilder.first = parameters;
                    keyBuilder.second = new BytesValue(7, Bytes.copyFrom(keyProto.getKeyValue().toByteArray()));
                    keyBuilder.third = serialized.id;
                    return keyBuilder.buildHmac();
                }
                catch(InvalidProtocolBufferException | IllegalArgumentException e) {
                    throw new GeneralSecurityException("Parsing HmacKey failed");
                }
            }
        }
    }
}

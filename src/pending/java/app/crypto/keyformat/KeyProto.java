/*
 * Carries a versioned key as a protobuf lite message made of an int version, a nested HashParams
 * and the raw key bytes. Static setters write fields of a given message after null checks, and
 * getters read them, substituting defaults for unset values. parseFrom reads serialized bytes
 * through the default instance registered at class load, and clearVersion resets the version to 0.
 * The l dispatch answers the runtime's instance, builder, schema and parser requests the same way
 * as in the other messages.
 */
package app.crypto.keyformat;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.MessageLiteOrBuilder;
import com.google.crypto.tink.shaded.protobuf.Parser;
import com.google.crypto.tink.shaded.protobuf.RawMessageInfo;

public final class KeyProto extends GeneratedMessageLite<KeyProto, KeyProto.Builder> implements MessageLiteOrBuilder {
    private static final KeyProto DEFAULT_INSTANCE;
    public static final int KEY_VALUE_FIELD_NUMBER = 3;
    public static final int PARAMS_FIELD_NUMBER = 2;
    public static final int VERSION_FIELD_NUMBER = 1;
    private static volatile Parser<KeyProto> PARSER;
    private int version_;
    /**
     * Null until setParams or parsing fills it; getParams hides that null behind the HashParams
     * default.
     */
    private HashParams params_;
    /**
     * Starts as the empty ByteString rather than null, so getKeyValue on a fresh message returns
     * zero bytes.
     */
    private ByteString keyValue_ = ByteString.EMPTY;

    public static final class Builder extends GeneratedMessageLite.Builder<KeyProto, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(KeyProto.getDefaultInstance());
        }
    }

    static {
        KeyProto keyProto = new KeyProto();
        DEFAULT_INSTANCE = keyProto;
        GeneratedMessageLite.registerDefaultInstance(KeyProto.class, keyProto);
    }

    public static void setParams(KeyProto keyProto, HashParams hashParams) {
        keyProto.getClass();
        // Both arguments are checked, so a null HashParams throws here instead of leaving params_
        // null.
        hashParams.getClass();
        keyProto.params_ = hashParams;
    }

    public static void setKeyValue(KeyProto keyProto, ByteString byteString) {
        keyProto.getClass();
        // getClass on a null ByteString throws NullPointerException, so this setter never stores
        // null into keyValue_.
        byteString.getClass();
        keyProto.keyValue_ = byteString;
    }

    // Answers the protobuf runtime's requests for instances, builders, schema info and the parser.
    @Override
    public final Object l(MethodToInvoke methodToInvoke) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new KeyProto();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // Three names in field-number order: version_ (1), params_ (2) and keyValue_ (3).
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"version_", "params_", "keyValue_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<KeyProto> parser = PARSER;
                if (parser == null) {
                    synchronized (KeyProto.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static KeyProto parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) {
        // Passes DEFAULT_INSTANCE so the result has this message's type, and hands the extension
        // registry along unchanged.
        return GeneratedMessageLite.o(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static KeyProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void clearVersion(KeyProto keyProto) {
        // 0 is the proto3 default for an int field, so afterwards getVersion returns the same
        // value as on a message whose version was never set.
        keyProto.version_ = 0;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.k();
    }

    public final ByteString getKeyValue() {
        return this.keyValue_;
    }

    public final HashParams getParams() {
        HashParams hashParams = this.params_;
        // For example, a message parsed without field 2 returns the shared default HashParams
        // rather than null.
        return hashParams == null ? HashParams.getDefaultHashParams() : hashParams;
    }

    public final int getVersion() {
        return this.version_;
    }
}

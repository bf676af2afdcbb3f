/*
 * A protobuf-lite message with two int fields, keySize_ and version_, whose numbers are given by
 * the two field-number constants. The static block registers a single shared DEFAULT_INSTANCE. The
 * method l answers the runtime's requests for new instances, builders, the field schema and a
 * lazily created parser. parseFrom and newBuilder both start from DEFAULT_INSTANCE.
 */
package app.crypto.keyformat;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.MessageLiteOrBuilder;
import com.google.crypto.tink.shaded.protobuf.Parser;
import com.google.crypto.tink.shaded.protobuf.RawMessageInfo;

public final class KeyFormat2 extends GeneratedMessageLite<KeyFormat2, KeyFormat2.Builder> implements MessageLiteOrBuilder {
    private static final KeyFormat2 DEFAULT_INSTANCE = new KeyFormat2();
    public static final int KEY_SIZE_FIELD_NUMBER = 1;
    /**
     * volatile makes sure a thread that sees a non-null parser also sees it fully built.
     */
    private static volatile Parser<KeyFormat2> PARSER = null;
    public static final int VERSION_FIELD_NUMBER = 2;
    private int keySize_;
    private int version_;

    public static final class Builder extends GeneratedMessageLite.Builder<KeyFormat2, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(KeyFormat2.getDefaultInstance());
        }
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(KeyFormat2.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object l(GeneratedMessageLite.MethodToInvoke methodToInvoke) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new KeyFormat2();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // The field list names the two backing fields in the order keySize_, then
                // version_.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"keySize_", "version_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Lazily created parser, guarded by double-checked locking.
                Parser<KeyFormat2> parser = PARSER;
                if (parser == null) {
                    synchronized (KeyFormat2.class) {
                        // Reads PARSER again under the lock, so a thread that lost the race reuses
                        // the parser the first thread stored instead of building a second one.
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Always reports the message as initialized, so nothing is ever stored for
                // SET_MEMOIZED_IS_INITIALIZED.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                // Any other request the runtime sends is rejected here.
                throw new UnsupportedOperationException();
        }
    }

    public static KeyFormat2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static KeyFormat2 parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) {
        return GeneratedMessageLite.o(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static void setDefaultKeySize(KeyFormat2 keyFormat2) {
        // Writes the field directly on the given message instead of going through a builder, and
        // throws NullPointerException if the argument is null.
        keyFormat2.keySize_ = 64;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.k();
    }

    public final int getKeySize() {
        return keySize_;
    }
}

package app.crypto.keyformat;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.MessageLiteOrBuilder;
import com.google.crypto.tink.shaded.protobuf.Parser;
import com.google.crypto.tink.shaded.protobuf.RawMessageInfo;

/*
    Protobuf-lite message holding a version, the key parameters and the serialized key material.
 */
public final class KeyMessage extends GeneratedMessageLite<KeyMessage, KeyMessage.Builder> implements MessageLiteOrBuilder {
    public KeyMessage() {
        keyValue_ = ByteString.EMPTY;
    }

    public static final int VERSION_FIELD_NUMBER = 1;

    /**
     * <pre>
     * The version of this KeyMessage.
     * </pre>
     *
     * @return The version.
     */
    public int getVersion() {
        return version_;
    }
    /**
     * <pre>
     * Resets the version of the given KeyMessage to 0.
     * </pre>
     */
    public static void clearVersion(KeyMessage message) {
        message.version_ = 0;
    }

    public static final int PARAMS_FIELD_NUMBER = 2;

    /**
     * <pre>
     * The parameters of the key, or the default instance if none are set.
     * </pre>
     */
    public KeyParams getParams() {
        return params_ == null ? KeyParams.getDefaultInstance() : params_;
    }
    /**
     * <pre>
     * Sets the parameters of the given KeyMessage.
     * </pre>
     */
    public static void setParams(KeyMessage message, KeyParams value) {
        value.getClass();
        message.params_ = value;
    }

    private KeyParams params_;

    public static final int KEY_VALUE_FIELD_NUMBER = 3;
    private ByteString keyValue_;

    /**
     * <pre>
     * Serialized key material.
     * </pre>
     *
     * @return The keyValue.
     */
    public ByteString getKeyValue() {
        return keyValue_;
    }
    /**
     * <pre>
     * Sets the serialized key material of the given KeyMessage.
     * </pre>
     *
     * @param value The keyValue to set.
     */
    public static void setKeyValue(KeyMessage message, ByteString value) {
        value.getClass();

        message.keyValue_ = value;
    }

    public static KeyMessage parseFrom(
            ByteString data, ExtensionRegistryLite extensionRegistry) {
        return GeneratedMessageLite.o(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    // Dispatches the operations the protobuf runtime requests for this message type.
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object l(
            GeneratedMessageLite.MethodToInvoke method) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new KeyMessage();
            }
            case NEW_BUILDER: {
                return new KeyMessage.Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "version_",
                        "params_",
                        "keyValue_",
                };
                String info = "";
                return new RawMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<KeyMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (KeyMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }


    private static final KeyMessage DEFAULT_INSTANCE;
    static {
        KeyMessage defaultInstance = new KeyMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                KeyMessage.class, defaultInstance);
    }

    public static KeyMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<KeyMessage> PARSER;

    public static KeyMessage.Builder newBuilder() {
        return (KeyMessage.Builder) DEFAULT_INSTANCE.k();
    }

    private int version_;

    public static final class Builder extends GeneratedMessageLite.Builder<
            KeyMessage, KeyMessage.Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}

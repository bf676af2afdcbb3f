/*
 * VersionMessage is a protobuf-lite message with one int field, numbered 1. The protobuf runtime
 * gets new instances, builders, the field schema and the parser through the dispatch method l. One
 * shared default instance, created and registered when the class loads, backs the parser, every
 * Builder, getDefaultInstance and emptyInstance. parseFrom hands the bytes to the runtime together
 * with that default instance.
 */
package app.crypto.keyformat;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.MessageLiteOrBuilder;
import com.google.crypto.tink.shaded.protobuf.Parser;
import com.google.crypto.tink.shaded.protobuf.RawMessageInfo;

public final class VersionMessage extends GeneratedMessageLite<VersionMessage, VersionMessage.Builder> implements MessageLiteOrBuilder {
    public VersionMessage() {
    }

    public static final int VERSION_FIELD_NUMBER = 1;
    /**
     * The runtime reaches this field through the name listed under BUILD_MESSAGE_INFO, so a rename
     * must be made in both places.
     */
    private int version_;

    public static VersionMessage parseFrom(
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
                return new VersionMessage();
            }
            case NEW_BUILDER: {
                return new VersionMessage.Builder();
            }
            case BUILD_MESSAGE_INFO: {
                // Field names go to the runtime as strings to bind to this class's fields, so each
                // entry must match a declared field exactly.
                Object[] objects = new Object[] {
                        "version_",
                };
                String info = "";
                return new RawMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<VersionMessage> parser = PARSER;
                // The volatile PARSER is read once without the lock, then read again inside it, so
                // racing threads still create only one parser.
                if (parser == null) {
                    synchronized (VersionMessage.class) {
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
                // Always reports the message as initialized, so the runtime does no initialization
                // check and the SET case can simply return null.
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        // Any operation not handled by a case above ends here.
        throw new UnsupportedOperationException();
    }


    private static final VersionMessage DEFAULT_INSTANCE;
    static {
        // The instance is registered with the runtime by class before parseFrom, newBuilder-style
        // builders or the parser can use it.
        VersionMessage defaultInstance = new VersionMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                VersionMessage.class, defaultInstance);
    }

    public static VersionMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<VersionMessage> PARSER;
    /**
     * Returns the same shared object as getDefaultInstance, so callers must not change it.
     */
    public static VersionMessage emptyInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<
            VersionMessage, VersionMessage.Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }

    }
}

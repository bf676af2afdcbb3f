/*
 * Stores one enum-typed field as a protobuf lite message: setHash writes a HashType's number into
 * an int, and getHash maps that number back to a constant. A shared default instance, built and
 * registered when the class loads, backs getDefaultInstance, getDefaultHashParams, newBuilder and
 * the Builder. The l method hands the runtime new instances, builders, a lazily built parser and
 * the field name used for reflection.
 */
package app.crypto.keyformat;

import com.google.crypto.tink.proto.HashType;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.MessageLiteOrBuilder;
import com.google.crypto.tink.shaded.protobuf.Parser;
import com.google.crypto.tink.shaded.protobuf.RawMessageInfo;

public final class HashParams extends GeneratedMessageLite<HashParams, HashParams.Builder> implements MessageLiteOrBuilder {
    private static final HashParams DEFAULT_INSTANCE;
    public static final int HASH_FIELD_NUMBER = 1;
    private static volatile Parser<HashParams> PARSER;
    /**
     * Kept as the enum's wire number rather than the HashType itself, so a number with no matching
     * constant can still be held.
     */
    private int hash_;

    public static final class Builder extends GeneratedMessageLite.Builder<HashParams, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(HashParams.getDefaultInstance());
        }
    }

    static {
        // DEFAULT_INSTANCE is assigned before registration, so the Builder constructor and l can
        // rely on it once class loading finishes.
        HashParams hashParams = new HashParams();
        DEFAULT_INSTANCE = hashParams;
        GeneratedMessageLite.registerDefaultInstance(HashParams.class, hashParams);
    }

    public static void setHash(HashParams hashParams, HashType hashType) {
        // Calling getClass on a null reference throws NullPointerException, so a null message is
        // rejected before any field is written.
        hashParams.getClass();
        hashParams.hash_ = hashType.getNumber();
    }

    // Answers the protobuf runtime's requests for instances, builders, schema info and the parser.
    @Override
    public final Object l(MethodToInvoke methodToInvoke) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new HashParams();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"hash_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking: once the parser is set, the volatile read skips the
                // lock, and the second read inside the lock stops two threads from each creating
                // one.
                Parser<HashParams> parser = PARSER;
                if (parser == null) {
                    synchronized (HashParams.class) {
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

    public static HashParams getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static HashParams getDefaultHashParams() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.k();
    }

    public final HashType getHash() {
        // forNumber returns null for a number no HashType constant uses; mapping that case to
        // UNRECOGNIZED means callers never receive null.
        HashType forNumber = HashType.forNumber(this.hash_);
        return forNumber == null ? HashType.UNRECOGNIZED : forNumber;
    }
}

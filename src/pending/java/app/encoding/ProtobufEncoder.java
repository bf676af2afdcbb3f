/*
 * Encodes an object into a byte stream. It looks up an ObjectEncoder for the object's exact
 * runtime class and runs it against a fresh ProtobufDataEncoderContext built over the stream and
 * the shared encoder maps. A non-null object whose class has no entry makes encode throw. Inside
 * encode, the fallback encoder is only passed to the context, not used directly.
 */
package app.encoding;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.proto.ProtobufDataEncoderContext;

import config.EncoderConfig;
import encoders.Encoder;
import encoders.ObjectEncoder;
import encoders.ValueEncoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class ProtobufEncoder {
    public final Map<Class<?>, ObjectEncoder<?>> objectEncoders;
    public final Map<Class<?>, ValueEncoder<?>> valueEncoders;
    public final ObjectEncoder<Object> fallbackEncoder;

    public ProtobufEncoder(HashMap hashMap, HashMap hashMap2, UnsupportedTypeEncoder unsupportedTypeEncoder) {
        this.objectEncoders = hashMap;
        this.valueEncoders = hashMap2;
        this.fallbackEncoder = unsupportedTypeEncoder;
    }

    /**
     * A null object writes nothing and returns without error, though a context is still built
     * first.
     */
    public final void encode(Object obj, ByteArrayOutputStream byteArrayOutputStream) throws IOException {
        ProtobufDataEncoderContext context = new ProtobufDataEncoderContext(byteArrayOutputStream, this.objectEncoders, this.valueEncoders, this.fallbackEncoder);
        if (obj != null) {
            // Lookup uses getClass(), so a subclass needs its own registration even when its
            // superclass has one.
            Encoder encoder = this.objectEncoders.get(obj.getClass());
            if (encoder != null) {
                encoder.encode(obj, context);
                return;
            }
            throw new EncodingException("No encoder for " + obj.getClass());
        }
    }

    /**
     * Holds the shared default encoder that throws for types without a registered encoder.
     */
    public static final class Config implements EncoderConfig<Config> {
        // Fallback used for types without a registered encoder.
        public static final UnsupportedTypeEncoder DEFAULT = new UnsupportedTypeEncoder();
    }
}

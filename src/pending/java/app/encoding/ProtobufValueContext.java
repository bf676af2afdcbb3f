/*
 * Single-use value context. The first add forwards its value to the wrapped
 * ProtobufDataEncoderContext under the current name and nested flag, and any second add on the
 * same instance throws EncodingException.
 */
package app.encoding;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.proto.ProtobufDataEncoderContext;

import encoders.FieldDescriptor;
import encoders.ValueEncoderContext;

import java.io.IOException;

public final class ProtobufValueContext implements ValueEncoderContext {
    /**
     * The constructor does not set name or nested, so they stay null and false unless assigned
     * before add is called.
     */
    public FieldDescriptor name;
    /**
     * Set by the first add and never reset here, so a reused instance rejects every later value.
     */
    public boolean valueSet = false;
    public boolean nested = false;
    public final ProtobufDataEncoderContext protoWriter;

    @Override
    public final ValueEncoderContext add(String str) throws IOException {
        if (!this.valueSet) {
            this.valueSet = true;
            this.protoWriter.e(this.name, str, this.nested);
            return this;
        }
        throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
    }

    @Override
    public final ValueEncoderContext add(boolean z) throws IOException {
        if (!this.valueSet) {
            this.valueSet = true;
            // Booleans go to the writer as the int 1 or 0.
            this.protoWriter.f(this.name, z ? 1 : 0, this.nested);
            return this;
        }
        throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
    }

    public ProtobufValueContext(ProtobufDataEncoderContext context) {
        this.protoWriter = context;
    }
}

/*
 * Encodes one Map.Entry by adding its key and then its value to the supplied ObjectEncoderContext,
 * each under a constant taken from ProtobufDataEncoderContext.
 */
package app.encoding;

import com.google.firebase.encoders.proto.ProtobufDataEncoderContext;

import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

import java.io.IOException;
import java.util.Map;

public final class MapEntryEncoder implements ObjectEncoder {
    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // Both casts throw ClassCastException if the arguments are not an entry and an
        // ObjectEncoderContext.
        Map.Entry entry = (Map.Entry) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) obj2;
        Object key = entry.getKey();
        context.add(ProtobufDataEncoderContext.g, key);
        context.add(ProtobufDataEncoderContext.h, entry.getValue());
    }
}

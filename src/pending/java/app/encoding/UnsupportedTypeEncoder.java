/*
 * Fallback encoder that always throws EncodingException, naming the canonical class of the object
 * it was asked to encode.
 */
package app.encoding;

import com.google.firebase.encoders.EncodingException;

import encoders.ObjectEncoder;

public final class UnsupportedTypeEncoder implements ObjectEncoder {
    @Override
    public final void encode(Object obj, Object obj2) {
        throw new EncodingException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
    }
}

/*
 * Declares typed reads of single elements, each keyed by a descriptor and an element index. The
 * byte, char, short and inline reads take a k1_2 descriptor, and the others take a
 * SerialDescriptor.
 */
package app.serialization.codec;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.internal.k1_2;

/**
 * Reads the elements of a structured value, addressed by descriptor and element index.
 */
public abstract interface StructuredDecoder {
  public abstract byte decodeByteElement(k1_2 descriptor, int index);

  public abstract char decodeCharElement(k1_2 descriptor, int index);

  public abstract short decodeShortElement(k1_2 descriptor, int index);

  public abstract boolean decodeBooleanElement(SerialDescriptor descriptor, int index);

  public abstract double decodeDoubleElement(SerialDescriptor descriptor, int index);

  public abstract float decodeFloatElement(SerialDescriptor descriptor, int index);

  public abstract int decodeIntElement(SerialDescriptor descriptor, int index);

  public abstract long decodeLongElement(SerialDescriptor descriptor, int index);

  public abstract void endStructure(SerialDescriptor descriptor);

  /**
   * Unlike the typed reads, this takes no element index and returns an int rather than an element
   * value.
   */
  public abstract int decodeElementIndex(SerialDescriptor descriptor);

  public abstract Decoder decodeInlineElement(k1_2 descriptor, int index);

  public abstract android.support.v4.media.a_2 serializersModule();

  /**
   * previousValue is passed alongside the deserializer, so an existing value for the element can
   * be supplied; T is fixed by the deserializer's type.
   */
  public abstract <T> T decodeSerializableElement(SerialDescriptor descriptor, int index, DeserializationStrategy<? extends T> deserializer, T previousValue);

  /**
   * close takes no descriptor, whereas endStructure is given the descriptor of the structure being
   * finished.
   */
  public abstract void close();

  /**
   * Unlike decodeSerializableElement, this takes a raw KSerializer and returns a plain Object, so
   * the caller must cast the result.
   */
  public abstract Object decodeNullableSerializableElement(SerialDescriptor descriptor, int index, KSerializer serializer, Object previousValue);

  public abstract String decodeStringElement(SerialDescriptor descriptor, int index);
}

/*
 * Declares typed writes of single elements, each keyed by a descriptor and an element index. The
 * byte, char, short and inline writes take a k1_2 descriptor, and the others take a
 * SerialDescriptor.
 */
package app.serialization.codec;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerializationStrategy;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.k1_2;

public abstract interface StructuredEncoder {
  public abstract void encodeLongElement(SerialDescriptor descriptor, int index, long value);

  /**
   * Because it takes a raw KSerializer and an Object value, the value's type is not checked
   * against the serializer at compile time.
   */
  public abstract void encodeNullableSerializableElement(SerialDescriptor descriptor, int index, KSerializer serializer, Object value);

  public abstract void encodeFloatElement(SerialDescriptor descriptor, int index, float value);

  public abstract void encodeDoubleElement(SerialDescriptor descriptor, int index, double value);

  public abstract void encodeStringElement(SerialDescriptor descriptor, int index, String value);

  /**
   * Takes only a descriptor and no index, so its answer is given per descriptor rather than per
   * element.
   */
  public abstract boolean shouldEncodeElementDefault(SerialDescriptor descriptor);

  public abstract <T> void encodeSerializableElement(SerialDescriptor descriptor, int index, SerializationStrategy<? super T> serializer, T value);

  public abstract void encodeByteElement(k1_2 descriptor, int index, byte value);

  /**
   * Returns an Encoder instead of taking a value, so the element's content is written through the
   * returned Encoder.
   */
  public abstract Encoder encodeInlineElement(k1_2 descriptor, int index);

  public abstract void endStructure(SerialDescriptor descriptor);

  /**
   * Argument order here is index, value, descriptor, whereas every other element write puts the
   * descriptor first, so callers must follow this order.
   */
  public abstract void encodeIntElement(int index, int value, SerialDescriptor descriptor);

  public abstract void encodeCharElement(k1_2 descriptor, int index, char value);

  public abstract void encodeBooleanElement(SerialDescriptor descriptor, int index, boolean value);

  public abstract void encodeShortElement(k1_2 descriptor, int index, short value);
}

/*
 * Converts Genre to and from a serial format with one required string element, name, at index 0.
 * Decoding reads it directly when the format supports sequential reads, or otherwise through an
 * index loop. It records whether the element was seen in a one-bit mask and passes both to the
 * Genre constructor. Encoding delegates the element write to Genre.writeSelf inside beginStructure
 * and endStructure.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class GenreSerializer implements GeneratedSerializer {
   public static final GenreSerializer INSTANCE = new GenreSerializer();
   private static final SerialDescriptor descriptor;

   static {
      // The count 1 matches the single addElement call, and false marks name as not optional.
      PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("eu.kanade.tachiyomi.extension.en.emaqi.Genre", INSTANCE, 1);
      serialDescriptor.addElement("name", false);
      descriptor = serialDescriptor;
   }

   private GenreSerializer() {
   }

   public final Genre decodeValue(Decoder decoder) {
      SerialDescriptor desc = descriptor;
      CompositeDecoder composite = decoder.beginStructure(desc);
      // bit mask of the fields that were read
      int seenMask;
      String name;
      // Sequential mode reads index 0 straight away and reports it as seen with mask 1.
      if(composite.decodeSequentially()) {
         name = composite.decodeStringElement(desc, 0);
         seenMask = 1;
      } else {
         boolean reading = true;
         int loopMask = 0;
         name = null;

         // An empty structure ends the loop at once with name null and mask 0; a duplicate name
         // key overwrites the earlier string.
         while(reading) {
            int index = composite.decodeElementIndex(desc);
            if(index != CompositeDecoder.DECODE_DONE) {
               if(index != 0) {
                  // Unknown indices throw instead of being skipped, so input with extra elements
                  // fails here.
                  throw new UnknownFieldException(index);
               }

               name = composite.decodeStringElement(desc, 0);
               loopMask |= 1;
            } else {
               reading = false;
            }
         }

         seenMask = loopMask;
      }

      // The structure is closed only after reading ends and before the Genre is built.
      composite.endStructure(desc);
      return new Genre(seenMask, name, null);
   }

   public final void encodeValue(Encoder encoder, Genre value) {
      SerialDescriptor desc = descriptor;
      CompositeEncoder composite = encoder.beginStructure(desc);
      Genre.writeSelf(value, composite, desc);
      composite.endStructure(desc);
   }

   public final KSerializer[] childSerializers() {
      // A single string serializer, matching the name element at index 0.
      return new KSerializer[]{StringSerializer.INSTANCE};
   }

   public Object deserialize(Decoder decoder) {
      return this.decodeValue(decoder);
   }

   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }

   public void serialize(Encoder encoder, Object value) {
      this.encodeValue(encoder, (Genre)value);
   }

   public KSerializer[] typeParametersSerializers() {
      return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
   }
}

/*
 * Converts DetailsResponse to and from a serial format holding one required element, manga, whose
 * value MangaSerializer reads and writes. Decoding uses either a direct sequential read or an
 * index loop. It fills a local and a one-bit mask, then passes both to the DetailsResponse
 * constructor. Encoding wraps DetailsResponse.writeSelf in beginStructure and endStructure, using
 * the same static descriptor.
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

public final class DetailsResponseSerializer implements GeneratedSerializer {
   public static final DetailsResponseSerializer INSTANCE = new DetailsResponseSerializer();
   private static final SerialDescriptor descriptor;

   static {
      // The count 1 matches the single addElement call, and false marks manga as not optional.
      PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("eu.kanade.tachiyomi.extension.en.emaqi.DetailsResponse", INSTANCE, 1);
      serialDescriptor.addElement("manga", false);
      descriptor = serialDescriptor;
   }

   private DetailsResponseSerializer() {
   }

   /**
    * Bit 1 of the returned mask is set only when the manga element was actually read.
    */
   public final DetailsResponse decodeValue(Decoder decoder) {
      SerialDescriptor desc = descriptor;
      CompositeDecoder composite = decoder.beginStructure(desc);
      // bit mask of the fields that were read
      int seenMask;
      Manga manga;
      if(composite.decodeSequentially()) {
         // Nested decoding is delegated to MangaSerializer; nothing has been read yet, so null is
         // passed as the previous value.
         manga = (Manga)composite.decodeSerializableElement(desc, 0, MangaSerializer.INSTANCE, null);
         seenMask = 1;
      } else {
         Manga readManga = null;
         boolean reading = true;
         int loopMask = 0;

         // A repeated manga key is decoded again with the value already read passed as the
         // previous value, and the result replaces it. An empty structure leaves manga null and
         // the mask 0.
         while(reading) {
            int index = composite.decodeElementIndex(desc);
            if(index != CompositeDecoder.DECODE_DONE) {
               if(index != 0) {
                  // Only index 0 exists, so any other index fails the whole decode.
                  throw new UnknownFieldException(index);
               }

               readManga = (Manga)composite.decodeSerializableElement(desc, 0, MangaSerializer.INSTANCE, readManga);
               loopMask |= 1;
            } else {
               reading = false;
            }
         }

         manga = readManga;
         seenMask = loopMask;
      }

      composite.endStructure(desc);
      return new DetailsResponse(seenMask, manga, null);
   }

   public final void encodeValue(Encoder encoder, DetailsResponse value) {
      SerialDescriptor desc = descriptor;
      CompositeEncoder composite = encoder.beginStructure(desc);
      DetailsResponse.writeSelf(value, composite, desc);
      composite.endStructure(desc);
   }

   public final KSerializer[] childSerializers() {
      // MangaSerializer must sit at index 0 to match the descriptor's single element.
      return new KSerializer[]{MangaSerializer.INSTANCE};
   }

   public Object deserialize(Decoder decoder) {
      return this.decodeValue(decoder);
   }

   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }

   public void serialize(Encoder encoder, Object value) {
      this.encodeValue(encoder, (DetailsResponse)value);
   }

   public KSerializer[] typeParametersSerializers() {
      return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
   }
}

/*
 * Converts SearchResponse to and from a serial format with one required element, search, holding a
 * list. The list's serializer is not named here. It comes from the first entry of
 * SearchResponse.lazyChildSerializers, a Lazy resolved with getValue when needed. Decoding reads
 * the list and a one-bit mask and passes them to the SearchResponse constructor. Encoding
 * delegates to SearchResponse.writeSelf inside beginStructure and endStructure.
 */
package unnamed;

import java.util.List;

import kotlin.Lazy;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class SearchResponseSerializer implements GeneratedSerializer {
   public static final SearchResponseSerializer INSTANCE = new SearchResponseSerializer();
   private static final SerialDescriptor descriptor;

   static {
      PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("eu.kanade.tachiyomi.extension.en.emaqi.SearchResponse", INSTANCE, 1);
      serialDescriptor.addElement("search", false);
      descriptor = serialDescriptor;
   }

   private SearchResponseSerializer() {
   }

   public final SearchResponse decodeValue(Decoder decoder) {
      SerialDescriptor desc = descriptor;
      CompositeDecoder composite = decoder.beginStructure(desc);
      // Fetched once per decode, so both branches below use the same list serializer at index 0.
      Lazy[] childSerializers = SearchResponse.lazyChildSerializers();
      // bit mask of the fields that were read
      int seenMask;
      List results;
      if(composite.decodeSequentially()) {
         // Sequential mode reads the list directly, with no earlier value, and marks it seen with
         // mask 1.
         results = (List)composite.decodeSerializableElement(desc, 0, (DeserializationStrategy)childSerializers[0].getValue(), null);
         seenMask = 1;
      } else {
         results = null;
         boolean reading = true;
         int loopMask = 0;

         // A repeated search key is decoded with the list already read passed as the previous
         // value, and the result replaces it. An empty structure leaves results null and the mask
         // 0.
         while(reading) {
            int index = composite.decodeElementIndex(desc);
            if(index != CompositeDecoder.DECODE_DONE) {
               if(index != 0) {
                  // The descriptor has one element, so any other index throws.
                  throw new UnknownFieldException(index);
               }

               results = (List)composite.decodeSerializableElement(desc, 0, (DeserializationStrategy)childSerializers[0].getValue(), results);
               loopMask |= 1;
            } else {
               reading = false;
            }
         }

         seenMask = loopMask;
      }

      composite.endStructure(desc);
      // The list and mask go to the constructor; the trailing null fills its last parameter.
      return new SearchResponse(seenMask, results, null);
   }

   public final void encodeValue(Encoder encoder, SearchResponse value) {
      SerialDescriptor desc = descriptor;
      CompositeEncoder composite = encoder.beginStructure(desc);
      SearchResponse.writeSelf(value, composite, desc);
      composite.endStructure(desc);
   }

   public final KSerializer[] childSerializers() {
      // Resolves the same Lazy entry that decoding uses, so the reported child serializer matches
      // the one that reads the list.
      return new KSerializer[]{(KSerializer)SearchResponse.lazyChildSerializers()[0].getValue()};
   }

   public Object deserialize(Decoder decoder) {
      return this.decodeValue(decoder);
   }

   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }

   public void serialize(Encoder encoder, Object value) {
      this.encodeValue(encoder, (SearchResponse)value);
   }

   public KSerializer[] typeParametersSerializers() {
      return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
   }
}

/*
 * Converts ChapterViewerVariables to and from a serial format with two required elements: a string
 * comicId at index 0 and an int chapterNumber at index 1. Both directions share one static
 * descriptor. Decoding reads the values into locals, records which were seen in a bit mask, and
 * passes everything to the constructor. Encoding leaves the element writes to
 * ChapterViewerVariables.writeSelf between beginStructure and endStructure. The private
 * constructor makes INSTANCE the only instance.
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
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class ChapterViewerVariablesSerializer implements GeneratedSerializer {
   public static final ChapterViewerVariablesSerializer INSTANCE = new ChapterViewerVariablesSerializer();
   private static final SerialDescriptor descriptor;

   static {
      // The element count of 2 must match the addElement calls below, and their order fixes the
      // indices 0 and 1 that decoding and childSerializers rely on.
      PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("eu.kanade.tachiyomi.extension.en.emaqi.ChapterViewerVariables", INSTANCE, 2);
      serialDescriptor.addElement("comicId", false);
      serialDescriptor.addElement("chapterNumber", false);
      descriptor = serialDescriptor;
   }

   private ChapterViewerVariablesSerializer() {
   }

   /**
    * Bit 1 of the mask marks comicId and bit 2 marks chapterNumber, so reading both yields 3.
    */
   public final ChapterViewerVariables decodeValue(Decoder decoder) {
      SerialDescriptor desc = descriptor;
      CompositeDecoder composite = decoder.beginStructure(desc);
      // bit mask of the fields that were read
      int seenMask;
      String comicId;
      int chapterNumber;
      // When the format promises every element in declaration order, both are read directly and
      // the mask is set to 3 without a loop.
      if(composite.decodeSequentially()) {
         comicId = composite.decodeStringElement(desc, 0);
         chapterNumber = composite.decodeIntElement(desc, 1);
         seenMask = 3;
      } else {
         String readComicId = null;
         int readChapterNumber = 0;
         boolean reading = true;
         int loopMask = 0;

         // Otherwise elements may arrive in any order. Input holding only chapterNumber ends the
         // loop with mask 2 and comicId still null. A repeated key overwrites the earlier value
         // and sets the same bit again.
         while(reading) {
            int index = composite.decodeElementIndex(desc);
            if(index != CompositeDecoder.DECODE_DONE) {
               if(index != 0) {
                  if(index != 1) {
                     // Any index other than 0, 1 or DECODE_DONE aborts decoding instead of being
                     // skipped.
                     throw new UnknownFieldException(index);
                  }

                  readChapterNumber = composite.decodeIntElement(desc, 1);
                  loopMask |= 2;
               } else {
                  readComicId = composite.decodeStringElement(desc, 0);
                  loopMask |= 1;
               }
            } else {
               reading = false;
            }
         }

         chapterNumber = readChapterNumber;
         seenMask = loopMask;
         comicId = readComicId;
      }

      // endStructure runs only after every element is read; it is not reached if a read above
      // throws.
      composite.endStructure(desc);
      // The mask goes to the constructor together with both values; the trailing null fills its
      // last parameter.
      return new ChapterViewerVariables(seenMask, comicId, chapterNumber, null);
   }

   public final void encodeValue(Encoder encoder, ChapterViewerVariables value) {
      SerialDescriptor desc = descriptor;
      CompositeEncoder composite = encoder.beginStructure(desc);
      ChapterViewerVariables.writeSelf(value, composite, desc);
      composite.endStructure(desc);
   }

   /**
    * Element serializers in index order: string for comicId, then int for chapterNumber.
    */
   public final KSerializer[] childSerializers() {
      return new KSerializer[]{StringSerializer.INSTANCE, IntSerializer.INSTANCE};
   }

   public Object deserialize(Decoder decoder) {
      return this.decodeValue(decoder);
   }

   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }

   public void serialize(Encoder encoder, Object value) {
      this.encodeValue(encoder, (ChapterViewerVariables)value);
   }

   public KSerializer[] typeParametersSerializers() {
      return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
   }
}

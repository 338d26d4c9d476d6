/*
 * Converts VolumeViewerVariables to and from a serial format with two required elements: a string
 * comicId at index 0 and an int volumeNumber at index 1. Both directions share one static
 * descriptor. Decoding collects the values and a bit mask of what was read and passes them to the
 * constructor. Encoding leaves the element writes to VolumeViewerVariables.writeSelf between
 * beginStructure and endStructure. INSTANCE is the only instance, since the constructor is
 * private.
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

public final class VolumeViewerVariablesSerializer implements GeneratedSerializer {
   public static final VolumeViewerVariablesSerializer INSTANCE = new VolumeViewerVariablesSerializer();
   private static final SerialDescriptor descriptor;

   static {
      // Element order here sets the indices that the decode loop and childSerializers rely on, and
      // the count 2 must match the addElement calls.
      PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("eu.kanade.tachiyomi.extension.en.emaqi.VolumeViewerVariables", INSTANCE, 2);
      serialDescriptor.addElement("comicId", false);
      serialDescriptor.addElement("volumeNumber", false);
      descriptor = serialDescriptor;
   }

   private VolumeViewerVariablesSerializer() {
   }

   public final VolumeViewerVariables decodeValue(Decoder decoder) {
      SerialDescriptor desc = descriptor;
      CompositeDecoder composite = decoder.beginStructure(desc);
      // bit mask of the fields that were read
      int seenMask;
      String comicId;
      int volumeNumber;
      // A sequential decoder yields both elements in order, so they are read directly and the mask
      // is 3: bit 1 for comicId, bit 2 for volumeNumber.
      if(composite.decodeSequentially()) {
         comicId = composite.decodeStringElement(desc, 0);
         volumeNumber = composite.decodeIntElement(desc, 1);
         seenMask = 3;
      } else {
         String readComicId = null;
         // These defaults stand for elements the input omits. For example, input with only comicId
         // ends with mask 1 and volumeNumber 0.
         int readVolumeNumber = 0;
         boolean reading = true;
         int loopMask = 0;

         // Keys may come in any order; a repeated key overwrites its earlier value and sets the
         // same bit again.
         while(reading) {
            int index = composite.decodeElementIndex(desc);
            if(index != CompositeDecoder.DECODE_DONE) {
               if(index != 0) {
                  if(index != 1) {
                     // Indices other than 0 and 1 make decoding fail instead of being skipped.
                     throw new UnknownFieldException(index);
                  }

                  readVolumeNumber = composite.decodeIntElement(desc, 1);
                  loopMask |= 2;
               } else {
                  readComicId = composite.decodeStringElement(desc, 0);
                  loopMask |= 1;
               }
            } else {
               reading = false;
            }
         }

         volumeNumber = readVolumeNumber;
         seenMask = loopMask;
         comicId = readComicId;
      }

      // Closed after the loop has received DECODE_DONE or the sequential reads have finished.
      composite.endStructure(desc);
      return new VolumeViewerVariables(seenMask, comicId, volumeNumber, null);
   }

   public final void encodeValue(Encoder encoder, VolumeViewerVariables value) {
      SerialDescriptor desc = descriptor;
      CompositeEncoder composite = encoder.beginStructure(desc);
      VolumeViewerVariables.writeSelf(value, composite, desc);
      composite.endStructure(desc);
   }

   public final KSerializer[] childSerializers() {
      // Index order: string serializer for comicId, then int serializer for volumeNumber.
      return new KSerializer[]{StringSerializer.INSTANCE, IntSerializer.INSTANCE};
   }

   public Object deserialize(Decoder decoder) {
      return this.decodeValue(decoder);
   }

   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }

   public void serialize(Encoder encoder, Object value) {
      this.encodeValue(encoder, (VolumeViewerVariables)value);
   }

   public KSerializer[] typeParametersSerializers() {
      return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
   }
}

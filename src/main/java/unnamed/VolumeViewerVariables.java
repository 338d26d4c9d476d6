/*
 * Holds the comic id and the volume number. writeSelf writes them in order as a required string
 * element and a required int element. The two-argument constructor builds a value to send; the
 * mask constructor serves decoding by its serializer.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.SerializationConstructorMarker;

public final class VolumeViewerVariables {
   private final String comicId;
   private final int volumeNumber;

   public VolumeViewerVariables(String comicId, int volumeNumber) {
      this.comicId = comicId;
      this.volumeNumber = volumeNumber;
   }

   public VolumeViewerVariables(int seenMask, String comicId, int volumeNumber, SerializationConstructorMarker marker) {
      // Mask 3 means both bits. With only comicId read the mask is 1 and the constructor throws,
      // so a volumeNumber of 0 is never assumed silently.
      if(3 != (3 & seenMask)) {
         PluginExceptionsKt.throwMissingFieldException(seenMask, 3, VolumeViewerVariablesSerializer.INSTANCE.getDescriptor());
      }

      this.comicId = comicId;
      this.volumeNumber = volumeNumber;
   }

   public static final void writeSelf(VolumeViewerVariables self, CompositeEncoder output, SerialDescriptor desc) {
      output.encodeStringElement(desc, 0, self.comicId);
      // Written as an int element at index 1, after comicId at index 0.
      output.encodeIntElement(desc, 1, self.volumeNumber);
   }
}

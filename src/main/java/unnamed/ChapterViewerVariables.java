/*
 * Holds the variables of the chapter contents query, comicId and chapterNumber, which Emaqi turns
 * into a JSON object through ChapterViewerVariablesSerializer.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.SerializationConstructorMarker;

public final class ChapterViewerVariables {
   private final String comicId;
   private final int chapterNumber;

   public ChapterViewerVariables(String comicId, int chapterNumber) {
      this.comicId = comicId;
      this.chapterNumber = chapterNumber;
   }

   /**
    * Used when decoding. Bit 0 of seenMask marks comicId and bit 1 marks chapterNumber, so both
    * must be present (mask 3) or the missing field exception is thrown.
    */
   public ChapterViewerVariables(int seenMask, String comicId, int chapterNumber, SerializationConstructorMarker marker) {
      if(3 != (3 & seenMask)) {
         PluginExceptionsKt.throwMissingFieldException(seenMask, 3, ChapterViewerVariablesSerializer.INSTANCE.getDescriptor());
      }

      this.comicId = comicId;
      this.chapterNumber = chapterNumber;
   }

   public static final void writeSelf(ChapterViewerVariables self, CompositeEncoder output, SerialDescriptor desc) {
      output.encodeStringElement(desc, 0, self.comicId);
      output.encodeIntElement(desc, 1, self.chapterNumber);
   }
}

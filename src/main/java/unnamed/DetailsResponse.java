/*
 * Wraps the manga object from the details query's data. Emaqi reads it both for the details and
 * for the chapter count behind the chapter list.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.SerializationConstructorMarker;

public final class DetailsResponse {
   private final Manga manga;

   /**
    * The manga key is required (bit 0 of seenMask); if it is missing, the decode throws the
    * missing field exception.
    */
   public DetailsResponse(int seenMask, Manga manga, SerializationConstructorMarker marker) {
      if(1 != (1 & seenMask)) {
         PluginExceptionsKt.throwMissingFieldException(seenMask, 1, DetailsResponseSerializer.INSTANCE.getDescriptor());
      }

      this.manga = manga;
   }

   public static final void writeSelf(DetailsResponse self, CompositeEncoder output, SerialDescriptor desc) {
      output.encodeSerializableElement(desc, 0, MangaSerializer.INSTANCE, self.manga);
   }

   public final Manga getManga() {
      return this.manga;
   }
}

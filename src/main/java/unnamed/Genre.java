/*
 * Holds one genre's name, an element of the genres lists in Comic and Manga that Emaqi joins into
 * the genre string. It implements NamedItem.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.SerializationConstructorMarker;

public final class Genre implements NamedItem {
   private final String name;

   /**
    * The name key is required (bit 0 of seenMask), or the decode throws.
    */
   public Genre(int seenMask, String name, SerializationConstructorMarker marker) {
      if(1 != (1 & seenMask)) {
         PluginExceptionsKt.throwMissingFieldException(seenMask, 1, GenreSerializer.INSTANCE.getDescriptor());
      }

      this.name = name;
   }

   public static final void writeSelf(Genre self, CompositeEncoder output, SerialDescriptor desc) {
      output.encodeStringElement(desc, 0, self.name);
   }

   public final String getName() {
      return this.name;
   }
}

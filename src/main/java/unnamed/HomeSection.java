/*
 * Holds the data of the popular query: the mangaConn connection, whose nodes each wrap a comic
 * that popularMangaParse adds to the popular list.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.SerializationConstructorMarker;

public final class HomeSection {
   private final MangaConnection mangaConn;

   /**
    * mangaConn is required. Without bit 0 of seenMask the decode throws, so an answer with no
    * connection fails instead of giving an empty list.
    */
   public HomeSection(int seenMask, MangaConnection mangaConn, SerializationConstructorMarker marker) {
      if(1 != (1 & seenMask)) {
         PluginExceptionsKt.throwMissingFieldException(seenMask, 1, HomeSectionSerializer.INSTANCE.getDescriptor());
      }

      this.mangaConn = mangaConn;
   }

   public static final void writeSelf(HomeSection self, CompositeEncoder output, SerialDescriptor desc) {
      output.encodeSerializableElement(desc, 0, MangaConnectionSerializer.INSTANCE, self.mangaConn);
   }

   public final MangaConnection getMangaConn() {
      return this.mangaConn;
   }
}

/*
 * Holds the manga from the details query: title, description, cover, genres and chapterCount.
 * Emaqi copies the first four into an SManga and uses chapterCount to number the chapters it
 * lists. The same query answer is decoded for both.
 */
package unnamed;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.SerializationStrategy;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.SerializationConstructorMarker;

public final class Manga {
   /**
    * Five slots for five elements. Only genres, at index 3, needs a built list serializer, which
    * is created once on first use.
    */
   private static final Lazy[] childSerializers = new Lazy[]{null, null, null, LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> new ArrayListSerializer(GenreSerializer.INSTANCE)), null};
   private final String title;
   private final String description;
   private final Cover cover;
   private final List<Genre> genres;
   private final int chapterCount;

   /**
    * All five elements are required: bits 1, 2, 4, 8 and 16 add up to 31. A missing description,
    * for example, leaves 29 and throws.
    */
   public Manga(int seenMask, String title, String description, Cover cover, List<Genre> genres, int chapterCount, SerializationConstructorMarker marker) {
      if(31 != (31 & seenMask)) {
         PluginExceptionsKt.throwMissingFieldException(seenMask, 31, MangaSerializer.INSTANCE.getDescriptor());
      }

      this.title = title;
      this.description = description;
      this.cover = cover;
      this.genres = genres;
      this.chapterCount = chapterCount;
   }

   public static final Lazy[] getChildSerializers() {
      return childSerializers;
   }

   /**
    * Writes the elements in descriptor order, index 0 to 4, which are the same indexes the mask
    * bits stand for when decoding.
    */
   public static final void writeSelf(Manga self, CompositeEncoder output, SerialDescriptor desc) {
      output.encodeStringElement(desc, 0, self.title);
      output.encodeStringElement(desc, 1, self.description);
      output.encodeSerializableElement(desc, 2, CoverSerializer.INSTANCE, self.cover);
      output.encodeSerializableElement(desc, 3, (SerializationStrategy)childSerializers[3].getValue(), self.genres);
      output.encodeIntElement(desc, 4, self.chapterCount);
   }

   public final String getTitle() {
      return this.title;
   }

   public final String getDescription() {
      return this.description;
   }

   public final Cover getCover() {
      return this.cover;
   }

   public final List<Genre> getGenres() {
      return this.genres;
   }

   public final int getChapterCount() {
      return this.chapterCount;
   }
}

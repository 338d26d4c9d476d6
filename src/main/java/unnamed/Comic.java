/*
 * Holds a comic as returned by the popular and search queries: id, title, cover and genres.
 * ComicSerializer reads it and Emaqi turns it into an SManga. The genres list needs its own list
 * serializer, which is held lazily in childSerializers at the element's index so that decoding and
 * writeSelf share one instance.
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

public final class Comic {
   /**
    * One slot per element, and only index 3, genres, needs a built serializer. PUBLICATION mode
    * lets racing threads each build one, but all of them then see a single published value.
    */
   private static final Lazy[] childSerializers = new Lazy[]{null, null, null, LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> new ArrayListSerializer(GenreSerializer.INSTANCE))};
   private final String id;
   private final String title;
   private final Cover cover;
   private final List<Genre> genres;

   /**
    * All four fields are required. Each sets one bit of seenMask (1, 2, 4 and 8), and any mask
    * short of 15 throws.
    */
   public Comic(int seenMask, String id, String title, Cover cover, List<Genre> genres, SerializationConstructorMarker marker) {
      if(15 != (15 & seenMask)) {
         PluginExceptionsKt.throwMissingFieldException(seenMask, 15, ComicSerializer.INSTANCE.getDescriptor());
      }

      this.id = id;
      this.title = title;
      this.cover = cover;
      this.genres = genres;
   }

   public static final Lazy[] getChildSerializers() {
      return childSerializers;
   }

   public static final void writeSelf(Comic self, CompositeEncoder output, SerialDescriptor desc) {
      output.encodeStringElement(desc, 0, self.id);
      output.encodeStringElement(desc, 1, self.title);
      output.encodeSerializableElement(desc, 2, CoverSerializer.INSTANCE, self.cover);
      output.encodeSerializableElement(desc, 3, (SerializationStrategy)childSerializers[3].getValue(), self.genres);
   }

   public final String getId() {
      return this.id;
   }

   public final String getTitle() {
      return this.title;
   }

   public final Cover getCover() {
      return this.cover;
   }

   public final List<Genre> getGenres() {
      return this.genres;
   }
}

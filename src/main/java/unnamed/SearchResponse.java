/*
 * Holds the list of Comic results under the required element "search". SearchResponseSerializer
 * decodes it, passing a mask of the elements it read, and encodes it through writeSelf. The list
 * serializer is built lazily once and reached through lazyChildSerializers.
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

public final class SearchResponse {
   /**
    * In PUBLICATION mode the builder may run on several threads at once, but they all keep the
    * first result.
    */
   private static final Lazy[] childSerializers = new Lazy[]{LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> new ArrayListSerializer(ComicSerializer.INSTANCE))};
   private final List<Comic> search;

   public SearchResponse(int seenMask, List<Comic> search, SerializationConstructorMarker marker) {
      // Bit 0 is "search"; input without it makes the constructor throw MissingFieldException.
      if(1 != (1 & seenMask)) {
         PluginExceptionsKt.throwMissingFieldException(seenMask, 1, SearchResponseSerializer.INSTANCE.getDescriptor());
      }

      this.search = search;
   }

   public static final Lazy[] lazyChildSerializers() {
      return childSerializers;
   }

   public static final void writeSelf(SearchResponse self, CompositeEncoder output, SerialDescriptor desc) {
      // Uses the same lazy list serializer as decoding, so each Comic goes through
      // ComicSerializer.
      output.encodeSerializableElement(desc, 0, (SerializationStrategy)childSerializers[0].getValue(), self.search);
   }

   public final List<Comic> getSearch() {
      return this.search;
   }
}

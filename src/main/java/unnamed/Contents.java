/*
 * Holds the contents of a chapter or volume: its pages, each with an image url, and a hash string.
 * Emaqi reads only the pages. The pages use the lazy list serializer in slot 0, and hash is
 * written as a plain string.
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

public final class Contents {
   private static final Lazy[] childSerializers = new Lazy[]{LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> new ArrayListSerializer(PageSerializer.INSTANCE)), null};
   private final List<Page> pages;
   private final String hash;

   /**
    * Both pages and hash are required (bits 0 and 1, mask 3), so a contents object without hash
    * fails even though Emaqi never reads it.
    */
   public Contents(int seenMask, List<Page> pages, String hash, SerializationConstructorMarker marker) {
      if(3 != (3 & seenMask)) {
         PluginExceptionsKt.throwMissingFieldException(seenMask, 3, ContentsSerializer.INSTANCE.getDescriptor());
      }

      this.pages = pages;
      this.hash = hash;
   }

   public static final Lazy[] getChildSerializers() {
      return childSerializers;
   }

   public static final void writeSelf(Contents self, CompositeEncoder output, SerialDescriptor desc) {
      output.encodeSerializableElement(desc, 0, (SerializationStrategy)childSerializers[0].getValue(), self.pages);
      output.encodeStringElement(desc, 1, self.hash);
   }

   public final List<Page> getPages() {
      return this.pages;
   }
}

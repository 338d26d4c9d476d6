/*
 * Holds a page image's url as a single required string element. PageSerializer builds it with a
 * mask of the elements read, and writeSelf writes it back.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.SerializationConstructorMarker;

public final class Page {
   private final String url;

   public Page(int seenMask, String url, SerializationConstructorMarker marker) {
      // Without bit 0 the url never came, and the constructor throws rather than storing null.
      if(1 != (1 & seenMask)) {
         PluginExceptionsKt.throwMissingFieldException(seenMask, 1, PageSerializer.INSTANCE.getDescriptor());
      }

      this.url = url;
   }

   public static final void writeSelf(Page self, CompositeEncoder output, SerialDescriptor desc) {
      output.encodeStringElement(desc, 0, self.url);
   }

   public final String getUrl() {
      return this.url;
   }
}

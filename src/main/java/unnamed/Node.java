/*
 * Wraps one Comic under the required element "comic". NodeSerializer builds it with a mask of the
 * elements read, and writeSelf writes the comic back through ComicSerializer.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.SerializationConstructorMarker;

public final class Node {
   private final Comic comic;

   public Node(int seenMask, Comic comic, SerializationConstructorMarker marker) {
      // Bit 0 unset means "comic" was absent, so MissingFieldException is thrown rather than a
      // Node with a null comic.
      if(1 != (1 & seenMask)) {
         PluginExceptionsKt.throwMissingFieldException(seenMask, 1, NodeSerializer.INSTANCE.getDescriptor());
      }

      this.comic = comic;
   }

   public static final void writeSelf(Node self, CompositeEncoder output, SerialDescriptor desc) {
      output.encodeSerializableElement(desc, 0, ComicSerializer.INSTANCE, self.comic);
   }

   public final Comic getComic() {
      return this.comic;
   }
}

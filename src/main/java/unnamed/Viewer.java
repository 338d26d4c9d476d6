/*
 * Holds a Contents value that may be null, under the required element "contents". ViewerSerializer
 * supplies a mask of the elements read. writeSelf uses the nullable form, so a null is written
 * rather than rejected.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.SerializationConstructorMarker;

public final class Viewer {
   private final Contents contents;

   public Viewer(int seenMask, Contents contents, SerializationConstructorMarker marker) {
      // Required but nullable: {"contents":null} sets bit 0 and gives null, while {} leaves the
      // mask at 0 and throws, as SerializationRulesTest checks.
      if(1 != (1 & seenMask)) {
         PluginExceptionsKt.throwMissingFieldException(seenMask, 1, ViewerSerializer.INSTANCE.getDescriptor());
      }

      this.contents = contents;
   }

   public static final void writeSelf(Viewer self, CompositeEncoder output, SerialDescriptor desc) {
      output.encodeNullableSerializableElement(desc, 0, ContentsSerializer.INSTANCE, self.contents);
   }

   public final Contents getContents() {
      return this.contents;
   }
}

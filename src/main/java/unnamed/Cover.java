/*
 * Holds a cover's image url, which Emaqi copies into the SManga thumbnail.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

public final class Cover {
   private final String url;

   /**
    * The url key must be present (bit 0 of seenMask). writeSelf writes it as a nullable element,
    * so url itself may be null.
    */
   public Cover(int seenMask, String url, SerializationConstructorMarker marker) {
      if(1 != (1 & seenMask)) {
         PluginExceptionsKt.throwMissingFieldException(seenMask, 1, CoverSerializer.INSTANCE.getDescriptor());
      }

      this.url = url;
   }

   public static final void writeSelf(Cover self, CompositeEncoder output, SerialDescriptor desc) {
      output.encodeNullableSerializableElement(desc, 0, StringSerializer.INSTANCE, self.url);
   }

   public final String getUrl() {
      return this.url;
   }
}

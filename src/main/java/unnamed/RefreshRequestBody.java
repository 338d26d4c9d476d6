/*
 * Holds the grant type and the refresh token sent to renew a login. writeSelf writes them in order
 * as two required string elements. The two-argument constructor builds a value to send; the mask
 * constructor is the one its serializer calls when decoding.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.SerializationConstructorMarker;

public final class RefreshRequestBody {
   private final String grantType;
   private final String refreshToken;

   public RefreshRequestBody(String grantType, String refreshToken) {
      this.grantType = grantType;
      this.refreshToken = refreshToken;
   }

   public RefreshRequestBody(int seenMask, String grantType, String refreshToken, SerializationConstructorMarker marker) {
      // Mask 3 covers bits 0 and 1. A mask that lacks either bit, such as 1 when only grantType
      // was read, throws.
      if(3 != (3 & seenMask)) {
         PluginExceptionsKt.throwMissingFieldException(seenMask, 3, RefreshRequestBodySerializer.INSTANCE.getDescriptor());
      }

      this.grantType = grantType;
      this.refreshToken = refreshToken;
   }

   public static final void writeSelf(RefreshRequestBody self, CompositeEncoder output, SerialDescriptor desc) {
      // Order matters: index 0 is grantType and index 1 is refreshToken, matching the descriptor.
      output.encodeStringElement(desc, 0, self.grantType);
      output.encodeStringElement(desc, 1, self.refreshToken);
   }
}

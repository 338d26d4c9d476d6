/*
 * Holds the token service's answer. The id token is what withToken sends as the bearer, and the
 * refresh token is what newIdToken stores for the next renewal.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.SerializationConstructorMarker;

public final class LoginResponse {
   private final String idToken;
   private final String refreshToken;

   /**
    * Both tokens are required (mask 3). An answer lacking either one throws while decoding rather
    * than giving null, so auth's refused-means-null path does not cover it.
    */
   public LoginResponse(int seenMask, String idToken, String refreshToken, SerializationConstructorMarker marker) {
      if(3 != (3 & seenMask)) {
         PluginExceptionsKt.throwMissingFieldException(seenMask, 3, LoginResponseSerializer.INSTANCE.getDescriptor());
      }

      this.idToken = idToken;
      this.refreshToken = refreshToken;
   }

   public static final void writeSelf(LoginResponse self, CompositeEncoder output, SerialDescriptor desc) {
      output.encodeStringElement(desc, 0, self.idToken);
      output.encodeStringElement(desc, 1, self.refreshToken);
   }

   public final String getIdToken() {
      return this.idToken;
   }

   public final String getRefreshToken() {
      return this.refreshToken;
   }
}

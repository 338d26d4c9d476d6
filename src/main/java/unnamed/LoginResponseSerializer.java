/*
 * Converts LoginResponse to and from a serial format with two required string elements: idToken at
 * index 0 and refreshToken at index 1. Each element carries a SerialNames annotation holding a
 * snake_case name. Decoding collects both strings and a two-bit mask of which were read, then
 * passes them to the LoginResponse constructor. Encoding calls LoginResponse.writeSelf between
 * beginStructure and endStructure, using the same static descriptor.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class LoginResponseSerializer implements GeneratedSerializer {
   public static final LoginResponseSerializer INSTANCE = new LoginResponseSerializer();
   private static final SerialDescriptor descriptor;

   static {
      PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("eu.kanade.tachiyomi.extension.en.emaqi.LoginResponse", INSTANCE, 2);
      serialDescriptor.addElement("idToken", false);
      // pushAnnotation attaches to the element added most recently, so each annotation must follow
      // its own addElement call; swapping the order would put "id_token" on the wrong element.
      serialDescriptor.pushAnnotation(new SerialNames(new String[]{"id_token"}));
      serialDescriptor.addElement("refreshToken", false);
      serialDescriptor.pushAnnotation(new SerialNames(new String[]{"refresh_token"}));
      descriptor = serialDescriptor;
   }

   private LoginResponseSerializer() {
   }

   public final LoginResponse decodeValue(Decoder decoder) {
      SerialDescriptor desc = descriptor;
      CompositeDecoder composite = decoder.beginStructure(desc);
      // bit mask of the fields that were read
      int seenMask;
      String idToken;
      String refreshToken;
      // Sequential decoding reads index 0 then index 1 and sets mask 3, with bit 1 for idToken and
      // bit 2 for refreshToken.
      if(composite.decodeSequentially()) {
         idToken = composite.decodeStringElement(desc, 0);
         refreshToken = composite.decodeStringElement(desc, 1);
         seenMask = 3;
      } else {
         idToken = null;
         refreshToken = null;
         boolean reading = true;
         int loopMask = 0;

         // In unordered decoding, input holding only refreshToken ends with mask 2 and idToken
         // still null. A repeated key overwrites the earlier string.
         while(reading) {
            int index = composite.decodeElementIndex(desc);
            if(index != CompositeDecoder.DECODE_DONE) {
               if(index != 0) {
                  if(index != 1) {
                     // Indices past 1 throw UnknownFieldException rather than being ignored.
                     throw new UnknownFieldException(index);
                  }

                  refreshToken = composite.decodeStringElement(desc, 1);
                  loopMask |= 2;
               } else {
                  idToken = composite.decodeStringElement(desc, 0);
                  loopMask |= 1;
               }
            } else {
               reading = false;
            }
         }

         seenMask = loopMask;
      }

      // The structure is closed before the result is built; if an element fails to decode, this
      // line is not reached.
      composite.endStructure(desc);
      // Both strings and the mask go to the constructor; the trailing null fills its last
      // parameter.
      return new LoginResponse(seenMask, idToken, refreshToken, null);
   }

   public final void encodeValue(Encoder encoder, LoginResponse value) {
      SerialDescriptor desc = descriptor;
      CompositeEncoder composite = encoder.beginStructure(desc);
      LoginResponse.writeSelf(value, composite, desc);
      composite.endStructure(desc);
   }

   public final KSerializer[] childSerializers() {
      // One string serializer per element, in index order: idToken, then refreshToken.
      return new KSerializer[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE};
   }

   public Object deserialize(Decoder decoder) {
      return this.decodeValue(decoder);
   }

   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }

   public void serialize(Encoder encoder, Object value) {
      this.encodeValue(encoder, (LoginResponse)value);
   }

   public KSerializer[] typeParametersSerializers() {
      return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
   }
}

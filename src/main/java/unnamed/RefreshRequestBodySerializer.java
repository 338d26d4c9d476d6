/*
 * Converts RefreshRequestBody to and from a serial format with two required string elements:
 * grant_type at index 0 and refresh_token at index 1. These names are used exactly as written,
 * with no alternative names attached. Decoding gathers the two strings and a two-bit mask of which
 * were read, then passes all three to the RefreshRequestBody constructor. Encoding hands the
 * element writes to RefreshRequestBody.writeSelf inside beginStructure and endStructure.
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

public final class RefreshRequestBodySerializer implements GeneratedSerializer {
   public static final RefreshRequestBodySerializer INSTANCE = new RefreshRequestBodySerializer();
   private static final SerialDescriptor descriptor;

   static {
      // The count 2 must equal the number of addElement calls, whose order makes grant_type index
      // 0 and refresh_token index 1.
      PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("eu.kanade.tachiyomi.extension.en.emaqi.RefreshRequestBody", INSTANCE, 2);
      serialDescriptor.addElement("grant_type", false);
      serialDescriptor.addElement("refresh_token", false);
      descriptor = serialDescriptor;
   }

   private RefreshRequestBodySerializer() {
   }

   public final RefreshRequestBody decodeValue(Decoder decoder) {
      SerialDescriptor desc = descriptor;
      CompositeDecoder composite = decoder.beginStructure(desc);
      // bit mask of the fields that were read
      int seenMask;
      String grantType;
      String refreshToken;
      // With a sequential decoder both strings are read in index order and the mask is 3: bit 1
      // for grant type, bit 2 for refresh token.
      if(composite.decodeSequentially()) {
         grantType = composite.decodeStringElement(desc, 0);
         refreshToken = composite.decodeStringElement(desc, 1);
         seenMask = 3;
      } else {
         grantType = null;
         refreshToken = null;
         boolean reading = true;
         int loopMask = 0;

         // In the index loop, input with only grant_type yields mask 1 and a null refreshToken.
         // Duplicates overwrite the earlier value and set the same bit again.
         while(reading) {
            int index = composite.decodeElementIndex(desc);
            if(index != CompositeDecoder.DECODE_DONE) {
               if(index != 0) {
                  if(index != 1) {
                     // Any index beyond the two declared elements aborts decoding.
                     throw new UnknownFieldException(index);
                  }

                  refreshToken = composite.decodeStringElement(desc, 1);
                  loopMask |= 2;
               } else {
                  grantType = composite.decodeStringElement(desc, 0);
                  loopMask |= 1;
               }
            } else {
               reading = false;
            }
         }

         seenMask = loopMask;
      }

      // Closed only after the sequential reads or the DECODE_DONE signal, so the decoder sees a
      // complete structure.
      composite.endStructure(desc);
      // The trailing null fills the constructor's last parameter.
      return new RefreshRequestBody(seenMask, grantType, refreshToken, null);
   }

   public final void encodeValue(Encoder encoder, RefreshRequestBody value) {
      SerialDescriptor desc = descriptor;
      CompositeEncoder composite = encoder.beginStructure(desc);
      RefreshRequestBody.writeSelf(value, composite, desc);
      composite.endStructure(desc);
   }

   public final KSerializer[] childSerializers() {
      // Two string serializers, matching indices 0 and 1.
      return new KSerializer[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE};
   }

   public Object deserialize(Decoder decoder) {
      return this.decodeValue(decoder);
   }

   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }

   public void serialize(Encoder encoder, Object value) {
      this.encodeValue(encoder, (RefreshRequestBody)value);
   }

   public KSerializer[] typeParametersSerializers() {
      return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
   }
}

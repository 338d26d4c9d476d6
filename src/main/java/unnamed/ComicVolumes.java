/*
 * Holds the volume numbers that the volumes query returns for a comic, as a list of integers.
 * Emaqi copies and sorts them to list the volumes after the chapters.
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
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.SerializationConstructorMarker;

public final class ComicVolumes {
   /**
    * The list is the only element, so its list-of-Int serializer sits in slot 0 and is built once,
    * on first use.
    */
   private static final Lazy[] childSerializers = new Lazy[]{LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> new ArrayListSerializer(IntSerializer.INSTANCE))};
   private final List<Integer> volumes;

   /**
    * The volumes element is required: bit 0 of seenMask must be set, or the decode throws.
    */
   public ComicVolumes(int seenMask, List<Integer> volumes, SerializationConstructorMarker marker) {
      if(1 != (1 & seenMask)) {
         PluginExceptionsKt.throwMissingFieldException(seenMask, 1, ComicVolumesSerializer.INSTANCE.getDescriptor());
      }

      this.volumes = volumes;
   }

   public static final Lazy[] getChildSerializers() {
      return childSerializers;
   }

   public static final void writeSelf(ComicVolumes self, CompositeEncoder output, SerialDescriptor desc) {
      output.encodeSerializableElement(desc, 0, (SerializationStrategy)childSerializers[0].getValue(), self.volumes);
   }

   public final List<Integer> getVolumes() {
      return this.volumes;
   }
}

/*
 * Holds the list of Node values that arrives under the required element "nodes".
 * MangaConnectionSerializer decodes it and passes a mask of the elements it read to the
 * constructor. Encoding goes through writeSelf. One list serializer, built on first use, serves
 * both directions.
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

public final class MangaConnection {
   /**
    * In PUBLICATION mode several threads may run the builder at once, but all of them then use the
    * first value published.
    */
   private static final Lazy[] childSerializers = new Lazy[]{LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> new ArrayListSerializer(NodeSerializer.INSTANCE))};
   private final List<Node> nodes;

   public MangaConnection(int seenMask, List<Node> nodes, SerializationConstructorMarker marker) {
      // Bit 0 stands for "nodes". A mask without it, such as 0, means the input lacked the
      // element, and the call throws MissingFieldException naming the descriptor.
      if(1 != (1 & seenMask)) {
         PluginExceptionsKt.throwMissingFieldException(seenMask, 1, MangaConnectionSerializer.INSTANCE.getDescriptor());
      }

      this.nodes = nodes;
   }

   public static final Lazy[] getChildSerializers() {
      return childSerializers;
   }

   /**
    * Writes element 0 with the same lazy list serializer that decoding uses, so both directions
    * agree on the list's form.
    */
   public static final void writeSelf(MangaConnection self, CompositeEncoder output, SerialDescriptor desc) {
      output.encodeSerializableElement(desc, 0, (SerializationStrategy)childSerializers[0].getValue(), self.nodes);
   }

   public final List<Node> getNodes() {
      return this.nodes;
   }
}

/*
 * Converts Node values to and from a kotlinx.serialization format as a structure with one element,
 * "comic" at index 0. That element is handled by ComicSerializer.INSTANCE. deserialize and
 * serialize are untyped entry points that forward to decodeValue and encodeValue. Decoding reads
 * the element in order or by index and passes a presence mask with the value to the Node
 * constructor. Encoding leaves the fields to Node.writeSelf inside a structure.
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

public final class NodeSerializer
implements GeneratedSerializer {
    public static final NodeSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    private NodeSerializer() {
    }

    @Override
    public KSerializer[] typeParametersSerializers() {
        return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
    }

    @Override
    public Object deserialize(Decoder decoder) {
        return this.decodeValue(decoder);
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        this.encodeValue(encoder, (Node) value);
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Reports ComicSerializer for index 0, the same instance decodeValue reads "comic" with.
        return new KSerializer[]{ComicSerializer.INSTANCE};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    public final Node decodeValue(Decoder decoder) {
        // bit mask of the fields that were read
        int seenMask;
        Object comic;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
        // A sequential format guarantees the one element in order, so it is read directly and the
        // mask is set to 1.
        if (compositeDecoder.decodeSequentially()) {
            comic = compositeDecoder.decodeSerializableElement(serialDescriptor, 0, ComicSerializer.INSTANCE, null);
            seenMask = 1;
        } else {
            seenMask = 0;
            comic = null;
            boolean reading = true;
            while (reading) {
                // DECODE_DONE ends reading, 0 is "comic", and any other index throws
                // UnknownFieldException.
                int index = compositeDecoder.decodeElementIndex(serialDescriptor);
                switch (index) {
                    case CompositeDecoder.DECODE_DONE: {
                        reading = false;
                        break;
                    }
                    case 0: {
                        // The earlier comic is passed in as the previous value for a repeated key;
                        // the latest result replaces it.
                        comic = compositeDecoder.decodeSerializableElement(serialDescriptor, 0, ComicSerializer.INSTANCE, comic);
                        seenMask |= 1;
                        break;
                    }
                    default: {
                        throw new UnknownFieldException(index);
                    }
                }
            }
        }
        compositeDecoder.endStructure(serialDescriptor);
        // If "comic" is absent, comic is null and the mask is 0. The constructor gets both.
        return new Node(seenMask, (Comic)comic, null);
    }

    public final void encodeValue(Encoder encoder, Node value) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
        // Node.writeSelf writes the field; beginStructure and endStructure frame it.
        Node.writeSelf(value, compositeEncoder, serialDescriptor);
        compositeEncoder.endStructure(serialDescriptor);
    }

    static {
        // INSTANCE comes first because the descriptor constructor takes it; 1 is the element
        // count.
        INSTANCE = new NodeSerializer();
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("eu.kanade.tachiyomi.extension.en.emaqi.Node", INSTANCE, 1);
        // As the only element added, "comic" is index 0; false marks it as not optional.
        pluginGeneratedSerialDescriptor.addElement("comic", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }
}

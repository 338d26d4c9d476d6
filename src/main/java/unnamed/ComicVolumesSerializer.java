/*
 * Converts ComicVolumes values to and from a kotlinx.serialization format as a structure with one
 * element, "volumes" at index 0. That element is read and written with the serializer held lazily
 * at ComicVolumes.getChildSerializers()[0]. The untyped deserialize and serialize forward to
 * decodeValue and encodeValue. Both of those open a structure on the shared descriptor, work on
 * the element and then close the structure again.
 */
package unnamed;

import java.util.List;

import kotlin.Lazy;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class ComicVolumesSerializer
implements GeneratedSerializer {
    public static final ComicVolumesSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    private ComicVolumesSerializer() {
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
        this.encodeValue(encoder, (ComicVolumes) value);
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Resolves the same lazy entry that decodeValue uses, so the child serializer reported
        // here is the one that actually decodes "volumes".
        return new KSerializer[]{(KSerializer)ComicVolumes.getChildSerializers()[0].getValue()};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    public final ComicVolumes decodeValue(Decoder decoder) {
        // bit mask of the fields that were read
        int seenMask;
        Object volumes;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
        Lazy[] childSerializers = ComicVolumes.getChildSerializers();
        // A format that answers true promises every element in declaration order, so the one
        // element is read once without asking for indexes, and the mask is set to 1 directly.
        if (compositeDecoder.decodeSequentially()) {
            volumes = compositeDecoder.decodeSerializableElement(serialDescriptor, 0, (DeserializationStrategy)childSerializers[0].getValue(), null);
            seenMask = 1;
        } else {
            seenMask = 0;
            volumes = null;
            boolean reading = true;
            while (reading) {
                // DECODE_DONE ends the loop, 0 is "volumes", and any other index throws
                // UnknownFieldException.
                int index = compositeDecoder.decodeElementIndex(serialDescriptor);
                switch (index) {
                    case CompositeDecoder.DECODE_DONE: {
                        reading = false;
                        break;
                    }
                    case 0: {
                        // The value read so far is passed back in, so a repeated "volumes" key is
                        // decoded with the earlier value available. The variable keeps what the
                        // latest call returns, and the OR leaves the mask at 1.
                        volumes = compositeDecoder.decodeSerializableElement(serialDescriptor, 0, (DeserializationStrategy)childSerializers[0].getValue(), volumes);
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
        // When "volumes" never appeared, volumes is still null and the mask is 0; the constructor
        // receives both.
        return new ComicVolumes(seenMask, (List)volumes, null);
    }

    public final void encodeValue(Encoder encoder, ComicVolumes value) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
        // Field writing is left to ComicVolumes.writeSelf; this method only brackets it with the
        // structure calls.
        ComicVolumes.writeSelf(value, compositeEncoder, serialDescriptor);
        compositeEncoder.endStructure(serialDescriptor);
    }

    static {
        // INSTANCE is set first because the descriptor constructor takes it; the 1 is the element
        // count and matches the single addElement call.
        INSTANCE = new ComicVolumesSerializer();
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("eu.kanade.tachiyomi.extension.en.emaqi.ComicVolumes", INSTANCE, 1);
        // Element indexes follow addElement order, so "volumes" becomes index 0, the index
        // decodeValue switches on; false marks it as not optional.
        pluginGeneratedSerialDescriptor.addElement("volumes", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }
}

/*
 * Reads and writes MangaConnection as a structure of one element. Decoding records each element it
 * reads in a bit mask and hands the mask to MangaConnection's constructor, which throws when
 * "nodes" never came. Encoding opens the structure and leaves the element write to
 * MangaConnection.writeSelf. Both directions share the descriptor built in the static block and
 * the lazy list serializer kept by MangaConnection.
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

/**
 * Serializer for MangaConnection with one required element, "nodes", at index 0.
 */
public final class MangaConnectionSerializer
implements GeneratedSerializer {
    /**
     * The single shared instance; the constructor is private, so callers always use this one.
     */
    public static final MangaConnectionSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    private MangaConnectionSerializer() {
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
        this.encodeValue(encoder, (MangaConnection) value);
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Unwraps the lazy list serializer at index 0, which matches the descriptor's element 0.
        return new KSerializer[]{(KSerializer)MangaConnection.getChildSerializers()[0].getValue()};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    public final MangaConnection decodeValue(Decoder decoder) {
        // bit mask of the fields that were read
        int seenMask;
        Object nodes;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
        Lazy[] childSerializers = MangaConnection.getChildSerializers();
        // A decoder that reports sequential decoding promises every element in index order, so the
        // one element is read directly and its bit set without a loop.
        if (compositeDecoder.decodeSequentially()) {
            nodes = compositeDecoder.decodeSerializableElement(serialDescriptor, 0, (DeserializationStrategy)childSerializers[0].getValue(), null);
            seenMask = 1;
        } else {
            seenMask = 0;
            // Stays null until "nodes" arrives; if it never does, the mask stays 0 and the
            // constructor throws.
            nodes = null;
            boolean reading = true;
            while (reading) {
                // Returns the next element's index or DECODE_DONE; the loop ends only on
                // DECODE_DONE.
                int index = compositeDecoder.decodeElementIndex(serialDescriptor);
                switch (index) {
                    case CompositeDecoder.DECODE_DONE: {
                        reading = false;
                        break;
                    }
                    case 0: {
                        nodes = compositeDecoder.decodeSerializableElement(serialDescriptor, 0, (DeserializationStrategy)childSerializers[0].getValue(), nodes);
                        // A repeated "nodes" is read again and the bit set again, so the mask
                        // stays 1.
                        seenMask |= 1;
                        break;
                    }
                    default: {
                        // Any index other than 0 throws. A format that skips unknown keys, as Json
                        // with ignoreUnknownKeys does, never hands them to this switch.
                        throw new UnknownFieldException(index);
                    }
                }
            }
        }
        // Closes the structure before construction, so the missing-field check runs only after the
        // whole object was consumed.
        compositeDecoder.endStructure(serialDescriptor);
        // The cast is unchecked; the list serializer produces the list of Node.
        return new MangaConnection(seenMask, (List)nodes, null);
    }

    public final void encodeValue(Encoder encoder, MangaConnection value) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
        MangaConnection.writeSelf(value, compositeEncoder, serialDescriptor);
        compositeEncoder.endStructure(serialDescriptor);
    }

    static {
        INSTANCE = new MangaConnectionSerializer();
        // The serial name is the one MissingFieldException reports, and the size 1 must match the
        // number of addElement calls that follow.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("eu.kanade.tachiyomi.extension.en.emaqi.MangaConnection", INSTANCE, 1);
        // "nodes" is the key Json reads and writes, and false marks the element as required rather
        // than optional.
        pluginGeneratedSerialDescriptor.addElement("nodes", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }
}

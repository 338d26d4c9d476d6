/*
 * Converts Contents values to and from a kotlinx.serialization format as a structure with two
 * elements: "pages" at index 0 and "hash" at index 1. Pages uses the lazily held serializer at
 * Contents.getChildSerializers()[0], and hash is a plain string. decodeValue records each element
 * it reads as one bit of a mask and passes the mask to the Contents constructor with both values.
 * encodeValue leaves the field writing to Contents.writeSelf, between beginStructure and
 * endStructure.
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
import kotlinx.serialization.internal.StringSerializer;

public final class ContentsSerializer
implements GeneratedSerializer {
    public static final ContentsSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    private ContentsSerializer() {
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
        this.encodeValue(encoder, (Contents) value);
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Order matches element indexes: the lazily resolved list serializer for index 0, then the
        // string serializer for index 1.
        return new KSerializer[]{(KSerializer)Contents.getChildSerializers()[0].getValue(), StringSerializer.INSTANCE};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    public final Contents decodeValue(Decoder decoder) {
        List pages;
        // bit mask of the fields that were read
        int seenMask;
        String hash;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
        Lazy[] childSerializers = Contents.getChildSerializers();
        // In sequential mode both elements arrive in order, so both are read directly and the mask
        // is 3 (bits 1 and 2).
        if (compositeDecoder.decodeSequentially()) {
            pages = (List)compositeDecoder.decodeSerializableElement(serialDescriptor, 0, (DeserializationStrategy)childSerializers[0].getValue(), null);
            hash = compositeDecoder.decodeStringElement(serialDescriptor, 1);
            seenMask = 3;
        } else {
            hash = null;
            pages = null;
            seenMask = 0;
            boolean reading = true;
            while (reading) {
                // Index 0 sets bit 1 and index 1 sets bit 2; DECODE_DONE stops the loop and other
                // indexes throw UnknownFieldException. For example, input holding only "hash"
                // leaves pages null and the mask at 2.
                int index = compositeDecoder.decodeElementIndex(serialDescriptor);
                switch (index) {
                    case CompositeDecoder.DECODE_DONE: {
                        reading = false;
                        break;
                    }
                    case 0: {
                        // The previous pages value is handed to the decoder, and the result of the
                        // latest occurrence is kept.
                        pages = (List)compositeDecoder.decodeSerializableElement(serialDescriptor, 0, (DeserializationStrategy)childSerializers[0].getValue(), pages);
                        seenMask |= 1;
                        break;
                    }
                    case 1: {
                        // A repeated "hash" simply overwrites the earlier string; the mask bit is
                        // already set.
                        hash = compositeDecoder.decodeStringElement(serialDescriptor, 1);
                        seenMask |= 2;
                        break;
                    }
                    default: {
                        throw new UnknownFieldException(index);
                    }
                }
            }
        }
        compositeDecoder.endStructure(serialDescriptor);
        // A missing field stays null, and its bit stays clear in seenMask.
        return new Contents(seenMask, pages, hash, null);
    }

    public final void encodeValue(Encoder encoder, Contents value) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
        // Contents.writeSelf writes the fields; this method only supplies the structure around it.
        Contents.writeSelf(value, compositeEncoder, serialDescriptor);
        compositeEncoder.endStructure(serialDescriptor);
    }

    static {
        INSTANCE = new ContentsSerializer();
        // INSTANCE must exist before the descriptor, which takes it as its serializer; 2 is the
        // element count.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("eu.kanade.tachiyomi.extension.en.emaqi.Contents", INSTANCE, 2);
        // Added in index order, so "pages" is 0 and "hash" is 1, the numbers decodeValue switches
        // on; false marks each as not optional.
        pluginGeneratedSerialDescriptor.addElement("pages", false);
        pluginGeneratedSerialDescriptor.addElement("hash", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }
}

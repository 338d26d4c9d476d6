/*
 * Converts HomeSection values to and from a kotlinx.serialization format as a structure with one
 * element, "mangaConn" at index 0. That element is decoded by MangaConnectionSerializer.INSTANCE,
 * so a nested object is read through that serializer. deserialize and serialize forward to
 * decodeValue and encodeValue. Decoding builds HomeSection from a presence mask and the decoded
 * value, and encoding wraps HomeSection.writeSelf in structure calls.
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

public final class HomeSectionSerializer
implements GeneratedSerializer {
    public static final HomeSectionSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    private HomeSectionSerializer() {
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
        this.encodeValue(encoder, (HomeSection) value);
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Names the serializer used for index 0; decodeValue uses the same instance directly.
        return new KSerializer[]{MangaConnectionSerializer.INSTANCE};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    public final HomeSection decodeValue(Decoder decoder) {
        // bit mask of the fields that were read
        int seenMask;
        Object mangaConn;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
        // When the format decodes sequentially, the single element comes in order, so it is read
        // once and the mask becomes 1 without looking up indexes.
        if (compositeDecoder.decodeSequentially()) {
            mangaConn = compositeDecoder.decodeSerializableElement(serialDescriptor, 0, MangaConnectionSerializer.INSTANCE, null);
            seenMask = 1;
        } else {
            seenMask = 0;
            mangaConn = null;
            boolean reading = true;
            while (reading) {
                // DECODE_DONE stops the loop, index 0 is "mangaConn", and every other index throws
                // UnknownFieldException.
                int index = compositeDecoder.decodeElementIndex(serialDescriptor);
                switch (index) {
                    case CompositeDecoder.DECODE_DONE: {
                        reading = false;
                        break;
                    }
                    case 0: {
                        // For a repeated key, the object decoded earlier is passed in as the
                        // previous value, and the latest result is kept.
                        mangaConn = compositeDecoder.decodeSerializableElement(serialDescriptor, 0, MangaConnectionSerializer.INSTANCE, mangaConn);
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
        // An absent "mangaConn" leaves mangaConn null with mask 0. The mask goes to the constructor
        // with it.
        return new HomeSection(seenMask, (MangaConnection)mangaConn, null);
    }

    public final void encodeValue(Encoder encoder, HomeSection value) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
        // HomeSection.writeSelf writes the field, bracketed by beginStructure and endStructure on
        // the same descriptor.
        HomeSection.writeSelf(value, compositeEncoder, serialDescriptor);
        compositeEncoder.endStructure(serialDescriptor);
    }

    static {
        // The descriptor needs INSTANCE, so INSTANCE is created first; 1 is the element count.
        INSTANCE = new HomeSectionSerializer();
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("eu.kanade.tachiyomi.extension.en.emaqi.HomeSection", INSTANCE, 1);
        // Added first, so "mangaConn" is index 0, the case decodeValue handles; false marks it as
        // not optional.
        pluginGeneratedSerialDescriptor.addElement("mangaConn", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }
}

/*
 * Converts Page values to and from a kotlinx.serialization format as a structure with one string
 * element, "url" at index 0. Unlike the nullable url in Cover, this element is read with
 * decodeStringElement. deserialize and serialize forward to decodeValue and encodeValue. Decoding
 * passes a presence mask and the string to the Page constructor, and encoding wraps Page.writeSelf
 * in structure calls.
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

public final class PageSerializer
implements GeneratedSerializer {
    public static final PageSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    private PageSerializer() {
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
        this.encodeValue(encoder, (Page) value);
    }

    @Override
    public final KSerializer[] childSerializers() {
        // A plain string serializer for index 0, matching the non-nullable decodeStringElement
        // calls below.
        return new KSerializer[]{StringSerializer.INSTANCE};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    public final Page decodeValue(Decoder decoder) {
        // bit mask of the fields that were read
        int seenMask;
        String url;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
        // In sequential mode the element is guaranteed in place, so it is read once and the mask
        // is 1.
        if (compositeDecoder.decodeSequentially()) {
            url = compositeDecoder.decodeStringElement(serialDescriptor, 0);
            seenMask = 1;
        } else {
            seenMask = 0;
            url = null;
            boolean reading = true;
            while (reading) {
                // DECODE_DONE ends the loop, 0 is "url", and other indexes throw
                // UnknownFieldException.
                int index = compositeDecoder.decodeElementIndex(serialDescriptor);
                switch (index) {
                    case CompositeDecoder.DECODE_DONE: {
                        reading = false;
                        break;
                    }
                    case 0: {
                        // A repeated "url" overwrites the previous string; the mask stays 1.
                        url = compositeDecoder.decodeStringElement(serialDescriptor, 0);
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
        // When "url" is absent, url is null and the mask is 0. The constructor receives both.
        return new Page(seenMask, url, null);
    }

    public final void encodeValue(Encoder encoder, Page value) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
        // Page.writeSelf writes the field inside the structure opened here.
        Page.writeSelf(value, compositeEncoder, serialDescriptor);
        compositeEncoder.endStructure(serialDescriptor);
    }

    static {
        // INSTANCE is created before the descriptor, which takes it; 1 is the element count.
        INSTANCE = new PageSerializer();
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("eu.kanade.tachiyomi.extension.en.emaqi.Page", INSTANCE, 1);
        // Added first, so "url" is index 0; false marks it as not optional.
        pluginGeneratedSerialDescriptor.addElement("url", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }
}

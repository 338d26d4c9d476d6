/*
 * Reads and writes Comic objects for kotlinx.serialization. decodeValue opens the structure and
 * fills the four fields, either in one fixed pass or by index as the decoder reports them. It then
 * closes the structure and hands the values, with the mask of seen fields, to Comic's constructor,
 * which rejects a missing field. encodeValue calls Comic.writeSelf between beginStructure and
 * endStructure. The descriptor is built once in the static block, and both paths and Comic's
 * missing field check refer to it.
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

/**
 * Serializer for Comic with four required elements: "id", "title", "cover" and "genres", at
 * indexes 0 to 3.
 */
public final class ComicSerializer
implements GeneratedSerializer {
    /**
     * Set in the static block before the descriptor, because the descriptor takes it as its owner.
     */
    public static final ComicSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    private ComicSerializer() {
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
        this.encodeValue(encoder, (Comic) value);
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Element serializers in descriptor order. The genres entry comes from Comic's lazy slot,
        // so decoding and encoding use the same list serializer.
        return new KSerializer[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE, CoverSerializer.INSTANCE, (KSerializer)Comic.getChildSerializers()[3].getValue()};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    public final Comic decodeValue(Decoder decoder) {
        // bit mask of the fields that were read
        int seenMask;
        String id;
        String title;
        Object cover;
        Object genres;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
        Lazy[] childSerializers = Comic.getChildSerializers();
        // A decoder that promises every element in order is read straight through. Every field is
        // then seen, so the mask is 15 without checking each one.
        if (compositeDecoder.decodeSequentially()) {
            id = compositeDecoder.decodeStringElement(serialDescriptor, 0);
            title = compositeDecoder.decodeStringElement(serialDescriptor, 1);
            cover = compositeDecoder.decodeSerializableElement(serialDescriptor, 2, CoverSerializer.INSTANCE, null);
            genres = compositeDecoder.decodeSerializableElement(serialDescriptor, 3, (DeserializationStrategy)childSerializers[3].getValue(), null);
            seenMask = 15;
        } else {
            id = null;
            title = null;
            cover = null;
            genres = null;
            seenMask = 0;
            boolean reading = true;
            while (reading) {
                // Gives the next element's index by its name in the descriptor, or DECODE_DONE at
                // the end of the object, so keys may arrive in any order.
                int index = compositeDecoder.decodeElementIndex(serialDescriptor);
                switch (index) {
                    case CompositeDecoder.DECODE_DONE: {
                        reading = false;
                        break;
                    }
                    case 0: {
                        id = compositeDecoder.decodeStringElement(serialDescriptor, 0);
                        seenMask |= 1;
                        break;
                    }
                    case 1: {
                        title = compositeDecoder.decodeStringElement(serialDescriptor, 1);
                        seenMask |= 2;
                        break;
                    }
                    case 2: {
                        // The earlier value is passed as previousValue, so a key that appears
                        // twice is decoded again with it. The bit stays set either way.
                        cover = compositeDecoder.decodeSerializableElement(serialDescriptor, 2, CoverSerializer.INSTANCE, cover);
                        seenMask |= 4;
                        break;
                    }
                    case 3: {
                        genres = compositeDecoder.decodeSerializableElement(serialDescriptor, 3, (DeserializationStrategy)childSerializers[3].getValue(), genres);
                        seenMask |= 8;
                        break;
                    }
                    default: {
                        // An index outside 0 to 3 fails the whole decode. With ignoreUnknownKeys
                        // set, the JSON decoder skips unknown keys before they reach this point.
                        throw new UnknownFieldException(index);
                    }
                }
            }
        }
        compositeDecoder.endStructure(serialDescriptor);
        // Comic's constructor checks the mask after the structure has been closed. A missing
        // title, for example, leaves 13 and throws there.
        return new Comic(seenMask, id, title, (Cover)cover, (List)genres, null);
    }

    public final void encodeValue(Encoder encoder, Comic value) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
        Comic.writeSelf(value, compositeEncoder, serialDescriptor);
        compositeEncoder.endStructure(serialDescriptor);
    }

    static {
        INSTANCE = new ComicSerializer();
        // Builds the descriptor from the serial name, this serializer as owner and four elements.
        // Passing false to addElement marks an element as not optional, which is why the mask must
        // reach 15.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("eu.kanade.tachiyomi.extension.en.emaqi.Comic", INSTANCE, 4);
        pluginGeneratedSerialDescriptor.addElement("id", false);
        pluginGeneratedSerialDescriptor.addElement("title", false);
        pluginGeneratedSerialDescriptor.addElement("cover", false);
        pluginGeneratedSerialDescriptor.addElement("genres", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }
}

/*
 * Reads and writes Manga as a structure of five elements. Decoding fills local values either in
 * fixed order, when the decoder reports sequential decoding, or by element index in a loop,
 * setting one mask bit per element. The mask and values then go to Manga's constructor. Encoding
 * opens the structure and leaves the element writes to Manga.writeSelf. The genres serializer
 * comes from Manga's lazy child serializers at index 3, so both directions share one instance.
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
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Serializer for Manga with five required elements: "title", "description", "cover", "genres"
 * and "chapterCount", at indexes 0 to 4.
 */
public final class MangaSerializer
implements GeneratedSerializer {
    public static final MangaSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    private MangaSerializer() {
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
        this.encodeValue(encoder, (Manga) value);
    }

    @Override
    public final KSerializer[] childSerializers() {
        // The array order must match the descriptor's indexes 0 to 4: two strings, the cover, the
        // genres list and an int.
        return new KSerializer[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE, CoverSerializer.INSTANCE, (KSerializer)Manga.getChildSerializers()[3].getValue(), IntSerializer.INSTANCE};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    public final Manga decodeValue(Decoder decoder) {
        // bit mask of the fields that were read
        int seenMask;
        String title;
        String description;
        Object cover;
        Object genres;
        // A primitive, so an absent chapterCount stays 0; only bit 16 of the mask tells that apart
        // from a real 0.
        int chapterCount;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
        // Fetched once before reading so the genres serializer is not looked up again for each
        // element.
        Lazy[] childSerializers = Manga.getChildSerializers();
        if (compositeDecoder.decodeSequentially()) {
            title = compositeDecoder.decodeStringElement(serialDescriptor, 0);
            description = compositeDecoder.decodeStringElement(serialDescriptor, 1);
            cover = compositeDecoder.decodeSerializableElement(serialDescriptor, 2, CoverSerializer.INSTANCE, null);
            genres = compositeDecoder.decodeSerializableElement(serialDescriptor, 3, (DeserializationStrategy)childSerializers[3].getValue(), null);
            chapterCount = compositeDecoder.decodeIntElement(serialDescriptor, 4);
            // 31 is 1+2+4+8+16, all five bits, because sequential decoding reads every element.
            seenMask = 31;
        } else {
            title = null;
            description = null;
            cover = null;
            genres = null;
            chapterCount = 0;
            seenMask = 0;
            boolean reading = true;
            while (reading) {
                // Elements may come in any order, and each case sets only its own bit.
                int index = compositeDecoder.decodeElementIndex(serialDescriptor);
                switch (index) {
                    case CompositeDecoder.DECODE_DONE: {
                        reading = false;
                        break;
                    }
                    case 0: {
                        title = compositeDecoder.decodeStringElement(serialDescriptor, 0);
                        // Bits by index: title 1, description 2, cover 4, genres 8, chapterCount
                        // 16. Input without chapterCount ends with a mask of 1+2+4+8 = 15.
                        seenMask |= 1;
                        break;
                    }
                    case 1: {
                        description = compositeDecoder.decodeStringElement(serialDescriptor, 1);
                        seenMask |= 2;
                        break;
                    }
                    case 2: {
                        // The cover read so far is passed as the earlier value when "cover"
                        // appears again.
                        cover = compositeDecoder.decodeSerializableElement(serialDescriptor, 2, CoverSerializer.INSTANCE, cover);
                        seenMask |= 4;
                        break;
                    }
                    case 3: {
                        genres = compositeDecoder.decodeSerializableElement(serialDescriptor, 3, (DeserializationStrategy)childSerializers[3].getValue(), genres);
                        seenMask |= 8;
                        break;
                    }
                    case 4: {
                        chapterCount = compositeDecoder.decodeIntElement(serialDescriptor, 4);
                        seenMask |= 16;
                        break;
                    }
                    default: {
                        // Any index beyond 4 throws. Keys that the format skips as unknown never
                        // reach here.
                        throw new UnknownFieldException(index);
                    }
                }
            }
        }
        // The structure is closed before the constructor sees the mask, so all input is consumed
        // first.
        compositeDecoder.endStructure(serialDescriptor);
        // Casts are unchecked; cover and genres stay null when their elements never came, and the
        // mask records that.
        return new Manga(seenMask, title, description, (Cover)cover, (List)genres, chapterCount, null);
    }

    public final void encodeValue(Encoder encoder, Manga value) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
        Manga.writeSelf(value, compositeEncoder, serialDescriptor);
        compositeEncoder.endStructure(serialDescriptor);
    }

    static {
        INSTANCE = new MangaSerializer();
        // The serial name is what MissingFieldException reports, and 5 must equal the number of
        // addElement calls.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("eu.kanade.tachiyomi.extension.en.emaqi.Manga", INSTANCE, 5);
        // Each name is the key Json uses and its position is its index; false marks every element
        // as required.
        pluginGeneratedSerialDescriptor.addElement("title", false);
        pluginGeneratedSerialDescriptor.addElement("description", false);
        pluginGeneratedSerialDescriptor.addElement("cover", false);
        pluginGeneratedSerialDescriptor.addElement("genres", false);
        pluginGeneratedSerialDescriptor.addElement("chapterCount", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }
}

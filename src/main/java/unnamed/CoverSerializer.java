/*
 * Converts Cover values to and from a kotlinx.serialization format as a structure with one
 * nullable string element, "url" at index 0. deserialize and serialize are untyped entry points
 * that forward to decodeValue and encodeValue. Decoding reads the element in order or by index,
 * then builds Cover from a presence mask and the string. Encoding wraps Cover.writeSelf between
 * beginStructure and endStructure.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class CoverSerializer
implements GeneratedSerializer {
    public static final CoverSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    private CoverSerializer() {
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
        this.encodeValue(encoder, (Cover) value);
    }

    @Override
    public final KSerializer[] childSerializers() {
        // The string serializer is wrapped as nullable here, matching the nullable reads in
        // decodeValue.
        return new KSerializer[]{BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE)};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    public final Cover decodeValue(Decoder decoder) {
        // bit mask of the fields that were read
        int seenMask;
        Object url;
        // getDescriptor returns the same static descriptor that the other serializers read as a
        // field.
        SerialDescriptor serialDescriptor = this.getDescriptor();
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
        if (compositeDecoder.decodeSequentially()) {
            // A sequential format delivers the element in place, so it is read once and the mask
            // is set to 1 without an index loop.
            url = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, null);
            seenMask = 1;
        } else {
            seenMask = 0;
            url = null;
            boolean reading = true;
            while (reading) {
                // DECODE_DONE ends the loop, 0 is "url", and any other index throws
                // UnknownFieldException.
                int index = compositeDecoder.decodeElementIndex(serialDescriptor);
                switch (index) {
                    case CompositeDecoder.DECODE_DONE: {
                        reading = false;
                        break;
                    }
                    case 0: {
                        // The nullable read accepts an explicit null, and the earlier value is
                        // passed in for a repeated key.
                        url = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, url);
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
        // url is null both when "url" was absent (mask 0) and when it was given as null (mask 1).
        return new Cover(seenMask, (String)url, null);
    }

    public final void encodeValue(Encoder encoder, Cover value) {
        SerialDescriptor serialDescriptor = this.getDescriptor();
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
        // Cover.writeSelf writes the field; this method only opens and closes the structure around
        // it.
        Cover.writeSelf(value, compositeEncoder, serialDescriptor);
        compositeEncoder.endStructure(serialDescriptor);
    }

    static {
        INSTANCE = new CoverSerializer();
        // INSTANCE is assigned first because the descriptor takes it; 1 is the element count.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("eu.kanade.tachiyomi.extension.en.emaqi.Cover", INSTANCE, 1);
        // As the first element added, "url" is index 0; false marks it as not optional.
        pluginGeneratedSerialDescriptor.addElement("url", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }
}

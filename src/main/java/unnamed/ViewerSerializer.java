/*
 * Converts Viewer values to and from a kotlinx.serialization format as a structure with one
 * nullable element, "contents" at index 0. That element is decoded by ContentsSerializer, so a
 * present, non-null value goes through ContentsSerializer.decodeValue with its two-field mask.
 * deserialize and serialize forward to decodeValue and encodeValue. Decoding passes a presence
 * mask with the value to the Viewer constructor, and encoding wraps Viewer.writeSelf in structure
 * calls.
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

public final class ViewerSerializer
implements GeneratedSerializer {
    public static final ViewerSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    private ViewerSerializer() {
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
        this.encodeValue(encoder, (Viewer) value);
    }

    @Override
    public final KSerializer[] childSerializers() {
        // ContentsSerializer wrapped as nullable, matching the nullable element reads in
        // decodeValue.
        return new KSerializer[]{BuiltinSerializersKt.getNullable(ContentsSerializer.INSTANCE)};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    public final Viewer decodeValue(Decoder decoder) {
        // bit mask of the fields that were read
        int seenMask;
        Object contents;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
        // A sequential format delivers the element in order, so it is read once and the mask is
        // set to 1.
        if (compositeDecoder.decodeSequentially()) {
            contents = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 0, ContentsSerializer.INSTANCE, null);
            seenMask = 1;
        } else {
            seenMask = 0;
            contents = null;
            boolean reading = true;
            while (reading) {
                // DECODE_DONE stops the loop, 0 is "contents", and any other index throws
                // UnknownFieldException.
                int index = compositeDecoder.decodeElementIndex(serialDescriptor);
                switch (index) {
                    case CompositeDecoder.DECODE_DONE: {
                        reading = false;
                        break;
                    }
                    case 0: {
                        // An explicit null is accepted here, so a null contents with bit 1 set means
                        // "contents": null.
                        contents = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 0, ContentsSerializer.INSTANCE, contents);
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
        // contents is null both when "contents" was absent and when it was null; only the mask (0 or
        // 1) tells them apart.
        return new Viewer(seenMask, (Contents)contents, null);
    }

    public final void encodeValue(Encoder encoder, Viewer value) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
        // Viewer.writeSelf writes the field, with the structure opened and closed around it.
        Viewer.writeSelf(value, compositeEncoder, serialDescriptor);
        compositeEncoder.endStructure(serialDescriptor);
    }

    static {
        // INSTANCE is assigned first because the descriptor takes it; 1 is the element count.
        INSTANCE = new ViewerSerializer();
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("eu.kanade.tachiyomi.extension.en.emaqi.Viewer", INSTANCE, 1);
        // As the only element added, "contents" is index 0; false marks it as not optional.
        pluginGeneratedSerialDescriptor.addElement("contents", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }
}

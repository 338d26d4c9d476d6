package unnamed;

import kotlinx.serialization.DeserializationStrategy;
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

/**
 * Serializer for Viewer with one required but nullable element, "contents", at index 0.
 */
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
        // Wrapped with getNullable so the descriptor admits an explicit null for "contents".
        return new KSerializer[]{BuiltinSerializersKt.getNullable((KSerializer)ContentsSerializer.INSTANCE)};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    public final Viewer decodeValue(Decoder decoder) {
        // bit mask of the fields that were read
        int n;
        Object object;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
        // A sequential decoder supplies index 0 directly. The value may be null, and the mask is
        // still 1.
        if (compositeDecoder.decodeSequentially()) {
            object = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 0, (DeserializationStrategy)ContentsSerializer.INSTANCE, null);
            n = 1;
        } else {
            n = 0;
            object = null;
            boolean bl = true;
            while (bl) {
                // -1 ends the structure. Any other index throws UnknownFieldException.
                int n2 = compositeDecoder.decodeElementIndex(serialDescriptor);
                switch (n2) {
                    case -1: {
                        bl = false;
                        break;
                    }
                    case 0: {
                        // An explicit null is accepted here, so a null object with bit 1 set means
                        // "contents": null.
                        object = compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 0, (DeserializationStrategy)ContentsSerializer.INSTANCE, object);
                        n |= 1;
                        break;
                    }
                    default: {
                        throw new UnknownFieldException(n2);
                    }
                }
            }
        }
        compositeDecoder.endStructure(serialDescriptor);
        // Object is null both when "contents" was absent and when it was null; only the mask (0 or
        // 1) tells them apart.
        return new Viewer(n, (Contents)object, null);
    }

    public final void encodeValue(Encoder encoder, Viewer value) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
        Viewer.writeSelf(value, compositeEncoder, serialDescriptor);
        compositeEncoder.endStructure(serialDescriptor);
    }

    static {
        ViewerSerializer viewerSerializer;
        INSTANCE = viewerSerializer = new ViewerSerializer();
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("eu.kanade.tachiyomi.extension.en.emaqi.Viewer", (GeneratedSerializer)viewerSerializer, 1);
        pluginGeneratedSerialDescriptor.addElement("contents", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }
}

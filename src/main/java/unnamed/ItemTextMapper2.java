package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Maps a NamedItem to its name, as a one-argument function.
 */
public final class ItemTextMapper2 implements Function1 {
    public static final ItemTextMapper2 INSTANCE = new ItemTextMapper2();

    public final CharSequence invoke(NamedItem it) {
        return it.getName();
    }

    @Override
    public Object invoke(Object o) {
        // Any argument that is not a NamedItem throws ClassCastException.
        return invoke((NamedItem) o);
    }
}

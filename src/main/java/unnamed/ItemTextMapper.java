/*
 * Adapts NamedItem to a Kotlin one-argument function that returns the item's name as a
 * CharSequence.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class ItemTextMapper implements Function1 {
    public static final ItemTextMapper INSTANCE = new ItemTextMapper();

    public final CharSequence invoke(NamedItem it) {
        return it.getName();
    }

    @Override
    public Object invoke(Object o) {
        return invoke((NamedItem) o);
    }
}

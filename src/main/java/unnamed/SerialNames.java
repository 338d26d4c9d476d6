/*
 * Carries an array of names and reports JsonNames as its annotation type.
 */
package unnamed;

import java.lang.annotation.Annotation;

import kotlinx.serialization.json.JsonNames;

/**
 * The JsonNames annotation as a value: alternative names under which Json also reads an element.
 */
public final class SerialNames implements JsonNames {
   private final String[] names;

   public SerialNames(String[] names) {
      // Keeps the caller's array itself; names() returns that same array, so later changes to it
      // show through.
      this.names = names;
   }

   @Override
   public String[] names() {
      return this.names;
   }

   @Override
   public Class<? extends Annotation> annotationType() {
      return JsonNames.class;
   }
}

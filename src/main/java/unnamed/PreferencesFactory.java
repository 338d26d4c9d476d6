/*
 * Supplies SharedPreferences for one HttpSource as a Function0. Each invoke call asks
 * PreferencesProvider for the preferences keyed by that source's id.
 */
package unnamed;

import android.content.SharedPreferences;

import eu.kanade.tachiyomi.source.online.HttpSource;

import kotlin.jvm.functions.Function0;

public final class PreferencesFactory implements Function0 {
   final HttpSource source;

   public PreferencesFactory(HttpSource source) {
      this.source = source;
   }

   public final SharedPreferences preferences() {
      return PreferencesProvider.getPreferences(source.getId());
   }

   @Override
   public Object invoke() {
      return preferences();
   }
}

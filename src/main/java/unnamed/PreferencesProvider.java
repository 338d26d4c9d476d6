/*
 * Looks up the Application through Injekt on each call and opens the SharedPreferences file named
 * "source_" plus the id, private to the app.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import uy.kohesive.injekt.InjektKt;

/**
 * The preferences of one source, kept by the host's Application, which the host registers in
 * Injekt.
 */
public final class PreferencesProvider {
   private PreferencesProvider() {
   }

   public static SharedPreferences getPreferences(long sourceId) {
      Application application = InjektKt.getInjekt().getInstance(Application.class);
      // EmaqiTest opens the same "source_" + id file to read the stored refresh token, so the name
      // must stay in step with it.
      return application.getSharedPreferences("source_" + sourceId, Context.MODE_PRIVATE);
   }
}

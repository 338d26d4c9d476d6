/*
 * Checks the decoding rules with a Json built from the defaults plus ignoreUnknownKeys. Each test
 * decodes short JSON texts through the serializers: required elements must be present,
 * LoginResponse accepts camelCase and snake_case keys alike, and a required element that may be
 * null accepts null but not absence.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import kotlin.Unit;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.MissingFieldException;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

import org.junit.Test;

/** The decoding rules that every answer of the site rests on, with the plug-in's Json settings. */
public class SerializationRulesTest {
   private final Json json = JsonKt.Json(Json.Default, builder -> {
      // Without this setting, the "extra" key in missingRequiredFieldFails would throw instead of
      // being skipped.
      builder.setIgnoreUnknownKeys(true);
      return Unit.INSTANCE;
   });

   /**
    * The strategy is raw, so each caller casts the result to the type it expects.
    */
   private Object decode(DeserializationStrategy serializer, String text) {
      return json.decodeFromString(serializer, text);
   }

   @Test
   public void missingRequiredFieldFails() {
      // A complete comic plus one unknown key; the same text without "id" must then fail.
      String comic = "{\"id\":\"1\",\"title\":\"T\",\"cover\":{\"url\":null},\"genres\":[],\"extra\":1}";
      assertEquals("T", ((SearchResponse)decode(SearchResponseSerializer.INSTANCE, "{\"search\":[" + comic + "]}")).getSearch().get(0).getTitle());
      assertThrows(MissingFieldException.class, () -> decode(SearchResponseSerializer.INSTANCE, "{\"search\":[" + comic.replace("\"id\":\"1\",", "") + "]}"));
      // This manga lacks chapterCount, so decoding fails inside the nested Manga and not at the
      // outer level.
      assertThrows(MissingFieldException.class, () -> decode(DetailsResponseSerializer.INSTANCE,
            "{\"manga\":{\"title\":\"T\",\"description\":\"D\",\"cover\":{\"url\":null},\"genres\":[]}}"));
      // The cover's url is required even though its value may be null.
      assertThrows(MissingFieldException.class, () -> decode(CoverSerializer.INSTANCE, "{}"));
   }

   @Test
   public void loginResponseReadsBothNames() {
      LoginResponse camel = (LoginResponse)decode(LoginResponseSerializer.INSTANCE, "{\"idToken\":\"a\",\"refreshToken\":\"b\"}");
      // The snake_case keys must fill the same elements as the camelCase ones.
      LoginResponse snake = (LoginResponse)decode(LoginResponseSerializer.INSTANCE, "{\"id_token\":\"a\",\"refresh_token\":\"b\"}");
      assertEquals("a", camel.getIdToken());
      assertEquals("b", camel.getRefreshToken());
      assertEquals("a", snake.getIdToken());
      assertEquals("b", snake.getRefreshToken());
   }

   @Test
   public void nullContentsIsReadButMissingContentsFails() {
      assertNull(((Viewer)decode(ViewerSerializer.INSTANCE, "{\"contents\":null}")).getContents());
      assertThrows(MissingFieldException.class, () -> decode(ViewerSerializer.INSTANCE, "{}"));
   }
}

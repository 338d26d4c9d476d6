// Stand-in for the comic site, which cannot be reached here: a small HTTP server on 127.0.0.1 that
// serves the site's token service and GraphQL API from stubs/catalog.json, computing each answer.
// Arguments: port (0 = any free one) and id-token lifetime in seconds (default 3600).
package site;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;

/**
 * Issues tokens and answers GraphQL queries from a catalog that is read once, at construction,
 * from a path relative to the working directory. Login returns a new pair: a random id token that
 * expires after the configured lifetime, and a refresh token that /api/token accepts only once
 * before issuing a fresh pair. Each GraphQL call needs a live id token as a Bearer header, or it
 * gets 401. The root field is taken as the first word after the query's first brace, and only that
 * field is answered from its variables. An unknown field, comic id or part number comes back as an
 * errors array with status 200. Locked parts give null contents, and open ones give their page
 * URLs plus a SHA-256 hex digest of those URLs joined by newlines.
 */
public final class SiteServer {
   private static final Pattern ROOT_FIELD = Pattern.compile("\\{\\s*(\\w+)");
   private final HttpServer server;
   private final long lifetimeMillis;
   private final List<JsonElement> comics;
   /** Id tokens issued, with the time each expires. */
   private final Map<String, Long> idTokens = new ConcurrentHashMap<>();
   /** Refresh tokens issued and not used yet: each is honoured once. */
   private final Set<String> refreshTokens = ConcurrentHashMap.newKeySet();

   private SiteServer(int port, long lifetimeSeconds) throws IOException {
      String catalog = Files.readString(Path.of("stubs", "catalog.json"));
      comics = JsonElementKt.getJsonArray(object(Json.Default.parseToJsonElement(catalog)).get("comics"));
      lifetimeMillis = lifetimeSeconds * 1000;
      server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
      server.createContext("/api/login", exchange -> send(exchange, 200, tokens("idToken", "refreshToken")));
      server.createContext("/api/token", this::refresh);
      server.createContext("/api/graphql", this::graphql);
      server.start();
   }

   /** Starts a server in this process; port 0 takes any free one. */
   public static SiteServer start(int port, long lifetimeSeconds) throws IOException {
      return new SiteServer(port, lifetimeSeconds);
   }

   public static void main(String[] args) throws IOException {
      int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
      long lifetime = args.length > 1 ? Long.parseLong(args[1]) : 3600;
      System.out.println("Site stand-in listening on http://127.0.0.1:" + start(port, lifetime).port());
   }

   public int port() {
      return server.getAddress().getPort();
   }

   public void stop() {
      server.stop(0);
   }

   private JsonObject tokens(String idName, String refreshName) {
      String idToken = UUID.randomUUID().toString();
      String refreshToken = UUID.randomUUID().toString();
      idTokens.put(idToken, System.currentTimeMillis() + lifetimeMillis);
      refreshTokens.add(refreshToken);
      return new JsonObject(Map.of(idName, JsonElementKt.JsonPrimitive(idToken), refreshName, JsonElementKt.JsonPrimitive(refreshToken)));
   }

   private void refresh(HttpExchange exchange) throws IOException {
      JsonObject body = object(read(exchange));
      if("refresh_token".equals(text(body, "grant_type")) && refreshTokens.remove(text(body, "refresh_token"))) {
         send(exchange, 200, tokens("id_token", "refresh_token"));
      } else {
         send(exchange, 400, new JsonObject(Map.of("error", JsonElementKt.JsonPrimitive("INVALID_REFRESH_TOKEN"))));
      }
   }

   private void graphql(HttpExchange exchange) throws IOException {
      String authorization = exchange.getRequestHeaders().getFirst("Authorization");
      Long expiry = authorization == null || !authorization.startsWith("Bearer ") ? null : idTokens.get(authorization.substring(7));
      if(expiry == null || expiry < System.currentTimeMillis()) {
         send(exchange, 401, new JsonObject(Map.of("error", JsonElementKt.JsonPrimitive("UNAUTHENTICATED"))));
         return;
      }

      JsonObject body = object(read(exchange));
      JsonObject variables = body.get("variables") instanceof JsonObject given ? given : new JsonObject(Map.of());
      Matcher matcher = ROOT_FIELD.matcher(String.valueOf(text(body, "query")));
      String field = matcher.find() ? matcher.group(1) : "";
      JsonObject answer;
      try {
         answer = new JsonObject(Map.of("data", new JsonObject(Map.of(field, answer(field, variables)))));
      } catch(NoSuchElementException e) {
         JsonObject error = new JsonObject(Map.of("message", JsonElementKt.JsonPrimitive(e.getMessage())));
         answer = new JsonObject(Map.of("errors", new JsonArray(List.of(error))));
      }

      send(exchange, 200, answer);
   }

   private JsonElement answer(String field, JsonObject variables) {
      switch(field) {
      case "mangaConn":
         List<JsonElement> nodes = new ArrayList<>();
         for(JsonElement comic : comics) {
            nodes.add(new JsonObject(Map.of("comic", comic(object(comic)))));
         }

         return new JsonObject(Map.of("nodes", new JsonArray(nodes)));
      case "search":
         String keyword = String.valueOf(text(variables, "keyword")).toLowerCase();
         List<JsonElement> found = new ArrayList<>();
         for(JsonElement comic : comics) {
            if(text(object(comic), "title").toLowerCase().contains(keyword)) {
               found.add(comic(object(comic)));
            }
         }

         return new JsonArray(found);
      case "manga":
         JsonObject manga = find(text(variables, "id"));
         return new JsonObject(Map.of("title", manga.get("title"), "description", manga.get("description"), "cover", manga.get("cover"),
               "genres", manga.get("genres"), "chapterCount", JsonElementKt.JsonPrimitive(JsonElementKt.getJsonArray(manga.get("chapters")).size())));
      case "volumes":
         List<JsonElement> numbers = new ArrayList<>();
         int volumeCount = JsonElementKt.getJsonArray(find(text(variables, "comicId")).get("volumes")).size();
         for(int number = 1; number <= volumeCount; number++) {
            numbers.add(JsonElementKt.JsonPrimitive(number));
         }

         return new JsonArray(numbers);
      case "contents":
         boolean chapter = variables.containsKey("chapterNumber");
         String kind = chapter ? "chapters" : "volumes";
         String name = chapter ? "Chapter " : "Volume ";
         String number = text(variables, chapter ? "chapterNumber" : "volumeNumber");
         JsonArray parts = JsonElementKt.getJsonArray(find(text(variables, "comicId")).get(kind));
         int index = number == null || !number.matches("\\d+") ? 0 : Integer.parseInt(number);
         if(index < 1 || index > parts.size()) {
            throw new NoSuchElementException(name + number + " not found");
         }

         JsonObject part = object(parts.get(index - 1));
         return part.containsKey("locked") ? JsonNull.INSTANCE : contents(JsonElementKt.getJsonArray(part.get("pages")));
      default:
         throw new NoSuchElementException("Unknown field: " + field);
      }
   }

   private JsonObject find(String id) {
      for(JsonElement comic : comics) {
         if(object(comic).get("id").equals(JsonElementKt.JsonPrimitive(id))) {
            return object(comic);
         }
      }

      throw new NoSuchElementException("Comic " + id + " not found");
   }

   private static JsonObject comic(JsonObject entry) {
      return new JsonObject(Map.of("id", entry.get("id"), "title", entry.get("title"), "cover", entry.get("cover"), "genres", entry.get("genres")));
   }

   private static JsonObject contents(JsonArray pageUrls) {
      List<JsonElement> pages = new ArrayList<>();
      List<String> urls = new ArrayList<>();
      for(JsonElement url : pageUrls) {
         pages.add(new JsonObject(Map.of("url", url)));
         urls.add(JsonElementKt.getJsonPrimitive(url).getContent());
      }

      try {
         byte[] digest = MessageDigest.getInstance("SHA-256").digest(String.join("\n", urls).getBytes(StandardCharsets.UTF_8));
         return new JsonObject(Map.of("pages", new JsonArray(pages), "hash", JsonElementKt.JsonPrimitive(HexFormat.of().formatHex(digest))));
      } catch(NoSuchAlgorithmException e) {
         throw new IllegalStateException(e);
      }
   }

   private static JsonObject object(JsonElement element) {
      return JsonElementKt.getJsonObject(element);
   }

   private static String text(JsonObject object, String key) {
      JsonElement value = object.get(key);
      return value == null ? null : JsonElementKt.getContentOrNull(JsonElementKt.getJsonPrimitive(value));
   }

   private static JsonElement read(HttpExchange exchange) throws IOException {
      return Json.Default.parseToJsonElement(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
   }

   private static void send(HttpExchange exchange, int status, JsonObject answer) throws IOException {
      byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
      exchange.getResponseHeaders().set("Content-Type", "application/json");
      exchange.sendResponseHeaders(status, bytes.length);
      try(OutputStream out = exchange.getResponseBody()) {
         out.write(bytes);
      }
   }
}

/*
 * Implements the host's HttpSource by sending every request as a GraphQL POST built by graphql,
 * then decoding the answer's data with the response types' serializers through data. Requests go
 * through client, whose interceptor attaches an id token. The token is cached in idToken and
 * renewed by newIdToken, which keeps the refresh token in the preferences, while the token calls
 * themselves use the parent's client and skip the interceptor. Chapters are derived rather than
 * fetched: chapterListParse builds them from chapterCount plus a second, blocking volumes query,
 * and pageListRequest parses those urls back.
 */
package unnamed;

import android.content.SharedPreferences;

import eu.kanade.tachiyomi.source.model.FilterList;
import eu.kanade.tachiyomi.source.model.MangasPage;
import eu.kanade.tachiyomi.source.model.Page;
import eu.kanade.tachiyomi.source.model.SChapter;
import eu.kanade.tachiyomi.source.model.SManga;
import eu.kanade.tachiyomi.source.online.HttpSource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonKt;
import kotlinx.serialization.json.JsonObject;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The source that the host app loads: browses, searches and reads the site through its GraphQL
 * API, with a session kept by its token service.
 */
public final class Emaqi extends HttpSource {
   private static final MediaType JSON_TYPE = MediaType.get("application/json");
   private static final String REFRESH_TOKEN = "refresh_token";
   private static final String COMIC_FIELDS = "id title cover { url } genres { name }";
   /**
    * Unknown keys are skipped, so answers may carry fields the response types leave out.
    */
   private final Json json = JsonKt.Json(Json.Default, builder -> {
      builder.setIgnoreUnknownKeys(true);
      return Unit.INSTANCE;
   });
   /**
    * Created on first use. In this class only newIdToken reads it, so nothing is opened until a
    * token is needed.
    */
   private final Lazy preferences = LazyKt.lazy(new PreferencesFactory(this));
   /**
    * A new client built from the parent's client plus authenticate, which leaves the parent's
    * client unchanged for auth. getClient returns this one, so every request the parent sends
    * carries a token.
    */
   private final OkHttpClient client = super.getClient().newBuilder().addInterceptor(this::authenticate).build();
   /**
    * The cached id token, shared by all calls. Only the synchronized withToken reads or replaces
    * it.
    */
   private String idToken;

   @Override
   public String getName() {
      return "Emaqi";
   }

   @Override
   public String getBaseUrl() {
      return "https://emaqi.com";
   }

   @Override
   public String getLang() {
      return "en";
   }

   @Override
   public OkHttpClient getClient() {
      return client;
   }

   @Override
   protected Request popularMangaRequest(int page) {
      // The page number is not sent, and popularMangaParse reports no next page, so the popular
      // list is a single page.
      return graphql("{ mangaConn { nodes { comic { " + COMIC_FIELDS + " } } } }", new JsonObject(Map.of()));
   }

   @Override
   protected MangasPage popularMangaParse(Response response) throws Exception {
      List<SManga> mangas = new ArrayList<>();
      for(Node node : ((HomeSection)data(response, HomeSectionSerializer.INSTANCE)).getMangaConn().getNodes()) {
         mangas.add(toSManga(node.getComic()));
      }

      return new MangasPage(mangas, false);
   }

   @Override
   protected Request searchMangaRequest(int page, String query, FilterList filters) {
      // The search text goes in as a JSON variable rather than into the query text, so quotes in
      // it need no escaping.
      return graphql("query($keyword: String!) { search(keyword: $keyword) { " + COMIC_FIELDS + " } }", variable("keyword", query));
   }

   @Override
   protected MangasPage searchMangaParse(Response response) throws Exception {
      List<SManga> mangas = new ArrayList<>();
      for(Comic comic : ((SearchResponse)data(response, SearchResponseSerializer.INSTANCE)).getSearch()) {
         mangas.add(toSManga(comic));
      }

      return new MangasPage(mangas, false);
   }

   /**
    * The url keeps only "/comic/" plus the id, and mangaDetailsRequest relies on that prefix.
    * Genres become one string joined by ", " with no limit.
    */
   private static SManga toSManga(Comic comic) {
      SManga manga = SManga.create();
      manga.setUrl("/comic/" + comic.getId());
      manga.setTitle(comic.getTitle());
      manga.setThumbnail_url(comic.getCover().getUrl());
      manga.setGenre(CollectionsKt.joinToString(comic.getGenres(), ", ", "", "", -1, "...", ItemTextMapper.INSTANCE));
      return manga;
   }

   /** Also the chapter list's request, which keeps the comic id as its tag. */
   @Override
   protected Request mangaDetailsRequest(SManga manga) {
      // Strips the prefix that toSManga adds, so "/comic/abc" gives "abc". A url shorter than the
      // prefix throws.
      String id = manga.getUrl().substring("/comic/".length());
      String query = "query($id: String!) { manga(id: $id) { title description cover { url } genres { name } chapterCount } }";
      // The id is kept as the request's String tag, because the details answer does not contain it
      // and chapterListParse needs it.
      return graphql(query, variable("id", id)).newBuilder().tag(String.class, id).build();
   }

   @Override
   protected SManga mangaDetailsParse(Response response) throws Exception {
      Manga details = ((DetailsResponse)data(response, DetailsResponseSerializer.INSTANCE)).getManga();
      SManga manga = SManga.create();
      manga.setTitle(details.getTitle());
      manga.setDescription(details.getDescription());
      manga.setThumbnail_url(details.getCover().getUrl());
      manga.setGenre(CollectionsKt.joinToString(details.getGenres(), ", ", "", "", -1, "...", ItemTextMapper.INSTANCE));
      return manga;
   }

   /** Chapters from the details' chapterCount, newest first, then the volumes, highest first. */
   @Override
   protected List<SChapter> chapterListParse(Response response) throws Exception {
      // Recovers the comic id from the tag that mangaDetailsRequest set.
      String id = response.request().tag(String.class);
      int chapterCount = ((DetailsResponse)data(response, DetailsResponseSerializer.INSTANCE)).getManga().getChapterCount();
      List<Integer> volumes;
      Request volumesRequest = graphql("query($comicId: String!) { volumes(comicId: $comicId) }", variable("comicId", id));
      // A second call made inline through the authenticating client. Try-with-resources closes it
      // once data has read the body.
      try(Response volumesResponse = client.newCall(volumesRequest).execute()) {
         // Copied so that the sort works on a list this method owns.
         volumes = new ArrayList<>(((ComicVolumes)data(volumesResponse, ComicVolumesSerializer.INSTANCE)).getVolumes());
      }

      // Descending, so volumes [1, 3, 2] are listed as 3, 2, 1.
      volumes.sort(Collections.reverseOrder());
      List<SChapter> chapters = new ArrayList<>();
      // Counts from chapterCount down to 1, so a count of 3 gives Chapter 3, 2, 1. A count of 0 or
      // less adds no chapters.
      for(int number = chapterCount; number >= 1; number--) {
         chapters.add(chapter("Chapter " + number, "/comic/" + id + "/chapter/" + number));
      }

      for(int number : volumes) {
         chapters.add(chapter("Volume " + number, "/comic/" + id + "/volume/" + number));
      }

      return chapters;
   }

   private static SChapter chapter(String name, String url) {
      SChapter chapter = SChapter.create();
      chapter.setName(name);
      chapter.setUrl(url);
      return chapter;
   }

   /** The chapter's url is /comic/ID/chapter/N or /comic/ID/volume/N. */
   @Override
   protected Request pageListRequest(SChapter chapter) {
      // Splitting "/comic/abc/volume/2" gives ["", "comic", "abc", "volume", "2"], so the id is at
      // 2, the kind at 3 and the number at 4. A non-numeric number throws NumberFormatException.
      String[] parts = chapter.getUrl().split("/");
      int number = Integer.parseInt(parts[4]);
      if("volume".equals(parts[3])) {
         return graphql("query($comicId: String!, $volumeNumber: Int!) { contents(comicId: $comicId, volumeNumber: $volumeNumber) { pages { url } hash } }",
               json.encodeToJsonElement(VolumeViewerVariablesSerializer.INSTANCE, new VolumeViewerVariables(parts[2], number)));
      }

      // Any kind other than "volume" is read as a chapter. ChapterViewerVariables writes
      // chapterNumber as an int, so the Int! variable gets a JSON number; variable could not do
      // this, since it only writes string values.
      return graphql("query($comicId: String!, $chapterNumber: Int!) { contents(comicId: $comicId, chapterNumber: $chapterNumber) { pages { url } hash } }",
            json.encodeToJsonElement(ChapterViewerVariablesSerializer.INSTANCE, new ChapterViewerVariables(parts[2], number)));
   }

   @Override
   protected List<Page> pageListParse(Response response) throws Exception {
      Contents contents = ((Viewer)data(response, ViewerSerializer.INSTANCE)).getContents();
      // A null contents ends with an ApiException instead of an empty page list.
      if(contents == null) {
         throw new ApiException("This chapter is locked");
      }

      List<Page> pages = new ArrayList<>();
      for(unnamed.Page page : contents.getPages()) {
         // Indexes count from 0 in list order. The page url is left empty and the image url is set
         // directly.
         pages.add(new Page(pages.size(), "", page.getUrl()));
      }

      return pages;
   }

   private Request graphql(String query, JsonElement variables) {
      // The body has the form {"query": ..., "variables": ...}, and toString writes it as JSON
      // with the strings escaped.
      JsonObject body = new JsonObject(Map.of("query", JsonElementKt.JsonPrimitive(query), "variables", variables));
      // Every query is POSTed to the same path. The token is added later by the interceptor, not
      // here.
      return new Request.Builder().url(getBaseUrl() + "/api/graphql").post(RequestBody.create(body.toString(), JSON_TYPE)).build();
   }

   private static JsonObject variable(String name, String value) {
      return new JsonObject(Map.of(name, JsonElementKt.JsonPrimitive(value)));
   }

   /** The answer's data, read with the serializer; an answer with errors throws the first. */
   private Object data(Response response, DeserializationStrategy serializer) throws Exception {
      // A 401 has already been retried once by authenticate before this check sees it.
      if(!response.isSuccessful()) {
         throw new IOException("HTTP error " + response.code());
      }

      JsonObject answer = JsonElementKt.getJsonObject(json.parseToJsonElement(response.body().string()));
      JsonElement errors = answer.get("errors");
      if(errors != null) {
         // Only the first error's message is reported.
         JsonObject first = JsonElementKt.getJsonObject(JsonElementKt.getJsonArray(errors).get(0));
         throw new ApiException(JsonElementKt.getJsonPrimitive(first.get("message")).getContent());
      }

      // The serializer's missing field checks reject a data object that lacks its required keys.
      return json.decodeFromJsonElement(serializer, answer.get("data"));
   }

   /** Sends each API call with the id token; on a 401 it gets a new token and retries once. */
   private Response authenticate(Interceptor.Chain chain) throws IOException {
      // The first attempt uses the cached token and fetches one only if none is held yet.
      Response response = chain.proceed(withToken(chain.request(), false));
      if(response.code() == 401) {
         // Closed before the retry so that its connection is released.
         response.close();
         // The retry forces a new token. A second 401 is returned as is, and data reports it as an
         // HTTP error.
         response = chain.proceed(withToken(chain.request(), true));
      }

      return response;
   }

   /**
    * Synchronized so that calls needing a token fetch it one at a time and share the cached value.
    */
   private synchronized Request withToken(Request request, boolean renew) throws IOException {
      if(renew || idToken == null) {
         idToken = newIdToken();
      }

      return request.newBuilder().header("Authorization", "Bearer " + idToken).build();
   }

   /** Refreshes with the stored refresh token, or logs in when there is none or it is refused. */
   private String newIdToken() throws IOException {
      SharedPreferences prefs = (SharedPreferences)preferences.getValue();
      String refreshToken = prefs.getString(REFRESH_TOKEN, null);
      LoginResponse tokens = null;
      if(refreshToken != null) {
         tokens = auth("/api/token", json.encodeToString(RefreshRequestBodySerializer.INSTANCE, new RefreshRequestBody("refresh_token", refreshToken)));
      }

      if(tokens == null) {
         tokens = auth("/api/login", "{}");
      }

      if(tokens == null) {
         throw new IOException("Login failed");
      }

      // The new refresh token replaces the stored one, so the next renewal starts from it. apply
      // writes it without blocking.
      prefs.edit().putString(REFRESH_TOKEN, tokens.getRefreshToken()).apply();
      return tokens.getIdToken();
   }

   /** A call to the token service through the host's plain client; null when refused. */
   private LoginResponse auth(String path, String body) throws IOException {
      Request request = new Request.Builder().url(getBaseUrl() + path).post(RequestBody.create(body, JSON_TYPE)).build();
      // The parent's client has no authenticate interceptor, so this call carries no bearer header
      // and cannot re-enter withToken.
      try(Response response = super.getClient().newCall(request).execute()) {
         // Any refused status gives null, which newIdToken takes as the cue to log in or to fail.
         return response.isSuccessful() ? (LoginResponse)json.decodeFromString(LoginResponseSerializer.INSTANCE, response.body().string()) : null;
      }
   }
}

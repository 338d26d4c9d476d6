// Stand-in for the host app's HttpSource: the base class that the app loads a source plug-in as,
// with the calls that the app makes. The app itself cannot run here.
package eu.kanade.tachiyomi.source.online;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;

import eu.kanade.tachiyomi.source.model.FilterList;
import eu.kanade.tachiyomi.source.model.MangasPage;
import eu.kanade.tachiyomi.source.model.Page;
import eu.kanade.tachiyomi.source.model.SChapter;
import eu.kanade.tachiyomi.source.model.SManga;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public abstract class HttpSource {
   /**
    * The host's client. When the system property network.server is set (such as
    * http://127.0.0.1:8080), every request goes to its scheme, host and port instead.
    */
   private static final OkHttpClient network = new OkHttpClient.Builder().addInterceptor(chain -> {
      Request request = chain.request();
      String server = System.getProperty("network.server");
      if(server != null && !server.isEmpty()) {
         HttpUrl target = HttpUrl.get(server);
         HttpUrl url = request.url().newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
         request = request.newBuilder().url(url).build();
      }

      return chain.proceed(request);
   }).build();

   public abstract String getName();

   public abstract String getBaseUrl();

   public abstract String getLang();

   /** A stable id from the name and the language. */
   public long getId() {
      // Unlike the host's HttpSource, which hashes name/lang/versionId with MD5 and takes its
      // first eight bytes, this key leaves out versionId, and UUID.nameUUIDFromBytes also rewrites
      // version bits, so the ids differ from the host's.
      byte[] key = (getName().toLowerCase() + "/" + getLang()).getBytes(StandardCharsets.UTF_8);
      return UUID.nameUUIDFromBytes(key).getMostSignificantBits() & Long.MAX_VALUE;
   }

   public OkHttpClient getClient() {
      return network;
   }

   public MangasPage getPopularManga(int page) throws Exception {
      try(Response response = execute(popularMangaRequest(page))) {
         return popularMangaParse(response);
      }
   }

   public MangasPage getSearchManga(int page, String query, FilterList filters) throws Exception {
      try(Response response = execute(searchMangaRequest(page, query, filters))) {
         return searchMangaParse(response);
      }
   }

   public SManga getMangaDetails(SManga manga) throws Exception {
      try(Response response = execute(mangaDetailsRequest(manga))) {
         return mangaDetailsParse(response);
      }
   }

   public List<SChapter> getChapterList(SManga manga) throws Exception {
      try(Response response = execute(chapterListRequest(manga))) {
         return chapterListParse(response);
      }
   }

   public List<Page> getPageList(SChapter chapter) throws Exception {
      try(Response response = execute(pageListRequest(chapter))) {
         return pageListParse(response);
      }
   }

   private Response execute(Request request) throws IOException {
      Response response = getClient().newCall(request).execute();
      if(!response.isSuccessful()) {
         response.close();
         throw new IOException("HTTP error " + response.code());
      }

      return response;
   }

   protected abstract Request popularMangaRequest(int page);

   protected abstract MangasPage popularMangaParse(Response response) throws Exception;

   protected abstract Request searchMangaRequest(int page, String query, FilterList filters);

   protected abstract MangasPage searchMangaParse(Response response) throws Exception;

   protected abstract Request mangaDetailsRequest(SManga manga);

   protected abstract SManga mangaDetailsParse(Response response) throws Exception;

   /**
    * Falls back to mangaDetailsRequest here; the host's HttpSource instead builds its own GET of
    * baseUrl plus the manga's url, and does not make mangaDetailsRequest abstract.
    */
   protected Request chapterListRequest(SManga manga) {
      return mangaDetailsRequest(manga);
   }

   protected abstract List<SChapter> chapterListParse(Response response) throws Exception;

   protected abstract Request pageListRequest(SChapter chapter);

   protected abstract List<Page> pageListParse(Response response) throws Exception;
}

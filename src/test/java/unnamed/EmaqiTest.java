/*
 * Runs each call the host makes on Emaqi against a local SiteServer under Robolectric, so the
 * source's real requests and parsing are exercised. Setup registers the Application in Injekt,
 * starts the site with port 0 and points HttpSource's shared client at the site's actual port
 * through the network.server property. Teardown stops the site and clears the property. The
 * helpers build SManga and SChapter values that carry only a url, as the host passes them. The
 * token tests read the refresh token the source keeps in its preferences and check that the site
 * has already consumed it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import eu.kanade.tachiyomi.source.model.FilterList;
import eu.kanade.tachiyomi.source.model.MangasPage;
import eu.kanade.tachiyomi.source.model.Page;
import eu.kanade.tachiyomi.source.model.SChapter;
import eu.kanade.tachiyomi.source.model.SManga;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import site.SiteServer;

import uy.kohesive.injekt.InjektKt;
import uy.kohesive.injekt.api.FullTypeReference;

/** Each job as the host calls it, against the site stand-in. */
@RunWith(RobolectricTestRunner.class)
public class EmaqiTest {
   private SiteServer site;
   private Emaqi source;

   @Before
   public void setUp() throws Exception {
      // The host registers its Application; a factory, since each test has a new one.
      InjektKt.getInjekt().addFactory(new FullTypeReference<Application>() {}, RuntimeEnvironment::getApplication);
      // A lifetime of 3600 seconds outlasts any test; expiredTokenIsRefreshed restarts the site
      // with 1 to force expiry.
      useSite(3600);
      source = new Emaqi();
   }

   @After
   public void tearDown() {
      site.stop();
      // Clearing the property keeps a later test from sending requests to the port of a stopped
      // site.
      System.clearProperty("network.server");
   }

   private void useSite(long lifetimeSeconds) throws Exception {
      // Port 0 lets the site take any port; its actual port() then goes into network.server, to
      // which HttpSource's interceptor rewrites every request.
      site = SiteServer.start(0, lifetimeSeconds);
      System.setProperty("network.server", "http://127.0.0.1:" + site.port());
   }

   private static SManga manga(String url) {
      SManga manga = SManga.create();
      manga.setUrl(url);
      return manga;
   }

   private static SChapter chapter(String url) {
      SChapter chapter = SChapter.create();
      chapter.setUrl(url);
      return chapter;
   }

   @Test
   public void popular() throws Exception {
      MangasPage page = source.getPopularManga(1);
      // Page 1 holds all three comics, so there is no next page.
      assertFalse(page.getHasNextPage());
      assertEquals(3, page.getMangas().size());
      SManga first = page.getMangas().get(0);
      assertEquals("/comic/101", first.getUrl());
      assertEquals("The Lantern Keeper", first.getTitle());
      assertEquals("https://emaqi.com/covers/101.jpg", first.getThumbnail_url());
      // Genres come joined with ", " into one string.
      assertEquals("Fantasy, Drama", first.getGenre());
      // A comic without a cover url must come through with a null thumbnail rather than an error.
      assertNull(page.getMangas().get(1).getThumbnail_url());
   }

   @Test
   public void search() throws Exception {
      List<SManga> found = source.getSearchManga(1, "orchard", new FilterList()).getMangas();
      assertEquals(1, found.size());
      assertEquals("/comic/102", found.get(0).getUrl());
      assertEquals("Iron Orchard", found.get(0).getTitle());
      // A single genre is returned without a separator.
      assertEquals("Action", found.get(0).getGenre());
   }

   @Test
   public void details() throws Exception {
      SManga details = source.getMangaDetails(manga("/comic/103"));
      assertEquals("Moonlit Bakery", details.getTitle());
      assertEquals("A bakery that opens only after midnight.", details.getDescription());
      assertEquals("https://emaqi.com/covers/103.jpg", details.getThumbnail_url());
      assertEquals("Comedy, Slice of Life", details.getGenre());
   }

   @Test
   public void chapterList() throws Exception {
      List<String> names = new ArrayList<>();
      List<String> urls = new ArrayList<>();
      for(SChapter chapter : source.getChapterList(manga("/comic/101"))) {
         names.add(chapter.getName());
         urls.add(chapter.getUrl());
      }

      // Chapters come newest first, followed by volumes, also newest first, in one list.
      assertEquals(List.of("Chapter 3", "Chapter 2", "Chapter 1", "Volume 2", "Volume 1"), names);
      // Chapter and volume urls share the comic's prefix and differ only in the segment "chapter"
      // or "volume".
      assertEquals(List.of("/comic/101/chapter/3", "/comic/101/chapter/2", "/comic/101/chapter/1", "/comic/101/volume/2", "/comic/101/volume/1"), urls);
   }

   @Test
   public void chapterPages() throws Exception {
      List<Page> pages = source.getPageList(chapter("/comic/101/chapter/2"));
      assertEquals(2, pages.size());
      // Page indexes count from 0, so the second page has index 1 and the image 2.jpg.
      assertEquals(1, pages.get(1).getIndex());
      assertEquals("https://emaqi.com/pages/101/c2/2.jpg", pages.get(1).getImageUrl());
   }

   @Test
   public void volumePages() throws Exception {
      List<Page> pages = source.getPageList(chapter("/comic/101/volume/2"));
      assertEquals(3, pages.size());
      // Volume pages use a "v" segment where chapter pages use "c".
      assertEquals("https://emaqi.com/pages/101/v2/1.jpg", pages.get(0).getImageUrl());
   }

   @Test
   public void lockedChapterFails() {
      // A locked chapter must surface as ApiException. Giving the message as the assertion text
      // shows it when the check fails.
      ApiException error = assertThrows(ApiException.class, () -> source.getPageList(chapter("/comic/101/chapter/3")));
      assertTrue(error.getMessage(), error.getMessage().contains("locked"));
   }

   @Test
   public void apiErrorCarriesTheServersMessage() {
      ApiException error = assertThrows(ApiException.class, () -> source.getMangaDetails(manga("/comic/999")));
      // The site's message must come through unchanged as the exception text.
      assertEquals("Comic 999 not found", error.getMessage());
   }

   @Test
   public void expiredTokenIsRefreshed() throws Exception {
      site.stop();
      // With a lifetime of 1 second, the first token expires during the 1500 ms sleep.
      useSite(1);
      source.getPopularManga(1);
      // Taken after the first call: this is the token the later refresh must consume.
      String used = storedRefreshToken();
      Thread.sleep(1500);
      // The second call succeeds only if the source renews its expired token first.
      assertEquals(3, source.getPopularManga(1).getMangas().size());
      assertRefreshedFrom(used);
   }

   @Test
   public void storedRefreshTokenIsUsedByANewInstance() throws Exception {
      source.getPopularManga(1);
      String used = storedRefreshToken();
      // A new instance has the same id and so the same preferences file; it must renew from the
      // stored token.
      new Emaqi().getSearchManga(1, "bakery", new FilterList());
      assertRefreshedFrom(used);
   }

   private String storedRefreshToken() {
      // Mode 0 is Context.MODE_PRIVATE, the same file PreferencesProvider opens.
      return RuntimeEnvironment.getApplication().getSharedPreferences("source_" + source.getId(), 0).getString("refresh_token", null);
   }

   /** The stored refresh token was replaced, and the site has taken the old one (each is honoured once). */
   private void assertRefreshedFrom(String used) throws Exception {
      assertNotEquals(used, storedRefreshToken());
      String body = "{\"grant_type\":\"refresh_token\",\"refresh_token\":\"" + used + "\"}";
      // A plain client with no interceptor sends the request straight to the site's port.
      Request request = new Request.Builder().url("http://127.0.0.1:" + site.port() + "/api/token")
            .post(RequestBody.create(body, MediaType.get("application/json"))).build();
      // try-with-resources closes the response, releasing the connection before teardown stops the
      // site.
      try(Response response = new OkHttpClient().newCall(request).execute()) {
         assertEquals(400, response.code());
      }
   }
}

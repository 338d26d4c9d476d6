// The host's part, as the app does it, and no more: registers the Application in Injekt, creates
// the source and runs the commands read from standard input. Robolectric is the Android host; run
// through JUnitCore by exec:java (see README). Not a test: it asserts nothing.
package host;

import android.app.Application;

import eu.kanade.tachiyomi.source.model.FilterList;
import eu.kanade.tachiyomi.source.model.MangasPage;
import eu.kanade.tachiyomi.source.model.Page;
import eu.kanade.tachiyomi.source.model.SChapter;
import eu.kanade.tachiyomi.source.model.SManga;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.Emaqi;

import uy.kohesive.injekt.InjektKt;
import uy.kohesive.injekt.api.FullTypeReference;

/**
 * Robolectric supplies the Android classes and the Application the source needs, and JUnit calls
 * run once per launch.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
   @Test
   public void run() throws IOException {
      // Registered before the source is constructed, so anything in Emaqi that asks Injekt for the
      // Application finds it. The empty anonymous subclass captures Application as the type
      // argument for the lookup.
      InjektKt.getInjekt().addSingleton(new FullTypeReference<Application>() {}, RuntimeEnvironment.getApplication());
      Emaqi source = new Emaqi();
      BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
      // One command per line until end of input, when readLine returns null.
      for(String line = in.readLine(); line != null; line = in.readLine()) {
         // Splits at the first space only, so "search one piece" gives the command "search" and
         // the argument "one piece". The trim turns a blank line into the command "".
         String[] words = line.trim().split(" ", 2);
         String argument = words.length > 1 ? words[1].trim() : "";
         try {
            switch(words[0]) {
            // Always page 1. The popular command ignores any argument.
            case "popular" -> print(source.getPopularManga(1));
            case "search" -> print(source.getSearchManga(1, argument, new FilterList()));
            case "details" -> {
               // The source reads only the url, so a bare SManga carrying "/comic/ID" stands in
               // for the manga.
               SManga manga = source.getMangaDetails(manga(argument));
               System.out.println(manga.getTitle() + " | " + manga.getGenre() + " | " + manga.getThumbnail_url());
               System.out.println(manga.getDescription());
            }
            case "chapters" -> {
               for(SChapter chapter : source.getChapterList(manga(argument))) {
                  System.out.println(chapter.getName() + " | " + chapter.getUrl());
               }
            }
            // The argument is a chapter url as printed by "chapters", such as
            // "/comic/ID/chapter/3".
            case "pages" -> {
               SChapter chapter = SChapter.create();
               chapter.setUrl(argument);
               for(Page page : source.getPageList(chapter)) {
                  System.out.println(page.getIndex() + " | " + page.getImageUrl());
               }
            }
            case "" -> { }
            default -> System.out.println("error: unknown command " + words[0]);
            }
         } catch(Exception e) {
            System.out.println("error: " + e.getMessage());
         }
      }
   }

   /**
    * Wraps a url in an otherwise empty SManga, since the url is the only field the details and
    * chapter requests read.
    */
   private static SManga manga(String url) {
      SManga manga = SManga.create();
      manga.setUrl(url);
      return manga;
   }

   /**
    * Prints the count first, then one line per manga with its url, title, genres and cover url.
    */
   private static void print(MangasPage page) {
      System.out.println(page.getMangas().size() + " found");
      for(SManga manga : page.getMangas()) {
         System.out.println(manga.getUrl() + " | " + manga.getTitle() + " | " + manga.getGenre() + " | " + manga.getThumbnail_url());
      }
   }
}

// Stand-in for the host app's SChapter: a chapter as the app lists it.
package eu.kanade.tachiyomi.source.model;

/**
 * Only url and name here; the host's SChapter also has date_upload, chapter_number and scanlator.
 */
public final class SChapter {
   private String url;
   private String name;

   public static SChapter create() {
      return new SChapter();
   }

   public String getUrl() {
      return url;
   }

   public void setUrl(String url) {
      this.url = url;
   }

   public String getName() {
      return name;
   }

   public void setName(String name) {
      this.name = name;
   }
}

// Stand-in for the host app's SManga: a comic as the app shows it.
package eu.kanade.tachiyomi.source.model;

/**
 * Only five fields here; the host's SManga also carries author, artist, status and an initialized
 * flag.
 */
public final class SManga {
   private String url;
   private String title;
   private String thumbnail_url;
   private String description;
   private String genre;

   public static SManga create() {
      return new SManga();
   }

   public String getUrl() {
      return url;
   }

   public void setUrl(String url) {
      this.url = url;
   }

   public String getTitle() {
      return title;
   }

   public void setTitle(String title) {
      this.title = title;
   }

   public String getThumbnail_url() {
      return thumbnail_url;
   }

   public void setThumbnail_url(String thumbnail_url) {
      this.thumbnail_url = thumbnail_url;
   }

   public String getDescription() {
      return description;
   }

   public void setDescription(String description) {
      this.description = description;
   }

   public String getGenre() {
      return genre;
   }

   public void setGenre(String genre) {
      this.genre = genre;
   }
}

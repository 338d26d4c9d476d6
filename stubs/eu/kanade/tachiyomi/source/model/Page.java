// Stand-in for the host app's Page: one page of a chapter and the URL of its image.
package eu.kanade.tachiyomi.source.model;

public final class Page {
   private final int index;
   private final String url;
   private final String imageUrl;

   public Page(int index, String url, String imageUrl) {
      this.index = index;
      this.url = url;
      this.imageUrl = imageUrl;
   }

   public int getIndex() {
      return index;
   }

   public String getImageUrl() {
      // imageUrl is final here; the host's Page lets it be set later.
      return imageUrl;
   }
}

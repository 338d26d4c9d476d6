// Stand-in for the host app's FilterList: the search filters, which this source has none of.
package eu.kanade.tachiyomi.source.model;

public final class FilterList {
}

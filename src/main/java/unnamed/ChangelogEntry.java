/*
 * Holds one changelog release as three immutable strings, read by ChangelogAdapter when a row is
 * bound.
 */
package unnamed;

/** One release of the changelog: "v"-prefixed version name, date and notes. */
public final class ChangelogEntry {
    public final String versionName;
    public final String date;
    public final String changelog;

    public ChangelogEntry(String versionName, String date, String changelog) {
        this.versionName = versionName;
        this.date = date;
        this.changelog = changelog;
    }
}

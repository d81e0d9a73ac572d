/*
 * Immutable record of one registry school; the four-argument constructor sets the entry kind to
 * LoginMode.OFFICIAL.
 */
package unnamed;

/**
 * One school of UniversityRegistry: registry id (saved as selected_university_key), full name,
 * short name, portal URL and the kind of entry.
 */
public final class University {
    public final String id;
    public final String name;
    public final String shortName;
    public final String url;
    public final LoginMode kind;

    public University(String id, String name, String shortName, String url) {
        this(id, name, shortName, url, LoginMode.OFFICIAL);
    }

    public University(String id, String name, String shortName, String url, LoginMode kind) {
        this.id = id;
        this.name = name;
        this.shortName = shortName;
        this.url = url;
        this.kind = kind;
    }
}

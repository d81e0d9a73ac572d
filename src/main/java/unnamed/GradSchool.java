/*
 * Plain holder of one graduate school's fields, filled from parsed JSON and shown by JobsActivity
 * in graduate mode. All fields are final.
 */
package unnamed;

import java.util.List;

/** One graduate school of assets/grad_schools.json (JobsActivity, graduate mode). */
public final class GradSchool {
    public final String name;
    public final String shortName;
    public final String level;
    public final String city;
    /**
     * The raw List types leave the element type open; this class never reads the elements itself.
     */
    public final List keyDisciplines;
    public final List flagshipPrograms;
    /**
     * JobClickListener shows this address in its confirm dialog and passes the school on to
     * DialogClickListener kind 1.
     */
    public final String gradSchoolUrl;
    public final String note;

    public GradSchool(String name, String shortName, String level, String city, List keyDisciplines, List flagshipPrograms, String gradSchoolUrl, String note) {
        this.name = name;
        this.shortName = shortName;
        this.level = level;
        this.city = city;
        this.keyDisciplines = keyDisciplines;
        this.flagshipPrograms = flagshipPrograms;
        this.gradSchoolUrl = gradSchoolUrl;
        this.note = note;
    }
}

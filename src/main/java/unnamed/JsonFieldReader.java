// The JSON field reader ScheduleImporter applies to one flat JSON object text.
// A missing or null field reads as "", so the field is still written when the course is stored.
package unnamed;

public final class JsonFieldReader {
    private JsonFieldReader() {
    }

    public static String readField(String objectText, String key) {
        // Only a null result is replaced; any value the parser returns, blank included, comes back
        // as it is.
        String value = CourseJsonParser.getString(objectText, key);
        return value == null ? "" : value;
    }
}

/*
 * Holds a StorageAccess and a pattern matching "A" followed by exactly 38 word characters or
 * hyphens.
 */
package unnamed;

import java.util.regex.Pattern;

public final class IdValidator {
    public static final Pattern ID_PATTERN = Pattern.compile("\\AA[\\w-]{38}\\z");
    public static IdValidator instance;
    public final StorageAccess storage;

    public IdValidator(StorageAccess storageAccess) {
        this.storage = storageAccess;
    }
}

// Stand-in for androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.ImageOnly:
// the media type "images only" (MIME image/*).
package unnamed;

public final class ImageOnlyType {
    public static final ImageOnlyType INSTANCE = new ImageOnlyType();
}

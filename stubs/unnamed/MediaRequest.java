// Stand-in for androidx.activity.result.PickVisualMediaRequest: the input of the PickVisualMedia
// contract (ResultContract kind 1), naming the media type to pick.
package unnamed;

public final class MediaRequest {
    /**
     * Defaults to images only, whereas AndroidX's PickVisualMediaRequest defaults to
     * ImageAndVideo.
     */
    public ImageOnlyType mediaType = ImageOnlyType.INSTANCE;
}

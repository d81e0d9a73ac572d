// Stand-in for the merged ActivityResultContracts a fragment registers (ProfileFragment): a
// ResultContract of the given kind (0 OpenDocument, 1 PickVisualMedia, 3 RequestPermission,
// 4 StartActivityForResult, 5 TakePicture).
package unnamed;

public final class s3 extends ResultContract {
    public s3(int kind) {
        super(kind);
    }
}

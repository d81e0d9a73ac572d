// Stand-in for androidx.activity.result.contract.ActivityResultContract and the merged
// ActivityResultContracts it stands for, chosen by kind (the app creates it by kind):
//   0 OpenDocument            input String[] MIME types  -> Uri or null
//   1 PickVisualMedia         input MediaRequest         -> Uri or null
//   3 RequestPermission       input String permission    -> Boolean granted
//   4 StartActivityForResult  input Intent               -> ResultContract.ActivityResult
//   5 TakePicture             input Uri to write to      -> Boolean saved
package unnamed;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

public class ResultContract {
    public static final String ACTION_REQUEST_PERMISSIONS = "androidx.activity.result.contract.action.REQUEST_PERMISSIONS";
    public static final String EXTRA_PERMISSIONS = "androidx.activity.result.contract.extra.PERMISSIONS";
    public static final String EXTRA_PERMISSION_GRANT_RESULTS = "androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS";

    /** androidx.activity.result.ActivityResult: what StartActivityForResult hands its callback. */
    public static final class ActivityResult {
        public final int resultCode;
        public final Intent data;

        public ActivityResult(int resultCode, Intent data) {
            this.resultCode = resultCode;
            this.data = data;
        }
    }

    public final int kind;

    public ResultContract(int kind) {
        this.kind = kind;
    }

    public Intent createIntent(Context context, Object input) {
        switch (kind) {
            case 0:
                return new Intent(Intent.ACTION_OPEN_DOCUMENT)
                        .putExtra(Intent.EXTRA_MIME_TYPES, (String[]) input)
                        .setType("*/*");
            case 1:
                // Only images are asked for (ImageOnlyType): the system photo picker where the
                // platform has it, else the document picker.
                if (Build.VERSION.SDK_INT >= 33) {
                    return new Intent(MediaStore.ACTION_PICK_IMAGES).setType("image/*");
                }
                return new Intent(Intent.ACTION_OPEN_DOCUMENT).setType("image/*");
            case 3:
                return new Intent(ACTION_REQUEST_PERMISSIONS)
                        .putExtra(EXTRA_PERMISSIONS, new String[]{(String) input});
            case 4:
                return (Intent) input;
            default:
                return new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                        .putExtra(MediaStore.EXTRA_OUTPUT, (Uri) input);
        }
    }

    /**
     * A result known without launching anything, or null. Only RequestPermission has one: a
     * permission already granted is answered true at once.
     */
    public Object getSynchronousResult(Context context, Object input) {
        // A bare Boolean comes back here, whereas androidx wraps an early answer in a
        // SynchronousResult.
        if (kind == 3 && context.checkSelfPermission((String) input) == PackageManager.PERMISSION_GRANTED) {
            return Boolean.TRUE;
        }
        return null;
    }

    public Object parseResult(int resultCode, Intent intent) {
        boolean ok = resultCode == -1;
        switch (kind) {
            case 0:
                return ok && intent != null ? intent.getData() : null;
            case 1: {
                if (!ok || intent == null) {
                    return null;
                }
                Uri uri = intent.getData();
                ClipData clip = intent.getClipData();
                if (uri == null && clip != null && clip.getItemCount() > 0) {
                    uri = clip.getItemAt(0).getUri();
                }
                return uri;
            }
            case 3: {
                if (!ok || intent == null) {
                    return Boolean.FALSE;
                }
                int[] grantResults = intent.getIntArrayExtra(EXTRA_PERMISSION_GRANT_RESULTS);
                if (grantResults != null) {
                    for (int grant : grantResults) {
                        if (grant == PackageManager.PERMISSION_GRANTED) {
                            return Boolean.TRUE;
                        }
                    }
                }
                return Boolean.FALSE;
            }
            case 4:
                return new ActivityResult(resultCode, intent);
            default:
                return ok;
        }
    }
}

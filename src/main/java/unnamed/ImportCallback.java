/*
 * Three-argument callback with two behaviours chosen by kind. Kind 0 builds a portal key from the
 * first and third arguments, looks up the entry saved for it in the preferences held in extra, and
 * hands everything to the activity in target. Any other kind closes the dialog in target and then
 * passes the same arguments to the callback held in extra.
 */
package unnamed;

import android.content.SharedPreferences;

import com.tortalor.app.ImportActivity;

import kotlin.Unit;

public final class ImportCallback implements TernaryCallback {
    public final int kind;
    public final Object target;
    public final Object extra;

    public ImportCallback(Object target, int kind, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        Object obj4 = this.extra;
        Object obj5 = this.target;
        switch (i) {
            case 0:
                String stuName = ImportActivity.buildPortalKey((String) obj, (String) obj3);
                String url = ImportActivity.getSavedPortalSchedule((SharedPreferences) obj4, stuName);
                // An unknown key gives a null university, and null is then passed in place of its
                // kind.
                University university = UniversityRegistry.findByKey((String) obj);
                ((ImportActivity) obj5).showCurrentPortal(url, (String) obj3, (String) obj2, stuName, university != null ? university.kind : null);
                return unit;
            default:
                BaseDialog dialog = (AppCompatDialog) obj5;
                ImportCallback parent = (ImportCallback) obj4;
                dialog.dismiss();
                parent.invoke(obj, obj2, obj3);
                return unit;
        }
    }
}

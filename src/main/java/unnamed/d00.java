package unnamed;

import android.widget.Switch;

/**
 * What a Profile switch row does when its switch changes (fe0). The switch is passed along so the
 * action can turn it back off when the change cannot be applied.
 */
public interface d00 {
    void onToggle(Switch switchWidget, boolean checked);
}

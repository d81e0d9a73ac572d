/*
 * Callback that takes the switch widget and its new checked state.
 */
package unnamed;

import android.widget.Switch;

/**
 * What a Profile switch row does when its switch changes (ProfileSwitchAction). The switch is passed along so the
 * action can turn it back off when the change cannot be applied.
 */
public interface SwitchRowAction {
    void onToggle(Switch switchWidget, boolean checked);
}

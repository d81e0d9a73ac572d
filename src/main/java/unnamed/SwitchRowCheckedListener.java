/*
 * Bridges CompoundButton's checked-change callback to a SwitchRowAction, passing the Switch stored
 * at construction rather than the buttonView argument.
 */
package unnamed;

import android.widget.CompoundButton;
import android.widget.Switch;

/**
 * Checked-change listener of a Profile switch row: forwards every change of the row's switch,
 * whether tapped directly or toggled through the row, to the row's SwitchRowAction action.
 */
public final class SwitchRowCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int rowId;
    public final ProfileFragment fragment;
    public final SwitchRowAction onToggle;
    public final Switch switchWidget;

    public SwitchRowCheckedListener(int rowId, ProfileFragment fragment, SwitchRowAction onToggle, Switch switchWidget) {
        this.rowId = rowId;
        this.fragment = fragment;
        this.onToggle = onToggle;
        this.switchWidget = switchWidget;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // setChecked called from code also reaches here when the state changes, so an action that
        // turns its switch back off runs again with false.
        this.onToggle.onToggle(this.switchWidget, isChecked);
    }
}

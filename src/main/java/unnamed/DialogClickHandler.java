/*
 * Acts on a dialog click according to kind. Kind 0 finishes the anniversary widget config
 * activity, 1 opens notification policy access settings through the profile fragment's launcher, 2
 * unchecks a switch, and any other value finishes the plan widget config activity. The clicked
 * button index is ignored, and target must be of the type that its kind casts to.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.widget.Switch;

import com.tortalor.app.widget.AnniversaryWidgetConfigActivity;
import com.tortalor.app.widget.PlanWidgetConfigActivity;

/** Clicker for DialogInterface **/
public final class DialogClickHandler implements DialogInterface.OnClickListener
{
    public final int kind;
    public final Object target;
    
    public DialogClickHandler (int _kind, Object _target)
    {
        kind = _kind;
        target = _target;
    }
    
    @Override
    public final void onClick (DialogInterface dialog, int which)
    {
        switch (kind)
        {
        case 0:
            AnniversaryWidgetConfigActivity aa = (AnniversaryWidgetConfigActivity)target;
            aa.finish();
            break;
        case 1:
            ProfileFragment p = (ProfileFragment)target;
            Intent it = new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
            p.policySettingsLauncher.launch(it);
            break;
        case 2:
            Switch ctl = (Switch)target;
            ctl.setChecked(false);
            break;
        default:
            PlanWidgetConfigActivity pp = (PlanWidgetConfigActivity)target;
            pp.finish();
            break;
        }
    }
}

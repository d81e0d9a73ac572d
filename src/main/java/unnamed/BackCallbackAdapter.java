/*
 * Sends a platform back-invoked event to one target, picked by the kind given to the constructor.
 */
package unnamed;

import android.window.OnBackInvokedCallback;

public final class BackCallbackAdapter implements OnBackInvokedCallback {

    public final Object target;
    public final int kind;
    public BackCallbackAdapter(int kind,Object target){
        this.kind=kind;
        this.target=target;
    }
    @Override
    public final void onBackInvoked() {
        // The target is cast according to kind, so a kind that does not match the target throws
        // ClassCastException only when back is invoked. Any kind other than 0, 1 or 2 runs the
        // target as a Runnable.
        switch (kind){
            case 0:
                ((PopupController) target).dismiss();
                break;
            case 1:
                ((ActionHandler) target).perform();
                break;
            case 2:
                ((ChangeListener) target).onChange();
                break;
            default:((Runnable)target).run();break;
        }
    }
}

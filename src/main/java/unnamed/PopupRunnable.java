/*
 * Deferred UI work for a popup controller, with kind choosing the job: 0 flushes pending
 * panel-menu invalidations, and any other value shows the action-mode popup and fades it in.
 */
package unnamed;

public final class PopupRunnable implements Runnable {
    public final int kind;
    public final PopupController host;

    public PopupRunnable(PopupController popupController, int i) {
        this.kind = i;
        this.host = popupController;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        PopupController popupController = this.host;
        switch (i) {
            case 0:
                // Bit 1 requests panel 0 and bit 4096 requests panel 108; both can run in one
                // pass.
                if ((popupController.pendingMenuFeatures & 1) != 0) {
                    popupController.invalidatePanelMenu(0);
                }
                if ((popupController.pendingMenuFeatures & 4096) != 0) {
                    popupController.invalidatePanelMenu(108);
                }
                // Clearing the flag and the mask means later requests start from an empty mask.
                popupController.menuInvalidatePosted = false;
                popupController.pendingMenuFeatures = 0;
                return;
            default:
                // Gravity 55 is TOP (48) combined with FILL_HORIZONTAL (7), pinning the popup
                // across the top.
                popupController.actionModePopup.showAtLocation(popupController.actionModeView, 55, 0, 0);
                FadeAnimator animator = popupController.fadeAnimation;
                // Any running fade is stopped first, so two animations never compete over alpha.
                if (animator != null) {
                    animator.cancel();
                }
                // Unless the decor is installed and laid out, the view is shown fully opaque at
                // once with no animation.
                if (!popupController.subDecorInstalled || popupController.subDecor == null || !popupController.subDecor.isLaidOut()) {
                    popupController.actionModeView.setAlpha(1.0f);
                    popupController.actionModeView.setVisibility(0);
                    return;
                }
                // Otherwise it starts transparent and animates to 1; the animation is stored so a
                // later run can cancel it.
                popupController.actionModeView.setAlpha(0.0f);
                FadeAnimator fadeIn = ViewCompatStore.animate(popupController.actionModeView);
                fadeIn.alpha(1.0f);
                popupController.fadeAnimation = fadeIn;
                fadeIn.setListener(new FadeEndListener(0, this));
                return;
        }
    }
}

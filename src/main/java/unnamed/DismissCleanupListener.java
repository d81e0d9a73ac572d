/*
 * When the popup closes, unregisters the stored global layout listener from the ViewTreeObserver
 * of the owner's anchor view, so that the listener stops firing once the popup is gone; a null
 * observer is skipped.
 */
package unnamed;

import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

public final class DismissCleanupListener implements PopupWindow.OnDismissListener {
    public final PopupOwner owner;
    public final LayoutListener layoutListener;

    public DismissCleanupListener(PopupOwner popupOwner, LayoutListener onGlobalLayoutListener) {
        this.owner = popupOwner;
        this.layoutListener = onGlobalLayoutListener;
    }

    // 移除布局监听器
    @Override // android.widget.PopupWindow.OnDismissListener
    public final void onDismiss() {
        PopupOwner popupOwner = this.owner;
        ViewTreeObserver viewTreeObserver = popupOwner.anchorView.getViewTreeObserver();
        if (viewTreeObserver != null) {
            viewTreeObserver.removeGlobalOnLayoutListener(this.layoutListener);
        }
    }
}

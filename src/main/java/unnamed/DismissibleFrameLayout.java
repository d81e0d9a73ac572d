/*
 * Content frame for a popup that offers key events to the PopupController before normal dispatch
 * and closes the popup when a press lands outside its bounds.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.appcompat.widget.ContentFrameLayout;

public final class DismissibleFrameLayout extends ContentFrameLayout {
    public final PopupController popup;

    public DismissibleFrameLayout(PopupController popupController, ThemedContext context) {
        super(context);
        this.popup = popupController;
    }

    @Override // android.view.View
    public final void setBackgroundResource(int i) {
        // Resolves the resource through ResourceLoader instead of the default View lookup, then
        // applies it as the background drawable.
        setBackgroundDrawable(ResourceLoader.getDrawable(getContext(), i));
    }

    // 在分发前先把按键事件交给 popup 处理
    @Override // android.view.ViewGroup
    public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
        return this.popup.handleKeyEvent(keyEvent) || super.dispatchKeyEvent(keyEvent);
    }

    // 在内容区外（留 5 像素余量）按下时关闭面板并拦截该事件
    @Override // android.view.ViewGroup
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        // Action 0 is MotionEvent.ACTION_DOWN; e.g. on a 100-pixel-wide view, x = 106 dismisses
        // while x = 105 does not, and returning true keeps the press from reaching the children.
        if (event.getAction() == 0) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            if (x < -5 || y < -5 || x > getWidth() + 5 || y > getHeight() + 5) {
		PopupController popup2 = this.popup;
		popup2.dismiss(popup2.getEntry(0), true);
		return true;
            }
        }
        return super.onInterceptTouchEvent(event);
    }
}

/*
 * Chooses by type what Back does: type 1 steps the ImportActivity's web view back a page, and any
 * other type asks the PomodoroActivity to confirm exit. The active flag and changeCallback carry
 * the enabled state; setActive stores the flag first and then notifies the callback.
 */
package unnamed;

import com.tortalor.app.ImportActivity;
import com.tortalor.app.PomodoroActivity;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A Back callback (OnBackPressedCallback) given to HostActivity.getOnBackPressedDispatcher().addCallback(owner, callback): while
 * active, Back runs handleOnBackPressed. type 1: ImportActivity's web history (goes back a page);
 * type 2: PomodoroActivity (confirmExit).
 */
public final class BackPressCallback
{

    /**
     * Notified by every setActive call; null means nobody is listening.
     */
    public StateChangeCallback changeCallback;
    public int type;
    /**
     * Cast in handleOnBackPressed to ImportActivity or PomodoroActivity according to type, so type
     * and listener must agree.
     */
    public Object listener;
    public boolean active;
    /**
     * Copy-on-write, so observers can be iterated while others add or remove.
     */
    public final CopyOnWriteArrayList observers;

    public BackPressCallback(int sessionType, Object sessionListener)
    {
        // Every constructor goes through BackPressCallback(boolean), so `observers` is never null.
        this(false);
        this.type = sessionType;
        this.listener = sessionListener;
    }

    public BackPressCallback(PomodoroActivity studyListener)
    {
        this(true);
        // A Pomodoro session starts active with type 2.
        this.type = 2;
        this.listener = studyListener;
    }

    public BackPressCallback(boolean selected)
    {
        this.active = selected;
        this.observers = new CopyOnWriteArrayList();
    }

    public final void setActive(boolean isSelected)
    {
        this.active = isSelected;

        // The callback fires on every call, even when the value is unchanged.
        StateChangeCallback changeCallback = this.changeCallback;
        if (changeCallback != null)
        {
            changeCallback.onChanged();
        }
    }

    public final void handleOnBackPressed()
    {
        // Every type other than 1 takes the Pomodoro branch.
        switch (this.type)
        {
        case 1:
            ((ImportActivity) this.listener).webView.goBack();
            break;
        default:
            ((PomodoroActivity) this.listener).confirmExit();
            break;
        }
    }
}

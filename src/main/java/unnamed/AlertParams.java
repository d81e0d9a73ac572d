package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListAdapter;

/**
 * Mutable holder for what a dialog builder collects; callers set the public fields directly.
 */
public final class AlertParams
{
    public final ContextThemeWrapper context;
    public final LayoutInflater inflater;
    
    public String message;
    
    /**
     * If non null, the text for the positive button.
     */
    public String positiveButtonText;
    
    /**
     * The on click listener for the positive button.
     */
    public DialogInterface.OnClickListener positiveButtonListener;
    
    /**
     * If non null, the text for the negative button.
     */
    public String negativeButtonText;
    
    /**
     * The on click listener for the negative button.
     */
    public DialogInterface.OnClickListener negativeButtonListener;
    
    /**
     * If non null, the text for the neutral button.
     */
    public String neutralButtonText;
    
    /**
     * The on click listener for the neutral button.
     */
    public DialogInterface.OnClickListener neutralButtonListener;
    
    /**
     * Java's default leaves this false until a caller sets it.
     */
    public boolean cancelable;

    public DialogInterface.OnCancelListener onCancelListener;
    public DialogInterface.OnDismissListener onDismissListener;
    public DialogInterface.OnKeyListener onKeyListener;
    public CharSequence[] items;
    public ListAdapter adapter;
    public DialogInterface.OnClickListener onClickListener;
    public View view;
    public int checkedItem = -1;
    public Drawable icon;
    public CharSequence title;
    public View customTitleView;
    
    public AlertParams (ContextThemeWrapper _context)
    {
        context = _context;
        // Taken from the themed context, so views this inflater creates use that theme rather than
        // the base one.
        inflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
}

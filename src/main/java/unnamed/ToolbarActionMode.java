/*
 * Abstract contract for an action mode. Subclasses supply the title and subtitle, settable by text
 * or by resource id, an optional custom view, the menu and a menu inflater, plus invalidate and
 * finish. The base holds only a free tag and a title-optional flag.
 */
package unnamed;

import android.view.MenuInflater;
import android.view.View;

public abstract class ToolbarActionMode
{
    public Object tag;
    public boolean titleOptional;
    
    public abstract void invalidate ();
    
    public abstract void finish ();
    
    public abstract ye0 getMenu ();
    
    public abstract CharSequence getTitle ();
    
    public abstract void setTitle (CharSequence title);
    
    public abstract CharSequence getSubtitle ();
    
    public abstract void setSubtitle (CharSequence subtitle);
    
    public abstract void setTitle (int resId);
    
    public abstract void setSubtitle (int resId);
    
    public abstract void setCustomView (View view);
    
    public abstract View getCustomView ();
    
    public abstract MenuInflater getMenuInflater ();
    
    public abstract boolean isTitleOptional ();
    
    public abstract void setTitleOptionalHint (boolean titleOptional);
}

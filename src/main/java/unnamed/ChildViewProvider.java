/*
 * Indexed access to child views, with each view's index and offset and an anchor index.
 */
package unnamed;

import android.view.View;

public interface ChildViewProvider
{
    public int getChildCount ();
    
    public int getViewIndex (View v);
    
    public int getAnchorIndex ();
    
    public View getChildAt (int index);
    
    public int getViewOffset (View v);
}

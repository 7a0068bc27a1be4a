/*
 * A frame layout whose updatePosition moves its top-left corner to the stored screen location.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

/** A popup placed at its anchor, ownerView; locationOnScreen is the anchor's last known position. */
public final class PopupLayout extends FrameLayout
{
    public final int[] locationOnScreen = new int[2];
    public final View ownerView;

    public PopupLayout(View ownerView)
    {
        super(ownerView.getContext());
        this.ownerView = ownerView;
    }

    public void updatePosition()
    {
        var origin = new int[2];
        ((View) getParent()).getLocationOnScreen(origin);
        setX(locationOnScreen[0] - origin[0]);
        setY(locationOnScreen[1] - origin[1]);
    }
}

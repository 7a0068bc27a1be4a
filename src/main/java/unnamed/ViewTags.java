/*
 * Looks up the tag a view holds under one resource id; getTag returns null when none was set.
 */
package unnamed;

import android.view.View;
import com.noctiro.douyindl.R;

public final class ViewTags
{
    public static Object compositionContextOf(View view)
    {
        return view.getTag(R.id.androidx_compose_ui_view_composition_context);
    }
}

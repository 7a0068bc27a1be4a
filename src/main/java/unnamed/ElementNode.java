/*
 * Base for nodes that log the invalidations requested on them and track whether they are attached,
 * false at first.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Records the invalidations made on it, in order: "semantics", "measurement", "draw". */
public abstract class ElementNode
{
    public boolean isAttached;
    public final List<String> invalidations = new ArrayList<>();
}

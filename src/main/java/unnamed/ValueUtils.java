/*
 * DELETED is a unique sentinel object, equal only to itself.
 */
package unnamed;

public final class ValueUtils
{
    public static final Object DELETED = new Object();
}

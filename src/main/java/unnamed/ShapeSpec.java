/*
 * Has no fields or methods; only its type and identity count.
 */
package unnamed;

public final class ShapeSpec
{
}

/*
 * Receives each value that a CollectorLambda built with index 2 collects.
 */
package unnamed;

public interface FlowConsumer
{
    void accept(Object value);
}

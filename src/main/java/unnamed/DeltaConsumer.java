/*
 * A single-method callback for float changes that can be written as a lambda.
 */
package unnamed;

/**
 * Takes an offered change and returns how much of it was used.
 */
public interface DeltaConsumer
{
    float consume(float delta);
}

/*
 * Names where loaded data came from; the network is the only source.
 */
package unnamed;

public enum LoadSource
{
    NETWORK
}

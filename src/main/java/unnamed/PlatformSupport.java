/*
 * What the running platform offers; Platform picks one at class load.
 */
package unnamed;

public abstract class PlatformSupport {
}

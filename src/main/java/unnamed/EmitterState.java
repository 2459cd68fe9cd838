/*
 * The state of a flow collector: the context it collects in.
 */
package unnamed;

public class EmitterState {
    public ContextMap collectContext;
}

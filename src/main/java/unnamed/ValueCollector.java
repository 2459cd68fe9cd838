/*
 * Contract for collect, which receives a FlowEmitter and a Continuation and returns an Object.
 */
package unnamed;

public interface ValueCollector {
    Object collect(FlowEmitter flowEmitter, Continuation continuation);
}

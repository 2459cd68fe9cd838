/*
 * Contract for emit, which takes one value plus the caller's Continuation.
 */
package unnamed;

public interface FlowEmitter {
    Object emit(Object value, Continuation continuation);
}

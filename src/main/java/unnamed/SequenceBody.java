/*
 * The body of a sequence builder: run with the builder as receiver, it yields values through
 * FlowCollector.collect and returns the suspension marker while it waits.
 */
package unnamed;

public interface SequenceBody {
    Object invoke(YieldingState scope, Continuation continuation);
}

/*
 * Adapts a ValueFlowSource, which must be a MutableValueFlow at runtime, to StateValueFlow.
 * collect delegates and then always returns COROUTINE_SUSPENDED, and getValue reads straight from
 * the source.
 */
package unnamed;

public final class ValueCollectorAdapter implements StateValueFlow, ValueCollector {
    public final ValueFlowSource source;

    public ValueCollectorAdapter(final ValueFlowSource source) {
        this.source = source;
    }

    @Override
    public final Object collect(final FlowEmitter flowEmitter, final Continuation continuation) {
        ((MutableValueFlow)this.source).collect(flowEmitter, continuation);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }

    @Override
    public final Object getValue() {
        return ((MutableValueFlow)this.source).getValue();
    }
}

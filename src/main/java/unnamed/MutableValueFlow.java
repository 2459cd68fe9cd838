/*
 * A flow that holds one current value; collecting it emits that value.
 */
package unnamed;

public final class MutableValueFlow implements ValueFlowSource {
    private volatile Object value;

    public MutableValueFlow(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return this.value;
    }

    public Object collect(FlowEmitter emitter, Continuation continuation) {
        return emitter.emit(this.value, continuation);
    }
}

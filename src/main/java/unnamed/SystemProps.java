/*
 * Reads numeric settings from system properties, and emits a collector's pending values.
 */
package unnamed;

public final class SystemProps {
    private SystemProps() {
    }

    // The property's value, or defaultValue when it is not set; a value outside min..max throws.
    public static long systemProp(long defaultValue, long min, long max, String name) {
        String text = System.getProperty(name);
        if (text == null) {
            return defaultValue;
        }
        long value;
        try {
            value = Long.parseLong(text);
        } catch (NumberFormatException e) {
            throw new IllegalStateException("System property '" + name + "' has unrecognized value '" + text + "'");
        }
        if (value < min || value > max) {
            throw new IllegalStateException("System property '" + name + "' should be in range " + min + ".." + max + ", but is '" + value + "'");
        }
        return value;
    }

    /**
     * Emits every value left in state to collector. When an emit suspends, the collector and state
     * are kept on the RetryingContinuation, which calls this again with null arguments once
     * resumed.
     */
    public static Object emitAll(FlowEmitter collector, CollectorState state, boolean consume, Continuation continuation) {
        RetryingContinuation retry = continuation instanceof RetryingContinuation ? (RetryingContinuation) continuation : null;
        if (collector == null && retry != null) {
            collector = retry.collector;
            state = retry.state;
            consume = retry.flag;
        }
        while (state.hasNext()) {
            if (collector.emit(state.next(), continuation) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                if (retry != null) {
                    retry.collector = collector;
                    retry.state = state;
                    retry.flag = consume;
                }
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            }
        }
        return Unit.INSTANCE;
    }
}

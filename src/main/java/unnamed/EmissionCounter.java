/*
 * A two-argument fold step over context elements: it counts elements that match the collector's
 * context and checks that emission comes from the collector's coroutine. For an ordinary key it
 * adds one when the element is the same object as the collector's, and otherwise returns
 * Integer.MIN_VALUE, which keeps any later running total negative. For the job key it walks up the
 * parent links of ContinuationCollector jobs and throws if that walk does not end at the
 * collector's job.
 */
package unnamed;

public final class EmissionCounter extends ArityFunction implements TwoArgFunction {
    public final EmitterState state;

    public EmissionCounter(final EmitterState state) {
        super(2);
        this.state = state;
    }

    @Override
    public final Object invoke(final Object count, final Object next) {
        final int intValue = ((Number) count).intValue();
        final ContextElement element = (ContextElement) next;
        final ContextKey key = element.getKey();
        final ContextElement collectElement = this.state.collectContext.get(key);
        if (key != ContextKeys.jobKey) {
            if (element != collectElement) {
                // The comparison is by identity, so an equal but separate element still counts as
                // a mismatch.
                return Integer.MIN_VALUE;
            }
            return intValue + 1;
        }
        else {
            final TaskJob collectJob = (TaskJob) collectElement;
            TaskJob job = (TaskJob) element;
            // Walk up through scoped coroutines until the collector's job or another job is reached
            while (job != null) {
                // The walk stops at the collector's job or at the first job that is not a
                // ContinuationCollector; that job is then compared with the collector's.
                if (job == collectJob || !(job instanceof ContinuationCollector)) {
                    break;
                }
                final ParentLink link = ((ContinuationCollector) job).getParentLink();
                if (link == null) {
                    job = null;
                }
                else {
                    job = link.getParent();
                }
            }
            if (job != collectJob) {
                throw new IllegalStateException("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + job + ", expected child of " + collectJob + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'");
            }
            // When both jobs are null, the job key adds nothing to the count.
            if (collectJob == null) {
                return intValue;
            }
            return intValue + 1;
        }
    }
}

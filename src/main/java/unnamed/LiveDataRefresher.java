/*
 * Calls one of ComputableLiveData's two static hooks on the stored instance: a for action 0 and b
 * for any other action.
 */
package unnamed;

import androidx.lifecycle.ComputableLiveData;

public final class LiveDataRefresher implements Runnable {
    public final int action;
    public final ComputableLiveData liveData;

    public LiveDataRefresher(ComputableLiveData computableLiveData, int i) {
        this.action = i;
        this.liveData = computableLiveData;
    }

    @Override
    public final void run() {
        int i = this.action;
        ComputableLiveData computableLiveData = this.liveData;
        switch (i) {
            case 0:
                ComputableLiveData.a(computableLiveData);
                return;
            // Any nonzero action, not only 1, goes to b.
            default:
                ComputableLiveData.b(computableLiveData);
                return;
        }
    }
}

package unnamed;

import android.content.ComponentName;

public final class ServiceConnectedTask implements Runnable {
    public final ServiceConnectionHolder holder;
    public final ComponentName name;

    @Override
    public final void run() {
        // The holder's connection is read when the task runs, not when it is built.
        ServiceBinder.onServiceConnected(this.holder.connection, this.name);
    }

    public ServiceConnectedTask(ServiceConnectionHolder holder, ComponentName name) {
        this.holder = holder;
        this.name = name;
    }
}

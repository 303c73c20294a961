package unnamed;

import java.util.ArrayList;

public class SortTask implements Runnable {
    public final ArrayList items;
    
    public SortTask(final TaskSource owner, final ArrayList items) {
        this.items = items;
    }
    
    @Override
    public void run() {
        ListOperations.apply(this.items, 4);
    }
}

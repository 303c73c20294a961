package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.inject.Provider;

public final class SchedulerConfigProvider implements Provider {
    public final javax.inject.Provider<Clock> clock;

    public SchedulerConfigProvider(javax.inject.Provider<Clock> clock) {
        this.clock = clock;
    }

    @Override
    public Object get() {
        // Each get builds a new scheduler from a fresh clock and the three job configs below.
        Clock clock1 = this.clock.get();
        ConfigStorage.Builder configBuilder = new ConfigStorage.Builder();
        Priority priority = Priority.DEFAULT;
        ConfigStorage.JobConfig.Builder jobConfigBuilder = ConfigStorage.JobConfig.builder();
        jobConfigBuilder.setDelay(30000L);
        jobConfigBuilder.setWindow(86400000L);
        ConfigStorage.JobConfig jobConfig = jobConfigBuilder.build();
        configBuilder.priorities.put(priority, jobConfig);
        priority = Priority.HIGHEST;
        jobConfigBuilder = ConfigStorage.JobConfig.builder();
        jobConfigBuilder.setDelay(1000L);
        jobConfigBuilder.setWindow(86400000L);
        jobConfig = jobConfigBuilder.build();
        configBuilder.priorities.put(priority, jobConfig);
        priority = Priority.VERY_LOW;
        jobConfigBuilder = ConfigStorage.JobConfig.builder();
        jobConfigBuilder.setDelay(86400000L);
        jobConfigBuilder.setWindow(86400000L);
        // Only VERY_LOW jobs carry constraints: an unmetered network and an idle device.
        Set<ConfigStorage.Constraint> arrayList = new HashSet<>(Arrays.asList(
                ConfigStorage.Constraint.NETWORK_UNMETERED, ConfigStorage.Constraint.DEVICE_IDLE));
        jobConfigBuilder.setConstraints(Collections.unmodifiableSet(arrayList));
        jobConfig = jobConfigBuilder.build();
        configBuilder.priorities.put(priority, jobConfig);
        configBuilder.clock = clock1;
        // A null clock from the provider fails here with this message.
        Objects.requireNonNull(configBuilder.clock, "missing required property: clock");
        int size = configBuilder.priorities.keySet().size();
        Priority.values();
        // Three priorities are put above, so this passes only while all three keys stay distinct.
        if (size < 3) {
            throw new IllegalStateException("Not all priorities have been configured");
        }
        Map<Priority, ConfigStorage.JobConfig> prior = configBuilder.priorities;
        // The builder gets a new map, so later puts cannot change the map handed to SchedulerImpl.
        configBuilder.priorities = new HashMap<>();
        return new SchedulerImpl(
                configBuilder.clock,
                prior);
    }
}

/*
 * Holder that bundles a set of config entries, a title and a setting list in final fields.
 */
package unnamed;

import java.util.Set;

public final class ConfigState {
    public final Set<ConfigEntry> config;
    public final ConfigTitle title;
    public final SettingList content;

    public ConfigState(Set<ConfigEntry> config, ConfigTitle title, SettingList content) {
        this.config = config;
        this.title = title;
        this.content = content;
    }
}

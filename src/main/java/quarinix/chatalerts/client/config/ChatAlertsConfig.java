/*
 * Root object that Gson reads and writes as the config file: a version number plus the ordered
 * list of alerts, starting empty.
 */
package quarinix.chatalerts.client.config;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class ChatAlertsConfig {
    public int configVersion = 1;
    public List<ChatAlert> alerts = new ArrayList<>();

    public ChatAlertsConfig() {}
}

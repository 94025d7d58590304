package quarinix.chatalerts.client.config;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Where the optional text notification should be rendered on screen.
 */
@Environment(EnvType.CLIENT)
public enum TextAlertType {
    /** Title text. */
    TITLE,
    /** Subtitle text. */
    SUBTITLE,
    /** Action bar message. */
    ACTIONBAR
}

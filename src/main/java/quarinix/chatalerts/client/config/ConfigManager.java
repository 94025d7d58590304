package quarinix.chatalerts.client.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

import quarinix.chatalerts.client.CosmicChatAlertsClient;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Loads and saves the JSON config file. The cached {@link ChatAlertsConfig} is returned by
 * reference (mutating it directly is allowed, but call {@link #save()} after to persist).
 */
@Environment(EnvType.CLIENT)
public final class ConfigManager {

    private static final Logger LOGGER = LoggerFactory.getLogger(CosmicChatAlertsClient.MOD_ID + "/config");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path CONFIG_PATH = FabricLoader.getInstance()
            .getConfigDir().resolve("cosmic-chat-alerts.json");

    /**
     * Null until get() or the missing-file branch of load() runs. save() does nothing while it is
     * null.
     */
    private static ChatAlertsConfig instance;

    private ConfigManager() {}

    /** Returns the in-memory config, loading from disk on first access. */
    public static ChatAlertsConfig get() {
        if (instance == null) {
            instance = load();
        }
        return instance;
    }

    /** Reads the config from disk; creates and saves a fresh one if the file is missing. */
    public static ChatAlertsConfig load() {
        // instance must be assigned before save(), because save() writes instance and returns
        // early when it is null.
        if (!Files.exists(CONFIG_PATH)) {
            ChatAlertsConfig fresh = new ChatAlertsConfig();
            instance = fresh;
            save();
            return fresh;
        }
        try {
            String json = Files.readString(CONFIG_PATH, StandardCharsets.UTF_8);
            ChatAlertsConfig loaded = GSON.fromJson(json, ChatAlertsConfig.class);
            // Gson yields null for an empty file, so an empty file loads as a fresh config instead
            // of failing.
            if (loaded == null) loaded = new ChatAlertsConfig();
            // A JSON null for "alerts" would otherwise leave the list null for every caller that
            // iterates or adds to it.
            if (loaded.alerts == null) loaded.alerts = new ArrayList<>();
            // This path does not assign instance; get() does. A direct load() call leaves the
            // cached config unchanged.
            return loaded;
        } catch (IOException | JsonSyntaxException e) {
            LOGGER.error("Failed to read cosmic-chat-alerts.json, backing up and starting fresh", e);
            // The unreadable file is copied aside before the next save() overwrites it. The fresh
            // config returned here is not written yet.
            backupCorruptConfig();
            return new ChatAlertsConfig();
        }
    }

    /** Persists the current in-memory config to disk. */
    public static void save() {
        if (instance == null) return;
        try {
            // The config directory may not exist yet on first run.
            Files.createDirectories(CONFIG_PATH.getParent());
            String json = GSON.toJson(instance);
            Files.writeString(CONFIG_PATH, json, StandardCharsets.UTF_8);
        } catch (IOException e) {
            LOGGER.error("Failed to save cosmic-chat-alerts.json", e);
        }
    }

    private static void backupCorruptConfig() {
        try {
            Path backup = CONFIG_PATH.resolveSibling("cosmic-chat-alerts.json.bak");
            // REPLACE_EXISTING: only the most recent unreadable file is kept as .bak.
            Files.copy(CONFIG_PATH, backup, StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            // Best-effort; ignore.
        }
    }
}

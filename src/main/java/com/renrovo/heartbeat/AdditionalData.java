package com.renrovo.heartbeat;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * The heartbeat configuration: its JSON text and the values read from it, "" where absent.
 */
public class AdditionalData {

    public final String jsonConfig;
    public final String userIdentifier;
    public final String channel;
    public final String server;
    public final String publisher;
    public final String ovp;
    public final String sdk;

    public AdditionalData(String jsonConfig) {
        this.jsonConfig = jsonConfig == null ? "" : jsonConfig;
        JsonObject config = this.jsonConfig.isEmpty() ? new JsonObject() : JsonParser.parseString(this.jsonConfig).getAsJsonObject();
        userIdentifier = read(config, "userIdentifier");
        channel = read(config, "channel");
        server = read(config, "server");
        publisher = read(config, "publisher");
        ovp = read(config, "ovp");
        sdk = read(config, "sdk");
    }

    private static String read(JsonObject config, String name) {
        JsonElement value = config.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}

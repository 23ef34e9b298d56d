/*
 * Stand-in for Adobe's video heartbeat library (com.adobe.primetime, on no registry here).
 * It sends nothing anywhere; tracked calls are logged under the tag "Heartbeat".
 */
package com.adobe.primetime.core.plugin;

/**
 * A plugin that a Heartbeat joins.
 */
public interface IPlugin {
}

package com.solrinor.lib.eventbus;

/**
 * An event handed to a screen's onEventComming.
 */
public class EventCenter {
}

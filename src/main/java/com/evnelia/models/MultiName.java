package com.evnelia.models;

/**
 * Anything shown under a name. A Java interface, so callers can use both name and getName().
 */
public interface MultiName {
    String getName();
}

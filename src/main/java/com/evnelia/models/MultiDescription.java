/*
 * Lets callers read a description; Product implements it.
 */
package com.evnelia.models;

public interface MultiDescription {
    String getDescription();
}

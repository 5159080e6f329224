/*
 * Declares a Serializable class with no fields or methods, so an instance carries no data of its
 * own.
 */
package com.evnelia.models;

import java.io.Serializable;

public class CustomerPasswordResetToken implements Serializable {
}

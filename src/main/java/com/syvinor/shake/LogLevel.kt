package com.syvinor.shake

/**
 * Level of a message in the console log shown in the activity history.
 */
enum class LogLevel {
    DEBUG,
    INFO,
    WARN,
    ERROR
}

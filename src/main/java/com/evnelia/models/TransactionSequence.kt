/*
 * Wraps one sequence ID string, set once through the constructor.
 */
package com.evnelia.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TransactionSequence(val sequenceID: String)

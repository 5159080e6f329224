package com.syvinor.shake.internal

import androidx.lifecycle.ViewModel
import com.syvinor.shake.internal.domain.models.ShakeReport

/**
 * The ticket being written, shared by the new ticket and inspect screens through the
 * ServiceLocator's ViewModelStore (so it outlives a Shake activity left for a screenshot).
 */
internal class ReportViewModel : ViewModel() {
    var report: ShakeReport? = null
}

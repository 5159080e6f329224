// Test environment: Robolectric's own Filter shadow filters on the calling (main) thread; this empty shadow puts
// back the framework's Filter, which filters on its worker thread and publishes on the main thread as on a device.
package com.evnelia.testing

import android.widget.Filter
import org.robolectric.annotation.Implements

/** Use with `@Config(shadows = [FilterOnItsOwnThread::class])` where an adapter's filter may not block the main thread. */
@Implements(Filter::class)
class FilterOnItsOwnThread

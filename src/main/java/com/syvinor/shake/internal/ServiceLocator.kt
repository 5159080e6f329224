/*
 * Acts as the process-wide registry of Shake's collaborators: init builds them all for one
 * Application, passes shared instances into the ones that depend on them, and stores them in
 * nullable fields that the provider functions hand out. Until init has run every provider returns
 * null, so callers null-check or, like TicketMarkFragment, assert with !!. Several providers
 * return the same object under different names, such as eventBus and reportEventBus, or
 * crashRepository and crashReportRepository. init is synchronized, while the providers read the
 * fields without locking.
 */
package com.syvinor.shake.internal

import android.app.Application
import androidx.lifecycle.ViewModelStore
import com.syvinor.shake.internal.api.ShakeApiClient
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * Holds Shake's objects, made by [init] (Shake.start). Before that every lookup returns null.
 */
internal object ServiceLocator {
    private var application: Application? = null
    private var executor: Executor? = null
    private var logRepository: LogRepository? = null
    private var eventBus: EventBus? = null
    private var userRepository: UserRepository? = null
    private var settingsRepository: SettingsRepository? = null
    private var shakeSession: ShakeSession? = null
    private var historyController: HistoryController? = null
    private var crashRepository: CrashRepository? = null
    private var analyticsTracker: AnalyticsTracker? = null
    private var activityTracker: ActivityTracker? = null
    private var navigator: ShakeNavigator? = null
    private var viewModelStore: ViewModelStore? = null
    private var ticketPreviewFormatter: TicketPreviewFormatter? = null
    private var reportCollector: ReportCollector? = null

    /**
     * Once per application; a later call with the same application changes nothing.
     */
    @Synchronized
    fun init(application: Application) {
        // Identity check: a repeated call with the same Application returns at once, while a
        // different Application rebuilds every object.
        if (this.application === application) return
        // Before switching Applications, the old tracker is unregistered so it stops receiving the
        // previous Application's lifecycle callbacks.
        activityTracker?.let { this.application?.unregisterActivityLifecycleCallbacks(it) }
        this.application = application
        // Flags left over from before, such as Shake being shown or a screenshot being asked for,
        // are cleared for the new Application.
        ShakeSettings.reset()

        // A single daemon thread named shake-sdk runs the tasks handed to it one after another and
        // does not keep the process alive.
        val executor = Executors.newSingleThreadExecutor { runnable ->
            Thread(runnable, "shake-sdk").apply { isDaemon = true }
        }
        // Objects needed by more than one collaborator are built first as locals so every user
        // gets the same instance; logRepository, for example, goes to the session, history
        // controller, activity tracker and user repository.
        val logRepository = LogRepository()
        val eventBus = EventBus()
        val shakeSession = ShakeSession(eventBus, logRepository)
        val historyController = HistoryController(logRepository)
        val crashRepository = CrashRepository(application)
        val activityTracker = ActivityTracker(application, logRepository, historyController, shakeSession)

        this.executor = executor
        this.logRepository = logRepository
        this.eventBus = eventBus
        this.userRepository = UserRepository(application, ShakeApiClient(), executor, eventBus, logRepository)
        this.settingsRepository = SettingsRepository()
        this.shakeSession = shakeSession
        this.historyController = historyController
        this.crashRepository = crashRepository
        this.analyticsTracker = AnalyticsTracker()
        this.activityTracker = activityTracker
        this.navigator = ShakeNavigator(activityTracker)
        this.viewModelStore = ViewModelStore()
        this.ticketPreviewFormatter = TicketPreviewFormatter(application, NetworkMapper())
        this.reportCollector = ReportCollector(application)

        // Side effects come after every field is assigned, so callbacks from the registered
        // tracker find the locator fully populated.
        crashRepository.install()
        application.registerActivityLifecycleCallbacks(activityTracker)
        logRepository.add(HistoryItem.SYSTEM_EVENT, "App started")
    }

    fun provideShakeSession(): ShakeSession? = shakeSession

    fun provideHistoryController(): HistoryController? = historyController

    /**
     * Store of the view models shared by the Shake screens (the ticket being written); cleared
     * when the session is reset.
     */
    fun provideViewModelStore(): ViewModelStore? = viewModelStore

    fun viewModelStore(): ViewModelStore? = viewModelStore

    fun userRepository(): UserRepository? = userRepository

    fun logRepository(): LogRepository? = logRepository

    fun settingsRepository(): SettingsRepository? = settingsRepository

    fun sessionRepository(): ShakeSession? = shakeSession

    fun analyticsTracker(): AnalyticsTracker? = analyticsTracker

    fun navigator(): ShakeNavigator? = navigator

    fun eventBus(): EventBus? = eventBus

    fun crashRepository(): CrashRepository? = crashRepository

    fun ticketPreviewFormatter(): TicketPreviewFormatter? = ticketPreviewFormatter

    fun crashReportRepository(): CrashRepository? = crashRepository

    fun reportEventBus(): EventBus? = eventBus

    fun reportNavigator(): ShakeNavigator? = navigator

    fun reportCollector(): ReportCollector? = reportCollector

    fun getLogCollector(): LogRepository? = logRepository
}

package com.evnelia.start

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.evnelia.R
import com.evnelia.testing.AppTest
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (README "Start"), not a test: starts the stand-in API server, launches the launcher
 * activity under Robolectric, lets the splash chain open the main screen, prints what that screen shows and
 * saves a screenshot to target/screenshots/start.png.
 * Run: mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp : AppTest() {

    @Test
    fun start() {
        println("Stand-in API server: ${server.baseUrl}")
        val main = launch()
        idle(500)
        val home = main.currentFragment()
        val destination = main.currentDestination()?.let { main.resources.getResourceEntryName(it) }
        val child = home?.childFragmentManager?.findFragmentById(R.id.fragment_container)
        println("Reached: ${main.javaClass.simpleName}, destination $destination (${home?.javaClass?.simpleName}" +
            (child?.let { " showing ${it.javaClass.simpleName}" } ?: "") + ")")
        println("Screen texts:")
        texts(home?.view ?: main.window.decorView).forEach { println("  $it") }

        val decor = main.window.decorView
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        val file = File("target/screenshots/start.png").absoluteFile
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot (${bitmap.width}x${bitmap.height}): $file")
    }

    /** The texts of the shown text views under [view], in layout order; empty fields give their hint. */
    private fun texts(view: View): List<String> {
        if (!view.isShown) return emptyList()
        if (view is TextView) {
            val text = view.text?.toString()?.trim().orEmpty()
            return when {
                text.isNotEmpty() -> listOf(text)
                view is EditText && !view.hint.isNullOrBlank() -> listOf("[${view.hint}]")
                else -> emptyList()
            }
        }
        if (view !is ViewGroup) return emptyList()
        return (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    }
}

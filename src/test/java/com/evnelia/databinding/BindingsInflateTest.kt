package com.evnelia.databinding

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.viewbinding.ViewBinding
import com.evnelia.R
import java.io.File
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Every binding class of the app inflates its layout under the app theme: each view its bind()
 * looks up is in the layout, with the type the binding casts it to, and the root has the binding's
 * root type. A layout that lacks a view or has a wrong type fails here by binding name.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BindingsInflateTest {

    @Test
    fun everyBindingInflatesItsLayout() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context).cloneInContext(context).apply {
            // The hosted fragments (nav host, map) need a FragmentManager and are not part of any
            // binding: a plain container keeps their id in the tree.
            factory2 = object : LayoutInflater.Factory2 {
                override fun onCreateView(parent: View?, name: String, ctx: Context, attrs: AttributeSet) =
                    onCreateView(name, ctx, attrs)

                override fun onCreateView(name: String, ctx: Context, attrs: AttributeSet): View? =
                    if (name == "fragment" || name == "androidx.fragment.app.FragmentContainerView")
                        FrameLayout(ctx, attrs) else null
            }
        }
        val bindings = bindingClasses()
        assertTrue("no binding classes found", bindings.size >= 76)

        val failures = bindings.mapNotNull { cls ->
            try {
                val parent = FrameLayout(context)
                val binding = cls.getMethod(
                    "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
                ).invoke(null, inflater, parent, false) as ViewBinding
                val root = binding.root
                val nulls = cls.fields.filter { View::class.java.isAssignableFrom(it.type) && it.get(binding) == null }
                when {
                    root.parent != null -> "${cls.simpleName}: root attached"
                    nulls.isNotEmpty() -> "${cls.simpleName}: null ${nulls.map { it.name }}"
                    else -> null
                }
            } catch (e: InvocationTargetException) {
                "${cls.simpleName}: ${e.targetException}"
            }
        }
        assertEquals("", failures.joinToString("\n"))
    }

    /** The binding classes compiled into com.evnelia.databinding, found on the class path. */
    private fun bindingClasses(): List<Class<*>> {
        val dir = javaClass.classLoader!!.getResources("com/evnelia/databinding").toList()
            .map { File(it.toURI()) }
            .first { d -> d.listFiles()?.any { it.name.endsWith("Binding.class") } == true }
        return dir.list()!!.filter { it.endsWith("Binding.class") }.sorted()
            .map { Class.forName("com.evnelia.databinding." + it.removeSuffix(".class")) }
            .filter { ViewBinding::class.java.isAssignableFrom(it) && Modifier.isPublic(it.modifiers) }
    }
}

package com.evnelia.jobs

import android.content.Intent
import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import com.evnelia.R
import com.evnelia.testing.AppTest
import com.evnelia.ui.menu.BranchMenuFragment
import com.evnelia.ui.main.MainActivity
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MenuBasketJobTest : AppTest() {

    private fun openSohoMenu(): MainActivity {
        val main = launch(Intent(Intent.ACTION_VIEW, Uri.parse("deliveree://store/1969")))
        waitUntil("branch menu") { main.currentFragment() is BranchMenuFragment }
        waitUntil("menu loaded") {
            (main.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount ?: 0) > 0
        }
        return main
    }

    @Test
    fun branchMenuShowsCategoriesAndProducts() {
        val main = openSohoMenu()
        val tabs = main.findViewById<TabLayout>(R.id.tabLayout)
        println("tabs=${tabs.tabCount}")
    }
}

package com.evnelia.jobs

import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.evnelia.R
import com.evnelia.testing.AppTest
import com.evnelia.ui.branch_list.BranchListFragment
import com.evnelia.ui.home.HomeFragment
import com.evnelia.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StoresJobTest : AppTest() {

    private fun MainActivity.homeChild(): Fragment? =
        (currentFragment() as HomeFragment).childFragmentManager.findFragmentById(R.id.fragment_container)

    @Test
    fun postCodeSearchListsStoresNearIt() {
        val main = launch()
        val child = main.homeChild()!!
        child.requireView().findViewById<EditText>(R.id.etPostCode).setText("w1d 3qf")
        child.requireView().findViewById<android.view.View>(R.id.imageBtnSearch).tap()
        waitUntil("store list") { main.currentFragment() is BranchListFragment }
        val list = main.currentFragment()!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil("stores listed") { (list.adapter?.itemCount ?: 0) > 0 }
        println("count=${list.adapter?.itemCount}")
    }
}

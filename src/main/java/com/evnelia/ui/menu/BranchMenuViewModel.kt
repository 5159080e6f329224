/*
 * Gives the branch menu screen LiveData streams of Resource-wrapped branch and menu data by
 * delegating to the branch and menu repositories. The two menu methods first build a
 * String-to-String option map that goes to MenuRepository. Factory builds the view model from the
 * same three dependencies.
 */
package com.evnelia.ui.menu

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evnelia.core.network.result.Resource
import com.evnelia.core.ui.BaseViewModel
import com.evnelia.data.local.AppPrefs
import com.evnelia.models.Branch
import com.evnelia.models.Menu
import com.evnelia.repos.BranchRepository
import com.evnelia.repos.MenuRepository

class BranchMenuViewModel(
    private val branchRepo: BranchRepository,
    private val menuRepo: MenuRepository,
    val prefs: AppPrefs
) : BaseViewModel() {

    fun getBranch(branchId: Int): LiveData<Resource<Branch>> = branchRepo.getBranch(branchId)

    /**
     * Fetches a single menu by id. It sends the fixed companyID and an excludeFields value that is
     * one comma-separated string naming related collections.
     */
    fun getMenu(id: Int): LiveData<Resource<Menu>> {
        val options = HashMap<String, String>()
        options["companyID"] = "634"
        options["excludeFields"] = "optiongroups,optionoptiongroups,productoptiongroups," +
                "allergies,dietaries,productdaytimes,producttags,ingredients,nutritions"
        return menuRepo.findMenuById(id, options)
    }

    /**
     * Lists the menus for one branch. It sends the same fixed companyID, the branch id converted
     * to a string, active "1" and excludeFields "all".
     */
    fun getAllMenus(branchId: Int): LiveData<Resource<List<Menu>>> {
        val options = HashMap<String, String>()
        options["companyID"] = "634"
        options["branchID"] = branchId.toString()
        options["active"] = "1"
        options["excludeFields"] = "all"
        return menuRepo.findMenus(options)
    }

    class Factory(
        private val branchRepo: BranchRepository,
        private val menuRepo: MenuRepository,
        private val prefs: AppPrefs
    ) : ViewModelProvider.Factory {
        /**
         * modelClass is not read, so this factory only ever builds a BranchMenuViewModel.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return BranchMenuViewModel(branchRepo, menuRepo, prefs) as T
        }
    }
}

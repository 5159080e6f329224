/*
 * Loads a product for the add-item screen: getProduct posts an id, and product switches to the
 * repository's LiveData for that id, dropping the earlier source.
 */
package com.evnelia.ui.add_item

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import com.evnelia.core.network.result.Resource
import com.evnelia.core.ui.BaseViewModel
import com.evnelia.models.Option
import com.evnelia.models.Product
import com.evnelia.repos.MenuRepository

class AddItemViewModel(private val menuRepo: MenuRepository) : BaseViewModel() {

    private val _product = MutableLiveData<Int>()
    val product: LiveData<Resource<Product>> = _product.switchMap { productId ->
        menuRepo.findProductById(productId)
    }

    fun getProduct(productId: Int) {
        // postValue works off the main thread; two posts before delivery load only the last id.
        _product.postValue(productId)
    }

    fun getOption(optionId: Int): LiveData<Resource<Option>> = menuRepo.findOptionById(optionId)
}

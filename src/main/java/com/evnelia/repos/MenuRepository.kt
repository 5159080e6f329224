/*
 * Looks up menus, products and options by id or by an options map, each call returning a new
 * LiveData that emits a loading Resource and then the remote result.
 */
package com.evnelia.repos

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.evnelia.core.network.result.Resource
import com.evnelia.data.remote.RemoteDataSource
import com.evnelia.models.Menu
import com.evnelia.models.Option
import com.evnelia.models.Product

class MenuRepository(private val remoteDataSource: RemoteDataSource) {

    /**
     * The options map is forwarded with the id unchanged; this repository adds no keys of its own.
     */
    fun findMenuById(id: Int, options: HashMap<String, String>): LiveData<Resource<Menu>> = liveData {
        emit(Resource.loading(null))
        emit(remoteDataSource.findMenuById(id, options))
    }

    fun findMenus(options: HashMap<String, String>): LiveData<Resource<List<Menu>>> = liveData {
        emit(Resource.loading(null))
        emit(remoteDataSource.findMenus(options))
    }

    fun findProductById(id: Int): LiveData<Resource<Product>> = liveData {
        emit(Resource.loading(null))
        emit(remoteDataSource.findProductById(id))
    }

    fun findOptionById(id: Int): LiveData<Resource<Option>> = liveData {
        emit(Resource.loading(null))
        emit(remoteDataSource.findOptionById(id))
    }
}

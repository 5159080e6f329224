/*
 * Koin module giving each RemoteDataSource request a fresh instance.
 */
package com.evnelia.data.remote

import org.koin.core.module.Module
import org.koin.dsl.module

val remoteDataSourceModule: Module = module {

    factory { RemoteDataSource(get()) }
}

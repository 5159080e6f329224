/*
 * Koin module that builds the app's repositories, resolving each named constructor argument by its
 * type from definitions in other loaded modules. Each single is created lazily on first request
 * and then reused, so a missing dependency only fails when that repository is first injected.
 */
package com.evnelia.di

import com.evnelia.repos.AddressRepository
import com.evnelia.repos.BranchRepository
import com.evnelia.repos.CompanyRepository
import com.evnelia.repos.MenuRepository
import com.evnelia.repos.OrdersRepository
import com.evnelia.repos.PaymentRepository
import com.evnelia.repos.UserRepository
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Repository layer: one singleton per repository.
 */
val repoModules: Module =
    module {
        single {
            AddressRepository(
                remoteDataSource = get(),
                prefs = get(),
            )
        }
        // Only this repository also takes apiService and dataSource, so the graph must provide
        // both or its first injection fails.
        single {
            UserRepository(
                apiService = get(),
                dataSource = get(),
                prefs = get(),
            )
        }
        single {
            BranchRepository(
                remoteDataSource = get(),
                prefs = get(),
            )
        }
        // CompanyRepository and MenuRepository take only remoteDataSource and no prefs.
        single {
            CompanyRepository(
                remoteDataSource = get(),
            )
        }
        single {
            PaymentRepository(
                remoteDataSource = get(),
                prefs = get(),
            )
        }
        single {
            OrdersRepository(
                remoteDataSource = get(),
                prefs = get(),
            )
        }
        single {
            MenuRepository(
                remoteDataSource = get(),
            )
        }
    }

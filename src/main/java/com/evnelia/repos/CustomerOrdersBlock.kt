/*
 * Builds the query map for a customer-orders request from optional paging, ID and filter values,
 * then emits a loading state into the LiveData scope followed by whatever resource the data source
 * returns.
 */
package com.evnelia.repos

import androidx.lifecycle.LiveDataScope
import com.evnelia.core.network.result.Resource
import com.evnelia.models.CustomerOrder

suspend fun OrdersRepository.customerOrdersBlock(
    scope: LiveDataScope<Resource<List<CustomerOrder>>>,
    offset: Int?,
    limit: Int?,
    companyID: Int?,
    branchID: Int?,
    customerID: Int?,
    transID: String?,
    orderByColumn: String?,
    order: String?,
    orderStatus: String?,
    orderConfirmationStatus: String?,
    orderType: String?,
    paymentType: String?,
    source: String?,
    toDate: String?,
    fromDate: String?,
    excludeFields: String?) {

    // Only supplied values become keys, so null leaves a parameter out; numbers are sent as
    // decimal text, so an offset of 20 becomes "20".
    val params = HashMap<String, String>()
    offset?.let { params["offset"] = it.toString() }
    limit?.let { params["limit"] = it.toString() }
    companyID?.let { params["companyID"] = it.toString() }
    branchID?.let { params["branchID"] = it.toString() }
    customerID?.let { params["customerID"] = it.toString() }
    // Text filters are also skipped when blank, so a transID of "  " sends no key; non-blank
    // values pass through untrimmed.
    transID?.let { if(it.isNotBlank()) params["transID"] = it }
    orderByColumn?.let { if(it.isNotBlank()) params["orderByColumn"] = it}
    order?.let { if(it.isNotBlank()) params["order"] = it }
    orderStatus?.let { if(it.isNotBlank()) params["orderStatus"] = it }
    orderConfirmationStatus?.let { if(it.isNotBlank()) params["orderConfirmationStatus"] = it }
    orderType?.let { if(it.isNotBlank()) params["orderType"] = it }
    paymentType?.let { if(it.isNotBlank()) params["paymentType"] = it }
    source?.let { if(it.isNotBlank()) params["source"] = it }
    toDate?.let { if(it.isNotBlank()) params["toDate"] = it }
    fromDate?.let { if(it.isNotBlank()) params["fromDate"] = it }
    excludeFields?.let { if (it.isNotBlank()) params["excludeFields"] = it}

    // Loading goes out before the suspending fetch so observers can show progress; the fetched
    // result is emitted unchanged, whatever its status.
    scope.emit(Resource.loading(null))
    val orders = dataSource.getCustomerOrders(params)
    scope.emit(orders)

}

/*
 * Reads one existing 3-D Secure authentication by merchant account and authentication ID, emitting
 * loading first and then the data source's result.
 */
package com.evnelia.repos

import androidx.lifecycle.LiveDataScope
import com.evnelia.core.network.result.Resource
import com.evnelia.data.remote.ApiSettings
import com.evnelia.models.payment.paysafe.AuthenticationIdResponse
import com.evnelia.utils.Util

suspend fun PaymentRepository.paysafeAuthenticationsLookupBlock(scope: LiveDataScope<Resource<AuthenticationIdResponse>>, merchantAccount: String, authenticationID: String, apiKey: String, apiPassword: String) {
    scope.emit(Resource.loading(null))

    val url3DS = "${ApiSettings.paysafeBaseUrl}threedsecure/v2/accounts/$merchantAccount/authentications/$authenticationID"
    // The key and password are encoded by Util.getEncodedCredentials3DS and prefixed with "Basic "
    // to form the credential string.
    val basicApiKey3DS = "Basic ${Util.getEncodedCredentials3DS(apiKey, apiPassword)}"

    val resource = dataSource.paysafeAuthenticationsLookup(url3DS, basicApiKey3DS)
    scope.emit(resource)
}

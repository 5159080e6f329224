/*
 * Follows the same flow as the card-details variant. The request's card carries only a payment
 * token in place of a number and expiry, and the data source's token-specific call is used.
 */
package com.evnelia.repos

import androidx.lifecycle.LiveDataScope
import com.evnelia.core.network.result.Resource
import com.evnelia.data.remote.ApiSettings
import com.evnelia.models.payment.paysafe.AuthenticationResponse
import com.evnelia.models.payment.paysafe.request.AuthenticationRequest
import com.evnelia.utils.Util

suspend fun PaymentRepository.paysafeGetChallengePayloadByPaymentTokenBlock(
    scope: LiveDataScope<Resource<AuthenticationResponse>>,
    paymentToken: String? = null,
    amount: String,
    currency: String,
    deviceFingerprintingId: String,
    merchantAccount: String,
    apiKey: String,
    apiPassword: String
) {
    scope.emit(Resource.loading(null))

    // paymentToken defaults to null and is handed to Card unchecked. This function does not reject
    // a missing token before the request is sent.
    val authenticationRequest = AuthenticationRequest (
        amount,
        currency,
        AuthenticationRequest.Card(paymentToken),
        deviceFingerprintingId
    )
    val url3DS = "${ApiSettings.paysafeBaseUrl}threedsecure/v2/accounts/$merchantAccount/authentications"
    val basicApiKey3DS = "Basic ${Util.getEncodedCredentials3DS(apiKey, apiPassword)}"

    val resource = dataSource.paysafeGetChallengePayloadByPaymentToken(url3DS, basicApiKey3DS, authenticationRequest)
    scope.emit(resource)
}

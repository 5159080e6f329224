/*
 * Starts a 3-D Secure authentication from raw card details. It emits loading, then packs the
 * amount, currency, card number with expiry and device fingerprinting ID into an
 * AuthenticationRequest. It sends the request to the account's authentications path with encoded
 * basic credentials and emits the returned resource.
 */
package com.evnelia.repos

import androidx.lifecycle.LiveDataScope
import com.evnelia.core.network.result.Resource
import com.evnelia.data.remote.ApiSettings
import com.evnelia.models.payment.paysafe.AuthenticationResponse
import com.evnelia.models.payment.paysafe.request.AuthenticationRequest
import com.evnelia.utils.Util

suspend fun PaymentRepository.paysafeGetChallengePayloadBlock(scope: LiveDataScope<Resource<AuthenticationResponse>>,
                                                              cardNumber: String,
                                                              expMonth: Int,
                                                              expYear: Int,
                                                              amount: String,
                                                              currency: String,
                                                              deviceFingerprintingId: String,
                                                              merchantAccount: String,
                                                              apiKey: String,
                                                              apiPassword: String
) {
    scope.emit(Resource.loading(null))

    // Arguments map to the AuthenticationRequest constructor by position. The card nests its
    // expiry as month, then year, and these values are passed on unchecked.
    val authenticationRequest = AuthenticationRequest (
        amount,
        currency,
        AuthenticationRequest.Card(cardNumber, AuthenticationRequest.CardExpiry(expMonth, expYear)),
        deviceFingerprintingId
    )
    // This is the lookup path without an authentication ID, so it targets the account's
    // authentications collection rather than one entry.
    val url3DS = "${ApiSettings.paysafeBaseUrl}threedsecure/v2/accounts/$merchantAccount/authentications"
    val basicApiKey3DS = "Basic ${Util.getEncodedCredentials3DS(apiKey, apiPassword)}"

    val resource = dataSource.paysafeGetChallengePayload(url3DS, basicApiKey3DS, authenticationRequest)
    scope.emit(resource)
}

package com.evnelia.ui.checkout

import com.evnelia.R
import com.evnelia.core.ui.BaseNavFragment
import com.evnelia.databinding.FragmentCheckoutBinding
import com.evnelia.extentions.formatMoney
import com.evnelia.extentions.removeWS
import com.evnelia.models.Address
import com.evnelia.models.Branch
import com.evnelia.models.Company
import com.evnelia.models.Customer
import com.evnelia.models.CustomerOrder
import com.evnelia.models.DeliveryZone
import com.evnelia.models.ShoppingCart
import java.math.BigDecimal

class CheckoutFragment :
    BaseNavFragment<CheckoutFragmentViewModel, FragmentCheckoutBinding>() {

    private lateinit var shoppingCart: ShoppingCart
    private lateinit var branch: Branch
    private lateinit var company: Company
    private lateinit var customer: Customer
    private var address: Address? = null
    private var orderType: String? = null
    private var paymentType: String = ""
    private var customerOrder = CustomerOrder()
    private var isReOrder = false

    private fun checkDeliveryZones() {
        val customerAddressId = customerOrder
            .getCustomerOrderAddress()?.id


        if (customerAddressId != null) {
            val address = customer.addresses?.firstOrNull { it.id == customerOrder
                .customerOrderAddress?.id }
                ?.addressFields?.firstOrNull { it.fieldName.lowercase() == "coordinates" }
                ?.let { it.fieldValue.removeWS() }
            // Whitespace is stripped before splitting, so the first two comma-separated parts are
            // passed on as they stand. Fewer than two parts is treated as an undeliverable area.
            val coordinates = address?.split(",")
            if (coordinates != null && coordinates.size > 1) {
                findDeliveryZones(coordinates, null, null, null, null)
            } else {
                onError(R.string.dont_deliver_to_area)
            }
         } else {
            onError(R.string.dont_deliver_to_area)
        }
    }

    private fun onDeliveryZonesFound(deliveryZones: List<DeliveryZone>?) {
        val value = shoppingCart.value
        val totalAmount = customerOrder.amount
        // Only the first returned zone is used; a null or empty list means the area is not served.
        val deliveryZone = deliveryZones?.firstOrNull()
        if (deliveryZone == null) {
            onError(R.string.dont_deliver_to_area)
        } else {
            // Reorders skip both minimum checks and go straight to posting.
            if (!isReOrder && !validateMinimumDeliveryAmountByDeliveryZone(
                    value,
                    deliveryZone
                )
            ) {
                val minDeliveryAmount = formatMoney(deliveryZone.minimumDelivery)
                val errorMessage = String.format(
                    "%s %s. %s",
                    getString(R.string.value_minimum_is),
                    minDeliveryAmount,
                    getString(R.string.please_continue_shopping)
                )
                onError(errorMessage)
            } else {
                // Only DELIVERY orders carry a zone charge; every other order type is charged
                // zero.
                customerOrder.deliveryCharge = if (orderType == "DELIVERY") {
                    getDeliveryChargeByDeliveryZoneAndAmount(value, deliveryZone)
                } else {
                    BigDecimal.ZERO
                }
                if (!isReOrder) {
                    // orderType must already be set here. A positive result is the unmet minimum
                    // for this payment and order type; zero or less lets the order through.
                    val amountShoppingCartPaymentMethod =
                        validateMinimumAmountPaymentMethod(value, orderType!!, paymentType)!!
                    if (amountShoppingCartPaymentMethod > BigDecimal.ZERO) {
                        val minimumAmount = formatMoney(amountShoppingCartPaymentMethod)
                        val errorMessage = getString(
                            R.string.the_minimum_amount,
                            paymentType,
                            orderType,
                            minimumAmount
                        )
                        onError(errorMessage)
                    } else {
                        postData()
                    }
                } else {
                    postData()
                }
            }
        }
    }


    private fun findDeliveryZones(
        coordinates: List<String>?,
        zipcode: String?,
        postcode: String?,
        city: String?,
        area: String?
    ) {
        viewModel
            .findDeliveryZones(
                0,
                1,
                company.deliveryZoneType!!,
                branch.id,
                coordinates?.get(0),
                coordinates?.get(1),
                zipcode,
                city,
                area = area,
                postcode = postcode
            ).observe(owner) {
                // Results that are neither success nor error are ignored, so nothing happens until
                // one of those arrives.
                if (it.isSuccess) {
                    onDeliveryZonesFound(it.data)
                } else if (it.isError) {
                    onError(R.string.response_error)
                }
            }
    }


    // Outward code: the postcode without its last three characters.
    private fun getOutCodeFromPostCode(postcode:String?):String{
        return if (!postcode.isNullOrBlank()) (postcode.substring(0, (postcode.count() - 3).coerceAtLeast(0))).removeWS() else ""
    }

    private fun getMinOrder() : String{
        when(company.deliveryZoneType){
            "ZIPCODE"->{
                var  zipCode =  customerOrder.getCustomerOrderAddress()?.getCustomerOrderAddressFields()
                    ?.filter { it.fieldName.lowercase() ==  "zipcode"}
                    ?.map { it.fieldValue }?.firstOrNull()?:""
                // A non-blank postcode in mainViewModel replaces the address zipcode.
                if (mainViewModel.postCode != null && mainViewModel.postCode?.isNotBlank() == true){
                    zipCode = mainViewModel.postCode!!
                }
                getDeliveryZone(branch,
                    zipCode
                )?.let {
                    return formatMoney(it.minimumDelivery)
                }

            }
            "ZIPCODE2"->{
                val outCode = getOutCodeFromPostCode(
                    customerOrder.getCustomerOrderAddress()?.getCustomerOrderAddressFields()
                        ?.filter { it.fieldName.lowercase() ==  "postcode"}
                        ?.map { it.fieldValue }?.firstOrNull(),
                )
                // Unlike the other branches, no matching zone yields a formatted zero rather than
                // "".
                return formatMoney(getMinDeliveryAmount(outCode))
            }
            "CITYAREA"->{
               var area = customerOrder.getCustomerOrderAddress()?.getCustomerOrderAddressFields()
                    ?.filter { it.fieldName.lowercase() ==  "area"}
                    ?.map { it.fieldValue }?.firstOrNull()?:""
               var city =  customerOrder.getCustomerOrderAddress()?.getCustomerOrderAddressFields()
                    ?.filter { it.fieldName.lowercase() ==  "city"}
                    ?.map { it.fieldValue }?.firstOrNull()?:""

                // City and area from mainViewModel, when present, replace the address values.
                mainViewModel.area?.area?.let {
                    area = it
                }
                mainViewModel.city?.city?.let {
                    city = it
                }
                getDeliveryZone(branch,city, area )?.let {
                    return formatMoney(it.minimumDelivery)
                }
            }
        }
        // Reached for an unknown zone type or when no zone matches.
        return ""
    }

    private fun getDeliveryZone(branch: Branch,city:String,area:String): DeliveryZone? {
        // Case-insensitive; the first match wins, and zones with a null city or area never match.
        return branch.deliveryZones?.firstOrNull{ it.city?.lowercase() == city.lowercase() && it.area?.lowercase() == area.lowercase() }
    }

    private fun getDeliveryZone(branch: Branch,zipCode:String): DeliveryZone? {
        return branch.deliveryZones?.firstOrNull { it.zipCode?.lowercase() == zipCode.lowercase() }
    }

    private fun getMinDeliveryAmount(outCode:String): BigDecimal {
        val minimumOrder = branch.deliveryZones?.
        firstOrNull { it.firstPartZipCode?.lowercase() == outCode.lowercase() }?.minimumDelivery
        // No matching outward code means no minimum.
        return minimumOrder ?: BigDecimal.ZERO
    }

}

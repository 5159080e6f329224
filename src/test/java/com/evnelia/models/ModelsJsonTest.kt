/*
 * Checks that the app's Moshi instance, appMoshi, reads each model from a JSON body and writes it
 * back without losing data. roundTrip parses the body into a model and writes it out, then
 * compares input and output as generic maps and lists through assertContains. That comparison
 * requires every key and element of the input to reappear with an equal value, but it lets the
 * output carry extra keys. A second parse and write must reproduce the first output exactly. Each
 * test then spot-checks nested fields, including BigDecimal values whose scale must survive.
 */
package com.evnelia.models

import com.evnelia.data.remote.appMoshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.math.BigDecimal

/**
 * JSON bodies read into the models and written back through the app's Moshi: every key of the
 * body must come back with its value, and a second round trip must write the same text.
 */
class ModelsJsonTest {

    /**
     * A branch with one entry in each nested list, so every nested type the branch holds is read
     * and written at least once.
     */
    private val branchJson = """
        {"id": 12, "name": "High Street", "active": true, "offline": false, "archive": false,
         "reviewCount": 3, "reviewScore": 4.5, "companyId": 634, "timeZone": "Europe/London",
         "services": [{"branchId": 12, "hasPreOrdering": true, "minsBeforeClose": 15,
                       "orderForNow": true, "orderTime": 25, "orderType": "DELIVERY"}],
         "taxes": [{"id": 7, "branchId": 12, "chargeMode": 2, "orderType": "DELIVERY",
                    "rate": 20.00, "taxLabel": "VAT", "taxRule": "APPLY_ON_SUBTOTAL"}],
         "cuisineTypes": [{"name": "Pizza", "number": 4, "selected": true}],
         "locationMetaDatas": [{"branchId": 12, "paramName": "nowBranchOpenForASAP", "paramValue": "true"}],
         "businessSubCategories": [{"businessCategoryId": 2, "id": 9, "isActive": true, "name": "Italian"}],
         "paymentMethods": [{"id": 5, "paymentType": "CARD", "minimumAmount": 5.5,
                             "paymentMethodIntegration": {"processorName": "STRIPE",
                               "paymentMethodIntegrationParams": [{"key": "environment", "value": "test"}]}}],
         "deliveryZones": [{"deliveryFee": 2.5, "minimumDelivery": 10}]}
    """

    /**
     * The product price 9.5 and option price 2.25 on an item of quantity 2 feed the purchase
     * subtotal checked below.
     */
    private val customerOrderJson = """
        {"id": 41, "customerId": 3, "branchId": 12, "orderType": "DELIVERY", "transId": "T-41",
         "subTotal": 23.5, "preOrdered": false, "sendFax": true,
         "review": {"customerOrderId": 41, "foodQuality": 4.5, "comment": "Good", "status": "ENABLED"},
         "customerOrderTaxes": [{"orderType": "DELIVERY", "taxLabel": "VAT", "rate": 20, "taxAmount": 3.92, "chargeMode": 2}],
         "customerOrderAddress": {"id": 8, "customerOrderAddressFields":
           [{"fieldName": "postCode", "label": "postcode", "fieldValue": "AB1 2CD", "addressId": 8}]},
         "orderItems": [{"orderItemId": "x1", "quantity": 2,
           "product": {"id": 100, "name": "Margherita", "price": 9.5, "active": true,
             "optionGroups": [{"id": 1, "name": "Size", "minChoice": 1, "maxChoice": 1,
               "options": [{"id": 11, "name": "Large", "price": 2.25, "active": true, "optionGroupId": 1}]}]},
           "orderItemOptions": [{"quantity": 1, "option": {"id": 11, "name": "Large", "price": 2.25}}]}]}
    """

    /**
     * The coordinates arrive as one string field, "51.5, -0.12"; the test below reads longitude
     * -0.12 back from the parsed address.
     */
    private val customerJson = """
        {"id": 3, "branchId": 12, "companyId": 634, "email": "ann@example.com", "firstName": "Ann",
         "promotionEmail": true, "promotionSms": false, "receivePushNotification": true,
         "addresses": [{"id": 8, "customerId": 3, "default": true,
           "addressFields": [{"fieldName": "coordinates", "fieldValue": "51.5, -0.12"}]}],
         "oneSignalCredentials": [{"playerID": "p-1", "customerID": 3}]}
    """

    @Test
    fun branchKeepsItsNestedAdaptedClasses() {
        val branch = roundTrip(Branch::class.java, branchJson)
        assertEquals(25, branch.services!![0].orderTime)
        // BigDecimal equals also compares scale, so the rate must stay 20.00 rather than become
        // 20.0 or 20.
        assertEquals(BigDecimal("20.00"), branch.taxes!![0].rate)
        assertEquals("Italian", branch.businessSubCategories!![0].name)
        assertEquals("STRIPE", branch.paymentMethods!![0].paymentMethodIntegration!!.processorName)
    }

    @Test
    fun customerOrderKeepsReviewTaxesAndItems() {
        val order = roundTrip(CustomerOrder::class.java, customerOrderJson)
        assertEquals(BigDecimal("4.5"), order.review!!.foodQuality)
        // The tax amount 3.92 must come through as the exact decimal, not as a rounded double.
        assertEquals(BigDecimal("3.92"), order.customerOrderTaxes!![0].taxAmount)
        // (9.50 + 2.25) x 2
        assertEquals(BigDecimal("23.50"), order.orderItems!![0].getPurchaseSubTotal())
    }

    @Test
    fun customerKeepsAddressesAndCredentials() {
        val customer = roundTrip(Customer::class.java, customerJson)
        val address = customer.addresses!!.first()
        assertTrue(address.isDefault)
        // A delta of 0.0 requires exactly the double parsed from the string.
        assertEquals(-0.12, address.coordinates!!.longitude, 0.0)
        assertEquals("p-1", customer.oneSignalCredentials!!.first().playerID)
    }

    @Test
    fun successMissingKeyUsesTheConstructorDefault() {
        // Success is read without roundTrip: the empty object shows that a missing key falls back
        // to null.
        val adapter = appMoshi.adapter(Success::class.java)
        assertNull(adapter.fromJson("{}")!!.successful)
        assertEquals(true, adapter.fromJson("""{"successful": true}""")!!.successful)
    }

    /**
     * Returns the model from the first parse, after both round-trip checks pass.
     */
    private fun <T> roundTrip(type: Class<T>, json: String): T {
        val adapter = appMoshi.adapter(type)
        val model = adapter.fromJson(json)!!
        val written = adapter.toJson(model)
        // Both texts are read as generic trees, so key order and number formatting don't matter:
        // 20.00 in the input and 20.0 in the output both become the double 20.0.
        assertContains("$", tree(json), tree(written))
        // Writing what was already written must give identical text, so a second round trip
        // changes nothing.
        assertEquals(written, adapter.toJson(adapter.fromJson(written)!!))
        return model
    }

    /**
     * Moshi's Any adapter gives maps for objects, lists for arrays and Double for every number.
     */
    private fun tree(json: String): Any? = appMoshi.adapter(Any::class.java).fromJson(json)

    /** Every key and element of [expected] is in [actual] with the same value. */
    private fun assertContains(path: String, expected: Any?, actual: Any?) {
        // Walks the expected tree, building a path such as $.taxes[0].rate for failure messages;
        // actual may have extra keys, but arrays must match in length.
        when (expected) {
            is Map<*, *> -> {
                assertTrue("$path is not an object: $actual", actual is Map<*, *>)
                for ((key, value) in expected) {
                    assertTrue("$path.$key was dropped", (actual as Map<*, *>).containsKey(key))
                    assertContains("$path.$key", value, actual[key])
                }
            }
            is List<*> -> {
                assertTrue("$path is not an array of ${expected.size}: $actual",
                    actual is List<*> && actual.size == expected.size)
                // Elements are compared by index, so order within an array matters.
                expected.forEachIndexed { i, value -> assertContains("$path[$i]", value, (actual as List<*>)[i]) }
            }
            else -> assertEquals(path, expected, actual)
        }
    }
}

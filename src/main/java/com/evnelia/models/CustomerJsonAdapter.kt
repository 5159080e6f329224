/*
 * Converts a Customer to and from a flat JSON object of 22 keys, which covers contact details,
 * flags, and nested collections of Address and OneSignalCredentials. Each Moshi child adapter is
 * resolved once in the constructor and shared by every field of the same Kotlin type, so the
 * single string adapter serves 14 keys. fromJson buffers the values in locals together with
 * presence flags, then overlays them onto a no-argument Customer, so keys that are absent keep
 * that object's defaults. toJson writes all 22 names in the same order as the options list.
 */
package com.evnelia.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CustomerJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Customer>() {
  /**
   * The index selectName returns for a key is its position here, from 0 for addresses to 21 for
   * salutation, so "id" yields 7; inserting or reordering a name means renumbering the when
   * branches in fromJson to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("addresses",
      "branchId",
      "companyId",
      "country",
      "customerType",
      "email",
      "firstName",
      "id",
      "internalInfo",
      "ipAddress",
      "language",
      "lastName",
      "mobile",
      "oneSignalCredentials",
      "password",
      "phone",
      "promotionEmail",
      "promotionSms",
      "receivePushNotification",
      "registrationDate",
      "salt",
      "salutation")

  /**
   * Passing the parameterized Collection<Address> type lets Moshi build an element adapter for
   * Address inside the collection adapter. A JSON null here decodes to a null collection, not an
   * empty one.
   */
  private val nullableCollectionOfAddressAdapter: JsonAdapter<kotlin.collections.Collection<Address>?>
      = moshi.adapter(Types.newParameterizedType(kotlin.collections.Collection::class.java,
      Address::class.java), emptySet(), "addresses")

  /**
   * This is shared by branchId and id, the two integer fields that may not be null; companyId uses
   * the nullable adapter below instead.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "branchId")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "companyId")

  /**
   * One instance serves all 14 string fields; the "country" label is only the name given at
   * lookup.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "country")

  private val nullableCollectionOfOneSignalCredentialsAdapter:
      JsonAdapter<kotlin.collections.Collection<OneSignalCredentials>?> =
      moshi.adapter(Types.newParameterizedType(kotlin.collections.Collection::class.java,
      OneSignalCredentials::class.java), emptySet(), "oneSignalCredentials")

  /**
   * This is shared by promotionEmail, promotionSms and receivePushNotification, which have no
   * presence flags because a null local already means the key was absent.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "promotionEmail")

  /**
   * The capacity 30 equals the output length: 21 characters for "GeneratedJsonAdapter(", 8 for
   * "Customer" and 1 for ")".
   */
  override fun toString(): String = buildString(30) { append("GeneratedJsonAdapter(").append("Customer").append(')') }

  /**
   * Nullable fields pair their local with a Set flag so that an explicit JSON null can overwrite
   * the default, while a missing key leaves it untouched.
   */
  override fun fromJson(reader: JsonReader): Customer {
    var addresses: Collection<Address>? = null
    var addressesSet = false
    var branchId: Int? = null
    var companyId: Int? = null
    var companyIdSet = false
    var country: String? = null
    var countrySet = false
    var customerType: String? = null
    var customerTypeSet = false
    var email: String? = null
    var emailSet = false
    var firstName: String? = null
    var firstNameSet = false
    var id: Int? = null
    var internalInfo: String? = null
    var internalInfoSet = false
    var ipAddress: String? = null
    var ipAddressSet = false
    var language: String? = null
    var languageSet = false
    var lastName: String? = null
    var lastNameSet = false
    var mobile: String? = null
    var mobileSet = false
    var oneSignalCredentials: Collection<OneSignalCredentials>? = null
    var oneSignalCredentialsSet = false
    var password: String? = null
    var passwordSet = false
    var phone: String? = null
    var phoneSet = false
    var promotionEmail: Boolean? = null
    var promotionSms: Boolean? = null
    var receivePushNotification: Boolean? = null
    var registrationDate: String? = null
    var registrationDateSet = false
    var salt: String? = null
    var saltSet = false
    var salutation: String? = null
    var salutationSet = false
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key repeats, each occurrence reassigns the local, so the last value read is the one
      // kept.
      when (reader.selectName(options)) {
        0 -> {
          addresses = nullableCollectionOfAddressAdapter.fromJson(reader)
          addressesSet = true
        }
        1 -> {
          branchId = intAdapter.fromJson(reader)
          // A null branchId is rejected here instead of being stored; the thrown exception names
          // the property, the JSON key and the reader's current path.
          if (branchId == null) {
            throw Util.unexpectedNull("branchId", "branchId", reader)
          }
        }
        2 -> {
          companyId = nullableIntAdapter.fromJson(reader)
          companyIdSet = true
        }
        3 -> {
          country = nullableStringAdapter.fromJson(reader)
          countrySet = true
        }
        4 -> {
          customerType = nullableStringAdapter.fromJson(reader)
          customerTypeSet = true
        }
        5 -> {
          email = nullableStringAdapter.fromJson(reader)
          emailSet = true
        }
        6 -> {
          firstName = nullableStringAdapter.fromJson(reader)
          firstNameSet = true
        }
        7 -> {
          id = intAdapter.fromJson(reader)
          if (id == null) {
            throw Util.unexpectedNull("id", "id", reader)
          }
        }
        8 -> {
          internalInfo = nullableStringAdapter.fromJson(reader)
          internalInfoSet = true
        }
        9 -> {
          ipAddress = nullableStringAdapter.fromJson(reader)
          ipAddressSet = true
        }
        10 -> {
          language = nullableStringAdapter.fromJson(reader)
          languageSet = true
        }
        11 -> {
          lastName = nullableStringAdapter.fromJson(reader)
          lastNameSet = true
        }
        12 -> {
          mobile = nullableStringAdapter.fromJson(reader)
          mobileSet = true
        }
        13 -> {
          oneSignalCredentials = nullableCollectionOfOneSignalCredentialsAdapter.fromJson(reader)
          oneSignalCredentialsSet = true
        }
        14 -> {
          password = nullableStringAdapter.fromJson(reader)
          passwordSet = true
        }
        15 -> {
          phone = nullableStringAdapter.fromJson(reader)
          phoneSet = true
        }
        16 -> {
          promotionEmail = booleanAdapter.fromJson(reader)
          if (promotionEmail == null) {
            throw Util.unexpectedNull("promotionEmail", "promotionEmail", reader)
          }
        }
        17 -> {
          promotionSms = booleanAdapter.fromJson(reader)
          if (promotionSms == null) {
            throw Util.unexpectedNull("promotionSms", "promotionSms", reader)
          }
        }
        18 -> {
          receivePushNotification = booleanAdapter.fromJson(reader)
          if (receivePushNotification == null) {
            throw Util.unexpectedNull("receivePushNotification", "receivePushNotification", reader)
          }
        }
        19 -> {
          registrationDate = nullableStringAdapter.fromJson(reader)
          registrationDateSet = true
        }
        20 -> {
          salt = nullableStringAdapter.fromJson(reader)
          saltSet = true
        }
        21 -> {
          salutation = nullableStringAdapter.fromJson(reader)
          salutationSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // When selectName returns -1 it has not consumed the name, so skipName must run first;
          // skipValue then discards the whole value, including any nested object or array.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The object comes from the no-argument constructor, so its property defaults are the fallback
    // for every absent key.
    val result = Customer()
    // For example, {"addresses": null} sets addresses to null, while {} leaves whatever Customer()
    // assigned.
    result.addresses = if (addressesSet) addresses else result.addresses
    // The elvis operator falls back only when the key never appeared, because the branch above
    // throws rather than storing a null.
    result.branchId = branchId ?: result.branchId
    result.companyId = if (companyIdSet) companyId else result.companyId
    result.country = if (countrySet) country else result.country
    result.customerType = if (customerTypeSet) customerType else result.customerType
    result.email = if (emailSet) email else result.email
    result.firstName = if (firstNameSet) firstName else result.firstName
    result.id = id ?: result.id
    result.internalInfo = if (internalInfoSet) internalInfo else result.internalInfo
    result.ipAddress = if (ipAddressSet) ipAddress else result.ipAddress
    result.language = if (languageSet) language else result.language
    result.lastName = if (lastNameSet) lastName else result.lastName
    result.mobile = if (mobileSet) mobile else result.mobile
    result.oneSignalCredentials = if (oneSignalCredentialsSet) oneSignalCredentials else
        result.oneSignalCredentials
    result.password = if (passwordSet) password else result.password
    result.phone = if (phoneSet) phone else result.phone
    result.promotionEmail = promotionEmail ?: result.promotionEmail
    result.promotionSms = promotionSms ?: result.promotionSms
    result.receivePushNotification = receivePushNotification ?: result.receivePushNotification
    result.registrationDate = if (registrationDateSet) registrationDate else result.registrationDate
    result.salt = if (saltSet) salt else result.salt
    result.salutation = if (salutationSet) salutation else result.salutation
    return result
  }

  /**
   * Field values are read from value_ in the same order as the options list, and nulls in nullable
   * fields are left to the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: Customer?) {
    if (value_ == null) {
      // Only non-null Customers are accepted; wrapping this adapter with nullSafe() makes a null
      // value be written as JSON null instead of this exception being thrown.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("addresses")
    nullableCollectionOfAddressAdapter.toJson(writer, value_.addresses)
    writer.name("branchId")
    intAdapter.toJson(writer, value_.branchId)
    writer.name("companyId")
    nullableIntAdapter.toJson(writer, value_.companyId)
    writer.name("country")
    nullableStringAdapter.toJson(writer, value_.country)
    writer.name("customerType")
    nullableStringAdapter.toJson(writer, value_.customerType)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value_.email)
    writer.name("firstName")
    nullableStringAdapter.toJson(writer, value_.firstName)
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("internalInfo")
    nullableStringAdapter.toJson(writer, value_.internalInfo)
    writer.name("ipAddress")
    nullableStringAdapter.toJson(writer, value_.ipAddress)
    writer.name("language")
    nullableStringAdapter.toJson(writer, value_.language)
    writer.name("lastName")
    nullableStringAdapter.toJson(writer, value_.lastName)
    writer.name("mobile")
    nullableStringAdapter.toJson(writer, value_.mobile)
    writer.name("oneSignalCredentials")
    nullableCollectionOfOneSignalCredentialsAdapter.toJson(writer, value_.oneSignalCredentials)
    writer.name("password")
    nullableStringAdapter.toJson(writer, value_.password)
    writer.name("phone")
    nullableStringAdapter.toJson(writer, value_.phone)
    writer.name("promotionEmail")
    booleanAdapter.toJson(writer, value_.promotionEmail)
    writer.name("promotionSms")
    booleanAdapter.toJson(writer, value_.promotionSms)
    writer.name("receivePushNotification")
    booleanAdapter.toJson(writer, value_.receivePushNotification)
    writer.name("registrationDate")
    nullableStringAdapter.toJson(writer, value_.registrationDate)
    writer.name("salt")
    nullableStringAdapter.toJson(writer, value_.salt)
    writer.name("salutation")
    nullableStringAdapter.toJson(writer, value_.salutation)
    writer.endObject()
  }
}
